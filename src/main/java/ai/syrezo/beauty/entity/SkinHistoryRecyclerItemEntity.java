package ai.syrezo.beauty.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the skin history list: type 0 is a header with headerName, type 1 a record.
 */
public class SkinHistoryRecyclerItemEntity implements MultiItemEntity {
    private int itemType;
    private String headerName;
    private SkinHistoryItemEntity entity;

    public SkinHistoryRecyclerItemEntity(int itemType, String headerName, SkinHistoryItemEntity entity) {
        this.itemType = itemType;
        this.headerName = headerName;
        this.entity = entity;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getHeaderName() {
        return headerName;
    }

    public SkinHistoryItemEntity getEntity() {
        return entity;
    }
}
