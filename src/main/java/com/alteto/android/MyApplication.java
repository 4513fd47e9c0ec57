package com.alteto.android;

import android.app.Application;
import android.content.Context;

import com.alteto.android.wxapi.Constants;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's Application: registers the app with WeChat at start and holds what shares and
 * context-free helpers need.
 */
public class MyApplication extends Application {
    /** Web page shown by WeChat versions without mini-programs. */
    public static final String MinPath = "http://www.shop.example/";
    /** Original id of the mini-program that shares open. */
    public static final String MinName = "YOUR_MINI_PROGRAM_ID";

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        WXAPIFactory.createWXAPI(this, Constants.APP_ID, true).registerApp(Constants.APP_ID);
    }
}
