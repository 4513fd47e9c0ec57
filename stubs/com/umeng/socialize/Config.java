// Stand-in for Umeng share Config.
package com.umeng.socialize;

public class Config {
    public static boolean miniPreView;

    public static void setMiniPreView() {
        miniPreView = true;
    }
}
