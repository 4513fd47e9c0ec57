// Stand-in for OkGo 2.x BaseRequest: runs the call on OkHttp and posts the callback to the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest<R>> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    final String url;
    private Object tag;

    BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** The body to POST, or null for a GET. */
    abstract RequestBody body();

    /**
     * This stub only ever calls onSuccess or onError, while OkGo 2.x also calls onBefore before
     * the request and onAfter once it ends.
     */
    public void execute(final StringCallback callback) {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        RequestBody body = body();
        if (body != null) {
            builder.post(body);
        }
        OkGo.client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                MAIN.post(() -> callback.onError(call, null, e));
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    final String text = response.body().string();
                    if (response.isSuccessful()) {
                        MAIN.post(() -> callback.onSuccess(text, call, response));
                    } else {
                        MAIN.post(() -> callback.onError(call, response, new IOException("HTTP " + response.code())));
                    }
                } catch (final IOException e) {
                    MAIN.post(() -> callback.onError(call, response, e));
                }
            }
        });
    }
}
