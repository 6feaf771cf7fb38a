/*
 * Binds one product tile of a track report: the product name as text and its image, loaded from a
 * URL with a corner radius of 8.
 */
package ai.syrezo.beauty.adapter;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.entity.SkinTrackItemEntity;
import ai.syrezo.beauty.entity.TrackProductItemEntity;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.aries.library.fast.manager.GlideManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TrackReportProductItemAdapter extends BaseQuickAdapter<TrackProductItemEntity, BaseViewHolder> {
    private Listener listener;

    public interface Listener {
        void onClickTrackItem(SkinTrackItemEntity item);
    }

    public TrackReportProductItemAdapter() {
        super(R.layout.tt_track_product_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final TrackProductItemEntity item) {
        // A null holder or item leaves the tile as it was last bound.
        if ((helper == null) || (item == null)) {
            return;
        }

        helper.setText(R.id.tv_item_text, item.getName());

        final ImageView iv = helper.getView(R.id.iv_item_image);
        // A radius of 8 here, against 12 in the detect-image list.
        GlideManager.loadRoundImg(item.getImageUrl(), iv, 8);

    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

}
