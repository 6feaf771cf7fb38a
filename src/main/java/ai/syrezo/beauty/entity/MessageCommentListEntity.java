/*
 * One page of reply and like messages, with hasNext telling whether another page follows.
 */
package ai.syrezo.beauty.entity;

import java.util.List;

public class MessageCommentListEntity {
    private List<MessageCommentEntity> list;
    private boolean hasNext;

    public List<MessageCommentEntity> getList() {
        return list;
    }

    public boolean getHasNext() {
        return hasNext;
    }
}
