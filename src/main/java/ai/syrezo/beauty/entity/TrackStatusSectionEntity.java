package ai.syrezo.beauty.entity;

/**
 * A section title of the tracking tab; the margins are in px.
 */
public class TrackStatusSectionEntity {
    private String name;
    private int marginTop;
    private int marginBottom;

    public TrackStatusSectionEntity(String name, int marginTop, int marginBottom) {
        this.name = name;
        this.marginTop = marginTop;
        this.marginBottom = marginBottom;
    }

    public String getName() {
        return name;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getMarginBottom() {
        return marginBottom;
    }
}
