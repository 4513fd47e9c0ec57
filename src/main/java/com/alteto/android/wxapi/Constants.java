/*
 * Static values shared with WXEntryActivity: two mode flags it reads and clears, the app id and
 * the WeChat API handle.
 */
package com.alteto.android.wxapi;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class Constants {

    public static boolean isWxBind;

    public static boolean isfenxiang;

    public static final String APP_ID = "YOUR_WX_APP_ID";

    public static IWXAPI wx_api;
}
