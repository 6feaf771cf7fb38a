/*
 * Plain stand-in for the maker's Plastic engine (ai.syrezo.plastic), a native image engine that is
 * not rebuilt. It starts at once, and its focus value is the standard deviation of the Laplacian
 * of the grey levels inside the key points' box, so a blurred picture scores lower.
 */
package ai.syrezo.plastic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

public class Plastic {

    public interface OnInitListener {
        void onComplete(Plastic plastic);

        void onFailure();
    }

    public static void initAsync(Context context, OnInitListener listener) {
        listener.onComplete(new Plastic());
    }

    /** The focus value of the face whose key points are x0, y0, x1, y1, ...; -1 when they mark no area. */
    public static float calcFocusValue(Bitmap bitmap, int[] points) {
        int left = bitmap.getWidth();
        int top = bitmap.getHeight();
        int right = 0;
        int bottom = 0;
        for (int i = 0; i + 1 < points.length; i += 2) {
            left = Math.min(left, Math.max(0, points[i]));
            right = Math.max(right, Math.min(bitmap.getWidth(), points[i] + 1));
            top = Math.min(top, Math.max(0, points[i + 1]));
            bottom = Math.max(bottom, Math.min(bitmap.getHeight(), points[i + 1] + 1));
        }
        int w = right - left;
        int h = bottom - top;
        if (w < 3 || h < 3) {
            return -1;
        }
        int[] argb = new int[w * h];
        bitmap.getPixels(argb, 0, w, left, top, w, h);
        float[] grey = new float[argb.length];
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            grey[i] = 0.299f * Color.red(c) + 0.587f * Color.green(c) + 0.114f * Color.blue(c);
        }
        double sum = 0;
        double squares = 0;
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int i = y * w + x;
                double lap = 4 * grey[i] - grey[i - 1] - grey[i + 1] - grey[i - w] - grey[i + w];
                sum += lap;
                squares += lap * lap;
            }
        }
        int n = (w - 2) * (h - 2);
        double mean = sum / n;
        return (float) Math.sqrt(Math.max(0, squares / n - mean * mean));
    }
}
