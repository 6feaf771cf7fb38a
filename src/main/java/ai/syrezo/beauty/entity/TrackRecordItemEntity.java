/*
 * One tracking record: an integer viewed value, a tracePeriod string, an integer reportType and a
 * list of TrackProductItemEntity products, all read-only.
 */
package ai.syrezo.beauty.entity;

import java.util.List;

public class TrackRecordItemEntity {
    private int viewed;
    private String tracePeriod;
    private int reportType;
    private List<TrackProductItemEntity> products;

    public int getViewed() {
        return viewed;
    }

    public String getTracePeriod() {
        return tracePeriod;
    }

    public int getReportType() {
        return reportType;
    }

    public List<TrackProductItemEntity> getProducts() {
        return products;
    }
}
