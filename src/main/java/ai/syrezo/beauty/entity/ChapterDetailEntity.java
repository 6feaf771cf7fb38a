/*
 * A feed item for the video pages, with one more flag, autoplayVideo, that can be set locally and
 * cleared once playback has started.
 */
package ai.syrezo.beauty.entity;

public class ChapterDetailEntity extends HomeListItemEntity {
    private boolean autoplayVideo;

    public boolean isAutoplayVideo() {
        return autoplayVideo;
    }

    public void setAutoplayVideo(boolean autoplayVideo) {
        this.autoplayVideo = autoplayVideo;
    }
}
