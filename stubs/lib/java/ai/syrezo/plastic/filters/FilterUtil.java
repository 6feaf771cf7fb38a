/*
 * Plain stand-in for the maker's filter resources (ai.syrezo.plastic), which are not rebuilt: the
 * lookup bitmap ZMBeautyFilter's shader reads, here an identity table made in code (16 x 16 tiles
 * of 256 x 256; blue picks the tile, red the row in it, green the column).
 */
package ai.syrezo.plastic.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

public class FilterUtil {
    private static final int SIZE = 4096;

    public Bitmap loadWhiteResource(Context context) {
        Bitmap lut = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        int[] row = new int[SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                int blue = (y / 256) * 16 + x / 256;
                row[x] = Color.rgb(y % 256, x % 256, blue);
            }
            lut.setPixels(row, 0, SIZE, 0, y, SIZE, 1);
        }
        return lut;
    }
}
