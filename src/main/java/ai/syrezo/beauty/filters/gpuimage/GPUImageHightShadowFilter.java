package ai.syrezo.beauty.filters.gpuimage;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;

/**
 * Lifts the shadows by the given amount (0..1) and leaves the highlights as they are.
 */
public class GPUImageHightShadowFilter extends GPUImageHighlightShadowFilter {

    public GPUImageHightShadowFilter(float shadow) {
        super(shadow, 1.0f);
    }
}
