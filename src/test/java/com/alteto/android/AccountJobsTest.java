/*
 * Robolectric tests that walk each account task through the real screens: build an activity, type
 * and click through TestSupport, follow each started intent with next(), then check the screen,
 * the session and the backend's stored rows. The backend is shared by all tests, so each test uses
 * its own phone number, and TestSupport.settle runs after each one. The static helpers here, from
 * loginScreen and code to weChat and find, are also used by AccountRulesTest.
 */
package com.alteto.android;

import static com.alteto.android.TestSupport.backend;
import static com.alteto.android.TestSupport.click;
import static com.alteto.android.TestSupport.session;
import static com.alteto.android.TestSupport.type;
import static com.alteto.android.TestSupport.waitFor;
import static com.alteto.android.TestSupport.waitForStart;
import static com.alteto.android.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alteto.android.activity.AccountSecurityActivity;
import com.alteto.android.activity.BindPhoneActivity;
import com.alteto.android.activity.ForgetActivity;
import com.alteto.android.activity.ForgetNextActivity;
import com.alteto.android.activity.GuideActivity;
import com.alteto.android.activity.LoginActivity;
import com.alteto.android.activity.MainActivity;
import com.alteto.android.activity.RegisterActivity;
import com.alteto.android.activity.SettingActivity;
import com.alteto.android.activity.WelComeActivity;
import com.alteto.android.fragment.MineFragment;
import com.alteto.android.wxapi.WXEntryActivity;
import com.alteto.backend.Store.Row;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The account jobs, each from its first screen to its result. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Runs once before any test; AccountRulesTest's setup calls it too.
     */
    @BeforeClass
    public static void start() {
        backend();
    }

    /**
     * JUnit runs this after each test, passed or failed.
     */
    @After
    public void quiet() {
        TestSupport.settle();
    }

    /**
     * Linear scan of the account rows for the first with this phone; null when none, which the
     * rules tests use to show that no account was made.
     */
    static Row account(String phone) {
        for (Row a : backend().store.rows("account")) if (phone.equals(a.g("phone"))) return a;
        return null;
    }

    /** Builds the screen that the activity starts next (the host's permission requests are passed over). */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i;
        do i = waitForStart(from); while (i.getComponent() == null);
        // The started screen must be exactly this class; it is then built from that same intent,
        // so its extras reach it.
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    static LoginActivity loginScreen() {
        // getBoolisFirst true is the value the consent dialog's agree button leaves, as
        // guideThenConsent checks.
        session().setBoolisFirst(true);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Requests an SMS code from the screen's 点击获取 and types the code the backend sent. */
    static void code(Activity a, String phone) {
        // Dropping any earlier code for this phone lets the wait below see only the one this
        // request stores.
        backend().store.codes.remove(phone);
        type(a, R.id.et_phone, phone);
        click(a, R.id.tv_code);
        waitFor(() -> backend().store.codes.get(phone) != null);
        type(a, R.id.et_code, backend().store.codes.get(phone));
        stopCountdown(a);
    }

    /** Ends the screen's 60 s resend countdown (what=4), whose thread would otherwise post into later tests. */
    static void stopCountdown(Activity a) {
        // A disabled code button shows the countdown has begun. getField finds only public fields,
        // so the handler must stay public and named getCode, or this fails with an AssertionError.
        waitFor(() -> !a.findViewById(R.id.tv_code).isEnabled());
        try {
            ((Handler) a.getClass().getField("getCode").get(a)).sendEmptyMessage(4);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        waitFor(() -> true);
    }

    /** Registers an owner and logs in through LoginActivity (TestSupport.login). */
    static String login(String phone) {
        // The "1" lands as the account's shop type, as logInWithCode's getShopType check with "3"
        // shows; the returned value serves as the user id in refusedSessionLogsOut.
        TestSupport.account(phone, "1");
        return TestSupport.login(phone);
    }

    /** What WeChat hands its callback screen after the user allows the sign-in. */
    static Intent fromWeChat(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 is the SDK's success code.
        resp.errCode = 0;
        resp.code = code;
        Bundle b = new Bundle();
        resp.toBundle(b);
        // The extras use WeChat's own message keys and package name, the form the SDK reads from a
        // real callback.
        String content = "weixin://sendresp", pkg = "com.tencent.mm";
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk).putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, pkg));
    }

    static WXEntryActivity weChat(String code) {
        return Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(code)).setup().get();
    }

    static <T extends View> T find(View v, Class<T> type, String text) {
        // Depth-first, the view itself before its children, first match wins; a null text matches
        // any view of the type, and a non-null text needs a TextView type since the view is cast.
        if (type.isInstance(v) && (text == null || text.equals(String.valueOf(((TextView) v).getText())))) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type, text);
                if (t != null) return t;
            }
        }
        return null;
    }

    static void clickRow(ListView list, int position) {
        ListAdapter a = list.getAdapter();
        // Unwrapping skips the header rows so position counts from the first data row.
        if (a instanceof HeaderViewListAdapter) a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        // A fresh row view is built and its ll_bg clicked, so this reaches the listener the
        // adapter sets on that view, not the list's item click.
        a.getView(position, null, list).findViewById(R.id.ll_bg).performClick();
    }

    @Test
    public void guideThenConsent() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        click(guide, R.id.tv_guide_skip);
        assertEquals("1", session().getfirstInto());
        LoginActivity login = next(guide, LoginActivity.class);
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.tv_cancel).performClick();
        // Refusing consent closes the login screen and leaves getBoolisFirst false.
        assertTrue(login.isFinishing());
        assertFalse(session().getBoolisFirst());

        // The next launch goes straight to the login screen, and asks again.
        login = next(Robolectric.buildActivity(WelComeActivity.class).setup().get(), LoginActivity.class);
        consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.tv_agree).performClick();
        assertFalse(consent.isShowing());
        assertTrue(session().getBoolisFirst());
        assertFalse(login.isFinishing());
    }

    @Test
    public void register() {
        String phone = "13100000002";
        LoginActivity login = loginScreen();
        click(login, R.id.tv_register);
        RegisterActivity reg = next(login, RegisterActivity.class);
        code(reg, phone);
        type(reg, R.id.et_pwd, "pw0002");
        type(reg, R.id.et_pwd_again, "pw0002");
        click(reg, R.id.tv_identity);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(picker, NumberPicker.class, null).setValue(2); // 汽配店商
        find(picker, TextView.class, "确定").performClick();
        ((CheckBox) reg.findViewById(R.id.checkbox)).setChecked(true);
        click(reg, R.id.tv_register);
        next(reg, MainActivity.class);
        Row a = account(phone);
        // One joined string checks pwd, shopType and shopType2 in a single assertion, so a failure
        // shows all three.
        assertEquals("pw0002 3 99", a.g("pwd") + " " + a.g("shopType") + " " + a.g("shopType2"));
        // Registering also signs the new account in.
        assertEquals(a.g("id"), session().getUserId());
    }

    @Test
    public void logInWithCode() {
        String phone = "13100000003";
        // Shop type "3", checked against the session below.
        TestSupport.account(phone, "3");
        LoginActivity login = loginScreen();
        code(login, phone);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(login, R.id.tv_login);
        next(login, MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals(account(phone).g("id"), session().getUserId());
        assertEquals("3", session().getShopType());
        assertEquals(phone, session().getUsername());
    }

    @Test
    public void weChatBindsPhoneThenLogsIn() {
        String phone = "13100000004";
        LoginActivity login = loginScreen();
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(login, R.id.tv_wxlogin); // the SDK finds no WeChat here; WeChat's reply comes below

        WXEntryActivity wx = weChat("c0004");
        BindPhoneActivity bind = next(wx, BindPhoneActivity.class);
        // The backend answers code c0004 with unionid uc0004, openid oc0004 and nickname
        // 微信用户c0004, which BindPhoneActivity gets as extras.
        assertEquals("uc0004 oc0004 微信用户c0004", bind.getIntent().getStringExtra("wxId") + " "
                + bind.getIntent().getStringExtra("openId") + " " + bind.getIntent().getStringExtra("userName"));
        code(bind, phone);
        click(bind, R.id.tv_bind);
        next(bind, MainActivity.class);
        Row a = account(phone);
        // Binding writes both WeChat ids into the row of the phone just bound.
        assertEquals("uc0004 oc0004", a.g("appwxid") + " " + a.g("openid_app"));
        assertEquals(a.g("id"), session().getUserId());

        // The next WeChat sign-in logs straight in.
        session().clearSession();
        loginScreen();
        next(weChat("c0004"), MainActivity.class);
        assertEquals(a.g("id"), session().getUserId());
        assertEquals(phone, session().getUsername());
    }

    @Test
    public void resetPassword() {
        String phone = "13100000005";
        TestSupport.account(phone, "1");
        LoginActivity login = loginScreen();
        click(login, R.id.ll_forget);
        ForgetActivity forget = next(login, ForgetActivity.class);
        code(forget, phone);
        click(forget, R.id.tv_next);
        ForgetNextActivity nextStep = next(forget, ForgetNextActivity.class);
        type(nextStep, R.id.et_pwd, "new0005");
        type(nextStep, R.id.et_pwd_again, "new0005");
        click(nextStep, R.id.tv_submit);
        waitForToast("密码修改成功");
        // Success finishes both the first and the second reset screen.
        assertTrue(forget.isFinishing() && nextStep.isFinishing());
        assertEquals("new0005", account(phone).g("pwd"));
    }

    @Test
    public void bindWeChat() {
        String phone = "13100000006";
        login(phone);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Row 0 of the settings list opens the account security screen, built here from the intent
        // SettingActivity started.
        clickRow(setting.findViewById(R.id.listview), 0);
        ActivityController<AccountSecurityActivity> screen =
                Robolectric.buildActivity(AccountSecurityActivity.class, waitForStart(setting)).setup();
        AccountSecurityActivity security = screen.get();
        TextView state = security.findViewById(R.id.tv_wxbind);
        assertEquals(phone + " 未绑定", ((TextView) security.findViewById(R.id.tv_phone)).getText() + " " + state.getText());
        click(security, R.id.rl_wxbind);
        // Pausing the security screen while the WeChat callback screen runs, and resuming after,
        // follows the order a return from WeChat gives; the bind state is read only after resume.
        screen.pause();

        // Code c0006 yields uc0006 and oc0006, which land on the logged-in account's row.
        WXEntryActivity wx = weChat("c0006");
        waitForToast("绑定成功");
        assertTrue(wx.isFinishing());
        // Binding also stores the unionid in the session.
        assertEquals("uc0006", session().getWxId());
        assertEquals("uc0006 oc0006", account(phone).g("appwxid") + " " + account(phone).g("openid_app"));
        screen.resume();
        assertEquals("已绑定", state.getText().toString());
    }

    @Test
    public void logOut() {
        String phone = "13100000007";
        login(phone);
        MainActivity main = TestSupport.main(null);
        click(main, R.id.ll_mine);
        MineFragment mine = null;
        // The last MineFragment in the manager's list is the one used.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MineFragment) mine = (MineFragment) f;
        ListView list = mine.getView().findViewById(R.id.listview);
        // Waits for more than 8 rows so index 7 exists.
        waitFor(() -> list.getAdapter().getCount() > 8);
        clickRow(list, 7); // 设置
        SettingActivity setting = next(main, SettingActivity.class);
        click(setting, R.id.tv_exit);
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", session().getUserId());
        assertTrue(setting.isFinishing() && main.isFinishing());
    }
}
