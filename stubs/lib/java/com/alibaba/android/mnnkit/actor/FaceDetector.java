/*
 * Plain stand-in for MNNKit's FaceDetector (com.alibaba.android.mnnkit), a face-detection engine
 * that is not rebuilt. A picture of one flat colour holds no face; any other picture holds one
 * frontal face over its middle, with 106 key points laid out in the usual order (contour 0-32,
 * brows 33-42 and 64-71, nose 43-51 and 78-83, eyes 52-63 and 72-77, mouth 84-103, pupils 104-105).
 */
package com.alibaba.android.mnnkit.actor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.alibaba.android.mnnkit.intf.InstanceCreatedListener;

public class FaceDetector {

    public enum FaceDetectMode {
        MOBILE_DETECT_MODE_IMAGE
    }

    public static class FaceDetectorCreateConfig {
        public FaceDetectMode mode;
    }

    public static class FaceDetectionReport {
        public Rect rect;
        /** x0, y0, x1, y1, ... in picture pixels. */
        public float[] keyPoints;
        public float yaw;
        public float pitch;
        public float roll;
    }

    private static final int KEY_POINTS = 106;
    // Straight runs of key points in the face rect (0..1): first index, count, x0, y0, x1, y1.
    private static final float[][] LINES = {
            {33, 5, .12f, .30f, .42f, .26f}, {38, 5, .58f, .26f, .88f, .30f},
            {43, 4, .50f, .38f, .50f, .56f}, {47, 5, .42f, .62f, .58f, .62f},
            {64, 4, .40f, .30f, .15f, .33f}, {68, 4, .60f, .30f, .85f, .33f},
            {72, 3, .30f, .39f, .30f, .45f}, {75, 3, .70f, .39f, .70f, .45f},
            {78, 3, .44f, .45f, .41f, .58f}, {81, 3, .56f, .45f, .59f, .58f},
            {104, 2, .30f, .42f, .70f, .42f}};
    // Closed rings of key points: first index, count, centre x, centre y, radius x, radius y.
    private static final float[][] RINGS = {
            {52, 6, .30f, .42f, .10f, .04f}, {58, 6, .70f, .42f, .10f, .04f},
            {84, 12, .50f, .78f, .16f, .06f}, {96, 8, .50f, .78f, .11f, .02f}};

    public static void createInstanceAsync(Context context, FaceDetectorCreateConfig config,
                                           InstanceCreatedListener<FaceDetector> listener) {
        listener.onSucceeded(new FaceDetector());
    }

    public FaceDetectionReport[] inference(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (isFlat(bitmap)) {
            return new FaceDetectionReport[0];
        }
        FaceDetectionReport face = new FaceDetectionReport();
        int fw = Math.min(w, h) * 11 / 20;
        int fh = Math.min(h, fw * 5 / 4);
        face.rect = new Rect((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
        float[] p = new float[KEY_POINTS * 2];
        for (int i = 0; i <= 32; i++) {
            double a = Math.PI * i / 32;
            put(p, i, 0.5f - 0.5f * (float) Math.cos(a), 0.35f + 0.65f * (float) Math.sin(a));
        }
        for (float[] l : LINES) {
            for (int i = 0; i < l[1]; i++) {
                float t = i / (l[1] - 1);
                put(p, (int) l[0] + i, l[2] + (l[4] - l[2]) * t, l[3] + (l[5] - l[3]) * t);
            }
        }
        for (float[] r : RINGS) {
            for (int i = 0; i < r[1]; i++) {
                double a = Math.PI * 2 * i / r[1];
                put(p, (int) r[0] + i, r[2] - r[4] * (float) Math.cos(a), r[3] - r[5] * (float) Math.sin(a));
            }
        }
        Rect f = face.rect;
        for (int i = 0; i < p.length; i += 2) {
            p[i] = f.left + p[i] * f.width();
            p[i + 1] = f.top + p[i + 1] * f.height();
        }
        face.keyPoints = p;
        return new FaceDetectionReport[]{face};
    }

    private static void put(float[] p, int index, float x, float y) {
        p[index * 2] = x;
        p[index * 2 + 1] = y;
    }

    /** Whether all of a 32 x 32 grid of samples have the same colour (within a few levels). */
    private static boolean isFlat(Bitmap bitmap) {
        int first = bitmap.getPixel(0, 0);
        for (int y = 0; y < 32; y++) {
            for (int x = 0; x < 32; x++) {
                int c = bitmap.getPixel(x * (bitmap.getWidth() - 1) / 31, y * (bitmap.getHeight() - 1) / 31);
                for (int shift = 0; shift < 24; shift += 8) {
                    if (Math.abs((c >> shift & 255) - (first >> shift & 255)) > 8) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public void release() {
    }
}
