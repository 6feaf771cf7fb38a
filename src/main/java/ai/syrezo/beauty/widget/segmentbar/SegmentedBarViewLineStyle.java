/*
 * Integer codes for the line style: solid or dashed.
 */
package ai.syrezo.beauty.widget.segmentbar;

public class SegmentedBarViewLineStyle {
    /**
     * 实线
     */
    public final static int SOLID = 0;
    /**
     * 虚线
     */
    public final static int DASH = 1;
}
