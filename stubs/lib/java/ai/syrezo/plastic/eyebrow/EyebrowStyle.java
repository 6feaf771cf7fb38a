/*
 * Plain stand-in for the maker's eyebrow styles (ai.syrezo.plastic), which are not rebuilt: each
 * style is a key, a placeholder picture and a shape (where the arch peaks, how high it rises, how
 * thick the brow is at its middle, head and tail, and its length) laid over the brow key points of
 * a 106-point face (upper edges 33-37 and 38-42, lower edges 64-67 and 68-71).
 */
package ai.syrezo.plastic.eyebrow;

import ai.syrezo.plastic.R;

import android.graphics.Path;
import android.graphics.PointF;

public enum EyebrowStyle {
    EYEBROW_STYLE_01(1, R.drawable.plastic_eyebrow_01, 0.65f, 0.10f, 1.0f, 0.9f, 0.35f, 1.0f),
    EYEBROW_STYLE_02(2, R.drawable.plastic_eyebrow_02, 0.60f, 0.12f, 0.75f, 0.5f, 0.2f, 1.05f),
    EYEBROW_STYLE_03(3, R.drawable.plastic_eyebrow_03, 0.70f, 0.02f, 1.1f, 1.0f, 0.6f, 1.0f),
    EYEBROW_STYLE_04(4, R.drawable.plastic_eyebrow_04, 0.50f, 0.18f, 0.8f, 0.6f, 0.3f, 1.0f),
    EYEBROW_STYLE_05(5, R.drawable.plastic_eyebrow_05, 0.75f, 0.16f, 0.95f, 0.9f, 0.3f, 0.95f),
    EYEBROW_STYLE_06(6, R.drawable.plastic_eyebrow_06, 0.65f, 0.06f, 1.3f, 1.1f, 0.7f, 1.0f),
    EYEBROW_STYLE_07(7, R.drawable.plastic_eyebrow_07, 0.70f, 0.20f, 1.0f, 0.8f, 0.25f, 1.05f),
    EYEBROW_STYLE_08(8, R.drawable.plastic_eyebrow_08, 0.75f, 0.12f, 1.2f, 0.8f, 0.4f, 1.1f),
    EYEBROW_STYLE_09(9, R.drawable.plastic_eyebrow_09, 0.70f, 0.03f, 1.3f, 1.0f, 0.7f, 1.0f),
    EYEBROW_STYLE_10(10, R.drawable.plastic_eyebrow_10, 0.65f, 0.07f, 1.6f, 1.1f, 0.8f, 1.0f),
    EYEBROW_STYLE_11(11, R.drawable.plastic_eyebrow_11, 0.65f, 0.08f, 1.25f, 1.0f, 0.55f, 1.0f);

    private static final int[][] UPPER = {{33, 34, 35, 36, 37}, {38, 39, 40, 41, 42}};
    private static final int[][] LOWER = {{64, 65, 66, 67}, {68, 69, 70, 71}};
    private static final int STEPS = 16;

    private final int key;
    private final int drawable;
    private final float peak;
    private final float arch;
    private final float thick;
    private final float head;
    private final float tail;
    private final float length;

    EyebrowStyle(int key, int drawable, float peak, float arch, float thick, float head, float tail, float length) {
        this.key = key;
        this.drawable = drawable;
        this.peak = peak;
        this.arch = arch;
        this.thick = thick;
        this.head = head;
        this.tail = tail;
        this.length = length;
    }

    public int getKey() {
        return key;
    }

    public int getDrawable() {
        return drawable;
    }

    /** Both brows of this style over the landmarks (x0, y0, x1, y1, ...), changed by params. */
    public Path getPath(int[] landmarks, float[] params) {
        Path path = new Path();
        for (int brow = 0; brow < 2; brow++) {
            addBrow(path, landmarks, brow, params, brow * 3);
        }
        return path;
    }

    private void addBrow(Path path, int[] lm, int brow, float[] params, int p) {
        PointF other = centre(lm, UPPER[1 - brow]);
        PointF headPt = null;
        PointF tailPt = null;
        float upperY = 0;
        for (int i : UPPER[brow]) {
            PointF pt = new PointF(lm[2 * i], lm[2 * i + 1]);
            float d = distance(pt, other);
            if (headPt == null || d < distance(headPt, other)) headPt = pt;
            if (tailPt == null || d > distance(tailPt, other)) tailPt = pt;
            upperY += pt.y / UPPER[brow].length;
        }
        float width = Math.max(2f, Math.abs(centre(lm, LOWER[brow]).y - upperY));
        float len = distance(headPt, tailPt) * length * (1 + param(params, p + 2));
        float dx = (tailPt.x - headPt.x) / Math.max(1f, distance(headPt, tailPt));
        float dy = (tailPt.y - headPt.y) / Math.max(1f, distance(headPt, tailPt));
        // the normal pointing up the face
        float nx = dy;
        float ny = -dx;
        if (ny > 0) {
            nx = -nx;
            ny = -ny;
        }
        float rise = arch * (1 + param(params, p + 1)) * len;
        float half = width * thick * (1 + param(params, p)) / 2;
        float[] up = new float[2 * (STEPS + 1)];
        float[] down = new float[2 * (STEPS + 1)];
        for (int s = 0; s <= STEPS; s++) {
            float t = (float) s / STEPS;
            float a = t < peak ? t / peak : (t - peak) / (1 - peak);
            float lift = rise * (float) (t < peak ? Math.sin(Math.PI / 2 * a) : Math.cos(Math.PI / 2 * a));
            float w = half * (t < peak ? head + (1 - head) * a : 1 + (tail - 1) * a);
            float cx = headPt.x + dx * t * len - nx * width / 2;
            float cy = headPt.y + dy * t * len - ny * width / 2;
            up[2 * s] = cx + nx * (lift + w);
            up[2 * s + 1] = cy + ny * (lift + w);
            down[2 * s] = cx + nx * (lift - w);
            down[2 * s + 1] = cy + ny * (lift - w);
        }
        path.moveTo(up[0], up[1]);
        for (int s = 1; s <= STEPS; s++) path.lineTo(up[2 * s], up[2 * s + 1]);
        for (int s = STEPS; s >= 0; s--) path.lineTo(down[2 * s], down[2 * s + 1]);
        path.close();
    }

    private static float param(float[] params, int i) {
        return params != null && i < params.length ? params[i] : 0;
    }

    private static PointF centre(int[] lm, int[] keys) {
        PointF c = new PointF();
        for (int i : keys) {
            c.x += (float) lm[2 * i] / keys.length;
            c.y += (float) lm[2 * i + 1] / keys.length;
        }
        return c;
    }

    private static float distance(PointF a, PointF b) {
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }
}
