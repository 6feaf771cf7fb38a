/*
 * A report problem, which extends the part result with a count, a string index and a detect image.
 * It also adds group header fields for list display: whether this row shows the header, its title,
 * a resource id and a background resource id. Only the group fields have setters, so they can be
 * filled after the problem is parsed.
 */
package ai.syrezo.beauty.entity;

public class ProblemsEntity extends PartResultsEntity {
    private int count;
    /**
     * A string, not an int, so it can be shown as is and is never used for arithmetic here.
     */
    private String index;
    private DetectImageEntity detect;
    /**
     * Tells whether this row shows the group header; groupTitle and the two resource ids matter
     * only when it is true.
     */
    private boolean showGroupTitle;
    private String groupTitle;
    /**
     * Both group ids are plain int resource ids; 0 means none was set.
     */
    private int groupLocalResId;
    private int groupBgLocalResId;

    public int getCount() {
        return count;
    }

    public String getIndex() {
        return index;
    }

    public DetectImageEntity getDetect() {
        return detect;
    }

    public boolean isShowGroupTitle() {
        return showGroupTitle;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public int getGroupLocalResId() {
        return groupLocalResId;
    }

    public int getGroupBgLocalResId() {
        return groupBgLocalResId;
    }

    public void setShowGroupTitle(boolean showGroupTitle) {
        this.showGroupTitle = showGroupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public void setGroupLocalResId(int groupLocalResId) {
        this.groupLocalResId = groupLocalResId;
    }

    public void setGroupBgLocalResId(int groupBgLocalResId) {
        this.groupBgLocalResId = groupBgLocalResId;
    }
}
