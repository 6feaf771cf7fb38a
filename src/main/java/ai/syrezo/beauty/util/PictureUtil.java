package ai.syrezo.beauty.util;

import ai.syrezo.beauty.App;

import java.io.File;
import java.util.Random;

/**
 * 图片文件命名：相册保存名与上传前的临时文件路径
 */
public class PictureUtil {

    private static final Random RANDOM = new Random();

    public static String generatePictureRandomName(String suffix) {
        return "IMG_" + System.currentTimeMillis() + "_" + RANDOM.nextInt(10000) + suffix;
    }

    /**
     * A file in the app's cache folder, so clearing the cache removes old uploads.
     */
    public static String generateUploadPictureName() {
        return new File(App.getContext().getCacheDir(), generatePictureRandomName(".jpg")).getAbsolutePath();
    }
}
