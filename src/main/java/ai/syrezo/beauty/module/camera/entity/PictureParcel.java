/*
 * Carries photo and eyebrow editing state from one screen to another as a Parcelable with plain
 * getters and setters. CameraOutlineActivity reads the style id and key, the size, the landmarks
 * and the params from it to redraw the outline. The parcel constructor and writeToParcel must
 * handle the same fields in the same order, because values are read back by position, not by name.
 */
package ai.syrezo.beauty.module.camera.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The eyebrow editing state handed from the eyebrow screen to the AR outline screen.
 */
public class PictureParcel implements Parcelable {
    private String imagePath;
    /**
     * CameraOutlineActivity uses this as a drawable resource id for the style's picture.
     */
    private int eyebrowStyle;
    /**
     * Looked up through EyebrowConfigUtil to get the style that builds the outline path.
     */
    private int eyebrowStyleKey;
    /**
     * Size of the edited photo; the outline screen rejects zero or less, which is what the
     * no-argument constructor leaves until this is set.
     */
    private int width;
    private int height;
    private float colorAmount;
    private float[] colors;
    private float[] params;
    /**
     * Positions the style's path is built from, together with params, and drawn onto a bitmap of
     * width by height.
     */
    private int[] landmarks;
    private int isFaceFront;
    private int isBeauty;
    private int beautyAmount;

    public PictureParcel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; adding, removing or moving a field on one
     * side only shifts every later value.
     */
    protected PictureParcel(Parcel in) {
        imagePath = in.readString();
        eyebrowStyle = in.readInt();
        eyebrowStyleKey = in.readInt();
        width = in.readInt();
        height = in.readInt();
        colorAmount = in.readFloat();
        // A null array written by writeFloatArray comes back as null, so colors, params and
        // landmarks can be null after the trip.
        colors = in.createFloatArray();
        params = in.createFloatArray();
        landmarks = in.createIntArray();
        isFaceFront = in.readInt();
        isBeauty = in.readInt();
        beautyAmount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imagePath);
        dest.writeInt(eyebrowStyle);
        dest.writeInt(eyebrowStyleKey);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeFloat(colorAmount);
        dest.writeFloatArray(colors);
        dest.writeFloatArray(params);
        dest.writeIntArray(landmarks);
        dest.writeInt(isFaceFront);
        dest.writeInt(isBeauty);
        dest.writeInt(beautyAmount);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android rebuilds the object on the receiving side through this field, which must be public,
     * static and named CREATOR.
     */
    public static final Creator<PictureParcel> CREATOR = new Creator<PictureParcel>() {
        @Override
        public PictureParcel createFromParcel(Parcel in) {
            return new PictureParcel(in);
        }

        @Override
        public PictureParcel[] newArray(int size) {
            return new PictureParcel[size];
        }
    };

    public String getImagePath() {
        return imagePath;
    }

    public int getEyebrowStyle() {
        return eyebrowStyle;
    }

    public int getEyebrowStyleKey() {
        return eyebrowStyleKey;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getColorAmount() {
        return colorAmount;
    }

    public float[] getColors() {
        // Returns the stored array itself, so a caller's changes alter this object; the same holds
        // for params and landmarks.
        return colors;
    }

    public float[] getParams() {
        return params;
    }

    public int[] getLandmarks() {
        return landmarks;
    }

    public int getIsFaceFront() {
        return isFaceFront;
    }

    public int getIsBeauty() {
        return isBeauty;
    }

    public int getBeautyAmount() {
        return beautyAmount;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setEyebrowStyle(int eyebrowStyle) {
        this.eyebrowStyle = eyebrowStyle;
    }

    public void setEyebrowStyleKey(int eyebrowStyleKey) {
        this.eyebrowStyleKey = eyebrowStyleKey;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setColorAmount(float colorAmount) {
        this.colorAmount = colorAmount;
    }

    public void setColors(float[] colors) {
        this.colors = colors;
    }

    public void setParams(float[] params) {
        this.params = params;
    }

    public void setLandmarks(int[] landmarks) {
        this.landmarks = landmarks;
    }

    public void setIsFaceFront(int isFaceFront) {
        this.isFaceFront = isFaceFront;
    }

    public void setIsBeauty(int isBeauty) {
        this.isBeauty = isBeauty;
    }

    public void setBeautyAmount(int beautyAmount) {
        this.beautyAmount = beautyAmount;
    }
}
