/*
 * Holds a report id and an integer showSelfSelect value, both read-only through getters.
 */
package ai.syrezo.beauty.entity;

public class SkinAnalyzeBackEntity {
    private String id;
    private int showSelfSelect;

    public String getId() {
        return id;
    }

    public int getShowSelfSelect() {
        return showSelfSelect;
    }
}
