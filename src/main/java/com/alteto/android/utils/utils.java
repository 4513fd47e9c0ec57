package com.alteto.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Static helpers: request signing, dates, input checks, masking, units and the status bar.
 */
public class utils {
    /** Width in dp of a two-character swipe-menu button. */
    public static final int Two_words = 70;

    /** 32 lowercase hex digits of the MD5 of s (UTF-8). */
    public static String MD5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The datakey part of a signature: characters 8..24 of the MD5. */
    public static String subMD5(String md5) {
        return md5.substring(8, 24);
    }

    /** Today as yyyyMMdd. */
    public static String getDate() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    /** First day of this month as yyyyMMdd. */
    public static String getMonthFirstDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
    }

    /** Refresh time shown by list headers. */
    public static String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** Milliseconds to yyyy-MM-dd. */
    public static String dataTotime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    /** yyyy-MM-dd HH:mm:ss to milliseconds. */
    public static long dateToStamp(String time) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
    }

    /** How long ago a yyyy-MM-dd HH:mm:ss time was: 刚刚, N分钟前, N小时前, N天前, or its date. */
    public static String getDistanceTime(String time) {
        long diff;
        try {
            diff = System.currentTimeMillis() - dateToStamp(time);
        } catch (ParseException | NullPointerException e) {
            return time;
        }
        long minutes = diff / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return time.length() > 10 ? time.substring(0, 10) : time;
    }

    /** A mainland mobile number: 11 digits starting 13..19. */
    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** A licence plate: province, letter, then 5 (or 6 for new-energy) characters. */
    public static boolean isPlateNo(String plate) {
        return plate != null && plate.matches("[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z][A-HJ-NP-Z0-9]{4,5}[A-HJ-NP-Z0-9挂学警港澳]");
    }

    /** Logs out: clears the session and closes the registered screens. */
    public static void exit(Context context) {
        new SharedPreferenceutils(context, "account").clearSession();
        AtyContainer.getInstance().finishAllActivity();
    }

    /** Status bar for a white title bar: white with dark icons. */
    public static void initTitleBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Status bar for a coloured header: blue with light icons. */
    public static void initLightTitleBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor("#3865F6"));
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /** 收起软键盘 */
    public static void pickKey(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A star text cut to one decimal ("4.67" gives "4.6"); empty gives "0". */
    public static String subFloat(String value) {
        if (value == null || value.isEmpty()) {
            return "0";
        }
        int dot = value.indexOf('.');
        return dot >= 0 && value.length() > dot + 2 ? value.substring(0, dot + 2) : value;
    }

    /** Lets the field take at most two decimals. */
    public static void dotReservedTwo(EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
                int dot = result.indexOf('.');
                return dot >= 0 && result.length() - dot - 1 > 2 ? "" : null;
            }
        }});
    }

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /** Card number with all but the first and last four digits starred. */
    public static String userBankReplaceWithStar(String bankNo) {
        if (bankNo == null || bankNo.length() <= 8) {
            return bankNo;
        }
        StringBuilder sb = new StringBuilder(bankNo.substring(0, 4));
        for (int i = 8; i < bankNo.length(); i++) {
            sb.append('*');
        }
        return sb.append(bankNo.substring(bankNo.length() - 4)).toString();
    }

    /** Phone number with the middle four digits starred: 138****5678. */
    public static String userNameReplaceWithStar(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
