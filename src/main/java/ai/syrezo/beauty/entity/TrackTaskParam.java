/*
 * Bundles a trace id, a name, a trace type and one TrackTaskItemEntity into a mutable holder. The
 * constructor sets all four fields, and each field has a plain getter and setter, so any of them
 * may be replaced later or left null.
 */
package ai.syrezo.beauty.entity;

public class TrackTaskParam {
    private String traceId;
    private String name;
    private String traceType;
    /**
     * Stored by reference, both by the constructor and by the setter.
     */
    private TrackTaskItemEntity trackTask;

    public TrackTaskParam(String traceId, String name, String traceType, TrackTaskItemEntity trackTask) {
        this.traceId = traceId;
        this.name = name;
        this.traceType = traceType;
        this.trackTask = trackTask;
    }

    public String getName() {
        return name;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getTraceType() {
        return traceType;
    }

    public TrackTaskItemEntity getTrackTask() {
        return trackTask;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setTraceType(String traceType) {
        this.traceType = traceType;
    }

    public void setTrackTask(TrackTaskItemEntity trackTask) {
        this.trackTask = trackTask;
    }
}
