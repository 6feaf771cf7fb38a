/*
 * Holds only an integer showSelfSelect value, read through its getter.
 */
package ai.syrezo.beauty.entity;

public class SkinReportSelfGetBackEntity {
    private int showSelfSelect;

    public int getShowSelfSelect() {
        return showSelfSelect;
    }
}
