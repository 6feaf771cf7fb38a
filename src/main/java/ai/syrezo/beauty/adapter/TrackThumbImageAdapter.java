/*
 * Binds one thumbnail of the bottom bar in the track detail screen: a selection marker, the traced
 * date and the image. The image is either the original or the detection image, chosen by
 * isOrigImage. The detection image's height-to-width ratio decides whether the thumbnail gets
 * rounded corners or loads plain.
 */
package ai.syrezo.beauty.adapter;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.entity.SkinTrackItemEntity;
import ai.syrezo.beauty.entity.TrackDetailItemEntity;
import ai.syrezo.beauty.util.PubFuncUtil;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.aries.library.fast.manager.GlideManager;
import com.aries.library.fast.util.SizeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TrackThumbImageAdapter extends BaseQuickAdapter<TrackDetailItemEntity, BaseViewHolder> {
    private Listener listener;
    private boolean isOrigImage = false;

    public interface Listener {
        void onClickTrackItem(SkinTrackItemEntity item);
    }

    public TrackThumbImageAdapter() {
        super(R.layout.tt_detail_bottom_bar_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final TrackDetailItemEntity item) {
        if ((helper == null) || (item == null)) {
            return;
        }

        // The marker follows the item's own selectStatus, so a change of selection shows only once
        // the row is bound again.
        helper.setVisible(R.id.v_item_select, item.isSelectStatus());

        helper.setText(R.id.tv_item_text, PubFuncUtil.formatDateForMMDD(item.getTracedTime()));

        final ImageView iv = helper.getView(R.id.iv_item_image);
        // 判断是否为长图
        boolean isLongImage = true;
        // isLongImage stays true unless both detection dimensions are positive and height/width is
        // below 0.7. For 1000x600 the ratio is 0.6 and the image loads plain. For 1000x800 the
        // ratio is 0.8, and missing sizes of 0 also leave it true. The detection sizes decide this
        // even when the original image is shown.
        if ((item.getDetect().getImageWidth() > 0) && (item.getDetect().getImageHeight() > 0)) {
            float ratio = item.getDetect().getImageHeight() * 1.0f / item.getDetect().getImageWidth();
            if (ratio < 0.7) {
                isLongImage = false;
            }
        }

        // Bound rows keep their current image until they are rebound after setOrigImage.
        if (isOrigImage) {
            if (isLongImage) {
                // The first two corner arguments are 6dp and the last two are 0, so only two
                // corners are rounded.
                GlideManager.loadGranularRoundedImg(item.getOriginal().getImageUrl(), iv,
                        SizeUtil.dp2px(6), SizeUtil.dp2px(6), 0, 0);
            } else {
                GlideManager.loadImg(item.getOriginal().getImageUrl(), iv);
            }
        } else {
            if (isLongImage) {
                GlideManager.loadGranularRoundedImg(item.getDetect().getImageUrl(), iv,
                        SizeUtil.dp2px(6), SizeUtil.dp2px(6), 0, 0);
            } else {
                GlideManager.loadImg(item.getDetect().getImageUrl(), iv);
            }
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
