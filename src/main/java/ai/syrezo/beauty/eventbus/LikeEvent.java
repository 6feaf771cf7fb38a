/*
 * Pairs a boolean like flag with a chapter id string, both set by the constructor. The flag's
 * accessors are isLike and setLike, and both fields stay mutable.
 */
package ai.syrezo.beauty.eventbus;

public class LikeEvent {

    private boolean isLike;
    private String chapterId;

    public LikeEvent(boolean isLike, String chapterId) {
        this.isLike = isLike;
        this.chapterId = chapterId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setLike(boolean like) {
        isLike = like;
    }
}
