/*
 * Integer codes for showing segment description text on one side or both.
 */
package ai.syrezo.beauty.widget.segmentbar;

public class SegmentedBarViewSideTextStyle {
    /**
     * 单侧显示分段的描述文本
     */
    public final static int ONE_SIDED = 0;
    /**
     * 两侧显示分段的描述文本
     */
    public final static int TWO_SIDED = 1;
}
