/*
 * Robolectric tests of the account screens' refusals, built on AccountJobsTest's helpers and
 * shared backend. Each check test fixes one field at a time so the next check's toast shows, which
 * pins the order of the checks, and ends with a request the server refuses, such as the
 * never-issued code "abc", then asserts that no account or session was made. The lost-connection
 * test points two endpoints at an unreachable local port and restores them in a finally block.
 */
package com.alteto.android;

import static com.alteto.android.AccountJobsTest.code;
import static com.alteto.android.AccountJobsTest.loginScreen;
import static com.alteto.android.AccountJobsTest.weChat;
import static com.alteto.android.TestSupport.backend;
import static com.alteto.android.TestSupport.click;
import static com.alteto.android.TestSupport.session;
import static com.alteto.android.TestSupport.type;
import static com.alteto.android.TestSupport.waitFor;
import static com.alteto.android.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alteto.android.activity.BindPhoneActivity;
import com.alteto.android.activity.ForgetActivity;
import com.alteto.android.activity.ForgetNextActivity;
import com.alteto.android.activity.LoginActivity;
import com.alteto.android.activity.MainActivity;
import com.alteto.android.activity.RegisterActivity;
import com.alteto.android.utils.OkgoUtils;
import com.alteto.android.wxapi.Constants;
import com.alteto.android.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The input mistakes the account screens check, the server's refusals, a lost session and lost connections. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {
    /**
     * Reuses AccountJobsTest's setup, which calls TestSupport.backend().
     */
    @BeforeClass
    public static void start() {
        AccountJobsTest.start();
    }

    @After
    public void quiet() {
        TestSupport.settle();
    }

    /** Clicks and expects the screen's own toast at once. */
    static void says(Activity a, int id, String toast) {
        // Clearing first means a click that shows no toast leaves null and fails the check instead
        // of matching an older toast; there is no wait, so only a toast shown during the click
        // counts.
        ShadowToast.reset();
        click(a, id);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Ticks the agreement box that the login and register checks ask for.
     */
    static void tick(Activity a) {
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
    }

    @Test
    public void registerChecksInOrder() {
        // An existing account makes the code request refuse this number.
        TestSupport.account("13100000012", "1");
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.et_phone, "13100000012");
        click(reg, R.id.tv_code);
        waitForToast("该手机号已注册");
        // From here each says() shows the first check still failing: empty, length, format,
        // password, confirmation, match, identity, code, then agreement.
        type(reg, R.id.et_phone, "");
        says(reg, R.id.tv_register, "请输入手机号码");
        // Ten digits fail the length check; the next value has eleven but fails the format check.
        type(reg, R.id.et_phone, "1310000001");
        says(reg, R.id.tv_register, "请输入11位手机号码");
        type(reg, R.id.et_phone, "12100000011");
        says(reg, R.id.tv_register, "请输入正确的手机号");
        type(reg, R.id.et_phone, "13100000011");
        says(reg, R.id.tv_register, "请输入密码");
        type(reg, R.id.et_pwd, "pw11");
        says(reg, R.id.tv_register, "请输入确认密码");
        type(reg, R.id.et_pwd_again, "pw12");
        says(reg, R.id.tv_register, "两次密码输入不一致");
        type(reg, R.id.et_pwd_again, "pw11");
        says(reg, R.id.tv_register, "请选择身份");
        click(reg, R.id.tv_identity);
        // Confirming the picker untouched picks 个人用户.
        AccountJobsTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "确定").performClick();
        assertEquals("个人用户", ((TextView) reg.findViewById(R.id.tv_identity)).getText().toString());
        says(reg, R.id.tv_register, "请输入验证码");
        type(reg, R.id.et_code, "abc");
        says(reg, R.id.tv_register, "请同意用户协议和隐私条款");
        tick(reg);
        click(reg, R.id.tv_register);
        // The code "abc" was never sent, so the server refuses it and no account appears for this
        // number.
        waitForToast("验证码错误");
        assertEquals(null, AccountJobsTest.account("13100000011"));
    }

    @Test
    public void loginChecksInOrder() {
        TestSupport.account("13100000013", "1");
        LoginActivity login = loginScreen();
        // The code and login buttons word the empty-phone toast differently.
        says(login, R.id.tv_code, "请输入手机号码");
        says(login, R.id.tv_login, "请输入手机号");
        type(login, R.id.et_phone, "13100000013");
        says(login, R.id.tv_login, "请输入验证码");
        type(login, R.id.et_code, "abc");
        says(login, R.id.tv_login, "请同意用户协议和隐私条款");
        // The WeChat button needs the agreement box too.
        says(login, R.id.tv_wxlogin, "请同意用户协议和隐私条款");
        tick(login);
        type(login, R.id.et_phone, "1310000001");
        says(login, R.id.tv_login, "请输入11位手机号码");
        type(login, R.id.et_phone, "12100000013");
        says(login, R.id.tv_login, "请输入正确的手机号");
        type(login, R.id.et_phone, "13100000013");
        click(login, R.id.tv_login);
        waitForToast("验证码错误");
        // A real code for an unregistered number, so the refusal is about registration, not the
        // code.
        code(login, "13100000014");
        click(login, R.id.tv_login);
        waitForToast("该手机号未注册，请先注册");
        assertFalse(login.isFinishing());
        assertEquals("", session().getUserId());
    }

    @Test
    public void resetChecksInOrder() {
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        says(forget, R.id.tv_next, "请输入手机号码");
        type(forget, R.id.et_phone, "1310000001");
        says(forget, R.id.tv_next, "请输入11位手机号码");
        type(forget, R.id.et_phone, "12100000016");
        says(forget, R.id.tv_next, "请输入正确的手机号");
        // The code button runs the same format check.
        says(forget, R.id.tv_code, "请输入正确的手机号");
        type(forget, R.id.et_phone, "13100000016");
        says(forget, R.id.tv_next, "请输入验证码");

        // The second reset screen is built straight from extras, with a code the server will
        // refuse on submit.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ForgetNextActivity.class)
                .putExtra("phone", "13100000016").putExtra("code", "abc");
        ForgetNextActivity next = Robolectric.buildActivity(ForgetNextActivity.class, i).setup().get();
        says(next, R.id.tv_submit, "请输入新密码");
        type(next, R.id.et_pwd, "new16");
        says(next, R.id.tv_submit, "请输入确认密码");
        type(next, R.id.et_pwd_again, "new61");
        says(next, R.id.tv_submit, "两次密码输入不一致");
        type(next, R.id.et_pwd_again, "new16");
        click(next, R.id.tv_submit);
        waitForToast("验证码错误");
        assertFalse(next.isFinishing());
    }

    @Test
    public void bindPhoneChecksOnlyTheCodeRequest() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
                .putExtra("wxId", "uc0017").putExtra("openId", "oc0017");
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, i).setup().get();
        says(bind, R.id.tv_code, "请输入手机号码");
        type(bind, R.id.et_phone, "1310000001");
        says(bind, R.id.tv_code, "请输入11位手机号码");
        type(bind, R.id.et_phone, "12100000017");
        says(bind, R.id.tv_code, "请输入正确的手机号");
        type(bind, R.id.et_phone, "13100000017");
        type(bind, R.id.et_code, "abc");
        // With a valid phone and any code, the bind goes to the server and its refusal is the
        // toast.
        click(bind, R.id.tv_bind);
        waitForToast("验证码错误");
        assertEquals(null, AccountJobsTest.account("13100000017"));
    }

    /** A signed call that the server refuses with "500" logs the user out (utils.exit). */
    @Test
    public void refusedSessionLogsOut() {
        String phone = "13100000018";
        String id = AccountJobsTest.login(phone);
        // Logging off with the account's datakey ends its session on the server before
        // MainActivity makes its first signed call.
        TestSupport.post("mobile/user/logoff", "userid", id, "datakey", TestSupport.datakey(id));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForToast("登录已失效，请重新登录");
        assertEquals("", session().getUserId());
        assertTrue(main.isFinishing());
    }

    /** The share sign-in (Constants.isfenxiang) keeps the WeChat id that the bind stored. */
    @Test
    public void shareSignInKeepsBoundWeChat() {
        String phone = "13100000019";
        AccountJobsTest.login(phone);
        // With Constants.isWxBind set, this first callback stores uc0019 as the session's WeChat
        // id, which the wait below checks.
        Constants.isWxBind = true;
        weChat("c0019");
        waitFor(() -> "uc0019".equals(session().getWxId()));
        Constants.isfenxiang = true;
        WXEntryActivity share = weChat("c0019");
        // The share callback's finish is awaited before the ids are read.
        waitFor(share::isFinishing);
        assertEquals("uc0019 oc0019", session().getWxId() + " " + session().getOppenid());
    }

    @Test
    public void lostConnections() {
        // Saved so the finally block can restore both for later tests.
        String sendMsg = OkgoUtils.URL_GETCODE, wx = System.getProperty("alteto.wxapi");
        // Port 1 on the local host, so both the code request and the WeChat calls fail to connect.
        OkgoUtils.URL_GETCODE = "http://127.0.0.1:1/fullParts/mobile/user/sendMSG";
        System.setProperty("alteto.wxapi", "http://127.0.0.1:1/");
        try {
            LoginActivity login = loginScreen();
            type(login, R.id.et_phone, "13100000020");
            click(login, R.id.tv_code);
            waitForToast("网络连接失败，请检查网络");
            // After the failure the code button shows its idle text again, with no countdown.
            assertEquals("点击获取", ((TextView) login.findViewById(R.id.tv_code)).getText().toString());

            WXEntryActivity entry = weChat("c0020");
            waitForToast("请求超时");
            assertTrue(entry.isFinishing());
        } finally {
            OkgoUtils.URL_GETCODE = sendMsg;
            System.setProperty("alteto.wxapi", wx);
        }
        // The code request never reached the backend, so no code was stored.
        assertEquals(null, backend().store.codes.get("13100000020"));
    }
}
