/*
 * A product in a solution, with an id, a name and an image URL, plus a like count and a liked
 * flag. Only the two like fields have setters, so they alone can change after the entity is built.
 */
package ai.syrezo.beauty.entity;

public class SoluProductEntity {
    private String id;
    private String name;
    private String imageUrl;

    private int likedCount;
    private boolean liked;

    public int getLikedCount() {
        return likedCount;
    }

    public boolean getLiked() {
        return liked;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setLikedCount(int likedCount) {
        this.likedCount = likedCount;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
