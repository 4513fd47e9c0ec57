package com.alteto.android.utils;

import android.widget.Toast;

import com.alteto.android.MyApplication;

/**
 * Toasts for callers that hold no Context.
 */
public class ToastUtil {
    public static void showShort(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
