/*
 * Plain stand-in for the maker's Plastic engine (ai.syrezo.plastic), a native image engine that is
 * not rebuilt. It starts at once, and its focus value is the standard deviation of the Laplacian
 * of the grey levels inside the key points' box, so a blurred picture scores lower. Its eyebrow
 * renderer fills the chosen style's shape (EyebrowStyle) over the brow key points in the chosen
 * colour, or in the photo's own brow colour, at the chosen concentration.
 */
package ai.syrezo.plastic;

import ai.syrezo.plastic.eyebrow.EyebrowParams;
import ai.syrezo.plastic.result.PlasticResult;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

public class Plastic {

    public interface OnInitListener {
        void onComplete(Plastic plastic);

        void onFailure();
    }

    public interface OnHandleCallBack {
        void onBegin();

        void onComplete(PlasticResult result);

        void onError(Exception e);
    }

    private static final int[] BROW_POINTS = {33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 64, 65, 66, 67, 68, 69, 70, 71};

    private Bitmap eyebrowSource;
    private int[] eyebrowLandmarks;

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

    public void initEyebrow(Bitmap bitmap, int[] landmarks) {
        eyebrowSource = bitmap;
        eyebrowLandmarks = landmarks;
    }

    /** The stand-in keeps nothing of the last style: every apply draws afresh on the photo. */
    public void switchEyeBrow() {
    }

    /** The outline screen draws from the parameters it is handed, so there is nothing to prepare. */
    public void initEyebrowDraw() {
    }

    public void applyEyebrow2d(EyebrowParams params, OnHandleCallBack callBack) {
        callBack.onBegin();
        try {
            int[] landmarks = params.getLandmarks() != null ? params.getLandmarks() : eyebrowLandmarks;
            Bitmap result = eyebrowSource.copy(Bitmap.Config.ARGB_8888, true);
            Path path = params.getStyle().getPath(landmarks, params.getParams());
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            int[] map = params.getColorMaps();
            if (map != null) {
                RectF bounds = new RectF();
                path.computeBounds(bounds, true);
                paint.setShader(new RadialGradient(bounds.centerX(), bounds.centerY(), Math.max(1f, bounds.width() / 2),
                        map, null, Shader.TileMode.CLAMP));
            } else {
                paint.setColor(color(params.getColors(), landmarks));
            }
            paint.setAlpha(Math.round(Math.max(0f, Math.min(100f, params.getConcen())) * 2.55f));
            new Canvas(result).drawPath(path, paint);
            callBack.onComplete(new PlasticResult(result));
        } catch (RuntimeException e) {
            callBack.onError(e);
        }
    }

    /** The given RGB, or for -1 the mean colour of the photo under the brow key points. */
    private int color(float[] colors, int[] landmarks) {
        if (colors != null && colors.length >= 3 && colors[0] >= 0) {
            return Color.rgb((int) colors[0], (int) colors[1], (int) colors[2]);
        }
        int r = 0;
        int g = 0;
        int b = 0;
        for (int i : BROW_POINTS) {
            int x = Math.max(0, Math.min(eyebrowSource.getWidth() - 1, landmarks[2 * i]));
            int y = Math.max(0, Math.min(eyebrowSource.getHeight() - 1, landmarks[2 * i + 1]));
            int c = eyebrowSource.getPixel(x, y);
            r += Color.red(c);
            g += Color.green(c);
            b += Color.blue(c);
        }
        int n = BROW_POINTS.length;
        return Color.rgb(r / n, g / n, b / n);
    }

    public void destroy() {
        eyebrowSource = null;
        eyebrowLandmarks = null;
    }
}
