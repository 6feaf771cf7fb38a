/*
 * Binds each product row of the new-track list: it shows or hides the remove icon, reports taps on
 * the name field and on the image to ZMStatManager, and opens the image picker when the image is
 * tapped. The picker callback takes the first chosen path, stores it in picturePath and loads it
 * into whatever view imageView holds when the callback runs. Other code reads that path and the
 * current views back through the getters.
 */
package ai.syrezo.beauty.adapter;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.constant.RouterPathConstant;
import ai.syrezo.beauty.entity.NewTrackItemEntity;
import ai.syrezo.beauty.helper.ImagePickerHelper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.aries.library.fast.manager.GlideManager;
import com.aries.library.fast.util.ZMStatManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xw.repo.XEditText;

import java.util.List;

/**
 * Binds one product row of a new track. Each bind overwrites xEditText and imageView, so the
 * getters return the views of the row bound most recently, or imageView that of the row whose
 * image was tapped last.
 */
public class StartNewTrackAdapter extends BaseQuickAdapter<NewTrackItemEntity, BaseViewHolder> {
    Activity activity;
    ImageView imageView;
    private EditText xEditText;
    String picturePath;
    private Listener listener;
    ImagePickerHelper imagePickerHelper;
    /**
     * The same code is passed to selectPicture and checked in the callback, so a result that
     * carries another request code is ignored.
     */
    private static final int REQUEST_CODE_CHOOSE = RouterPathConstant.RequestCode.REQUEST_CODE_CHOOSE;

    public ImagePickerHelper getImagePickerHelper() {
        return imagePickerHelper;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public EditText getxEditText() {
        return xEditText;
    }

    public void setImagePickerHelper(ImagePickerHelper imagePickerHelper) {
        this.imagePickerHelper = imagePickerHelper;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public void setxEditText(XEditText xEditText) {
        this.xEditText = xEditText;
    }

    public interface Listener {
        void onClickAddProductImage();
    }

    /**
     * Each adapter builds its own ImagePickerHelper on the given activity; setImagePickerHelper
     * can swap it for another.
     */
    public StartNewTrackAdapter(Activity activity) {
        super(R.layout.item_new_track_add_product);
        this.activity = activity;
        this.imagePickerHelper = new ImagePickerHelper(activity);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final NewTrackItemEntity item) {
        // A null holder or item leaves the row as it was last bound.
        if ((helper == null) || (item == null)) {
            return;
        }
        // GONE rather than INVISIBLE takes the icon out of the layout, and setting it on every
        // bind keeps a recycled row from keeping the previous item's state.
        helper.getView(R.id.iv_remove_product).setVisibility(item.isRemoveable() ? View.VISIBLE : View.GONE);
        // Registers the icon as a child-click target, so removal is handled by the adapter's
        // item-child-click listener and not here.
        helper.addOnClickListener(R.id.iv_remove_product);
        this.xEditText = helper.getView(R.id.et_input_product_name);
        this.imageView = helper.getView(R.id.iv_add_product_image);

        // Tapping the name field only records the statistics event; the text itself is not read
        // here.
        this.xEditText.setOnClickListener(view -> {
            ZMStatManager.getInstance().set_kEventId_trace_new_productname_click();

        });

        imageView.setClickable(true);
        imageView.setOnClickListener(view -> {
            ZMStatManager.getInstance().set_kEventId_trace_new_uploadpics_click();
            // The tapped row's image becomes imageView, so the picked picture loads into it.
            imageView = (ImageView) view;

            this.imagePickerHelper.selectPicture(REQUEST_CODE_CHOOSE, new ImagePickerHelper.OnImageSelect() {
                @Override
                public void onImageSelect(int requestCode, List<String> imagePathList) {
                    // 上传图片回调, 单件上传
                    if (requestCode == REQUEST_CODE_CHOOSE) {
                        // A cancelled or empty pick returns before touching picturePath or the
                        // image.
                        if (imagePathList == null || imagePathList.size() == 0) {
                            return;
                        }
                        // Only the first path is used, so a pick of several images keeps just one.
                        picturePath = imagePathList.get(0);
                        if (TextUtils.isEmpty(picturePath)) {
                            return;
                        }
                        // The image is loaded from the local path, and picturePath keeps that same
                        // path for the getter.
                        GlideManager.loadImg(picturePath, imageView);
                    }
                }
            });
        });
    }
}
