/*
 * A mutable row model for one part in the skin history: a part name, a name, an integer score, a
 * part type, an int icon id and the showButtomFengexian flag. Every field has a plain getter and
 * setter with no checks, so any caller can change a row after it is built. Fields never set keep
 * Java's defaults: null for the strings, 0 for the ints and false for the flag.
 */
package ai.syrezo.beauty.entity;

public class SkinHisPartItemEntity {
    private String hisPartName;
    private String name;
    private int score;
    private int hisPartType;
    private int hisPartIconResId;
    private boolean showButtomFengexian;

    public String getHisPartName() {
        return hisPartName;
    }

    public String getName() {
        return name;
    }

    public int getScore() {
        return score;
    }

    public int getHisPartType() {
        return hisPartType;
    }

    public int getHisPartIconResId() {
        return hisPartIconResId;
    }

    public boolean isShowButtomFengexian() {
        return showButtomFengexian;
    }

    public void setHisPartName(String hisPartName) {
        this.hisPartName = hisPartName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setHisPartType(int hisPartType) {
        this.hisPartType = hisPartType;
    }

    public void setHisPartIconResId(int hisPartIconResId) {
        this.hisPartIconResId = hisPartIconResId;
    }

    public void setShowButtomFengexian(boolean showButtomFengexian) {
        this.showButtomFengexian = showButtomFengexian;
    }
}
