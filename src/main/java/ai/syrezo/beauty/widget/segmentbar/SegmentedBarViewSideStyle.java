/*
 * Integer codes for segment end shapes: square, rounded, or an angled arrow.
 */
package ai.syrezo.beauty.widget.segmentbar;

public class SegmentedBarViewSideStyle {
    /**
     * 默认直角
     */
    public final static int NORMAL = 0;
    /**
     * 圆角
     */
    public final static int ROUNDED = 1;
    /**
     * 斜角箭头
     */
    public final static int ANGLE = 2;
}
