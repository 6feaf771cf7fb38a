/*
 * Carries a topic id and a reply id, both strings set by the constructor and replaceable through
 * setters. Neither value is checked, so either may be null.
 */
package ai.syrezo.beauty.eventbus;

public class ReplyItemRefreshEvent {

    private String topicId;
    private String replyId;

    public ReplyItemRefreshEvent(String topicId, String replyId) {
        this.topicId = topicId;
        this.replyId = replyId;
    }

    public String getReplyId() {
        return replyId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
