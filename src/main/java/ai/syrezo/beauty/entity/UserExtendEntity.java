/*
 * Holds the last skin score, last test time, a month-day string, a skin type and whether a skin
 * test has been taken, each through a plain getter and setter.
 */
package ai.syrezo.beauty.entity;

/**
 * 扩展属性
 */

public class UserExtendEntity {
    private String lastMonthDay;
    private int lastSkinScore;
    /**
     * A long with no unit fixed by this code. It reads 0 until it is set.
     */
    private long lastTestTime;
    private String skinType;
    /**
     * Defaults to false, just as lastSkinScore defaults to 0, so a freshly built object reads as
     * untested with no score.
     */
    private boolean hasSkinTested;

    public String getLastMonthDay() {
        return lastMonthDay;
    }

    public int getLastSkinScore() {
        return lastSkinScore;
    }

    public long getLastTestTime() {
        return lastTestTime;
    }

    public String getSkinType() {
        return skinType;
    }

    public boolean isHasSkinTested() {
        return hasSkinTested;
    }

    public void setHasSkinTested(boolean hasSkinTested) {
        this.hasSkinTested = hasSkinTested;
    }

    public void setLastMonthDay(String lastMonthDay) {
        this.lastMonthDay = lastMonthDay;
    }

    public void setLastSkinScore(int lastSkinScore) {
        this.lastSkinScore = lastSkinScore;
    }

    public void setLastTestTime(long lastTestTime) {
        this.lastTestTime = lastTestTime;
    }

    public void setSkinType(String skinType) {
        this.skinType = skinType;
    }
}
