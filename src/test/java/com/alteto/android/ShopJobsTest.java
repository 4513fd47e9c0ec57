/*
 * Exercises shop management end to end: each test makes a shop through the backend's HTTP paths,
 * logs in, and edits it by tapping screens reached from 我的 by row title. The test then checks the
 * account row in the backend store. shop chains reg, settle, an optional join and the
 * acknowledgement of every review message before logging in, and that order is what lets the main
 * screen open without a pending review dialog. Dialogs are found through ShadowDialog, pickers
 * through their NumberPicker columns, and waitFor polls until background loads and uploads finish.
 * The static helpers after the tests are also used by ShopRulesTest.
 */
package com.alteto.android;

import static com.alteto.android.TestSupport.backend;
import static com.alteto.android.TestSupport.click;
import static com.alteto.android.TestSupport.datakey;
import static com.alteto.android.TestSupport.post;
import static com.alteto.android.TestSupport.session;
import static com.alteto.android.TestSupport.text;
import static com.alteto.android.TestSupport.type;
import static com.alteto.android.TestSupport.waitFor;
import static com.alteto.android.TestSupport.waitForStart;
import static com.alteto.android.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alteto.android.activity.MainActivity;
import com.alteto.android.fragment.MineFragment;
import com.alteto.android.utils.utils;
import com.alteto.backend.Store;
import com.github.mikephil.charting.charts.BarChart;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Shop management: one test per job, from the main screen's 我的 tab as a shop owner taps. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    @BeforeClass
    public static void start() {
        // One backend for the whole class; tests keep apart by using different phone numbers.
        backend();
    }

    @After
    public void quiet() {
        // Lets pending work from one test finish before the next starts.
        TestSupport.settle();
    }

    @Test
    public void editBasicInformation() {
        // Shop type "2" is shown as 汽车装饰 and has no join, so its row starts with one settle-in
        // photo.
        String id = shop("13600000001", "2", false);
        Activity a = open("我的店铺", "店铺基本信息");
        // settle named the shop 店 plus the phone; waiting for that name shows the screen has
        // loaded before it is edited.
        waitFor(() -> text(a, R.id.et_shop_name).equals("店13600000001"));
        type(a, R.id.et_shop_name, "诚信汽修");
        click(a, R.id.rl_shop_phone);
        // The area code and the number are stored joined by a dash, as 0451-8666888.
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.et_area_code)).setText("0451");
        ((TextView) d.findViewById(R.id.et_code)).setText("8666888");
        d.findViewById(R.id.tv_submit).performClick();
        click(a, R.id.rl_shop_time);
        pick(16, 36);
        // County index 2 under 黑龙江省-哈尔滨市 is 道外区, as the next line asserts.
        area(a, R.id.tv_shop_address, 2);
        assertEquals("黑龙江省-哈尔滨市-道外区", text(a, R.id.tv_shop_address));
        click(a, R.id.tv_shop_submit);
        waitFor(() -> account(id).g("shopName").equals("诚信汽修"));
        assertEquals("0451-8666888", account(id).g("connectTel"));
        // The contact mobile is not edited here and stays the login phone settle gave it.
        assertEquals("13600000001", account(id).g("connectPhone"));
        assertEquals("道外区", account(id).g("county"));
        assertEquals("8:00-18:00", account(id).g("yytime"));
        ListView phones = a.findViewById(R.id.listView_shop_photo);
        // Header and footer views are left out, so only the two photo rows count.
        waitFor(() -> phones.getAdapter().getCount() - phones.getHeaderViewsCount() - phones.getFooterViewsCount() == 2);
    }

    @Test
    public void editServiceItems() {
        String id = shop("13600000002", "2", false);
        // The chosen items are saved in tapping order, joined by '#'.
        Activity a = open("我的店铺", "服务项目");
        waitFor(() -> text(a, R.id.tv_shop_type).equals("汽车装饰"));
        click(a, R.id.rl_repair_service);
        AdapterView<?> grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridView);
        tap(grid, "贴膜");
        tap(grid, "脚垫");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        click(a, R.id.tv_shop_submit);
        waitForToast("修改服务项目成功，等待审核");
        // The screen closes itself after a successful save.
        assertTrue(a.isFinishing());
        assertEquals("贴膜#脚垫", account(id).g("jjType"));
    }

    @Test
    public void editBusinessScope() {
        String id = shop("13600000003", "3", false);
        // Shop type "3" shows 汽配店商; choosing 专项配件 starts a parts screen.
        Activity a = open("我的店铺", "经营项目");
        waitFor(() -> text(a, R.id.tv_shop_type).equals("汽配店商"));
        click(a, R.id.rl_shop_range_add);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.listView), "专项配件");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        // The parts screen is built from the intent it was started with, and its result code and
        // data are handed back with receiveResult so the first screen gets the choice.
        Intent next = shadowOf(a).getNextStartedActivity();
        Activity parts = build(next);
        AdapterView<?> grid = parts.findViewById(R.id.gridView);
        tap(grid, "轮胎");
        tap(grid, "机油");
        click(parts, R.id.btn_right);
        shadowOf(a).receiveResult(next, shadowOf(parts).getResultCode(), shadowOf(parts).getResultIntent());
        click(a, R.id.tv_shop_submit);
        waitForToast("修改服务项目成功，等待审核");
        assertEquals("轮胎#机油", account(id).g("jjType"));
    }

    @Test
    public void chooseOrderTakingItems() {
        // join is true, so jdstr already holds 发动机配件 and the list shows two rows.
        String id = shop("13600000004", "3", true);
        Activity a = open("我的店铺", "接单项目");
        ListView list = a.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("底盘配件", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // Checking row 1 appends its title after the existing one, giving 发动机配件#底盘配件.
        row.findViewById(R.id.checkbox).performClick();
        click(a, R.id.tv_shop_submit);
        waitForToast("修改成功");
        assertEquals("发动机配件#底盘配件", account(id).g("jdstr"));
        // After saving, the reloaded list must show row 1 checked.
        waitFor(() -> ((CheckBox) list.getAdapter().getView(1, null, list).findViewById(R.id.checkbox)).isChecked());
    }

    @Test
    public void manageTechnicians() {
        String id = shop("13600000005", "2", false);
        Activity a = open("我的店铺", "技能师傅");
        click(a, R.id.rl_shop_technician);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.et_name)).setText("张师傅");
        ((TextView) d.findViewById(R.id.et_skill)).setText("发动机维修");
        d.findViewById(R.id.tv_submit).performClick();
        click(a, R.id.tv_shop_submit);
        waitForToast("修改成功");
        // The technician is stored as name-skill.
        assertEquals("张师傅-发动机维修", account(id).g("js"));
        AdapterView<?> grid = a.findViewById(R.id.gridView);
        waitFor(() -> grid.getAdapter().getCount() == 1);
        assertEquals("发动机维修", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_skill)).getText().toString());
    }

    @Test
    public void viewBusinessData() {
        // One complete order goes through the backend's own paths, with the shop as the only
        // quoting shop.
        String shopId = shop("13600000006", "2", true);
        // 一单完整的生意：车主下单，本店报价、收定金、开工、完工、收尾款，车主给了2星（北京：别的测试的订单不推给本店）
        TestSupport.account("13600000007", "1");
        String owner = row("account", "phone", "13600000007").g("id"), ok = datakey(owner), sk = datakey(shopId);
        post("mobile/user/doManage_change", "userid", shopId, "datakey", sk, "province", "北京市", "city", "北京市", "county", "东城区");
        post("mobile/myCar/insCar", "userid", owner, "datakey", ok, "brand", "奥迪", "carVehicle", "A4L", "carmodel", "2020款 40 TFSI 时尚型");
        post("mobile/userOrder/subOrder", "userid", owner, "datakey", ok, "carid", row("car", "userid", owner).g("id"),
                "type", "1", "goods", "机油", "nums", "1", "province", "北京市", "city", "北京市", "area", "东城区");
        String order = row("order", "userid", owner).g("id");
        post("mobile/userOrder/insOffer", "userid", shopId, "datakey", sk, "orderid", order, "priceall", "200");
        post("mobile/userOrder/paywxSign_dj", "userid", owner, "datakey", ok, "offerid", row("offer", "orderid", order).g("id"), "pretime", "明天");
        // Payment is marked in the store directly: once here for the deposit, once after the
        // balance request.
        assertTrue(backend().store.markPaid(order));
        // The start-work code is the order id, '#', then the six characters 4 to 9 of the id's
        // MD5.
        post("mobile/userOrder/startWork", "userid", shopId, "datakey", sk, "orderid", order, "code", order + "#" + utils.MD5(order).substring(4, 10));
        post("mobile/userOrder/endWork", "userid", shopId, "datakey", sk, "orderid", order);
        post("mobile/userOrder/payWxSign_rest", "userid", owner, "datakey", ok, "orderid", order);
        assertTrue(backend().store.markPaid(order));
        post("mobile/userOrder/doEvaluate", "userid", owner, "datakey", ok, "orderid", order, "content", "一般",
                "serverStar", "2", "shopStar", "2", "workerStar", "2", "attitudeStar", "2");

        Activity a = open("经营数据");
        // One order pushed and one dealt, so the rate reads 100%, the month's amount is the 200
        // quoted, and the single 2-star review counts as one bad review.
        waitFor(() -> text(a, R.id.tv_list_deal).equals("成交订单：1单"));
        assertEquals("200.00", text(a, R.id.tv_amount_month));
        assertEquals("1", text(a, R.id.tv_list_month));
        assertEquals("推送订单：1单", text(a, R.id.tv_list_push));
        assertEquals("100%", text(a, R.id.tv_dealPercent));
        assertEquals("1", text(a, R.id.tv_badEvaluate));
        BarChart chart = a.findViewById(R.id.barchart);
        waitFor(() -> chart.getXAxis().getValueFormatter() != null);
        // Bar index 4 is labelled with the current month.
        assertEquals(LocalDate.now().getMonthValue() + "月", chart.getXAxis().getValueFormatter().getFormattedValue(4));
    }

    @Test
    public void acknowledgeReviewResult() {
        // Only reg and settle, without acknowledging the review message, so the main screen shows
        // the switch dialog.
        String id = reg("13600000008", "3");
        TestSupport.login("13600000008");
        settle(id, "3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shown(R.id.tv_switch) != null);
        shown(R.id.tv_switch).performClick();
        // Tapping it restarts the main screen, marks the shop as settled in the session and sets
        // the message's res to "0".
        started(main, MainActivity.class);
        assertEquals("1", session().getShopinState());
        assertEquals("0", row("once", "userid", id).g("res"));
        Activity shop = open("我的店铺");
        assertEquals("com.alteto.android.activity.MyShopActivity", shop.getClass().getName());
    }

    @Test
    public void settleIn() {
        // A fresh registration with no settle, so the form is filled through the UI.
        String id = reg("13600000009", "2");
        TestSupport.login("13600000009");
        apply(open("店铺入驻"), "顺达汽修", "13600000009");
        Store.Row shop = account(id);
        // County index 1 picked in apply gives 南岗区; both uploaded images must be reachable at
        // their stored paths.
        assertEquals("1", shop.g("status"));
        assertEquals("顺达汽修", shop.g("shopName"));
        assertEquals("南岗区", shop.g("county"));
        served(shop.g("imgurl1"));
        served(shop.g("zzurl"));
    }

    @Test
    public void inspectionStation() {
        // A plain account of kind "1" applying as an inspection station is stored with shopType
        // "5".
        TestSupport.account("13600000010", "1");
        String id = row("account", "phone", "13600000010").g("id");
        TestSupport.login("13600000010");
        apply(open("机动车检测站入驻"), "南岗检测站", "13600000010");
        assertEquals("5", account(id).g("shopType"));
        assertEquals("1", account(id).g("status"));
    }

    @Test
    public void joinIn() {
        String id = shop("13600000011", "2", false);
        Activity a = open("我要加盟");
        ListView types = a.findViewById(R.id.lv_type), items = a.findViewById(R.id.lv_service);
        waitFor(() -> types.getAdapter() != null);
        // Waits for the loading dialog so fields pre-filled from the settle-in data are in place.
        idle();
        assertEquals("张三", text(a, R.id.et_connect_name));//联系人和证件沿用入驻时的
        // Type row 1 with service rows 0 and 2 is saved as jdtype "12" and 贴膜#脚垫.
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        items.performItemClick(items.getAdapter().getView(2, null, items), 2, 2);
        click(a, R.id.tv_submit);
        waitForToast("提交成功，等待审核");
        assertEquals("2", account(id).g("hzstatus"));
        assertEquals("12", account(id).g("jdtype"));
        assertEquals("贴膜#脚垫", account(id).g("jdstr"));
    }

    @Test
    public void shopPhotos() {
        String id = shop("13600000012", "2", false);
        Activity a = open("我的店铺", "店铺图片");
        AdapterView<?> grid = a.findViewById(R.id.gridView);
        // The add slot adds one cell to the grid, so one photo shows as two.
        waitFor(() -> grid.getAdapter().getCount() == 2);//已有一张和添加位
        addShopPhoto(a);
        // Deleting the original leaves only the new upload, which moves into imgurl1 and empties
        // imgurl2.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.img_tag_delete).performClick();//删去原有的
        click(a, R.id.tv_submit);
        waitForToast("提交成功，等待审核");
        served(account(id).g("imgurl1"));
        assertEquals("", account(id).g("imgurl2"));
    }

    // ---- shared by ShopRulesTest ----

    /** Registers an account of the given kind through the backend's reg path (repair shops as 汽车装饰, "12"). */
    static String reg(String phone, String shopType) {
        // sendMSG makes the backend keep a code under the phone in store.codes, which reg then
        // needs.
        post("mobile/user/sendMSG", "phone", phone);
        // shopType2 is "12" only for shop type "2" and "99" for any other kind.
        post("mobile/user/reg", "phone", phone, "pwd", "123456", "smsCode", backend().store.codes.get(phone),
                "shopType", shopType, "shopType2", shopType.equals("2") ? "12" : "99");
        return row("account", "phone", phone).g("id");
    }

    /** Applies to settle in as the settle-in screen sends it (the review decides at once). */
    static void settle(String id, String shopType) {
        // The shop name 店 plus phone and the contact 张三 are what editBasicInformation and joinIn
        // read back later.
        post("mobile/user/doSettled", "userid", id, "datakey", datakey(id), "shopType", shopType, "shopName",
                "店" + account(id).g("phone"), "connectPhone", account(id).g("phone"), "province", "黑龙江省", "city", "哈尔滨市",
                "county", "南岗区", "addr", "学府路1号", "imgurl1", "shop/" + account(id).g("phone") + ".jpg",
                "zzurl", "zz/" + id, "sfz_z", "z/" + id, "sfz_f", "f/" + id, "connectName", "张三");
    }

    /** A settled (and, if asked, joined as 全车配件) shop whose review results are acknowledged, logged in. */
    static String shop(String phone, String shopType, boolean join) {
        // reg must come before settle, which needs the account id and datakey; the join, when
        // asked, comes before the review messages are acknowledged.
        String id = reg(phone, shopType);
        settle(id, shopType);
        if (join) {
            post("mobile/user/doJoinApply", "userid", id, "datakey", datakey(id), "zzurl", "zz/" + id, "sfz_z", "z/" + id,
                    "sfz_f", "f/" + id, "connectName", "张三", "jdtype", "31", "jdstr", "发动机配件");
        }
        // A copy is iterated, so changes the confirm posts make in the store don't affect the
        // loop.
        for (Store.Row o : new ArrayList<>(backend().store.rows("once"))) {
            if (o.g("userid").equals(id)) post("mobile/user/oncemsg_confirm", "userid", id, "datakey", datakey(id), "id", o.g("id"));
        }
        TestSupport.login(phone);
        return id;
    }

    /** Starts the main screen, opens 我的 and taps the named entries one screen after another; returns the last screen. */
    static Activity open(String... titles) {
        // The fragment list is empty until the main screen has added its tabs, and 我的 has to exist
        // before its list is searched.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !main.getSupportFragmentManager().getFragments().isEmpty());
        click(main, R.id.ll_mine);
        Activity a = main;
        for (String title : titles) {
            // The first title is looked up in the 我的 fragment's list, each later one in the list
            // of the screen the previous row started.
            ListView list = a == main ? mine(main).getView().findViewById(R.id.listview) : a.findViewById(R.id.listview);
            waitFor(() -> row(list, title) != null);
            row(list, title).performClick();
            // Intents without a component, such as implicit ones, are skipped until a screen is
            // started.
            Intent next = waitForStart(a);
            while (next.getComponent() == null) next = waitForStart(a);
            a = build(next);
        }
        return a;
    }

    static MineFragment mine(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MineFragment) return (MineFragment) f;
        // Reached only when the main screen has no 我的 fragment.
        throw new AssertionError("no 我的 tab");
    }

    /** The clickable row of a menu list whose title is the given text. */
    static View row(ListView list, String title) {
        // Each row is inflated afresh with getView, so the search doesn't depend on what is on
        // screen; null lets waitFor keep polling until the list has loaded.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            TextView t = v.findViewById(R.id.tv_title);
            if (t != null && title.equals(t.getText().toString())) return v.findViewById(R.id.ll_bg);
        }
        return null;
    }

    static Activity build(Intent intent) {
        try {
            // Built with the started intent so the new screen gets its extras.
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the item of an adapter view showing the text, where its row listens. */
    static void tap(AdapterView<?> list, String text) {
        // Every TextView in each row is compared, and the tap goes to the nearest ancestor with a
        // click listener. An AssertionError is thrown when no item shows the text.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            for (TextView t : views(row, TextView.class)) {
                if (!text.equals(t.getText().toString())) continue;
                View v = t;
                while (!v.hasOnClickListeners()) v = (View) v.getParent();
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    /** Fills the settle-in form as a user does, with a shop photo, ID card and licence, and submits it. */
    static void apply(Activity a, String name, String phone) {
        // The loading dialog must close first, or typed values could be overwritten by data
        // loading in the background.
        idle();
        type(a, R.id.et_shop_name, name);
        type(a, R.id.et_connect_name, "李四");
        type(a, R.id.et_connect_phone, phone);
        type(a, R.id.et_yytime, "8:00-18:00");
        type(a, R.id.et_addr, "学府路1号");
        // County index 1 is 南岗区, which settleIn asserts.
        area(a, R.id.tv_area, 1);
        addShopPhoto(a);
        photo(a, a.findViewById(R.id.iv_sfz_z));
        photo(a, a.findViewById(R.id.iv_sfz_f));
        photo(a, a.findViewById(R.id.iv_zz));
        click(a, R.id.tv_submit);
        waitForToast("提交成功，等待审核");
    }

    /** Opens the address picker (once the screen has read its provinces in the background) and picks 黑龙江省-哈尔滨市-a county. */
    static void area(Activity a, int view, int county) {
        // The click is repeated until the picker's first column has displayed values, because the
        // provinces are read in the background and a picker opened earlier is empty.
        waitFor(() -> {
            click(a, view);
            return views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class).get(0).getDisplayedValues() != null;
        });
        pick(0, 0, county);
    }

    /** Chooses the given columns in the picker just opened and confirms. */
    static void pick(int... at) {
        // Only the latest dialog is searched, so pick must follow the click that opened the
        // picker.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> columns = views(root, NumberPicker.class);
        // Column i gets value at[i]; extra columns are left as they are, and each TextView reading
        // 确定 is tapped.
        for (int i = 0; i < at.length; i++) columns.get(i).setValue(at[i]);
        for (TextView t : views(root, TextView.class)) if (t.getText().toString().equals("确定")) t.performClick();
    }

    /** Waits until the screen starts the given one (skipping other intents it starts). */
    static Intent started(Activity a, Class<?> screen) {
        // A one-element array carries the match out of the lambda; non-matching intents are
        // consumed while polling.
        Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent i = shadowOf(a).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) next[0] = i;
            return next[0] != null;
        });
        return next[0];
    }

    /** The view of that id in a dialog on show, the latest first. */
    static View shown(int id) {
        List<Dialog> l = ShadowDialog.getShownDialogs();
        // Searches from the most recently shown dialog backwards and skips dialogs no longer
        // showing.
        for (int i = l.size() - 1; i >= 0; i--) if (l.get(i).isShowing() && l.get(i).findViewById(id) != null) return l.get(i).findViewById(id);
        return null;
    }

    /** Waits until the screen's loading dialog has closed. */
    static void idle() {
        // Assumes the latest dialog is the loading one, so it must be called before any other
        // dialog opens.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps the add slot of the shop photo grid and picks a photo. */
    static void addShopPhoto(Activity a) {
        AdapterView<?> grid = a.findViewById(R.id.gridView);
        // The last cell is the add slot. The grid is expected to grow by one, but to no more than
        // five cells: 2 becomes 3, while 5 stays 5.
        int n = grid.getAdapter().getCount();
        photo(a, grid.getAdapter().getView(n - 1, null, grid).findViewById(R.id.rl_img));
        waitFor(() -> grid.getAdapter().getCount() == Math.min(n + 1, 5));
    }

    /** Taps a photo slot, chooses 相册 and returns a small JPEG from the cache dir as the gallery does; waits for upload and check. */
    static void photo(Activity a, View slot) {
        // Permissions are granted first so the screen goes straight to its picker.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        slot.performClick();
        // tv_location is the 相册 choice of the photo dialog; the picker intent it starts is
        // answered below.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_location).performClick();
        Intent pickIntent = shadowOf(a).getNextStartedActivity();
        // nanoTime keeps names apart when several photos are picked in one test.
        File f = new File(a.getCacheDir(), "photo" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // An 8x8 bitmap compressed as JPEG at quality 80 is enough for the upload.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(a).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // Waits for the upload dialog to close before the next step.
        idle();
    }

    /** Waits until the stand-in OSS serves the uploaded photo at its stored path. */
    static void served(String path) {
        // Every upload must be stored under alteto/image/; the path is then fetched from the
        // backend's port until at least one byte comes back.
        assertTrue(path, path.startsWith("alteto/image/"));
        waitFor(() -> {
            try (InputStream in = new URL("http://127.0.0.1:" + backend().port() + "/" + path).openStream()) {
                return in.read() >= 0;
            } catch (java.io.IOException e) {
                return false;
            }
        });
    }

    static <T extends View> List<T> views(View root, Class<T> type) {
        // Depth-first, including the root itself, so a picker or TextView anywhere in a dialog's
        // window is found.
        List<T> l = new ArrayList<>();
        if (type.isInstance(root)) l.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) l.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return l;
    }

    static Store.Row row(String table, String key, String value) {
        // Searches a copy of the table and returns the first match; no match fails the test.
        for (Store.Row r : new ArrayList<>(backend().store.rows(table))) if (r.g(key).equals(value)) return r;
        throw new AssertionError("no " + table + " with " + key + " " + value);
    }

    static Store.Row account(String id) {
        return backend().store.find("account", id);
    }
}
