/*
 * Wraps either a section title or a track card as one row for a multi-type adapter, which reads
 * the row's kind through getItemType from MultiItemEntity.
 */
package ai.syrezo.beauty.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the tracking tab: type 0 is a section title, type 1 a track card.
 */
public class TrackStatusRecyclerItemEntity implements MultiItemEntity {
    private int itemType;
    private TrackStatusSectionEntity section;
    private SkinTrackItemEntity trackStatus;

    /**
     * Both payloads are stored as given and neither is checked against itemType, so the caller
     * must fill the one the type calls for.
     */
    public TrackStatusRecyclerItemEntity(int itemType, TrackStatusSectionEntity section, SkinTrackItemEntity trackStatus) {
        this.itemType = itemType;
        this.section = section;
        this.trackStatus = trackStatus;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public TrackStatusSectionEntity getSection() {
        return section;
    }

    public SkinTrackItemEntity getTrackStatus() {
        return trackStatus;
    }
}
