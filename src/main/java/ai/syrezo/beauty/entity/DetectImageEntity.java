package ai.syrezo.beauty.entity;

import java.util.List;

/**
 * A detect image from a report: a list of image URLs, one main image URL, a name and an action
 * string.
 */
public class DetectImageEntity {
    private List<String> images;
    private String action;
    private String imageUrl;
    private String name;

    public List<String> getImages() {
        return images;
    }

    public String getAction() {
        return action;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }
}
