// Stand-in for OkGo 2.x StringCallback: gets the reply body on the main thread.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {
    public abstract void onSuccess(String body, Call call, Response response);

    /** response is null when no reply came; a non-2xx reply also lands here. */
    public void onError(Call call, Response response, Exception e) {
    }
}
