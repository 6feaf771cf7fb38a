/*
 * A list of ChapterDetailEntity entries with a hasNext flag, both read-only through getters.
 */
package ai.syrezo.beauty.entity;

import java.util.List;

public class RecommendExEntity {
    private List<ChapterDetailEntity> list;
    private boolean hasNext;

    public List<ChapterDetailEntity> getList() {
        return list;
    }

    public boolean getHasNext() {
        return hasNext;
    }
}
