/*
 * Holds a single flag that tells whether an item may be removed; it has a setter, so it can be
 * changed locally.
 */
package ai.syrezo.beauty.entity;

public class NewTrackItemEntity {
    private boolean removeable;

    public boolean isRemoveable() {
        return removeable;
    }

    public void setRemoveable(boolean removeable) {
        this.removeable = removeable;
    }
}
