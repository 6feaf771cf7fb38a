/*
 * Holds both server data and local display data in one class. The server fills skinAnalyzeCount
 * and eyebrowFixCount. makeMKCardItem builds the display cards for MainKeyCardAdapter from a card
 * type, title, colour, icon, labels, count and button. Only the button text can be changed after a
 * card is built.
 */
package ai.syrezo.beauty.entity;

/**
 * The summary from the server (the two counts) and, built locally, one card of the main-key tab.
 */
public class MKCardItemEntity {
    /**
     * The server fields stay 0 on cards built by makeMKCardItem, which does not set them.
     */
    private int skinAnalyzeCount;
    private int eyebrowFixCount;
    /**
     * A caller-defined int that the listener can use to tell the cards apart.
     */
    private int cardType;
    private String title;
    /**
     * A color resource id, resolved with ContextCompat in MainKeyCardAdapter.
     */
    private int titleColor;
    private int icon;
    private String countLabel1;
    private String countLabel2;
    /**
     * The number shown between the two labels, formatted by PubFuncUtil.toWestNumFormat.
     */
    private int count;
    /**
     * A drawable resource id used as the button background.
     */
    private int btnBg;
    private String btnText;

    public static MKCardItemEntity makeMKCardItem(int cardType, String title, int titleColor, int icon, String countLabel1,
                                                  String countLabel2, int count, int btnBg, String btnText) {
        MKCardItemEntity item = new MKCardItemEntity();
        item.cardType = cardType;
        item.title = title;
        item.titleColor = titleColor;
        item.icon = icon;
        item.countLabel1 = countLabel1;
        item.countLabel2 = countLabel2;
        item.count = count;
        item.btnBg = btnBg;
        item.btnText = btnText;
        return item;
    }

    public int getSkinAnalyzeCount() {
        return skinAnalyzeCount;
    }

    public int getEyebrowFixCount() {
        return eyebrowFixCount;
    }

    public int getCardType() {
        return cardType;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getIcon() {
        return icon;
    }

    public String getCountLabel1() {
        return countLabel1;
    }

    public String getCountLabel2() {
        return countLabel2;
    }

    public int getCount() {
        return count;
    }

    public int getBtnBg() {
        return btnBg;
    }

    public String getBtnText() {
        return btnText;
    }

    /**
     * The adapter reads the text again on each bind, so a new value shows after the row is
     * refreshed.
     */
    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }
}
