package ai.syrezo.beauty.filters.utils;

import android.graphics.Bitmap;

/**
 * Texture upload for the camera filters, handed on to GPUImage's helper (-1 makes a new texture).
 */
public class OpenGlUtils {

    public static int loadTexture(Bitmap img, int usedTexId, boolean recycle) {
        return jp.co.cyberagent.android.gpuimage.util.OpenGlUtils.loadTexture(img, usedTexId, recycle);
    }
}
