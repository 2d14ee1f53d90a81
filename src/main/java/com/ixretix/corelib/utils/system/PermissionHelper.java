/*
 * Checks one runtime permission for the app's own package and starts the system request when it is
 * missing.
 */
package com.ixretix.corelib.utils.system;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

/**
 * 检测程序是否获取权限,没有则获取
 */
public class PermissionHelper {
    /**
     * @return 已有权限时返回true, 否则发起权限请求并返回false
     */
    public static boolean checkAndRequestPermission(final Activity ac, int requestCode, String permission) {
        boolean hasPermission = (ac.getPackageManager().checkPermission(permission, ac.getPackageName()) == PackageManager.PERMISSION_GRANTED);
        // The answer arrives later through the activity's onRequestPermissionsResult with
        // requestCode, so false does not mean denied.
        if (!hasPermission) ActivityCompat.requestPermissions(ac, new String[]{permission}, requestCode);
        return hasPermission;
    }
}
