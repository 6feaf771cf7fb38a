/*
 * One page of system messages, with hasNext telling whether another page follows.
 */
package ai.syrezo.beauty.entity;

import java.util.List;

public class MessageListEntity {
    private List<MessageEntity> list;
    private boolean hasNext;

    public List<MessageEntity> getList() {
        return list;
    }

    public boolean getHasNext() {
        return hasNext;
    }
}
