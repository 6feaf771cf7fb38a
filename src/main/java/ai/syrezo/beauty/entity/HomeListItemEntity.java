/*
 * One post of the home feed, shared by the feed cards and, through ChapterDetailEntity, by the
 * video pages. It holds the post's text, its media (cover, poster, images and two video lists),
 * tags, publish date and counters. Every field has a setter, so an item can be built or changed
 * locally as well as parsed.
 */
package ai.syrezo.beauty.entity;

import java.util.List;

public class HomeListItemEntity {
    private String id;
    private String action;
    /**
     * HomeListAdapter compares this with "video" in any letter case to show the video mark.
     */
    private String mediaType;
    private String title;
    private String content;
    /**
     * The image HomeListAdapter loads on a feed card.
     */
    private String cover;
    private String poster;
    private List<String> images;
    private List<String> videos;
    /**
     * Kept apart from videos; both lists may be null when a post has no video.
     */
    private List<String> videoUrls;
    private List<String> tags;
    /**
     * Kept as the server's string; it is not parsed here.
     */
    private String publishDate;
    /**
     * HomeListAdapter flips this at once when the like button is tapped, before any server answer,
     * so it can differ from the server for a short time.
     */
    private boolean liked;
    /**
     * Passed to PubFuncUtil.genLikeCount for display; it is not changed when liked is toggled.
     */
    private int likeCount;
    private int commentCount;
    private int favoriteCount;
    private int viewCount;

    public String getId() {
        return id;
    }

    public String getAction() {
        return action;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public String getPoster() {
        return poster;
    }

    public List<String> getImages() {
        return images;
    }

    public List<String> getVideos() {
        return videos;
    }

    public List<String> getVideoUrls() {
        return videoUrls;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public boolean isLiked() {
        return liked;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setVideos(List<String> videos) {
        this.videos = videos;
    }

    public void setVideoUrls(List<String> videoUrls) {
        this.videoUrls = videoUrls;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    /**
     * Called by HomeListAdapter on a like tap and by whoever rolls back or confirms that tap.
     */
    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }
}
