/*
 * Supplies a PermissionHelper with the permissions, request code and the success and failure
 * callbacks.
 */
package com.alteto.android.utils;

public interface PermissionInterface {

    String[] getPermissions();

    void requestPermissionsSuccess();

    void requestPermissionsFail();

    int getPermissionsRequestCode();

}
