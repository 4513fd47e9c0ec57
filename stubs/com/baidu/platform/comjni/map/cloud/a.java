// Stand-in for the Baidu map SDK cloud search owner that CloudCallback reports to: keeps the last reply
// (h) and the last error code; g posts to the main thread, a() tells whether the caller is on it.
package com.baidu.platform.comjni.map.cloud;

import android.os.Handler;
import android.os.Looper;

class a {
    String h;
    final Handler g = new Handler(Looper.getMainLooper());
    String result;
    int error;

    boolean a() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    void f(int error) {
        this.error = error;
    }

    void f(String result) {
        this.result = result;
    }
}
