/*
 * Wraps runtime-permission checks and requests so that below API 23, where the runtime calls are
 * not made, every permission counts as granted and requests do nothing.
 */
package com.alteto.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {


    public static boolean hasPermission(Context context, String permission) {
        boolean hasPermission = true;
        if (Build.VERSION.SDK_INT >= 23) {
            hasPermission = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        return hasPermission;
    }


    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(permissions, requestCode);
        }
    }


    /**
     * Returns the requested permissions not yet granted, in request order. It returns null rather
     * than an empty array when none are denied or the device is below API 23, so callers must
     * check for null.
     */
    public static String[] getDeniedPermissions(Context context, String[] requestPermissions) {
        String[] deniedPermissions = null;
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> deniedPermissionList = new ArrayList<>();
            for (String permission : requestPermissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissionList.add(permission);
                }
            }
            if (deniedPermissionList.size() > 0) {
                deniedPermissions = deniedPermissionList.toArray(new String[deniedPermissionList.size()]);
            }
        }
        return deniedPermissions;
    }
}
