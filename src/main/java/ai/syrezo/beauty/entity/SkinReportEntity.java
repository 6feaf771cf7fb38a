/*
 * A full skin report. It holds its id, sex, selfAnalyze value and owning UserEntity, along with
 * dayNight, a long createTime, the month's test count, two display flags and a SharpnessEntity. It
 * also carries the skin status, tags, a trace-schedule flag with its task count, per-part results
 * and problems. Most fields have only getters.
 */
package ai.syrezo.beauty.entity;

import java.util.List;

public class SkinReportEntity {
    private String id;
    private int sex;
    private int selfAnalyze;
    private UserEntity user;
    private String dayNight;
    private long createTime;
    private int testTimesOfMonth;
    private boolean showTestWarn;
    private boolean showSkinStatusMark;
    private SharpnessEntity sharpness;
    private SkinStatusEntity skinStatus;
    private List<TagsEntity> tags;
    private boolean hadTraceSchedule;
    private int traceScheduleTaskNum;
    private List<PartResultsEntity> partResults;
    private List<ProblemsEntity> problems;

    public String getId() {
        return id;
    }

    public int getSex() {
        return sex;
    }

    public int getSelfAnalyze() {
        return selfAnalyze;
    }

    public UserEntity getUser() {
        return user;
    }

    public String getDayNight() {
        return dayNight;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getTestTimesOfMonth() {
        return testTimesOfMonth;
    }

    public boolean getShowTestWarn() {
        return showTestWarn;
    }

    public boolean getShowSkinStatusMark() {
        return showSkinStatusMark;
    }

    public SharpnessEntity getSharpness() {
        return sharpness;
    }

    public SkinStatusEntity getSkinStatus() {
        return skinStatus;
    }

    public List<TagsEntity> getTags() {
        return tags;
    }

    public boolean isHadTraceSchedule() {
        return hadTraceSchedule;
    }

    public int getTraceScheduleTaskNum() {
        return traceScheduleTaskNum;
    }

    public List<PartResultsEntity> getPartResults() {
        return partResults;
    }

    public List<ProblemsEntity> getProblems() {
        return problems;
    }

    /**
     * skinStatus and tags are the only fields with setters, so these two alone can be replaced
     * after the report is built; every other value stays as first set.
     */
    public void setSkinStatus(SkinStatusEntity skinStatus) {
        this.skinStatus = skinStatus;
    }

    /**
     * Replaces the list reference as a whole; the earlier list is neither merged nor copied.
     */
    public void setTags(List<TagsEntity> tags) {
        this.tags = tags;
    }
}
