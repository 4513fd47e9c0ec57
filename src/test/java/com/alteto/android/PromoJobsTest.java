/*
 * Exercises promotions, coupons and shop staff through the screens a user passes, under
 * Robolectric, against the backend whose Store the tests read and change directly. Fixtures are
 * built with form POSTs from signed(), which puts the account's userid and datakey first. shop()
 * settles a shop, act() creates a promotion and marks its fee paid, coupon() buys one and marks it
 * paid, and staff() adds a staff member and logs it in. Each following screen is built from the
 * Intent the previous one started (next). Lists are read by binding adapter rows directly (count,
 * row, rowWith). Every tap idles the main looper, so that work posted by a click runs before the
 * next step.
 */
package com.alteto.android;

import static com.alteto.android.TestSupport.click;
import static com.alteto.android.TestSupport.grant;
import static com.alteto.android.TestSupport.locate;
import static com.alteto.android.TestSupport.session;
import static com.alteto.android.TestSupport.text;
import static com.alteto.android.TestSupport.type;
import static com.alteto.android.TestSupport.waitFor;
import static com.alteto.android.TestSupport.waitForStart;
import static com.alteto.android.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alteto.android.activity.MainActivity;
import com.alteto.android.activity.SettingActivity;
import com.alteto.android.activity.ShopDetailActivity;
import com.alteto.android.activity.huodong.ActivitysLoginActivity;
import com.alteto.android.activity.huodong.ChooseHaiBaoActivity;
import com.alteto.android.activity.huodong.CreatActivitys;
import com.alteto.android.activity.huodong.HuoDongDetailActivity;
import com.alteto.android.activity.huodong.KeHuDetailActivity;
import com.alteto.android.activity.huodong.ManagementActivity;
import com.alteto.android.activity.huodong.MytTicketActivity;
import com.alteto.android.activity.huodong.SeeActivitys;
import com.alteto.android.activity.huodong.ShuJuFenXiActivity;
import com.alteto.android.activity.huodong.SportsVoucherActivity;
import com.alteto.android.activity.huodong.YiJiDetailActivity;
import com.alteto.android.activity.huodong.YuLanActivity;
import com.alteto.android.activity.huodong.YuanGongManageActivity;
import com.alteto.android.activity.huodong.YuanGongYeMianActivity;
import com.alteto.android.activity.nianjian.NJHeXiaoActivity;
import com.alteto.android.fragment.KeHuFragment;
import com.alteto.android.fragment.MineFragment;
import com.alteto.android.fragment.MyTicketFragment;
import com.alteto.android.fragment.SeeActsFragment;
import com.alteto.android.fragment.ShareFragment;
import com.alteto.android.fragment.YuanGongFragment;
import com.alteto.android.utils.utils;
import com.alteto.android.wxapi.WXPayEntryActivity;
import com.alteto.backend.Store;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Arrays;

/** Promotions, coupons and staff, each from the screen a user reaches it by. */
@RunWith(RobolectricTestRunner.class)
public class PromoJobsTest {
    /**
     * SHOP is a nine-digit prefix that each test extends with two digits, e.g. SHOP + "01" gives
     * the eleven-digit phone 13800000001. POSTER is the picture act() gives every promotion.
     */
    static final String SHOP = "138000000", POSTER = "https://images.example/poster/p1.png";

    @BeforeClass
    public static void backend() {
        TestSupport.backend();
    }

    @After
    public void quiet() {
        settle();
    }

    /** Lets the replies still on their way reach the screens in this test, not in the next one. */
    static void settle() {
        TestSupport.settle();
    }

    /**
     * The same store the app's requests change, so assertions can check rows without going through
     * a screen.
     */
    static Store store() {
        return TestSupport.backend().store;
    }

    /**
     * Scans the account rows for the phone and returns the first match's id, or null when no
     * account has that phone.
     */
    static String uid(String phone) {
        for (Store.Row a : store().rows("account")) if (a.g("phone").equals(phone)) return a.g("id");
        return null;
    }

    /**
     * The first staff row with the phone, or null; shopManagesStaffAccounts relies on the null
     * after a deletion.
     */
    static Store.Row staffRow(String phone) {
        return store().rows("staff").stream().filter(x -> x.g("phone").equals(phone)).findFirst().orElse(null);
    }

    /** A form POST signed as the phone's account. */
    static String signed(String phone, String path, String... kv) {
        String id = uid(phone);
        // copyOf keeps the four userid and datakey entries and pads to 4 + kv.length slots, which
        // arraycopy then fills with the caller's pairs. For example, two kv entries give a
        // six-entry array.
        String[] all = Arrays.copyOf(new String[]{"userid", id, "datakey", TestSupport.datakey(id)}, 4 + kv.length);
        System.arraycopy(kv, 0, all, 4, kv.length);
        return TestSupport.post("mobile/" + path, all);
    }

    /** A settled repair shop in Harbin. */
    static void shop(String phone) {
        TestSupport.account(phone, "2");
        signed(phone, "user/doSettled", "shopType", "2", "shopName", "店" + phone, "connectPhone", phone,
                "province", "黑龙江省", "city", "哈尔滨市", "county", "南岗区", "addr", "学府路1号", "imgurl1", "shop/1.png");
    }

    /** A running promotion of the shop: created, its fee marked paid as WeChat Pay would. */
    static String act(String phone, String name) {
        // The promotion id is read from data.id in the reply. The dates run from today to thirty
        // days on, so the promotion is current whenever the test runs.
        String id = JsonParser.parseString(signed(phone, "shopActivity/createAct", "name", name, "picUrl", POSTER,
                "begtime", LocalDate.now().toString(), "endtime", LocalDate.now().plusDays(30).toString(), "actNum", "10",
                "yytime", "8:00至18:00", "price_old", "100", "price_now", "80", "introduce", "洗车一次", "limitNum", "9999",
                "staffReward", "5", "shareReward", "5", "buyReward", "0")).getAsJsonObject()
                .getAsJsonObject("data").get("id").getAsString();
        // paySign is requested as the app would before paying. The payment itself is then
        // simulated by markPaid, which must return true.
        signed(phone, "shopActivity/paySign", "id", id);
        assertTrue(store().markPaid(id));
        return id;
    }

    /** A coupon the phone's account bought (shared by shareid), marked paid as WeChat Pay would. */
    static String coupon(String phone, String actid, String shareid) {
        signed(phone, "shopActivity/userBuyAct", "shareid", shareid, "actid", actid, "phone", phone, "carNum", "黑A12345");
        // The purchase reply is not read; the last actlog row is taken as the coupon, which holds
        // only while nothing else buys in between.
        String id = store().rows("actlog").get(store().rows("actlog").size() - 1).g("id");
        assertTrue(store().markPaid(id));
        return id;
    }

    /** The shop adds the phone as staff and that owner account logs in as its staff; returns the staff id. */
    static String staff(String shop, String phone) {
        // The staff phone gets its own account first. The shop signs createStaff, and the staff
        // phone then signs staffLog with the same password.
        TestSupport.account(phone, "1");
        signed(shop, "shopActivity/createStaff", "name", "小王", "phone", phone, "pwd", "666666");
        signed(phone, "shopActivity/staffLog", "phone", phone, "pwd", "666666");
        return staffRow(phone).g("id");
    }

    /** Logs the phone in and opens the main screen once myInfo has rebuilt its tabs. */
    static MainActivity main(String phone) {
        TestSupport.login(phone);
        return TestSupport.main(null);
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        // Fails on an Intent for any other class, so each step checks where the app went. setup()
        // then takes the activity through create, start and resume until it is visible.
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static <T extends Activity> T next(Activity from, Class<T> c) {
        // waitForStart gives the Intent that from has launched, and that Intent becomes the new
        // screen's own.
        return open(c, waitForStart(from));
    }

    /** A promotion's detail screen as the lists open it, once loaded. */
    static HuoDongDetailActivity detail(String actid, String name) {
        // Opened directly with the actid extra rather than from a list. The title matching name
        // shows that the detail reply has arrived.
        HuoDongDetailActivity d = open(HuoDongDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HuoDongDetailActivity.class).putExtra("actid", actid));
        waitFor(() -> text(d, R.id.tv_huodongmigncheng).equals(name));
        return d;
    }

    /** A view of the hosted fragment of the class (of that order_type tab). */
    static <T extends View> T inFragment(FragmentActivity a, Class<? extends Fragment> c, int orderType, int id) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // A fragment without arguments matches any orderType. One with arguments must have
            // order_type equal to it, which tells apart tabs of the same fragment class.
            if (c.isInstance(f) && (f.getArguments() == null || f.getArguments().getInt("order_type") == orderType)) return f.getView().findViewById(id);
        }
        throw new AssertionError("no " + c.getSimpleName());
    }

    static int count(View list) {
        // A RecyclerView counts adapter items. A ListView's adapter count includes headers and
        // footers, so they are subtracted: five entries with one header give four rows.
        if (list instanceof RecyclerView) return ((RecyclerView) list).getAdapter().getItemCount();
        ListView l = (ListView) list;
        return l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    /** A row of a list as its adapter builds it. */
    static View row(View list, int pos) {
        if (list instanceof RecyclerView) {
            RecyclerView.Adapter a = ((RecyclerView) list).getAdapter();
            // Creates and binds a fresh holder instead of reading laid-out children, so a row can
            // be read even when the list has not laid it out. Its listeners are the ones bound for
            // that position.
            RecyclerView.ViewHolder h = a.createViewHolder((ViewGroup) list, a.getItemViewType(pos));
            a.bindViewHolder(h, pos);
            return h.itemView;
        }
        ListView l = (ListView) list;
        // The position is shifted past the headers, so pos 0 is the first data row, matching
        // count().
        return l.getAdapter().getView(pos + l.getHeaderViewsCount(), null, l);
    }

    /** Waits for the list row showing the text and returns it. */
    static View rowWith(View list, String text) {
        View[] found = new View[1];
        waitFor(() -> {
            // found[0] is overwritten with every row checked, so when the wait ends it holds the
            // row that matched. The list is counted again on each poll, since replies may still be
            // filling it.
            for (int i = 0; i < count(list); i++) if (withText(found[0] = row(list, i), text) != null) return true;
            return false;
        });
        return found[0];
    }

    /** Taps the menu row (SettingAdapter, MineAdapter) with the title. */
    static void menu(View list, String title) {
        tap(rowWith(list, title).findViewById(R.id.ll_bg));
    }

    /** The first view under root whose text contains the given text, or null. */
    static View withText(View root, String text) {
        // Depth-first, parent before children, so the outermost matching TextView wins. Matching
        // is by containment, so a label with extra text around it still matches.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = withText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    static void set(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static void tap(View v) {
        v.performClick();
        // Runs what the click posted to the main looper before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View dialog() {
        // The decor view of the most recent dialog, so that set(), tap() and findViewById reach
        // fields in dialogs the screens show.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static void confirm() {
        // Idles first, so that an alert posted by the previous tap is showing before its positive
        // button is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    static LocationManager gps() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** A device with GPS on and the app allowed to use it. */
    static void located() {
        // Grants both location permissions and enables the GPS provider of the shadowed
        // LocationManager.
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(gps()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** The text of the QR code SportsVoucherActivity shows for a coupon. */
    static String qr(String id) {
        // The coupon id, then #, then the characters at index 4 to 9 of utils.MD5 of the id. The
        // scanning test feeds this same text to NJHeXiaoActivity.
        return id + "#" + utils.MD5(id).substring(4, 10);
    }

    /** Shows the QR code of the text to the scanner's camera as one NV21 preview frame. */
    static void scan(NJHeXiaoActivity scanner, String text) throws Exception {
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        // An NV21 frame is a width×height luma plane followed by chroma half that size:
        // 240*240*3/2 = 86400 bytes. Chroma is filled with 128, and each luma byte is 0 for a dark
        // module and 255 for a light one.
        byte[] nv21 = new byte[240 * 240 * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < 240; y++) for (int x = 0; x < 240; x++) nv21[y * 240 + x] = (byte) (qr.get(x, y) ? 0 : 255);
        Camera camera = Camera.open();
        Camera.Parameters p = camera.getParameters();
        // The preview size on the camera object must match the frame's 240×240, since the frame's
        // dimensions are not carried with the bytes themselves.
        p.setPreviewSize(240, 240);
        camera.setParameters(p);
        ((Camera.PreviewCallback) scanner.findViewById(R.id.zxingview)).onPreviewFrame(nv21, camera);
        // Idles so that whatever the frame posted to the main looper runs before the caller waits
        // for its toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void browsePromotionsAndOpenOne() {
        shop(SHOP + "01");
        String act = act(SHOP + "01", "E1洗车特惠");
        TestSupport.account(SHOP + "02", "1");
        located();
        MainActivity m = main(SHOP + "02");
        click(m, R.id.ll_share);
        View list = inFragment(m, ShareFragment.class, 0, R.id.listView);
        locate(() -> count(list) > 0);
        tap(rowWith(list, "E1洗车特惠").findViewById(R.id.rl_item));
        HuoDongDetailActivity d = next(m, HuoDongDetailActivity.class);
        assertEquals(act, d.getIntent().getStringExtra("actid"));
        waitFor(() -> text(d, R.id.tv_huodongmigncheng).equals("E1洗车特惠"));
        assertEquals("￥80.00", text(d, R.id.tv_xianjia));
        assertEquals("店" + SHOP + "01", text(d, R.id.tv_dianpu_title));

        click(d, R.id.iv_lianxishangjia);
        confirm();
        waitForToast("请到设置里面开启拨打电话权限");
        grant(Manifest.permission.CALL_PHONE);
        click(d, R.id.iv_lianxishangjia);
        confirm();
        assertEquals("tel:" + SHOP + "01", waitForStart(d).getData().toString());
        click(d, R.id.iv_daohang);
        // Navigation ends in this toast because the map app it checks for is not installed on the
        // test device.
        waitForToast("尚未安装百度地图");
        click(d, R.id.ll_content);
        Intent shop = waitForStart(d);
        // The class name and shopId are compared as one concatenated string, so a mismatch in
        // either fails.
        assertEquals(ShopDetailActivity.class.getName() + uid(SHOP + "01"), shop.getComponent().getClassName() + shop.getStringExtra("shopId"));
    }

    @Test
    public void buyACouponLeavesItUnpaid() {
        shop(SHOP + "03");
        String act = act(SHOP + "03", "E2保养");
        TestSupport.account(SHOP + "04", "1");
        TestSupport.login(SHOP + "04");
        HuoDongDetailActivity d = detail(act, "E2保养");
        click(d, R.id.iv_mashangqiang);
        set(dialog(), R.id.et_name, "黑A88888");
        set(dialog(), R.id.et_phone, SHOP + "04");
        tap(dialog().findViewById(R.id.tv_submit));
        confirm();
        WXPayEntryActivity pay = next(d, WXPayEntryActivity.class);
        click(pay, R.id.rl_weixin);
        click(pay, R.id.ll_confirmPay);
        // The pay button is enabled again once the pay attempt has finished; only then is the
        // store read.
        waitFor(() -> pay.findViewById(R.id.ll_confirmPay).isEnabled());
        Store.Row c = store().rows("actlog").get(store().rows("actlog").size() - 1);
        assertEquals(act + " 黑A88888 0", c.g("actid") + " " + c.g("carNum") + " " + c.g("status"));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void shareFindsNoShareClient() {
        shop(SHOP + "05");
        String act = act(SHOP + "05", "E3分享");
        TestSupport.account(SHOP + "06", "1");
        signed(SHOP + "06", "user/appBindWx", "wxid", "wx06", "openid", "op06");
        main(SHOP + "06");
        click(detail(act, "E3分享"), R.id.btn_right);
        waitForToast("分享失败");
    }

    @Test
    public void myCouponsAndItsQrCode() throws Exception {
        shop(SHOP + "07");
        String act = act(SHOP + "07", "E4打蜡");
        TestSupport.account(SHOP + "08", "1");
        String coupon = coupon(SHOP + "08", act, "");
        located();
        MainActivity m = main(SHOP + "08");
        click(m, R.id.ll_share);
        tap(inFragment(m, ShareFragment.class, 0, R.id.tv_right));
        MytTicketActivity t = next(m, MytTicketActivity.class);
        tap(rowWith(inFragment(t, MyTicketFragment.class, 0, R.id.listView), "E4打蜡").findViewById(R.id.rl_item));
        SportsVoucherActivity v = next(t, SportsVoucherActivity.class);
        assertEquals(coupon, v.getIntent().getStringExtra("orderId"));
        locate(() -> text(v, R.id.tv_activity_title).contains("E4打蜡"));
        assertEquals("店" + SHOP + "07", text(v, R.id.tv_dianpu));
        assertTrue(text(v, R.id.tv_juli).matches("距离\\d+m"));
        ImageView code = v.findViewById(R.id.iv_qrcode);
        waitFor(() -> code.getDrawable() != null);
        Bitmap b = ((BitmapDrawable) code.getDrawable()).getBitmap();
        // getPixels gives ARGB ints, which RGBLuminanceSource turns into luminance for the
        // binarizer.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        assertEquals(qr(coupon), new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText());
    }

    @Test
    public void staffSeesPromotionsAndSales() {
        shop(SHOP + "09");
        String act = act(SHOP + "09", "E5镀晶");
        TestSupport.account(SHOP + "11", "1");
        // staff() runs first, as an argument, so the staff member exists before the purchase names
        // it as sharer.
        coupon(SHOP + "11", act, staff(SHOP + "09", SHOP + "10"));
        MainActivity m = main(SHOP + "10");
        click(m, R.id.ll_share);
        TextView left = inFragment(m, ShareFragment.class, 0, R.id.tv_left);
        assertEquals("核销", left.getText().toString());
        tap(left);
        YuanGongYeMianActivity y = next(m, YuanGongYeMianActivity.class);
        tap(rowWith(inFragment(y, YuanGongFragment.class, 0, R.id.listView), "E5镀晶").findViewById(R.id.iv_yejimingxi));
        YiJiDetailActivity s = next(y, YiJiDetailActivity.class);
        waitFor(() -> text(s, R.id.tv_total_num).equals("总计人数:1人购买"));
        assertEquals("金额总计:￥5.00元", text(s, R.id.tv_total_price));
    }

    @Test
    public void staffVerifiesACouponByScanning() throws Exception {
        shop(SHOP + "12");
        String act = act(SHOP + "12", "E6精洗");
        String stid = staff(SHOP + "12", SHOP + "13");
        TestSupport.account(SHOP + "14", "1");
        String coupon = coupon(SHOP + "14", act, "");
        main(SHOP + "13");
        YuanGongYeMianActivity y = Robolectric.buildActivity(YuanGongYeMianActivity.class).setup().get();
        click(y, R.id.btn_right);
        grant(Manifest.permission.CAMERA);
        NJHeXiaoActivity scanner = next(y, NJHeXiaoActivity.class);
        scan(scanner, qr(coupon));
        waitForToast("核销成功");
        assertEquals("2 " + stid, store().find("actlog", coupon).g("status") + " " + store().find("actlog", coupon).g("wostid"));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void shopManagesItsPromotions() {
        shop(SHOP + "15");
        String act = act(SHOP + "15", "E7轮胎");
        TestSupport.account(SHOP + "16", "1");
        coupon(SHOP + "16", act, "");
        MainActivity m = main(SHOP + "15");
        click(m, R.id.ll_share);
        TextView left = inFragment(m, ShareFragment.class, 0, R.id.tv_left);
        assertEquals("管理", left.getText().toString());
        tap(left);
        ManagementActivity manage = next(m, ManagementActivity.class);
        menu(manage.findViewById(R.id.listview), "我的活动");
        SeeActivitys see = next(manage, SeeActivitys.class);
        ListView list = inFragment(see, SeeActsFragment.class, 0, R.id.listView);
        tap(rowWith(list, "E7轮胎").findViewById(R.id.iv_kehumingxi));
        KeHuDetailActivity kehu = next(see, KeHuDetailActivity.class);
        // Used only to wait until the plate shows in the customer list.
        rowWith(inFragment(kehu, KeHuFragment.class, 0, R.id.listView), "黑A12345");

        tap(rowWith(list, "E7轮胎").findViewById(R.id.iv_jieshu));
        confirm();
        waitFor(() -> store().find("act", act).g("status").equals("3") && count(list) == 0);
    }

    /**
     * DatePicker months count from zero while LocalDate's run from 1 to 12, hence the minus one:
     * March, month 3, is set as 2.
     */
    static void pick(int id, LocalDate day) {
        ((DatePicker) dialog().findViewById(id)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
    }

    @Test
    public void shopCreatesAPromotionAndPaysTheFee() {
        shop(SHOP + "17");
        TestSupport.login(SHOP + "17");
        SeeActivitys see = Robolectric.buildActivity(SeeActivitys.class).setup().get();
        click(see, R.id.tv_add);
        CreatActivitys c = next(see, CreatActivitys.class);
        click(c, R.id.ll_haobao_type);
        Intent choose = waitForStart(c);
        ChooseHaiBaoActivity h = open(ChooseHaiBaoActivity.class, choose);
        RecyclerView posters = h.findViewById(R.id.rl_view);
        waitFor(() -> count(posters) == 3);
        tap(row(posters, 1).findViewById(R.id.iv_tu));
        click(h, R.id.tv_sure);
        // The chooser's result is handed back to CreatActivitys explicitly, together with the
        // Intent that started the chooser.
        shadowOf(c).receiveResult(choose, shadowOf(h).getResultCode(), shadowOf(h).getResultIntent());
        // Parallel arrays: each field ids[i] gets input[i].
        int[] ids = {R.id.et_hudong, R.id.et_yuanjia, R.id.et_tejia, R.id.et_huodongshuliang, R.id.et_shuoming, R.id.et_chengdan, R.id.et_fenxiang};
        String[] input = {"E8开业大促", "100", "60", "20", "全车清洗", "5", "5"};
        for (int i = 0; i < ids.length; i++) type(c, ids[i], input[i]);
        click(c, R.id.tv_time_end);
        LocalDate now = LocalDate.now(), end = now.plusDays(10);
        pick(R.id.dp_begin, now);
        pick(R.id.dp_end, end);
        tap(dialog().findViewById(R.id.tv_submit));
        click(c, R.id.tv_am_end);
        tap(withText(dialog(), "确定"));
        click(c, R.id.tv_yulan);
        assertEquals("活动时间:" + now + "至" + end, next(c, YuLanActivity.class).getIntent().getStringExtra("shijian"));

        click(c, R.id.tv_chuangjian);
        confirm();
        WXPayEntryActivity pay = next(c, WXPayEntryActivity.class);
        assertEquals("20.00", pay.getIntent().getStringExtra("price"));
        Store.Row a = store().find("act", pay.getIntent().getStringExtra("orderId"));
        assertEquals("E8开业大促 https://images.example/poster/p2.png", a.g("name") + " " + a.g("picUrl"));
        click(pay, R.id.rl_weixin);
        click(pay, R.id.ll_confirmPay);
        waitFor(() -> pay.findViewById(R.id.ll_confirmPay).isEnabled());
        assertEquals("0", a.g("status"));
        assertTrue(store().markPaid(a.g("id")));
        SeeActivitys after = Robolectric.buildActivity(SeeActivitys.class).setup().get();
        rowWith(inFragment(after, SeeActsFragment.class, 0, R.id.listView), "E8开业大促");
    }

    @Test
    public void shopManagesStaffAccounts() {
        shop(SHOP + "18");
        TestSupport.login(SHOP + "18");
        ManagementActivity manage = Robolectric.buildActivity(ManagementActivity.class).setup().get();
        menu(manage.findViewById(R.id.listview), "员工管理");
        YuanGongManageActivity y = next(manage, YuanGongManageActivity.class);
        click(y, R.id.tv_add);
        set(dialog(), R.id.et_name, "小李");
        set(dialog(), R.id.et_phone, SHOP + "19");
        set(dialog(), R.id.et_pws, "888888");
        tap(dialog().findViewById(R.id.tv_submit));
        View list = y.findViewById(R.id.listView);
        View row = rowWith(list, SHOP + "19");
        assertEquals(uid(SHOP + "18"), staffRow(SHOP + "19").g("shopid"));
        tap(withText(row, "删除"));
        confirm();
        waitFor(() -> count(list) == 0);
        assertEquals(null, staffRow(SHOP + "19"));
    }

    @Test
    public void shopSeesPromotionAnalytics() {
        shop(SHOP + "20");
        String act = act(SHOP + "20", "E10空调清洗");
        TestSupport.account(SHOP + "21", "1");
        coupon(SHOP + "21", act, "");
        TestSupport.login(SHOP + "20");
        ManagementActivity manage = Robolectric.buildActivity(ManagementActivity.class).setup().get();
        menu(manage.findViewById(R.id.listview), "数据分析");
        ShuJuFenXiActivity data = next(manage, ShuJuFenXiActivity.class);
        waitFor(() -> text(data, R.id.tv_goumairenshu).equals("1"));
        assertEquals("E10空调清洗", text(data, R.id.tv_mingcheng));
        assertEquals("一级用户1人", text(data, R.id.tv_yijiyonghu));
    }

    @Test
    public void staffLogsInToTheActivityPlatform() {
        shop(SHOP + "22");
        TestSupport.account(SHOP + "23", "1");
        signed(SHOP + "22", "shopActivity/createStaff", "name", "小张", "phone", SHOP + "23", "pwd", "666666");
        MainActivity m = main(SHOP + "23");
        click(m, R.id.ll_mine);
        menu(inFragment(m, MineFragment.class, 0, R.id.listview), "设置");
        SettingActivity set = next(m, SettingActivity.class);
        menu(set.findViewById(R.id.listview), "员工登录");
        ActivitysLoginActivity login = next(set, ActivitysLoginActivity.class);
        type(login, R.id.et_phone, SHOP + "23");
        type(login, R.id.et_code, "666666");
        click(login, R.id.tv_login);
        waitFor(login::isFinishing);
        assertEquals(staffRow(SHOP + "23").g("id"), session().getStaffid());
        assertEquals(uid(SHOP + "22"), session().getShopid());

        MainActivity again = main(SHOP + "23");
        click(again, R.id.ll_share);
        assertEquals(View.VISIBLE, inFragment(again, ShareFragment.class, 0, R.id.tv_left).getVisibility());
    }
}
