/*
 * Holds two read-only lists: TrackTaskItemEntity tasks and TrackTemplateEntity templates, with no
 * setters or other fields.
 */
package ai.syrezo.beauty.entity;

import java.util.List;

/**
 * 追踪页：进行中的追踪任务与可开启的追踪项
 */
public class TrackHomeInfoEntity {
    private List<TrackTaskItemEntity> traceTasks;
    private List<TrackTemplateEntity> traceTemplates;

    public List<TrackTaskItemEntity> getTraceTasks() {
        return traceTasks;
    }

    public List<TrackTemplateEntity> getTraceTemplates() {
        return traceTemplates;
    }
}
