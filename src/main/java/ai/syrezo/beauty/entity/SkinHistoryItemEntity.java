/*
 * One skin-test record in the history: its id, and its month, day, hours and dayNight as separate
 * strings. It also holds a PartResultsEntity summary, a SkinStatusEntity and a list of TagsEntity.
 * No field has a setter, so every value is read-only to the rest of the code.
 */
package ai.syrezo.beauty.entity;

import java.util.List;

public class SkinHistoryItemEntity {
    private String id;
    private String month;

    private String dayNight;
    private String day;
    private String hours;
    private PartResultsEntity summary;
    private SkinStatusEntity skinStatus;
    private List<TagsEntity> tags;

    public String getDayNight() {
        return dayNight;
    }

    public String getDay() {
        return day;
    }

    public String getHours() {
        return hours;
    }

    public PartResultsEntity getSummary() {
        return summary;
    }

    public SkinStatusEntity getSkinStatus() {
        return skinStatus;
    }

    public List<TagsEntity> getTags() {
        return tags;
    }

    public String getId() {
        return id;
    }

    public String getMonth() {
        return month;
    }
}
