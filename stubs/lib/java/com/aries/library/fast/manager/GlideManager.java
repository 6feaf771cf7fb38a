/*
 * Replacement for FastLib's GlideManager (com.aries.library.fast), which no registry serves:
 * image loads through Glide; radii in dp unless named otherwise.
 */
package com.aries.library.fast.manager;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.aries.library.fast.util.SizeUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.Target;

public class GlideManager {

    public static void loadImg(Object obj, ImageView iv) {
        Glide.with(iv).load(obj).into(iv);
    }

    public static void loadCircleImg(Object obj, ImageView iv) {
        Glide.with(iv).load(obj).circleCrop().into(iv);
    }

    public static void loadRoundImg(Object obj, ImageView iv, float radiusDp) {
        Glide.with(iv).load(obj).transform(new CenterCrop(), new RoundedCorners(SizeUtil.dp2px(radiusDp))).into(iv);
    }

    public static void loadRoundOrigImg(String url, ImageView iv, float radiusDp) {
        Glide.with(iv).load(url).override(Target.SIZE_ORIGINAL)
                .transform(new RoundedCorners(SizeUtil.dp2px(radiusDp))).into(iv);
    }

    public static void loadGranularRoundedImg(String url, ImageView iv,
                                              int topLeft, int topRight, int bottomRight, int bottomLeft) {
        Glide.with(iv).load(url)
                .transform(new CenterCrop(), new GranularRoundedCorners(topLeft, topRight, bottomRight, bottomLeft))
                .into(iv);
    }

    public static void loadGif(@DrawableRes int resId, ImageView iv) {
        Glide.with(iv).asGif().load(resId).into(iv);
    }
}
