/*
 * Binds one card of the skin-track record list: a red dot for records not yet viewed, the trace
 * period, a status word taken from the report type, and a product line built from the first
 * product's name.
 */
package ai.syrezo.beauty.adapter;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.entity.TrackRecordItemEntity;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TrackRecordItemAdapter extends BaseQuickAdapter<TrackRecordItemEntity, BaseViewHolder> {
    private Listener listener;

    public interface Listener {
        void onClickTrackRecordItem(TrackRecordItemEntity item);
    }

    public TrackRecordItemAdapter() {
        super(R.layout.item_skin_track_record_card);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final TrackRecordItemEntity item) {
        if ((helper == null) || (item == null)) {
            return;
        }

        // The dot shows for any viewed value other than 1. For example 0 shows it and 1 hides it.
        helper.setVisible(R.id.v_red_point, (item.getViewed() != 1));

        helper.setText(R.id.tv_skin_track_item_time1, item.getTracePeriod());
        // Report type 2 shows "已结束"; every other value, including 0 or 1, shows "阶段".
        if (item.getReportType() == 2) {
            helper.setText(R.id.tv_skin_track_item_time2, "已结束");
        } else {
            helper.setText(R.id.tv_skin_track_item_time2, "阶段");
        }
        // Clearing first means a null or empty product list leaves the field blank instead of
        // showing the previous card's text.
        helper.setText(R.id.tv_product_name, "");
        if (item.getProducts() != null) {
            if (item.getProducts().size() == 1) {
                String txtProduct = item.getProducts().get(0).getName();
                helper.setText(R.id.tv_product_name, txtProduct);
            } else if (item.getProducts().size() > 1) {
                // With several products, only the first name is shown, followed by "等". For
                // products A, B and C the text is "A等".
                String txtProduct = item.getProducts().get(0).getName() + "等";
                helper.setText(R.id.tv_product_name, txtProduct);
            }
        }

    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
