/*
 * Binds track cards that show an icon, a name and a time, and reports card taps to an optional
 * Listener set through setListener. A small flag is visible only for items whose start status is
 * set.
 */
package ai.syrezo.beauty.adapter;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.entity.SkinTrackItemEntity;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SkinTrackItemAdapter extends BaseQuickAdapter<SkinTrackItemEntity, BaseViewHolder> {

    /**
     * Null until setListener is called; taps before that are ignored.
     */
    private Listener listener;

    public SkinTrackItemAdapter() {
        super(R.layout.item_skin_track_card);
    }

    public interface Listener {
        void onClickTrackItem(SkinTrackItemEntity trackItemEntity);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SkinTrackItemEntity item) {
        if (helper == null || item == null) {
            return;
        }
        helper.setImageResource(R.id.iv_track_item_icon, item.getTrackItemIconId());
        helper.setText(R.id.tv_skin_track_item_name, item.getTrackItemName());
        helper.setText(R.id.tv_skin_track_item_time, item.getTrackItemTime());
        // The click lambda is re-attached on every bind, so it captures the item now shown in this
        // recycled card. The field is read at tap time, so a later setListener still takes effect.
        helper.getView(R.id.cv_skin_track_card).setOnClickListener(view -> {
            if (listener != null) {
                listener.onClickTrackItem(item);
            }
        });
        // The flag shows for started items only, so a reused holder matches the item it is bound to.
        helper.setVisible(R.id.iv_track_status_xiaoqizi, item.isStartStatus());
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
