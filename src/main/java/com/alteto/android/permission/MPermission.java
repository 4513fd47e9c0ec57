/*
 * Collects the permissions the activity does not hold yet, asks the system only for those, and
 * turns the outcome into one no-argument call per matching annotated method. Each instance is a
 * throwaway builder: with() makes it, the setters fill it, and request() must come last. The
 * result path is static, since the system answers through the activity and not through the
 * builder, so the request code is the only link between the two halves.
 */
package com.alteto.android.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alteto.android.permission.annotation.OnMPermissionDenied;
import com.alteto.android.permission.annotation.OnMPermissionGranted;
import com.alteto.android.permission.annotation.OnMPermissionNeverAskAgain;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission request: MPermission.with(activity).setRequestCode(code).permissions(...).request().
 * The answer reaches the activity's methods annotated @OnMPermissionGranted, @OnMPermissionDenied or
 * @OnMPermissionNeverAskAgain with the same code: at once when all are already granted, otherwise
 * when the activity passes its onRequestPermissionsResult on to {@link #onRequestPermissionsResult}.
 */
public class MPermission {
    private Activity activity;
    private int requestCode;
    private String[] permissions;

    private MPermission(Activity activity) {
        this.activity = activity;
    }

    public static MPermission with(Activity activity) {
        return new MPermission(activity);
    }

    public MPermission setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * permissions() must be called first, because a null array makes the loop throw. When nothing
     * is missing, the granted handlers run at once and no system dialog appears.
     */
    public void request() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            invoke(activity, OnMPermissionGranted.class, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // An empty result, as when the request is interrupted, counts as a plain denial.
        if (grantResults.length == 0) {
            invoke(activity, OnMPermissionDenied.class, requestCode);
            return;
        }
        // The first refused permission decides the outcome and ends the loop: results {GRANTED,
        // DENIED} give one call, chosen by the rationale check for the second name.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // A refusal with no rationale to show is read as never ask again.
                boolean never = !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
                invoke(activity, never ? OnMPermissionNeverAskAgain.class : OnMPermissionDenied.class, requestCode);
                return;
            }
        }
        invoke(activity, OnMPermissionGranted.class, requestCode);
    }

    private static void invoke(Object target, Class<? extends Annotation> type, int requestCode) {
        // Only methods declared on the activity's own class are seen, not inherited ones. Every
        // method whose annotation value equals the code is called, so two handlers for one code
        // both run.
        for (Method method : target.getClass().getDeclaredMethods()) {
            Annotation annotation = method.getAnnotation(type);
            if (annotation != null && code(annotation) == requestCode) {
                try {
                    // Lets private handlers be called; an exception thrown by a handler reaches
                    // the caller wrapped in a RuntimeException.
                    method.setAccessible(true);
                    method.invoke(target);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    private static int code(Annotation annotation) {
        if (annotation instanceof OnMPermissionGranted) return ((OnMPermissionGranted) annotation).value();
        if (annotation instanceof OnMPermissionDenied) return ((OnMPermissionDenied) annotation).value();
        return ((OnMPermissionNeverAskAgain) annotation).value();
    }
}
