package ai.syrezo.beauty.adapter;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.entity.ActionEntity;
import ai.syrezo.beauty.widget.VerticalBannerView;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * The action button of a report card: a copy with myActionId 0 shows the action's name, 1 its
 * name2.
 */
public class ReportActionButtonAdapter extends VerticalBannerView.Adapter<ActionEntity> {

    public ReportActionButtonAdapter(List<ActionEntity> data) {
        super(data);
    }

    @Override
    public View getView(VerticalBannerView parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_action_button, parent, false);
    }

    @Override
    public void setItem(View view, ActionEntity item) {
        ((TextView) view).setText(item.getMyActionId() == 0 ? item.getName() : item.getName2());
    }
}
