/*
 * A list of SkinHistoryItemEntity records with a hasNext flag, both read-only through getters.
 */
package ai.syrezo.beauty.entity;

import java.util.List;

public class SkinHistoryEntity {
    private List<SkinHistoryItemEntity> list;
    private boolean hasNext;

    public List<SkinHistoryItemEntity> getList() {
        return list;
    }

    public boolean getHasNext() {
        return hasNext;
    }
}
