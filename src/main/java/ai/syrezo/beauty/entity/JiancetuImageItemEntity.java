/*
 * One image of the detect-image screen. It records where the image sits: its tab, its place inside
 * that tab and its page among all images. It also holds the URLs, name, description and source
 * sub-detect. Items are made only through appendNewImageItemToList, which also sets the in-tab
 * index.
 */
package ai.syrezo.beauty.entity;

import java.util.List;

/**
 * One detect image of the detect-image screen: tabIndex is its tab, subIndex its place in that
 * tab, bannerIndex its page among all images.
 */
public class JiancetuImageItemEntity {
    private int tabIndex;
    private int subIndex;
    private int bannerIndex;
    private String name;
    private String imageUrl;
    private String thumbUrl;
    private String desc;
    private JiancetuSubDetectsEntity subDetects;

    /**
     * subIndex is the list size before the add, so each tab needs its own list; appending to a
     * list that already holds 2 items gives the new item subIndex 2.
     */
    public static void appendNewImageItemToList(List<JiancetuImageItemEntity> list, int tabIndex, String name, String imageUrl,
                                                int bannerIndex, String thumbUrl, String desc, JiancetuSubDetectsEntity subDetects) {
        JiancetuImageItemEntity item = new JiancetuImageItemEntity();
        item.tabIndex = tabIndex;
        item.subIndex = list.size();
        // bannerIndex comes from the caller and is not checked for duplicates or range;
        // setBannerIndex can renumber it later.
        item.bannerIndex = bannerIndex;
        item.name = name;
        item.imageUrl = imageUrl;
        item.thumbUrl = thumbUrl;
        item.desc = desc;
        item.subDetects = subDetects;
        list.add(item);
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public int getSubIndex() {
        return subIndex;
    }

    public int getBannerIndex() {
        return bannerIndex;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getDesc() {
        return desc;
    }

    public JiancetuSubDetectsEntity getSubDetects() {
        return subDetects;
    }

    /**
     * The only setter, so the page numbers can be redone once all tabs are built without touching
     * tab and place.
     */
    public void setBannerIndex(int bannerIndex) {
        this.bannerIndex = bannerIndex;
    }
}
