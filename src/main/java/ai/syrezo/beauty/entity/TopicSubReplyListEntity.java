/*
 * Nested replies as a list of TopicReplyItemEntity plus an integer total, both read-only.
 */
package ai.syrezo.beauty.entity;

import java.util.List;

public class TopicSubReplyListEntity {
    private List<TopicReplyItemEntity> list;
    private int total;

    public List<TopicReplyItemEntity> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
