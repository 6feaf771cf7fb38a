/*
 * Binds the draggable widget cards, each showing a title and its content. Every card gets an item
 * margin on all sides except the bottom, which only the last card gets, and RadiusViewHelper
 * styles each card's rounded background.
 */
package ai.syrezo.beauty.adapter;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.base.BaseItemTouchQuickAdapter;
import ai.syrezo.beauty.base.BaseItemTouchViewHolder;
import ai.syrezo.beauty.entity.WidgetEntity;
import ai.syrezo.beauty.helper.RadiusViewHelper;

import android.view.ViewGroup;

import com.aries.ui.view.radius.RadiusRelativeLayout;

import java.util.ArrayList;

public class WidgetAdapter extends BaseItemTouchQuickAdapter<WidgetEntity, BaseItemTouchViewHolder> {

    public WidgetAdapter() {
        // Starts with an empty list; data is added later.
        super(R.layout.item_widget, new ArrayList<>());
    }

    @Override
    protected void convert(BaseItemTouchViewHolder helper, WidgetEntity item) {
        helper.setText(R.id.tv_titleWidget, item.title)
                .setText(R.id.tv_contentWidget, item.content);

        int padding = helper.itemView.getResources().getDimensionPixelSize(R.dimen.dp_margin_item);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) helper.itemView.getLayoutParams();
        // Every card has a top margin, so only the last one also needs a bottom margin to keep the
        // gap under the list. The value uses the live position, so the last card changes after a
        // move.
        params.setMargins(padding, padding, padding, helper.getLayoutPosition() == getItemCount() - 1 ? padding : 0);
        // The cast requires the root of item_widget to be a RadiusRelativeLayout, whose delegate
        // gets the shared radius settings.
        RadiusViewHelper.getInstance().setRadiusViewAdapter(((RadiusRelativeLayout) helper.itemView).getDelegate());
    }
}
