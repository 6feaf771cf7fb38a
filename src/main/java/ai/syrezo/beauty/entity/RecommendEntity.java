/*
 * A list of HomeListItemEntity entries with a hasNext flag and a page size, all read-only through
 * getters.
 */
package ai.syrezo.beauty.entity;

import java.util.List;

public class RecommendEntity {
    private List<HomeListItemEntity> list;
    private boolean hasNext;
    private int pageSize;

    public List<HomeListItemEntity> getList() {
        return list;
    }

    public boolean getHasNext() {
        return hasNext;
    }

    public int getPageSize() {
        return pageSize;
    }
}
