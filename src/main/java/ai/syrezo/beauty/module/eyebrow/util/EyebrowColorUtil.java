package ai.syrezo.beauty.module.eyebrow.util;

import android.graphics.Color;

/**
 * The colour map of an eyebrow colour: 256 shades from a lighter head (index 0) to the full colour
 * at the tail. None for the photo's own colour (-1).
 */
public class EyebrowColorUtil {
    private static final float HEAD_LIGHTEN = 0.35f;

    public static int[] getColorMapByColors(float[] colors) {
        if (colors == null || colors.length < 3 || colors[0] < 0) {
            return null;
        }
        int[] map = new int[256];
        for (int i = 0; i < map.length; i++) {
            float light = HEAD_LIGHTEN * (1 - i / 255f);
            map[i] = Color.rgb(shade(colors[0], light), shade(colors[1], light), shade(colors[2], light));
        }
        return map;
    }

    private static int shade(float channel, float light) {
        return Math.round(channel + (255 - channel) * light);
    }
}
