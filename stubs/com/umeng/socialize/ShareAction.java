// Stand-in for Umeng share ShareAction. No share client is installed here: share() reports onStart and
// then onError to the callback on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMMin;

public class ShareAction {
    private UMMin media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMMin media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (callback == null) return;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> callback.onStart(platform));
        main.post(() -> callback.onError(platform, new Throwable("no share client for " + platform + " is installed here")));
    }
}
