/*
 * Shows one dated image per tracking record in the skin-track detail list. The isOrigImage flag
 * picks, for every row, either the original photo or the detection image, each drawn with a corner
 * radius of 12.
 */
package ai.syrezo.beauty.adapter;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.entity.SkinTrackItemEntity;
import ai.syrezo.beauty.entity.TrackDetailItemEntity;
import ai.syrezo.beauty.util.PubFuncUtil;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.aries.library.fast.manager.GlideManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TrackDetectImageAdapter extends BaseQuickAdapter<TrackDetailItemEntity, BaseViewHolder> {
    private Listener listener;
    /**
     * false by default, so the detection image is shown. Rows that are already bound keep their
     * image until they are bound again.
     */
    private boolean isOrigImage = false;

    public interface Listener {
        void onClickTrackItem(SkinTrackItemEntity item);
    }

    public TrackDetectImageAdapter() {
        super(R.layout.item_skin_track_detect_image);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final TrackDetailItemEntity item) {
        if ((helper == null) || (item == null)) {
            return;
        }

        // The label comes from the traced time, formatted by PubFuncUtil.formatDateForMMDD.
        helper.setText(R.id.tv_track_day, PubFuncUtil.formatDateForMMDD(item.getTracedTime()));

        final ImageView iv = helper.getView(R.id.iv_detect_image);
        if (isOrigImage) {
            // Both branches pass 12 as the corner radius to loadRoundImg.
            GlideManager.loadRoundImg(item.getOriginal().getImageUrl(), iv, 12);
        } else {
            GlideManager.loadRoundImg(item.getDetect().getImageUrl(), iv, 12);
        }
    }

    public boolean isOrigImage() {
        return isOrigImage;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setOrigImage(boolean origImage) {
        isOrigImage = origImage;
    }
}
