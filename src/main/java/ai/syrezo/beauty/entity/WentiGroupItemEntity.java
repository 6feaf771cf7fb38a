/*
 * Describes one entry of a tabbed list: its tab index and name, its title, and two Integer ids
 * named normal and select. makeWentiGroupItem fills every field. appendNewGroupItemToList uses it
 * to append an item numbered by its position.
 */
package ai.syrezo.beauty.entity;

import java.util.List;

/**
 * 问题列表项
 */
public class WentiGroupItemEntity {
    private Integer normalId;
    private Integer selectId;
    private int tabIndex;
    private String tabName;
    private String title;

    /**
     * The tab index is the list size before the add. On an empty list the item gets 0, and after
     * three items it gets 3. tabName is always the empty string. The list must be non-null and
     * modifiable.
     */
    public static void appendNewGroupItemToList(List<WentiGroupItemEntity> list, String title, Integer normalId, Integer selectId) {
        list.add(makeWentiGroupItem(list.size(), "", title, normalId, selectId));
    }

    public static WentiGroupItemEntity makeWentiGroupItem(int tabIndex, String tabName, String title, Integer normalId, Integer selectId) {
        WentiGroupItemEntity item = new WentiGroupItemEntity();
        item.setTabIndex(tabIndex);
        item.setTabName(tabName);
        item.setTitle(title);
        item.setNormalId(normalId);
        item.setSelectId(selectId);
        return item;
    }

    public Integer getNormalId() {
        return normalId;
    }

    public Integer getSelectId() {
        return selectId;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public String getTabName() {
        return tabName;
    }

    public String getTitle() {
        return title;
    }

    public void setNormalId(Integer normalId) {
        this.normalId = normalId;
    }

    public void setSelectId(Integer selectId) {
        this.selectId = selectId;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
