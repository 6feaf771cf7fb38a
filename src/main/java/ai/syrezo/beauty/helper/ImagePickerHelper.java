/*
 * selectPicture stores the request code, crop flag and callback, then starts a system picker for
 * any image type. The host Activity must forward its onActivityResult here. That call copies the
 * picked content into a new file named by PictureUtil and passes the file's path to the callback.
 * Only one pick is tracked at a time, because a second selectPicture overwrites the settings of
 * the first.
 */
package ai.syrezo.beauty.helper;

import ai.syrezo.beauty.util.PictureUtil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.aries.library.fast.util.BitmapUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 从系统相册选一张图片：拷到应用缓存后把文件路径交给回调，需要时裁成居中的正方形
 */
public class ImagePickerHelper {

    public interface OnImageSelect {
        void onImageSelect(int requestCode, List<String> paths);
    }

    private final Activity activity;
    private int requestCode;
    private boolean crop;
    private OnImageSelect onImageSelect;

    public ImagePickerHelper(Activity activity) {
        this.activity = activity;
    }

    public void selectPicture(int requestCode, OnImageSelect onImageSelect) {
        selectPicture(requestCode, false, onImageSelect);
    }

    public void selectPicture(int requestCode, boolean crop, OnImageSelect onImageSelect) {
        this.requestCode = requestCode;
        this.crop = crop;
        this.onImageSelect = onImageSelect;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * A cancelled pick, or a picture that can't be read, answers with an empty list.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes are ignored, so the host can forward every result it
        // gets.
        if (onImageSelect == null || requestCode != this.requestCode) {
            return;
        }
        List<String> paths = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            String path = copyToCache(data.getData());
            if (path != null) {
                paths.add(path);
            }
        }
        // The callback runs even on failure, with a list of zero or one path.
        onImageSelect.onImageSelect(requestCode, paths);
    }

    private String copyToCache(Uri uri) {
        String path = PictureUtil.generateUploadPictureName();
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // Any read or write error gives null, which onActivityResult turns into an empty list.
            return null;
        }
        // When crop is off, or BitmapUtil returns no bitmap, the copied file's path is returned
        // uncropped.
        Bitmap bitmap = crop ? BitmapUtil.getOriginalBitmap(path) : null;
        if (bitmap != null) {
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // Cuts the centred square: a 4000 x 3000 picture gives size 3000 at offset (500, 0).
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
            // Overwrites the copied file as JPEG at quality 90, so the returned path holds the
            // square.
            BitmapUtil.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, 90, path);
        }
        return path;
    }
}
