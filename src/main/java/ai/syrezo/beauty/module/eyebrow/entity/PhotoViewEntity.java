package ai.syrezo.beauty.module.eyebrow.entity;

/**
 * Where the eyebrow photo is shown: its centre in dp on a 375 dp wide design, its scale, and the
 * face roll in radians.
 */
public class PhotoViewEntity {
    private int centerX;
    private int centerY;
    private float scale;
    private float roll;

    public PhotoViewEntity(int centerX, int centerY, float scale, float roll) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.scale = scale;
        this.roll = roll;
    }

    public int getCenterX() {
        return centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public float getScale() {
        return scale;
    }

    public float getRoll() {
        return roll;
    }
}
