package ai.syrezo.beauty.host.backend;

import static ai.syrezo.beauty.host.backend.Backend.obj;

import ai.syrezo.beauty.host.backend.Backend.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Plain stand-in for the skin and face analysis engines, which no served package provides. It reads the photo's pixels
 * on a grid of cells (mean luminance, cell contrast, redness, skin-tone share) and measures fixed regions of the face
 * crop the app sends: dark cells (spots, blackheads), rough cells (pores, wrinkles), red cells (sensitivity), shine,
 * tone and the eye-to-cheek contrast. A photo with too little skin-coloured area has no face.
 */
final class Analyzer {
    static final int N = 40;
    static final double[] FOREHEAD = {0.25, 0.08, 0.75, 0.30};
    static final double[] EYES = {0.18, 0.40, 0.82, 0.48};
    static final double[] CHEEKS = {0.10, 0.50, 0.90, 0.75};
    static final double[] NOSE = {0.40, 0.38, 0.60, 0.66};
    static final double[] CHIN = {0.33, 0.80, 0.67, 0.96};
    final int width;
    final int height;
    private final double[][] lum = new double[N][N];
    private final double[][] contrast = new double[N][N];
    private final double[][] red = new double[N][N];
    private final double[][] blue = new double[N][N];
    private final double[][] shine = new double[N][N];
    private double skin;

    /** Reads the photo; 40602 if it is no image or too small, 40600 if it shows no face. */
    Analyzer(byte[] photo, int minSide) throws IOException {
        BufferedImage img = photo == null ? null : ImageIO.read(new ByteArrayInputStream(photo));
        if (img == null || img.getWidth() < minSide || img.getHeight() < minSide) {
            throw new Fail(40602, "图片太大或者太小");
        }
        width = img.getWidth();
        height = img.getHeight();
        int step = Math.max(1, Math.min(width, height) / (N * 8));
        int[][] count = new int[N][N];
        double[][] sq = new double[N][N];
        long skinCount = 0;
        long all = 0;
        for (int y = 0; y < height; y += step) {
            for (int x = 0; x < width; x += step) {
                int rgb = img.getRGB(x, y);
                int r = rgb >> 16 & 255;
                int g = rgb >> 8 & 255;
                int b = rgb & 255;
                double l = 0.299 * r + 0.587 * g + 0.114 * b;
                int cx = x * N / width;
                int cy = y * N / height;
                count[cy][cx]++;
                lum[cy][cx] += l;
                sq[cy][cx] += l * l;
                red[cy][cx] += r - g;
                blue[cy][cx] += b - r * 0.6;
                shine[cy][cx] += l > 225 ? 1 : 0;
                all++;
                if (r > 95 && g > 40 && b > 20 && r > g && r > b && r - Math.min(g, b) > 15) {
                    skinCount++;
                }
            }
        }
        for (int y = 0; y < N; y++) {
            for (int x = 0; x < N; x++) {
                int c = Math.max(1, count[y][x]);
                lum[y][x] /= c;
                contrast[y][x] = Math.sqrt(Math.max(0, sq[y][x] / c - lum[y][x] * lum[y][x]));
                red[y][x] /= c;
                blue[y][x] /= c;
                shine[y][x] /= c;
            }
        }
        skin = (double) skinCount / all;
        if (skin < 0.15) {
            throw new Fail(40600, "照片中未识别出人脸, 请重新检测");
        }
    }

    private interface Cell {
        boolean test(int x, int y);
    }

    double mean(double[] region, char what) {
        double sum = 0;
        int n = 0;
        double[][] a = what == 'l' ? lum : what == 'c' ? contrast : what == 'r' ? red : what == 'b' ? blue : shine;
        for (int y = (int) (region[1] * N); y < region[3] * N; y++) {
            for (int x = (int) (region[0] * N); x < region[2] * N; x++) {
                sum += a[y][x];
                n++;
            }
        }
        return sum / n;
    }

    /** The centres [x, y] (in photo pixels) of the region's cells that pass the test. */
    private JsonArray cells(double[] region, Cell test) {
        JsonArray points = new JsonArray();
        for (int y = (int) (region[1] * N); y < region[3] * N; y++) {
            for (int x = (int) (region[0] * N); x < region[2] * N; x++) {
                if (test.test(x, y)) {
                    JsonArray point = new JsonArray();
                    point.add((x * 2 + 1) * width / (2f * N));
                    point.add((y * 2 + 1) * height / (2f * N));
                    points.add(point);
                }
            }
        }
        return points;
    }

    private static int cellsIn(double[] region) {
        return (int) (Math.ceil(region[2] * N) - (int) (region[0] * N)) * (int) (Math.ceil(region[3] * N) - (int) (region[1] * N));
    }

    /** Found places per part: {partType: {points, count, score}}, score 0 (none) to 100 (heavy). */
    JsonObject findings() {
        JsonObject f = new JsonObject();
        double cheek = mean(CHEEKS, 'l');
        double nose = mean(NOSE, 'l');
        finding(f, "spot", CHEEKS, (x, y) -> lum[y][x] < cheek - 14, 6);
        finding(f, "blackhead", NOSE, (x, y) -> lum[y][x] < nose - 10 && contrast[y][x] > 6, 8);
        finding(f, "pore", CHEEKS, (x, y) -> contrast[y][x] > 7, 3);
        finding(f, "wrinkle", FOREHEAD, (x, y) -> contrast[y][x] > 9, 4);
        finding(f, "sensitive", CHEEKS, (x, y) -> red[y][x] > 50, 2);
        finding(f, "pockmark", CHIN, (x, y) -> red[y][x] > 45 && contrast[y][x] > 6, 8);
        finding(f, "smoothness", CHEEKS, (x, y) -> contrast[y][x] > 5, 1.5);
        f.add("fullface", obj("points", new JsonArray(), "count", 0, "score", 0));
        int[] dark = darkCircle();
        f.add("darkCircle", obj("points", new JsonArray(), "count", 0, "score", dark[0], "index", String.valueOf(dark[1])));
        return f;
    }

    private void finding(JsonObject f, String part, double[] region, Cell test, double weight) {
        JsonArray points = cells(region, test);
        int score = (int) Math.min(100, Math.round(100.0 * points.size() / cellsIn(region) * weight));
        f.add(part, obj("points", points, "count", points.size(), "score", score));
    }

    /** Dark circle: how much darker the eye band is than the cheeks (score) and its kind, "0" none to "4" mixed. */
    private int[] darkCircle() {
        double drop = mean(CHEEKS, 'l') - mean(EYES, 'l');
        int score = (int) Math.max(0, Math.min(100, drop * 4));
        if (score < 25) {
            return new int[]{score, 0};
        }
        boolean bluish = mean(EYES, 'b') > mean(CHEEKS, 'b') + 4;
        boolean brown = mean(EYES, 'r') > mean(CHEEKS, 'r') + 4;
        return new int[]{score, bluish && brown ? 4 : bluish ? 2 : brown ? 1 : 3};
    }

    /** 0 dry, 1 normal, 2 combination, 3 oily, from the shine of the T zone and the cheeks. */
    int dryOily() {
        boolean t = (mean(FOREHEAD, 's') + mean(NOSE, 's')) / 2 > 0.04;
        boolean c = mean(CHEEKS, 's') > 0.04;
        return t && c ? 3 : t ? 2 : mean(CHEEKS, 'c') > 6 ? 0 : 1;
    }

    /** Tone class 0 (fairest) to 4 (dullest) from the cheeks' luminance. */
    int skinColor() {
        return (int) Math.max(0, Math.min(4, (215 - mean(CHEEKS, 'l')) / 25));
    }

    /** Face proportions for the eyebrow advice: width to height of the face crop, brow-to-eye and mid-face shares. */
    JsonObject features() {
        double ratio = (double) width / height;
        String face = ratio > 0.9 ? "圆脸" : ratio > 0.8 ? "方脸" : ratio > 0.7 ? "鹅蛋脸" : "长脸";
        double eyeContrast = mean(EYES, 'c') - mean(CHEEKS, 'c');
        return obj("faceTypeName", face, "ratio", ratio,
                "nose", obj("result", mean(NOSE, 'l') > mean(CHEEKS, 'l') ? "鼻梁挺拔" : "鼻梁适中"),
                "fiveEyes", obj("result", eyeContrast > 3 ? "眼距标准" : "眼距偏宽"),
                "threeParts", obj("result", mean(FOREHEAD, 'l') > mean(CHIN, 'l') ? "上庭饱满" : "三庭均匀"),
                "glasses", mean(EYES, 'c') > 30);
    }
}
