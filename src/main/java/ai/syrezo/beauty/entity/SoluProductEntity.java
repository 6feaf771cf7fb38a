package ai.syrezo.beauty.entity;

public class SoluProductEntity {
    private int likedCount;
    private boolean liked;

    public int getLikedCount() {
        return likedCount;
    }

    public boolean getLiked() {
        return liked;
    }
}
