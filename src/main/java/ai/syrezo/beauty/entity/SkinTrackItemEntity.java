/*
 * A mutable card model for one tracking item. It holds an icon id, a name, a time text, a
 * startStatus flag, a selected-day icon id, and references to a TrackTaskItemEntity and a
 * TrackTemplateEntity. Every field has an unchecked getter and setter, so a card can be filled
 * step by step after construction. Fields not yet set stay null, 0 or false.
 */
package ai.syrezo.beauty.entity;

public class SkinTrackItemEntity {
    private int trackItemIconId;
    private String trackItemName;
    private String trackItemTime;
    private boolean startStatus;
    private int selectDayIconResId;
    /**
     * taskItem and trackTemplate can both be set on the same card; nothing here makes them
     * exclusive or ties either one to the other fields.
     */
    private TrackTaskItemEntity taskItem;
    private TrackTemplateEntity trackTemplate;

    public int getTrackItemIconId() {
        return trackItemIconId;
    }

    public String getTrackItemName() {
        return trackItemName;
    }

    public String getTrackItemTime() {
        return trackItemTime;
    }

    public boolean isStartStatus() {
        return startStatus;
    }

    public int getSelectDayIconResId() {
        return selectDayIconResId;
    }

    public TrackTaskItemEntity getTaskItem() {
        return taskItem;
    }

    public TrackTemplateEntity getTrackTemplate() {
        return trackTemplate;
    }

    public void setTrackItemIconId(int trackItemIconId) {
        this.trackItemIconId = trackItemIconId;
    }

    public void setTrackItemName(String trackItemName) {
        this.trackItemName = trackItemName;
    }

    public void setTrackItemTime(String trackItemTime) {
        this.trackItemTime = trackItemTime;
    }

    public void setStartStatus(boolean startStatus) {
        this.startStatus = startStatus;
    }

    public void setSelectDayIconResId(int selectDayIconResId) {
        this.selectDayIconResId = selectDayIconResId;
    }

    public void setTaskItem(TrackTaskItemEntity taskItem) {
        this.taskItem = taskItem;
    }

    public void setTrackTemplate(TrackTemplateEntity trackTemplate) {
        this.trackTemplate = trackTemplate;
    }
}
