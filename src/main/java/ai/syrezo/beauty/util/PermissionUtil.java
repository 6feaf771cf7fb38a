/*
 * Lets callers handle a whole array of permissions with one call each: checking them, asking
 * whether an explanation is due, and requesting them. Each helper loops over ActivityCompat's
 * single-permission call.
 */
package ai.syrezo.beauty.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

/**
 * 运行时权限：一组权限的检查、说明判断与申请
 */
public class PermissionUtil {

    /**
     * 全部已授予才为 true
     */
    public static boolean checkSelfPermission(Activity activity, String[] permissions) {
        // An empty array returns true. The first denied permission stops the loop.
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 任一权限需要向用户说明时为 true
     */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String[] permissions) {
        // An empty array returns false. The first permission needing an explanation returns true.
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 结果回到 activity 的 onRequestPermissionsResult
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // The request code comes back with the result, so the activity can match the answer to
        // this request.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
