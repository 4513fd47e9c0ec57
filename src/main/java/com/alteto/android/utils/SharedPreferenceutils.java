package com.alteto.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The session and a few device flags, kept in the SharedPreferences named by the constructor
 * ("account" everywhere). Every getter gives "" (false) for a value never set.
 */
public class SharedPreferenceutils {
    private SharedPreferences sp;

    public SharedPreferenceutils(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private String get(String key) {
        return sp.getString(key, "");
    }

    private void set(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /** Drops the account's values; the guide, consent and advert flags stay (see utils.exit). */
    public void clearSession() {
        boolean isFirst = getBoolisFirst();
        String firstInto = getfirstInto();
        String huodongDialog = gethuodongDialog();
        sp.edit().clear().putBoolean("boolisFirst", isFirst).putString("firstInto", firstInto)
                .putString("huodongDialog", huodongDialog).apply();
    }

    public String getUserId() { return get("userId"); }
    public void setUserId(String value) { set("userId", value); }

    public void setToken(String value) { set("token", value); }

    /** The login phone number. */
    public String getUsername() { return get("username"); }
    public void setUsername(String value) { set("username", value); }

    /** The staff name of a staff login. */
    public void setName(String value) { set("name", value); }

    public String getIfCar() { return get("ifCar"); }
    public void setIfCar(String value) { set("ifCar", value); }

    public String getShopType() { return get("shopType"); }
    public void setShopType(String value) { set("shopType", value); }

    public void setShopType2(String value) { set("shopType2", value); }

    public String getStaffid() { return get("staffid"); }
    public void setStaffid(String value) { set("staffid", value); }

    public String getOppenid() { return get("oppenid"); }
    public void setOppenid(String value) { set("oppenid", value); }

    public String getShopid() { return get("shopid"); }
    public void setShopid(String value) { set("shopid", value); }

    public String getShopinState() { return get("shopinState"); }
    public void setShopinState(String value) { set("shopinState", value); }

    public String getJoinState() { return get("joinState"); }
    public void setJoinState(String value) { set("joinState", value); }

    public String getWxId() { return get("wxId"); }
    public void setWxId(String value) { set("wxId", value); }

    public void setOrderId(String value) { set("orderId", value); }

    /** "1" once the guide has been seen. */
    public String getfirstInto() { return get("firstInto"); }
    public void setfirstInto(String value) { set("firstInto", value); }

    /** Set once the activity advert has been answered. */
    public String gethuodongDialog() { return get("huodongDialog"); }
    public void sethuodongDialog(String value) { set("huodongDialog", value); }

    public String getGouMaiChePai() { return get("gouMaiChePai"); }
    public void setGouMaiChePai(String value) { set("gouMaiChePai", value); }

    public String getGouMaiPhone() { return get("gouMaiPhone"); }
    public void setGouMaiPhone(String value) { set("gouMaiPhone", value); }

    /** true once the privacy terms have been agreed to. */
    public boolean getBoolisFirst() { return sp.getBoolean("boolisFirst", false); }
    public void setBoolisFirst(boolean value) { sp.edit().putBoolean("boolisFirst", value).apply(); }
}
