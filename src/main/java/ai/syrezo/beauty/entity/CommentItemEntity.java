/*
 * One comment as the server returns it: its id, its text, when it was written, the author, the
 * user it answers and whether the current user wrote it.
 */
package ai.syrezo.beauty.entity;

public class CommentItemEntity {
    private String id;
    private String content;
    /**
     * A raw long timestamp; its unit is set by whoever formats it.
     */
    private long createTime;
    private boolean mine;
    private UserEntity user;
    /**
     * May be null when the comment answers no one.
     */
    private UserEntity replyToUser;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isMine() {
        return mine;
    }

    public UserEntity getUser() {
        return user;
    }

    public UserEntity getReplyToUser() {
        return replyToUser;
    }
}
