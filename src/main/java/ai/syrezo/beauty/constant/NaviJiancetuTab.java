/*
 * Lists six tabs, each pairing an index with a short tab label and a longer navigation title.
 */
package ai.syrezo.beauty.constant;

public enum NaviJiancetuTab {
    TYPE_FULLFACE(0, "全脸", "全脸检测图像"),
    TYPE_HEITOU(1, "黑头", "查看黑头检测图"),
    TYPE_ZHOUWEN(2, "皱纹", "查看皱纹检测图"),
    TYPE_MAOKONG(3, "毛孔", "查看毛孔检测图"),
    TYPE_NAISHOUXING(4, "耐受性", "查看耐受性检测图"),
    TYPE_BAN(5, "斑点", "查看斑检测图");

    int index;
    String naviName;
    String tabName;

    /**
     * Arguments arrive as index, tab name, nav name, so each constant's second string is its tab
     * label and its third is its title. Indices 0 to 5 follow declaration order.
     */
    NaviJiancetuTab(int index, String tabName, String naviName) {
        this.index = index;
        this.tabName = tabName;
        this.naviName = naviName;
    }

    public String getTabName() {
        return tabName;
    }

    public int getIndex() {
        return index;
    }

    public String getNaviName() {
        return naviName;
    }
}
