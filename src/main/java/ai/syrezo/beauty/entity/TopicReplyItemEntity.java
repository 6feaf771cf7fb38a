/*
 * One reply under a topic. It holds the reply's id, its author, the user replied to, the content,
 * the creation time as a string, an integer type, and a like count with a liked flag. Nested
 * replies come as a TopicSubReplyListEntity, whose items are again of this type. Only likedCount
 * and liked have setters, so they are the only values that can change here.
 */
package ai.syrezo.beauty.entity;

public class TopicReplyItemEntity {
    private String id;

    private UserEntity user;
    private UserEntity replyToUser;
    private String content;
    private String createTimeStr;
    private int type;
    private int likedCount;
    private boolean liked;
    private TopicSubReplyListEntity subReply;

    public UserEntity getUser() {
        return user;
    }

    public UserEntity getReplyToUser() {
        return replyToUser;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public int getType() {
        return type;
    }

    public int getLikedCount() {
        return likedCount;
    }

    public boolean getLiked() {
        return liked;
    }

    public TopicSubReplyListEntity getSubReply() {
        return subReply;
    }

    public String getId() {
        return id;
    }

    public void setLikedCount(int likedCount) {
        this.likedCount = likedCount;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
