/*
 * Applies a GPUImage filter to a still bitmap. Each method builds a fresh GPUImage on the app
 * context, sets the image and one filter, and returns the rendered bitmap.
 */
package ai.syrezo.beauty.filters;

import ai.syrezo.beauty.App;
import ai.syrezo.beauty.filters.gpuimage.GPUImageBaseBeautifyFilter;
import ai.syrezo.beauty.filters.gpuimage.GPUImageHightShadowFilter;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public class ZMImagePictureFilter {

    /**
     * 高光阴影
     */
    public static Bitmap applyHighlightShadow(Bitmap bitmap, float shadow) {
        // A zero-width or zero-height bitmap skips rendering and comes back as the same object. A
        // null argument throws at getWidth.
        if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            GPUImage gpuImage = new GPUImage(App.getContext());
            gpuImage.setImage(bitmap);
            GPUImageHightShadowFilter filter = new GPUImageHightShadowFilter(shadow);
            gpuImage.setFilter(filter);
            bitmap = gpuImage.getBitmapWithFilterApplied();
        }
        return bitmap;
    }

    public static Bitmap beautyFiter(Bitmap bitmap, float amount) {
        // Follows the same flow as applyHighlightShadow, with amount passed straight to the
        // beautify filter's constructor.
        if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            GPUImage gpuImage = new GPUImage(App.getContext());
            gpuImage.setImage(bitmap);
            GPUImageBaseBeautifyFilter beautyFilter = new GPUImageBaseBeautifyFilter(amount);
            gpuImage.setFilter(beautyFilter);
            bitmap = gpuImage.getBitmapWithFilterApplied();
        }
        return bitmap;
    }
}
