/*
 * Holds the application's two custom permission names as string constants in a nested permission
 * class.
 */
package com.alteto.android;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.alteto.android.permission.C2D_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.alteto.android.permission.MIPUSH_RECEIVE";
    }
}
