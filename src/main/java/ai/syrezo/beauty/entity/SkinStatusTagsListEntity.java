package ai.syrezo.beauty.entity;

import java.util.List;

/**
 * The skin statuses and the tags a report can be marked with.
 */
public class SkinStatusTagsListEntity {
    private List<SkinStatusEntity> skinStatus;
    private List<TagsEntity> tags;

    public List<SkinStatusEntity> getSkinStatus() {
        return skinStatus;
    }

    public List<TagsEntity> getTags() {
        return tags;
    }
}
