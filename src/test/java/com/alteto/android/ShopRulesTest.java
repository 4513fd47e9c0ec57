/*
 * Robolectric tests that push the shop-management screens into their input checks and refusals.
 * Each test creates an account through ShopJobsTest helpers or a direct backend POST, opens a
 * screen, submits bad or incomplete input, and waits for the toast the screen must show. All tests
 * share one in-process backend started once per class. Each test ends by waiting out OkGo's
 * pending calls, so no late reply reaches the next test.
 */
package com.alteto.android;

import static com.alteto.android.ShopJobsTest.account;
import static com.alteto.android.ShopJobsTest.area;
import static com.alteto.android.ShopJobsTest.idle;
import static com.alteto.android.ShopJobsTest.open;
import static com.alteto.android.ShopJobsTest.photo;
import static com.alteto.android.ShopJobsTest.reg;
import static com.alteto.android.ShopJobsTest.row;
import static com.alteto.android.ShopJobsTest.settle;
import static com.alteto.android.ShopJobsTest.shop;
import static com.alteto.android.ShopJobsTest.shown;
import static com.alteto.android.ShopJobsTest.started;
import static com.alteto.android.TestSupport.backend;
import static com.alteto.android.TestSupport.click;
import static com.alteto.android.TestSupport.datakey;
import static com.alteto.android.TestSupport.post;
import static com.alteto.android.TestSupport.session;
import static com.alteto.android.TestSupport.text;
import static com.alteto.android.TestSupport.type;
import static com.alteto.android.TestSupport.waitFor;
import static com.alteto.android.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alteto.android.activity.MainActivity;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Shop management: the input mistakes the screens check, the review's refusals, a "500" reply and a failed request. */
@RunWith(RobolectricTestRunner.class)
public class ShopRulesTest {
    /**
     * Must run before any app class reads the backend address; backend() starts the server with
     * port 0 and publishes its address through the alteto.* system properties, unless alteto.api
     * is already set.
     */
    @BeforeClass
    public static void start() {
        backend();
    }

    /**
     * Qualified because the statically imported settle is ShopJobsTest's; this one waits until
     * OkGo has no running or queued call and the main looper is idle.
     */
    @After
    public void quiet() {
        TestSupport.settle();
    }

    /**
     * Each try reopens the phone dialog, enters a bad number and submits; the dialog must close
     * with that try's toast, and the list must end with a single entry.
     */
    @Test
    public void phoneNumbersOfBasicInformation() {
        shop("13600000021", "2", false);
        Activity a = open("我的店铺", "店铺基本信息");
        waitFor(() -> text(a, R.id.et_shop_name).equals("店13600000021"));
        // Rows are {area code, number, toast}: a non-null area code fills the landline fields,
        // while null switches the dialog to its mobile field; the second number has 10 digits, and
        // the third is the shop's own.
        String[][] tries = {{"0451", "12345", "请输入正确格式"}, {null, "1360000002", "请输入正确格式"}, {null, "13600000021", "您输入的手机号码重复"}};
        for (String[] t : tries) {
            click(a, R.id.rl_shop_phone);
            Dialog d = ShadowDialog.getLatestDialog();
            if (t[0] != null) {
                ((TextView) d.findViewById(R.id.et_area_code)).setText(t[0]);
                ((TextView) d.findViewById(R.id.et_code)).setText(t[1]);
            } else {
                d.findViewById(R.id.tv_phone).performClick();
                ((TextView) d.findViewById(R.id.et_phone)).setText(t[1]);
            }
            d.findViewById(R.id.tv_submit).performClick();
            waitForToast(t[2]);
            assertFalse(d.isShowing());
        }
        ListView phones = a.findViewById(R.id.listView_shop_photo);
        assertEquals(1, phones.getAdapter().getCount() - phones.getHeaderViewsCount() - phones.getFooterViewsCount());
    }

    @Test
    public void partsDealerNeedsBusinessScope() {
        String id = shop("13600000022", "3", false);
        Activity a = open("我的店铺", "经营项目");
        waitFor(() -> text(a, R.id.tv_shop_type).equals("汽配店商"));
        click(a, R.id.tv_shop_submit);
        waitForToast("请添加经营范围");
        assertFalse(a.isFinishing());
        assertEquals("", account(id).g("jjType"));
    }

    @Test
    public void techniciansNoneAndAtMostTen() {
        String id = shop("13600000023", "2", false);
        Activity a = open("我的店铺", "技能师傅");
        idle();
        click(a, R.id.tv_shop_submit);
        waitForToast("请添加技师");
        StringBuilder ten = new StringBuilder("师傅0-钣金");
        // Ten entries joined by '#', each 'name-skill': index 0 comes from the constructor, 1
        // through 9 from the loop.
        for (int i = 1; i < 10; i++) ten.append("#师傅").append(i).append("-钣金");
        post("mobile/userShop/upWorker", "userid", id, "datakey", datakey(id), "js", ten.toString());
        Activity b = open("我的店铺", "技能师傅");
        AdapterView<?> grid = b.findViewById(R.id.gridView);
        // The grid must show all ten before the click, or the add row would not meet the limit.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 10);
        click(b, R.id.rl_shop_technician);
        waitForToast("最多只能添加10个技师");
    }

    @Test
    public void settleInAndJoinFormMistakes() {
        String a1 = reg("13600000024", "2");
        TestSupport.login("13600000024");
        Activity a = open("店铺入驻");
        idle();
        // Each step types the value into the field named first (nothing on the first step),
        // submits and expects the toast; a 10-digit phone keeps the phone toast, and the 11-digit
        // one moves on to the area check.
        String[][] steps = {{null, null, "请填写店铺名称"}, {"et_shop_name", "顺达汽修", "请填写联系人"},
                {"et_connect_name", "李四", "请输入正确的手机号"}, {"et_connect_phone", "1360000002", "请输入正确的手机号"},
                {"et_connect_phone", "13600000024", "请选择所在地区"}};
        for (String[] s : steps) {
            // getIdentifier turns the field name into its id at run time, so the table can hold
            // names.
            if (s[0] != null) type(a, a.getResources().getIdentifier(s[0], "id", a.getPackageName()), s[1]);
            click(a, R.id.tv_submit);
            waitForToast(s[2]);
        }
        area(a, R.id.tv_area, 1);
        click(a, R.id.tv_submit);
        waitForToast("请填写详细地址");
        type(a, R.id.et_addr, "学府路1号");
        photo(a, a.findViewById(R.id.iv_sfz_z));
        click(a, R.id.tv_submit);
        waitForToast("请上传身份证正反面");
        photo(a, a.findViewById(R.id.iv_sfz_f));
        click(a, R.id.tv_submit);
        waitForToast("请上传营业执照");
        assertEquals("0", account(a1).g("status"));

        // 加盟：证件和联系人沿用入驻时的
        String id = shop("13600000025", "3", false);
        Activity j = open("我要加盟");
        ListView types = j.findViewById(R.id.lv_type);
        waitFor(() -> types.getAdapter() != null);
        idle();
        click(j, R.id.tv_submit);
        waitForToast("请选择加盟类型");
        // getView builds a fresh view for row 0 to pass as the clicked view; position 0 and id 0
        // select the first join type.
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        click(j, R.id.tv_submit);
        waitForToast("请选择接单项目");
        assertEquals("0", account(id).g("hzstatus"));
    }

    /**
     * Both applications reuse the licence path of an already settled shop. The backend records a
     * refusal, and the app must show it, reset its local state to "0" and still open the settle-in
     * form.
     */
    @Test
    public void refusedApplicationsShowAndChangeNothing() {
        // 营业执照已被另一家店用过：入驻被拒；加盟同理
        String other = reg("13600000026", "2");
        settle(other, "2");
        String id = reg("13600000027", "3");
        post("mobile/user/doSettled", "userid", id, "datakey", datakey(id), "shopType", "3", "shopName", "重复店",
                "connectPhone", "13600000027", "province", "黑龙江省", "city", "哈尔滨市", "addr", "学府路3号", "imgurl1", "shop/27.jpg",
                "zzurl", "zz/" + other, "sfz_z", "z/27", "sfz_f", "f/27", "connectName", "钱七");
        assertEquals("2", row("once", "userid", id).g("status"));
        TestSupport.login("13600000027");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking the switch must restart MainActivity and leave the local shop-in state at "0",
        // while the backend keeps status "2".
        waitFor(() -> shown(R.id.tv_switch) != null);
        shown(R.id.tv_switch).performClick();
        started(main, MainActivity.class);
        assertEquals("0", session().getShopinState());
        assertEquals("2", account(id).g("status"));
        assertEquals("com.alteto.android.activity.ShopIntoActivity", open("店铺入驻").getClass().getName());

        String joined = shop("13600000028", "3", false);
        post("mobile/user/doJoinApply", "userid", joined, "datakey", datakey(joined), "zzurl", "zz/" + other, "sfz_z", "z/28",
                "sfz_f", "f/28", "connectName", "孙八", "jdtype", "31", "jdstr", "发动机配件");
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shown(R.id.tv_msg) != null);
        assertEquals("您的加盟申请未通过审核", ((TextView) shown(R.id.tv_msg)).getText().toString());
        shown(R.id.tv_submit).performClick();
        started(again, MainActivity.class);
        assertEquals("0", session().getJoinState());
        assertEquals("3", account(joined).g("hzstatus"));
    }

    @Test
    public void failedRequestAndExpiredSession() {
        String id = shop("13600000029", "2", false);
        post("mobile/userShop/upWorker", "userid", id, "datakey", datakey(id), "js", "张师傅-喷漆");
        Activity a = open("我的店铺", "技能师傅");
        AdapterView<?> grid = a.findViewById(R.id.gridView);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        // 连接在回复前断开：后台持着库锁时取消请求
        synchronized (backend().store) {
            click(a, R.id.tv_shop_submit);
            OkGo.client.dispatcher().cancelAll();
        }
        waitForToast("网络连接失败，请检查网络");
        // 账号已在别处注销：后台答 "500"，应用提示并退出登录
        post("mobile/user/logoff", "userid", id, "datakey", datakey(id));
        click(a, R.id.tv_shop_submit);
        waitForToast("登录已失效，请重新登录");
        // Only the app's session is cleared: the user id becomes empty and the screen finishes,
        // while the backend's account row remains.
        assertEquals("", session().getUserId());
        assertTrue(a.isFinishing());
        assertNotNull(row("account", "id", id));
    }
}
