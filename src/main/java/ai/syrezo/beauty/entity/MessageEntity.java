/*
 * One system message: its id, title, text, an action string, when it was sent and the sender,
 * which may be null.
 */
package ai.syrezo.beauty.entity;

public class MessageEntity {
    private String id;
    private String title;
    private String content;
    private String action;
    /**
     * KpjMessagesAdapter formats this as epoch milliseconds.
     */
    private long createTime;
    private UserEntity user;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAction() {
        return action;
    }

    public long getCreateTime() {
        return createTime;
    }

    public UserEntity getUser() {
        return user;
    }
}
