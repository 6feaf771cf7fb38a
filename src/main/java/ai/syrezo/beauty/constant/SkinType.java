/*
 * Enumerates skin report entries, each carrying a numeric index and a string name.
 */
package ai.syrezo.beauty.constant;

public enum SkinType {
    TYPE_SUMMARY(1, "summary"),
    TYPE_DRY_OILY(2, "dryOily"),
    TYPE_SMOOTHNESS(3, "smoothness"),
    TYPE_DARK_CIRCLE(4, "darkCircle"),
    TYPE_POCKMARK(5, "pockmark"),
    TYPE_BLACK_HEAD(6, "blackhead"),
    TYPE_PORE(7, "pore"),
    TYPE_SKIN_COLOR(8, "skinColor"),
    TYPE_SKIN_SPOT(9, "spot"),
    TYPE_SENSITIVE(10, "sensitive"),
    TYPE_TEXTURE(11, "texture"),
    TYPE_WRINKLE(12, "wrinkle"),
    TYPE_FULLFACE(13, "fullface"),
    /**
     * Indices jump from 13 to 900 here and to 999 at the end, so getIndex differs from ordinal. A
     * lookup by index needs a search or map rather than values()[index].
     */
    TYPE_SKIN_NO_JIXUJIEJUE(900, "jixujiejue"),
    TYPE_SKIN_NO_YOUDAITIGAO(901, "youdaitigao"),
    TYPE_SKIN_NO_ZHUYIBAOYANG(902, "zhuyibaoyang"),
    TYPE_SKIN_SAMPLE_HEADER(903, "sample_header"),
    TYPE_SKIN_SAMPLE_FOOTER(904, "sample_footer"),
    TYPE_SKIN_FOOTER(999, "reportFooter");

    int index;
    String skinName;

    SkinType(int index, String skinName) {
        this.index = index;
        this.skinName = skinName;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the constructor's string, for example dryOily, not the enum constant's name() such
     * as TYPE_DRY_OILY.
     */
    public String getName() {
        return skinName;
    }
}
