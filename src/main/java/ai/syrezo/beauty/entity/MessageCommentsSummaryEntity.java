/*
 * A count of reply and like messages the user has not yet viewed.
 */
package ai.syrezo.beauty.entity;

public class MessageCommentsSummaryEntity {
    private int unviewedCount;

    public int getUnviewedCount() {
        return unviewedCount;
    }
}
