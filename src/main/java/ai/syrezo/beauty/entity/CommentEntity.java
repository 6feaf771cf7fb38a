/*
 * One page of comments, with hasNext telling whether the server has another page after it.
 */
package ai.syrezo.beauty.entity;

import java.util.List;

public class CommentEntity {
    private List<CommentItemEntity> list;
    private boolean hasNext;

    public List<CommentItemEntity> getList() {
        return list;
    }

    public boolean getHasNext() {
        return hasNext;
    }
}
