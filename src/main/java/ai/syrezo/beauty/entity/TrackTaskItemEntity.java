/*
 * One running tracking task: id, name, title, trace type string, number of traced days, a list of
 * TrackDetailItemEntity days and a list of TrackProductItemEntity products. Every field except
 * products has a setter, so products stays as first set while the rest can be replaced.
 */
package ai.syrezo.beauty.entity;

import java.util.List;

public class TrackTaskItemEntity {
    private List<TrackProductItemEntity> products;

    private String traceId;
    private String name;
    private String title;
    private String traceType;
    /**
     * tracedDays is stored on its own rather than derived from the size of traceDetail, so the two
     * can differ.
     */
    private int tracedDays;
    private List<TrackDetailItemEntity> traceDetail;

    public String getTraceId() {
        return traceId;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getTraceType() {
        return traceType;
    }

    public int getTracedDays() {
        return tracedDays;
    }

    public List<TrackDetailItemEntity> getTraceDetail() {
        return traceDetail;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTraceType(String traceType) {
        this.traceType = traceType;
    }

    public void setTracedDays(int tracedDays) {
        this.tracedDays = tracedDays;
    }

    public void setTraceDetail(List<TrackDetailItemEntity> traceDetail) {
        this.traceDetail = traceDetail;
    }

    public List<TrackProductItemEntity> getProducts() {
        return products;
    }
}
