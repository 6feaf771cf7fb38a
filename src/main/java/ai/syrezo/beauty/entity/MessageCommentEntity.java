package ai.syrezo.beauty.entity;

public class MessageCommentEntity {
    private String id;
    private int viewed;
    private String action;

    public String getId() {
        return id;
    }

    public int getViewed() {
        return viewed;
    }

    public String getAction() {
        return action;
    }

    public void setViewed(int viewed) {
        this.viewed = viewed;
    }
}
