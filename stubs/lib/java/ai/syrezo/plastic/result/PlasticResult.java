/*
 * Plain stand-in for the maker's renderer result (ai.syrezo.plastic), which is not rebuilt: the
 * picture a Plastic call drew.
 */
package ai.syrezo.plastic.result;

import android.graphics.Bitmap;

public class PlasticResult {
    private final Bitmap bitmap;

    public PlasticResult(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
