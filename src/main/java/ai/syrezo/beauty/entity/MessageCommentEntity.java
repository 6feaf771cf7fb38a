/*
 * One reply or like on the user's comments: who acted and when, the action type, the reply text,
 * the quoted comment, an action string and a viewed flag.
 */
package ai.syrezo.beauty.entity;

public class MessageCommentEntity {
    private String id;
    /**
     * ReplyMessagesAdapter treats only 1 as read; 0 or any other value shows the unread dot.
     */
    private int viewed;
    private String action;
    /**
     * Only "like" is shown as a like; any other value is shown as a reply.
     */
    private String type;
    private String content;
    private String replyContent;
    private long createTime;
    private UserEntity user;

    public String getId() {
        return id;
    }

    public int getViewed() {
        return viewed;
    }

    public String getAction() {
        return action;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public long getCreateTime() {
        return createTime;
    }

    public UserEntity getUser() {
        return user;
    }

    /**
     * Lets the app mark an entity read locally; the dot changes after the row is bound again.
     */
    public void setViewed(int viewed) {
        this.viewed = viewed;
    }
}
