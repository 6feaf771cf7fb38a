package ai.syrezo.beauty.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the skin report list; the item type is a SkinType index.
 */
public class SkinReportRecyclerItemEntity implements MultiItemEntity {
    private int itemType;
    private SkinReportEntity entity;

    public SkinReportRecyclerItemEntity(int itemType, SkinReportEntity entity) {
        this.itemType = itemType;
        this.entity = entity;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public SkinReportEntity getEntity() {
        return entity;
    }
}
