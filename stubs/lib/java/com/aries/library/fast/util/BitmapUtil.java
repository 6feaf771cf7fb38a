/*
 * Replacement for the FastLib fork's BitmapUtil (com.aries.library.fast), which no registry
 * serves: decoding, scaling, cropping around a face rect and saving bitmaps.
 */
package com.aries.library.fast.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.aries.library.fast.FastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    public static Bitmap getOriginalBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap getSmallBitmap(String path, int reqSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= reqSize) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap == null ? null : scaleImageTo(bitmap, reqSize);
    }

    public static Bitmap scaleImageTo(Bitmap bitmap, int width) {
        int height = Math.max(1, Math.round((float) bitmap.getHeight() * width / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap scaleImageToOptional(Bitmap bitmap, int maxWidth) {
        return bitmap.getWidth() > maxWidth ? scaleImageTo(bitmap, maxWidth) : bitmap;
    }

    public static Bitmap cropEyebrowBitmap(Bitmap bitmap, Rect face) {
        return crop(bitmap, face, 0.5f);
    }

    public static Bitmap cropSkinBitmap(Bitmap bitmap, Rect face) {
        return crop(bitmap, face, 0.2f);
    }

    private static Bitmap crop(Bitmap bitmap, Rect face, float margin) {
        int dx = (int) (face.width() * margin);
        int dy = (int) (face.height() * margin);
        Rect rect = new Rect(face.left - dx, face.top - dy, face.right + dx, face.bottom + dy);
        if (!rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    public static boolean saveBitmap(Bitmap bitmap, Bitmap.CompressFormat format, int quality, String filePath) {
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean saveBitmapToGallery(Bitmap bitmap, String fileName) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String path = new File(dir, fileName).getAbsolutePath();
        if (!saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, 100, path)) {
            return false;
        }
        MediaScannerConnection.scanFile(FastManager.getInstance().getApplication(), new String[]{path}, null, null);
        return true;
    }
}
