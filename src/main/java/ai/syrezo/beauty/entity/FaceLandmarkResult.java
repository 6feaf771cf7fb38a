package ai.syrezo.beauty.entity;

import ai.syrezo.beauty.constant.LandmarkKey;

import android.graphics.PointF;
import android.graphics.Rect;

/**
 * One face detection in a photo of imageWidth x imageHeight px: the face rect, its 106 key points
 * (LandmarkKey order) and its angles in radians. The checks tell whether the photo suits the skin
 * test or the eyebrow try-on.
 */
public class FaceLandmarkResult {
    private static final double SKIN_MAX_ANGLE = Math.toRadians(15);
    private static final double EYEBROW_MAX_ANGLE = Math.toRadians(20);
    // The face must span this share of the photo width for the skin test.
    private static final float SKIN_RECT_MIN = 0.3f;
    private static final float SKIN_RECT_MAX = 0.9f;

    public int faceCount;
    public int imageWidth;
    public int imageHeight;
    public Rect rect;
    public PointF[] keyPoint;
    public float yaw;
    public float pitch;
    public float roll;

    public boolean wrongKeyPoints() {
        return faceCount <= 0 || rect == null || keyPoint == null || keyPoint.length != LandmarkKey.LANDMARK_KEY_COUNT;
    }

    public boolean isMultiFace() {
        return faceCount > 1;
    }

    public boolean isEyebrowImageFaceFront() {
        // Roll does not count here: the eyebrow screen turns the photo upright itself.
        return Math.abs(yaw) <= EYEBROW_MAX_ANGLE && Math.abs(pitch) <= EYEBROW_MAX_ANGLE;
    }

    public boolean isSkinImageFaceFront() {
        return isSkinImageMarginOk() && !isSkinImageRectSmaller() && !isSkinImageRectBigger()
                && isSkinImageYawOk() && isSkinImageRollOk() && isSkinImagePitchOk();
    }

    public boolean isSkinImageMarginOk() {
        return rect.left >= 0 && rect.top >= 0 && rect.right <= imageWidth && rect.bottom <= imageHeight;
    }

    public boolean isSkinImageRectSmaller() {
        return rect.width() < imageWidth * SKIN_RECT_MIN;
    }

    public boolean isSkinImageRectBigger() {
        return rect.width() > imageWidth * SKIN_RECT_MAX;
    }

    public boolean isSkinImageYawOk() {
        return Math.abs(yaw) <= SKIN_MAX_ANGLE;
    }

    public boolean isSkinImageRollOk() {
        return Math.abs(roll) <= SKIN_MAX_ANGLE;
    }

    public boolean isSkinImagePitchOk() {
        return Math.abs(pitch) <= SKIN_MAX_ANGLE;
    }
}
