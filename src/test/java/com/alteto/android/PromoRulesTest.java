/*
 * Drives the promotion screens under Robolectric against the local backend and checks the toast
 * each wrong input, refusal, ended promotion, expired session or dropped request produces. Each
 * test first builds its own shop, promotion, staff or coupon rows with helpers shared from
 * PromoJobsTest and logs in through TestSupport. It then taps views, fills fields and waits for
 * the expected toast. Each test uses its own phone suffix, because every test in the class talks
 * to the same backend.
 */
package com.alteto.android;

import static com.alteto.android.PromoJobsTest.*;
import static com.alteto.android.TestSupport.click;
import static com.alteto.android.TestSupport.grant;
import static com.alteto.android.TestSupport.session;
import static com.alteto.android.TestSupport.text;
import static com.alteto.android.TestSupport.type;
import static com.alteto.android.TestSupport.waitForStart;
import static com.alteto.android.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

import com.alteto.android.activity.huodong.ActivitysLoginActivity;
import com.alteto.android.activity.huodong.CreatActivitys;
import com.alteto.android.activity.huodong.HuoDongDetailActivity;
import com.alteto.android.activity.huodong.MytTicketActivity;
import com.alteto.android.activity.huodong.YuanGongYeMianActivity;
import com.alteto.android.activity.nianjian.NJHeXiaoActivity;
import com.alteto.android.wxapi.WXPayEntryActivity;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The input mistakes, refusals, expired sessions and lost requests the promotion jobs meet. */
@RunWith(RobolectricTestRunner.class)
public class PromoRulesTest {
    /**
     * Nine digits, so a two-digit suffix makes an eleven-digit number: "30" gives "13800000030",
     * the length the staff login accepts.
     */
    static final String PHONE = "138000000";

    @BeforeClass
    public static void backend() {
        // Started once for the class; every test's accounts and rows live in this one backend.
        TestSupport.backend();
    }

    @After
    public void quiet() {
        // Runs after every test, before the next one reuses the same backend.
        settle();
    }

    /** Clicks while the backend can't answer, and the connection drops before any reply. */
    static void clickOffline(Activity a, int id) {
        // While the store's lock is held, the click queues its request and every OkGo call is then
        // cancelled, so the screen takes its failure path and never gets a reply.
        synchronized (store()) {
            click(a, id);
            OkGo.client.dispatcher().cancelAll();
        }
    }

    @Test
    public void createPromotionChecksEveryFieldPricesAndRewards() {
        shop(PHONE + "30");
        TestSupport.login(PHONE + "30");
        CreatActivitys c = Robolectric.buildActivity(CreatActivitys.class).setup().get();
        ((CompoundButton) c.findViewById(R.id.switchButton)).setChecked(true);
        Object[][] steps = {{"请选择海报类型", R.id.ll_haobao_type, null}, {"请填写活动名称", R.id.et_hudong, "周年庆"},
                {"请填写原价", R.id.et_yuanjia, "100"}, {"请填写活动价格", R.id.et_tejia, "100"},
                {"请填写活动数量", R.id.et_huodongshuliang, "10"}, {"请选择活动时间", R.id.tv_time_end, null},
                {"请选择营业时间", R.id.tv_am_end, null}, {"请填写活动说明", R.id.et_shuoming, "全场八折"},
                {"请填写员工成单奖励", R.id.et_chengdan, "20"}, {"请填写分享成单奖励", R.id.et_fenxiang, "5"},
                {"请填写购买成功奖励", R.id.et_goumai, "0"}, {"特价金额不能大于原价金额", R.id.et_tejia, "80"},
                {"奖励总金额不能超过活动价格的30%", R.id.et_chengdan, "10"}};
        // Step twelve shows that an activity price equal to the original price (100 and 100) is
        // refused; 80 passes. Step thirteen: rewards 20+5+0=25 exceed 30% of 80, which is 24,
        // while 10+5+0=15 passes.
        for (Object[] k : steps) {
            click(c, R.id.tv_chuangjian);
            waitForToast((String) k[0]);
            int id = (Integer) k[1];
            if (k[2] != null) {
                type(c, id, (String) k[2]);
            } else if (id == R.id.ll_haobao_type) {
                click(c, id);
                shadowOf(c).receiveResult(waitForStart(c), 1000, new Intent().putExtra("picUrl", POSTER));
            } else {
                click(c, id);
                // The end-time dialog confirms with its submit view, the business-hours dialog
                // with a button labelled 确定.
                tap(id == R.id.tv_time_end ? dialog().findViewById(R.id.tv_submit) : withText(dialog(), "确定"));
            }
        }
        // Counted before the last submit so the check ignores promotions other tests made.
        int acts = store().rows("act").size();
        click(c, R.id.tv_chuangjian);
        confirm();
        next(c, WXPayEntryActivity.class);
        assertEquals(acts + 1, store().rows("act").size());
    }

    @Test
    public void buyingChecksPlatePhonePayMethodAndAnEndedPromotion() {
        shop(PHONE + "31");
        String act = act(PHONE + "31", "限时抢");
        TestSupport.account(PHONE + "32", "1");
        TestSupport.login(PHONE + "32");
        HuoDongDetailActivity d = detail(act, "限时抢");
        click(d, R.id.iv_mashangqiang);
        // Cases run in the order the dialog checks them: missing plate, missing phone, a plate
        // without its leading province character, then a seven-digit phone.
        String[][] cases = {{"", "", "请添加车牌号"}, {"黑A12345", "", "请添加手机号"}, {"A12345", PHONE + "32", "请输入正确的车牌号"},
                {"黑A12345", "1380000", "请输入正确的手机号"}};
        for (String[] k : cases) {
            set(dialog(), R.id.et_name, k[0]);
            set(dialog(), R.id.et_phone, k[1]);
            tap(dialog().findViewById(R.id.tv_submit));
            waitForToast(k[2]);
        }
        set(dialog(), R.id.et_phone, PHONE + "32");
        // The plate still holds 黑A12345 from the last case, so only the phone has to be corrected.
        tap(dialog().findViewById(R.id.tv_submit));
        confirm();
        WXPayEntryActivity pay = next(d, WXPayEntryActivity.class);
        click(pay, R.id.ll_confirmPay);
        waitForToast("请选择支付方式");
        // The owner deletes the promotion after the order exists but before payment, so the paid
        // request meets an ended promotion.
        signed(PHONE + "31", "shopActivity/delAct", "id", act);
        click(pay, R.id.rl_weixin);
        click(pay, R.id.ll_confirmPay);
        waitForToast("活动已结束");
    }

    @Test
    public void staffLoginChecksInputRefusalAndALostRequest() {
        // The owner creates the staff member with password 666666 before the staff user logs in.
        shop(PHONE + "33");
        TestSupport.account(PHONE + "34", "1");
        signed(PHONE + "33", "shopActivity/createStaff", "name", "小赵", "phone", PHONE + "34", "pwd", "666666");
        TestSupport.login(PHONE + "34");
        ActivitysLoginActivity a = Robolectric.buildActivity(ActivitysLoginActivity.class).setup().get();
        // The last case has the right phone but the wrong password, so only the backend can refuse
        // it.
        String[][] cases = {{"", "", "请输入手机号"}, {PHONE + "34", "", "请输入密码"}, {"1380000", "666666", "请输入11位手机号码"},
                {"12345678901", "666666", "请输入正确的手机号"}, {PHONE + "34", "123456", "账号或密码错误"}};
        for (String[] k : cases) {
            type(a, R.id.et_phone, k[0]);
            type(a, R.id.et_code, k[1]);
            click(a, R.id.tv_login);
            waitForToast(k[2]);
        }
        // The fields still hold the wrong-password case; the dropped request must leave the screen
        // open and no staff id stored.
        clickOffline(a, R.id.tv_login);
        waitForToast("网络连接失败，请检查网络");
        assertFalse(a.isFinishing());
        assertEquals("", session().getStaffid());
    }

    @Test
    public void anExpiredSessionLogsOut() {
        TestSupport.account(PHONE + "35", "1");
        TestSupport.login(PHONE + "35");
        // The account logs off through a signed backend call, so the session the app holds is no
        // longer valid when the next screen loads.
        signed(PHONE + "35", "user/logoff");
        Robolectric.buildActivity(MytTicketActivity.class).setup();
        waitForToast("登录已失效，请重新登录");
        assertEquals("", session().getUserId());
    }

    @Test
    public void scanningNeedsAStaffIdAndAnUnusedCoupon() throws Exception {
        shop(PHONE + "36");
        String act = act(PHONE + "36", "本店活动");
        TestSupport.account(PHONE + "38", "1");
        TestSupport.login(PHONE + "38");
        // The user has no staff id, so the write-off entry refuses at once.
        click(Robolectric.buildActivity(YuanGongYeMianActivity.class).setup().get(), R.id.btn_right);
        waitForToast("暂不可核销");

        staff(PHONE + "36", PHONE + "39");
        String used = coupon(PHONE + "38", act, "");
        // The owner writes the coupon off with an empty staff id; the staff member scanning the
        // same QR code afterwards must meet a used coupon.
        signed(PHONE + "36", "shopActivity/writeOff", "id", used, "sign", qr(used), "stid", "");
        main(PHONE + "39");
        // Camera permission is granted before the scanner is built.
        grant(Manifest.permission.CAMERA);
        NJHeXiaoActivity scanner = Robolectric.buildActivity(NJHeXiaoActivity.class).setup().get();
        scan(scanner, qr(used));
        waitForToast("该券已使用");
        assertFalse(scanner.isFinishing());
    }
}
