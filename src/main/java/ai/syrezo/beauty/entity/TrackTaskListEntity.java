/*
 * Wraps a list of TrackTaskItemEntity tasks, with a getter and a setter that replaces the whole
 * list.
 */
package ai.syrezo.beauty.entity;

import java.util.List;

public class TrackTaskListEntity {
    private List<TrackTaskItemEntity> traceTasks;

    public List<TrackTaskItemEntity> getTraceTasks() {
        return traceTasks;
    }

    public void setTraceTasks(List<TrackTaskItemEntity> traceTasks) {
        this.traceTasks = traceTasks;
    }
}
