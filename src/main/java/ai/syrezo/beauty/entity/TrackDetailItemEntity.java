/*
 * One traced day of a tracking task. It holds a day string, trace and report ids, and the traced
 * time both as text and as a long. It also holds a detect image and an original image as
 * TrackImageEntity, and a selectStatus flag. Every field has a plain setter with no checks.
 */
package ai.syrezo.beauty.entity;

public class TrackDetailItemEntity {
    private String day;
    private String traceId;
    private String reportId;
    private String tracedTimeStr;
    /**
     * tracedTimeStr and tracedTime have separate setters, so nothing here keeps the text and the
     * number in step; a caller that changes one must change the other.
     */
    private long tracedTime;
    private TrackImageEntity detect;
    private TrackImageEntity original;
    /**
     * The only flag in the item; it starts false until setSelectStatus is called.
     */
    private boolean selectStatus;

    public String getDay() {
        return day;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getReportId() {
        return reportId;
    }

    public String getTracedTimeStr() {
        return tracedTimeStr;
    }

    public long getTracedTime() {
        return tracedTime;
    }

    public TrackImageEntity getDetect() {
        return detect;
    }

    public TrackImageEntity getOriginal() {
        return original;
    }

    public boolean isSelectStatus() {
        return selectStatus;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setTracedTimeStr(String tracedTimeStr) {
        this.tracedTimeStr = tracedTimeStr;
    }

    public void setTracedTime(long tracedTime) {
        this.tracedTime = tracedTime;
    }

    public void setDetect(TrackImageEntity detect) {
        this.detect = detect;
    }

    public void setOriginal(TrackImageEntity original) {
        this.original = original;
    }

    public void setSelectStatus(boolean selectStatus) {
        this.selectStatus = selectStatus;
    }
}
