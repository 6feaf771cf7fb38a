/*
 * One sub-detect of a part: its name, full and thumbnail image URLs, a description and a list of
 * location points.
 */
package ai.syrezo.beauty.entity;

import java.util.List;

public class JiancetuSubDetectsEntity {
    private String name;
    private String imageUrl;
    private String thumbUrl;
    private String desc;
    /**
     * Each entry is a float array whose length is not fixed here; it may be null when the server
     * sends no points.
     */
    private List<float[]> locationPoints;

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

    public List<float[]> getLocationPoints() {
        return locationPoints;
    }
}
