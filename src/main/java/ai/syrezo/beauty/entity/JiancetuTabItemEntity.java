/*
 * One tab of the detect-image screen. It holds the tab's position, the part it stands for, a
 * normal and a selected icon, and the server part it was built from. The factory sets all but the
 * image list, which is attached later through setImageList. getShowHelp reads the server part to
 * decide whether help is offered.
 */
package ai.syrezo.beauty.entity;

import android.text.TextUtils;

import java.util.List;

/**
 * One tab of the detect-image screen, built from a part of the server's detect list.
 */
public class JiancetuTabItemEntity {
    private int index;
    private String partType;
    private String partName;
    /**
     * Both icon fields are drawable resource ids, one for the normal state and one for the
     * selected state.
     */
    private int iconRes;
    private int selectedIconRes;
    private JiancetuListItemEntity tabItem;
    private List<JiancetuImageItemEntity> imageList;

    /**
     * imageList stays null until setImageList is called, so code that reads getImageList must not
     * run before that.
     */
    public static JiancetuTabItemEntity makeJiancetuTabItem(int index, String partType, String partName, int iconRes,
                                                            int selectedIconRes, JiancetuListItemEntity tabItem) {
        JiancetuTabItemEntity item = new JiancetuTabItemEntity();
        item.index = index;
        item.partType = partType;
        item.partName = partName;
        item.iconRes = iconRes;
        item.selectedIconRes = selectedIconRes;
        item.tabItem = tabItem;
        return item;
    }

    public int getIndex() {
        return index;
    }

    public String getPartType() {
        return partType;
    }

    public String getPartName() {
        return partName;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getSelectedIconRes() {
        return selectedIconRes;
    }

    public JiancetuListItemEntity getTabItem() {
        return tabItem;
    }

    public List<JiancetuImageItemEntity> getImageList() {
        return imageList;
    }

    /**
     * Help is offered only for a part whose detect standard the server gave.
     */
    public boolean getShowHelp() {
        // A tab built with a null part, or with a part whose standard is "" or null, shows no
        // help.
        return tabItem != null && !TextUtils.isEmpty(tabItem.getDetectStandard());
    }

    public void setImageList(List<JiancetuImageItemEntity> imageList) {
        this.imageList = imageList;
    }
}
