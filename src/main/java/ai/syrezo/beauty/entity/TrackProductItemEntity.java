/*
 * A tracking product as a name and an image URL, both read-only.
 */
package ai.syrezo.beauty.entity;

public class TrackProductItemEntity {
    private String name;
    private String imageUrl;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
