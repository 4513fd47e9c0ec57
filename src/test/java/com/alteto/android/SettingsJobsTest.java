/*
 * Walks from the main screen's 我的 tab to settings, feedback, customer service, the wallet and the
 * web pages, as a user taps them. mine and setting tap a menu row by its title and return the
 * screen it started. url reads the address last loaded into a page's WebView through Robolectric's
 * shadow, and assertPage checks the title together with the type parameter in that address. Each
 * test uses its own phone suffix against the shared backend.
 */
package com.alteto.android;

import static com.alteto.android.PromoJobsTest.*;
import static com.alteto.android.TestSupport.click;
import static com.alteto.android.TestSupport.grant;
import static com.alteto.android.TestSupport.text;
import static com.alteto.android.TestSupport.type;
import static com.alteto.android.TestSupport.waitForStart;
import static com.alteto.android.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.alteto.android.activity.AboutUsActivity;
import com.alteto.android.activity.CustomerServiceActivity;
import com.alteto.android.activity.FeedBackActivity;
import com.alteto.android.activity.MainActivity;
import com.alteto.android.activity.SettingActivity;
import com.alteto.android.activity.WalletActivity;
import com.alteto.android.activity.WebViewActivity;
import com.alteto.android.fragment.MineFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Feedback, customer service and the web pages, from 我的. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * Tests append 60 to 62, giving eleven-digit numbers of their own.
     */
    static final String PHONE = "138000000";

    @BeforeClass
    public static void backend() {
        TestSupport.backend();
    }

    @After
    public void quiet() {
        settle();
    }

    /** Opens the row of 我的 that shows the title; returns the screen it starts. */
    static <T extends Activity> T mine(MainActivity m, String title, Class<T> c) {
        // The 我的 tab has to be selected before its fragment's list can be searched for the row.
        click(m, R.id.ll_mine);
        menu(inFragment(m, MineFragment.class, 0, R.id.listview), title);
        return next(m, c);
    }

    /**
     * Same as mine but for rows of the settings list; it returns whatever screen the row starts.
     */
    static <T extends Activity> T setting(SettingActivity s, String title, Class<T> c) {
        menu(s.findViewById(R.id.listview), title);
        return next(s, c);
    }

    /** The address the page's WebView was given. */
    static String url(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    static void assertPage(WebViewActivity page, String title, String type) {
        assertEquals(title, text(page, R.id.tv_title));
        // Each page is told apart only by the type parameter: 7 the guide, 5 the bird-coin
        // explanation, 3 the user agreement, 4 the privacy agreement.
        assertEquals("http://www.shop.example/fullParts/mobile/index/goH5?type=" + type, url(page));
    }

    @Test
    public void sendFeedback() {
        TestSupport.account(PHONE + "60", "1");
        SettingActivity s = mine(main(PHONE + "60"), "设置", SettingActivity.class);
        FeedBackActivity f = setting(s, "意见反馈", FeedBackActivity.class);
        click(f, R.id.tv_pay);
        type(f, R.id.et_content, "付款后页面没有刷新");
        click(f, R.id.tv_submit);
        waitForToast("提交成功");
        assertTrue(f.isFinishing());
        // The stored row must carry both the sender's user id and the typed text.
        assertTrue(store().rows("feedback").stream().anyMatch(r -> r.g("userid").equals(uid(PHONE + "60"))
                && r.g("content").equals("付款后页面没有刷新")));
    }

    @Test
    public void callCustomerService() {
        TestSupport.account(PHONE + "61", "1");
        CustomerServiceActivity kf = mine(main(PHONE + "61"), "客服", CustomerServiceActivity.class);
        View row = rowWith(kf.findViewById(R.id.listView), "0451-86668888");
        // Without CALL_PHONE the confirmed tap starts a permission request rather than a call.
        tap(row.findViewById(R.id.tv_text));
        confirm();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", waitForStart(kf).getAction());
        grant(Manifest.permission.CALL_PHONE);
        tap(row.findViewById(R.id.tv_text));
        confirm();
        Intent call = waitForStart(kf);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dash in 0451-86668888 is dropped in the dialled URI.
        assertEquals("tel:045186668888", call.getData().toString());
    }

    @Test
    public void readTheWebPages() {
        TestSupport.account(PHONE + "62", "1");
        MainActivity m = main(PHONE + "62");
        assertPage(mine(m, "使用指南", WebViewActivity.class), "使用指南", "7");
        WalletActivity w = mine(m, "钱包余额", WalletActivity.class);
        click(w, R.id.ll_explain);
        assertPage(next(w, WebViewActivity.class), "鸟币说明", "5");
        SettingActivity s = mine(m, "设置", SettingActivity.class);
        assertPage(setting(s, "用户协议", WebViewActivity.class), "用户协议", "3");
        assertPage(setting(s, "隐私协议", WebViewActivity.class), "隐私协议", "4");
        // 关于我们 opens its own screen and loads a different host with type 6.
        assertEquals("http://www.mobile-portal.example/fullParts/mobile/index/goH5?type=6",
                url(setting(s, "关于我们", AboutUsActivity.class)));
    }
}
