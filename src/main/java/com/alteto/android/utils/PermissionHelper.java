/*
 * Runs a runtime permission request for one Activity, using the permissions, request code and
 * callbacks from a PermissionInterface. requestPermissions asks only for the permissions not yet
 * granted, or reports success at once when there are none. The Activity must then pass its
 * permission result to requestPermissionsResult, which turns it into a single success or failure
 * callback.
 */
package com.alteto.android.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

public class PermissionHelper {

    private Activity mActivity;
    private PermissionInterface mPermissionInterface;

    public PermissionHelper(@NonNull Activity activity,
                            @NonNull PermissionInterface permissionInterface) {
        this.mActivity = activity;
        this.mPermissionInterface = permissionInterface;
    }


    public void requestPermissions() {
        // A null result means nothing is denied, or the device is below API 23, so success fires
        // immediately without any system dialog.
        String[] permissions = PermissionUtil.getDeniedPermissions(mActivity, mPermissionInterface.getPermissions());
        if (permissions != null && permissions.length>0) {
            PermissionUtil.requestPermissions(mActivity, permissions, mPermissionInterface.getPermissionsRequestCode());
        } else {
            mPermissionInterface.requestPermissionsSuccess();
        }
    }


    public boolean requestPermissionsResult(int requestCode,
                                            @NonNull String[] permissions,
                                            @NonNull int[] grantResults) {
        if (requestCode == mPermissionInterface.getPermissionsRequestCode()) {
            boolean isAllGranted = grantResults.length > 0;
            // One denial is enough to fail the whole set. An empty grantResults array, as when a
            // request is cancelled, counts as a failure.
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {
                mPermissionInterface.requestPermissionsSuccess();
            } else {
                mPermissionInterface.requestPermissionsFail();
            }
            // Returning true tells the caller the result matched this helper's request code and
            // was handled; any other code returns false untouched.
            return true;
        }
        return false;
    }
}
