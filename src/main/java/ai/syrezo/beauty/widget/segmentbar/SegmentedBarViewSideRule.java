/*
 * Integer codes: size the sides by segment range proportion, or split them evenly.
 */
package ai.syrezo.beauty.widget.segmentbar;

public class SegmentedBarViewSideRule {
    /**
     * 按分段最大值-最小值占比
     */
    public final static int SCALE = 0;
    /**
     * 平分两侧
     */
    public final static int AVERAGE = 1;
}
