/*
 * Holds five free-text strings, each read and written through a plain getter and setter with no
 * validation: name, tip, title, trace period and trace type.
 */
package ai.syrezo.beauty.entity;

/**
 * 追踪护肤步骤
 */

public class TrackTemplateEntity {
    private String name;
    private String tip;
    private String title;
    /**
     * Nothing here restricts this field to a fixed set of values. It stays null until it is set.
     */
    private String tracePeriod;
    private String traceType;

    public String getName() {
        return name;
    }

    public String getTip() {
        return tip;
    }

    public String getTitle() {
        return title;
    }

    public String getTracePeriod() {
        return tracePeriod;
    }

    public String getTraceType() {
        return traceType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTracePeriod(String tracePeriod) {
        this.tracePeriod = tracePeriod;
    }

    public void setTraceType(String traceType) {
        this.traceType = traceType;
    }
}
