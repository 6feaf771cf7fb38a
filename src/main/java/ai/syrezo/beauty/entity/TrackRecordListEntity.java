/*
 * A list of TrackRecordItemEntity records with a hasNext flag, both read-only.
 */
package ai.syrezo.beauty.entity;

import java.util.List;

public class TrackRecordListEntity {
    private List<TrackRecordItemEntity> list;
    private boolean hasNext;

    public List<TrackRecordItemEntity> getList() {
        return list;
    }

    public boolean getHasNext() {
        return hasNext;
    }
}
