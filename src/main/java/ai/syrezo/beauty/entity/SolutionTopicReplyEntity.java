/*
 * A list of TopicReplyItemEntity replies with a hasNext flag, both read-only.
 */
package ai.syrezo.beauty.entity;

import java.util.List;

public class SolutionTopicReplyEntity {
    private List<TopicReplyItemEntity> list;
    private boolean hasNext;

    public List<TopicReplyItemEntity> getList() {
        return list;
    }

    public boolean getHasNext() {
        return hasNext;
    }
}
