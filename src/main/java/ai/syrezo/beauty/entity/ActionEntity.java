package ai.syrezo.beauty.entity;

/**
 * The "more" button of a report row. myActionId is set locally: which of the banner's entries this
 * copy is.
 */
public class ActionEntity {
    private String name;
    private String name2;
    private String action;
    private int myActionId;

    public static ActionEntity cloneMe(ActionEntity src) {
        ActionEntity entity = new ActionEntity();
        entity.name = src.name;
        entity.name2 = src.name2;
        entity.myActionId = src.myActionId;
        return entity;
    }

    public String getName() {
        return name;
    }

    public String getName2() {
        return name2;
    }

    public String getAction() {
        return action;
    }

    public int getMyActionId() {
        return myActionId;
    }

    public void setMyActionId(int myActionId) {
        this.myActionId = myActionId;
    }
}
