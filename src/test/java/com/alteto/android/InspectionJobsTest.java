/*
 * Runs the annual-inspection jobs end to end between a car owner and an inspection station:
 * ordering, quoting, paying, showing and scanning the QR code, following orders and reviewing.
 * Setup goes through signed backend posts that build on each other: owner adds a car, station
 * settles a shop, order uses the owner's latest car, quoted adds the station's offer, and paid
 * pays and can verify it. Each test then logs in as one side and drives its screens. Rows are read
 * back by scanning store tables, and last takes the newest match for the rows a helper has just
 * made.
 */
package com.alteto.android;

import static com.alteto.android.TestSupport.click;
import static com.alteto.android.TestSupport.grant;
import static com.alteto.android.TestSupport.locate;
import static com.alteto.android.TestSupport.login;
import static com.alteto.android.TestSupport.start;
import static com.alteto.android.TestSupport.type;
import static com.alteto.android.TestSupport.views;
import static com.alteto.android.TestSupport.waitFor;
import static com.alteto.android.TestSupport.waitForStart;
import static com.alteto.android.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alteto.android.activity.MainActivity;
import com.alteto.android.activity.nianjian.NJBaoJiaListAcitivity;
import com.alteto.android.activity.nianjian.NJHeXiaoActivity;
import com.alteto.android.activity.nianjian.NJOrderActivity;
import com.alteto.android.activity.nianjian.NJOrderDetailActivity;
import com.alteto.android.activity.nianjian.NJPushOrderActivtiy;
import com.alteto.android.activity.nianjian.NJPushOrderDetailActivity;
import com.alteto.android.activity.nianjian.NJXiaDanActivity;
import com.alteto.android.bean.OrderListDataBean;
import com.alteto.android.fragment.NJMineReleaseFragment;
import com.alteto.android.fragment.NJOrderFragment;
import com.alteto.android.fragment.NJPushOrderFragment;
import com.alteto.android.utils.utils;
import com.alteto.android.view.RatingBar;
import com.alteto.android.wxapi.WXPayEntryActivity;
import com.alteto.backend.Store;
import com.alteto.backend.Store.Row;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** The annual-inspection jobs, each from its first screen to its result. */
@RunWith(RobolectricTestRunner.class)
public class InspectionJobsTest {
    @BeforeClass
    public static void backend() {
        TestSupport.backend();
    }

    @After
    public void quiet() {
        TestSupport.settle();
    }

    // ---- data made through the backend's own paths ----

    static Store store() {
        return TestSupport.backend().store;
    }

    /**
     * The account id of a phone; the account must already exist, as last returns null otherwise.
     */
    static String id(String phone) {
        return last("account", "phone", phone).g("id");
    }

    /**
     * Scans the whole table and keeps the last matching row, so when several rows share the value
     * the one stored last wins; null when none matches.
     */
    static Row last(String table, String key, String value) {
        Row r = null;
        for (Row x : store().rows(table)) if (x.g(key).equals(value)) r = x;
        return r;
    }

    /** A signed POST for the phone's account. */
    static void call(String phone, String path, String... kv) {
        // The account's userid and datakey pairs come first, then the caller's key-value pairs;
        // e.g. call(p, "myCar/insCar", "brand", "奥迪") posts userid, datakey and brand to
        // mobile/myCar/insCar.
        List<String> all = new ArrayList<>(Arrays.asList("userid", id(phone), "datakey", TestSupport.datakey(id(phone))));
        all.addAll(Arrays.asList(kv));
        TestSupport.post("mobile/" + path, all.toArray(new String[0]));
    }

    static void owner(String phone) {
        TestSupport.account(phone, "1");
        // Each owner gets one car, whose id order reads back as carid.
        call(phone, "myCar/insCar", "brand", "奥迪", "carVehicle", "A4L", "carmodel", "2020款 40 TFSI 时尚型");
    }

    static void station(String phone) {
        TestSupport.account(phone, "5");
        // The station settles in the same province and city that order uses.
        call(phone, "user/doSettled", "shopType", "5", "shopName", "年检站" + phone, "connectPhone", phone,
                "province", "黑龙江省", "city", "哈尔滨市", "addr", "中山路1号", "imgurl1", "shop/1.jpg");
    }

    static String order(String owner) {
        // A type "10" order for the owner's latest car with both licence-side image paths; the id
        // of the owner's newest order is returned.
        call(owner, "userOrder/subOrder", "province", "黑龙江省", "city", "哈尔滨市", "type", "10",
                "carid", last("car", "userid", id(owner)).g("id"), "xsz_z", "xsz/z.jpg", "xsz_f", "xsz/f.jpg");
        return last("order", "userid", id(owner)).g("id");
    }

    /** {order id, offer id} of a new order quoted by the station. */
    static String[] quoted(String owner, String station, String price) {
        String order = order(owner);
        // The offer's price and priceall are both the given price, e.g. "80", which later shows as
        // "￥80元".
        call(station, "userOrder/insOffer", "orderid", order, "goods", "机动车年检", "nums", "1", "types", "1",
                "brands", "无", "zb", "无", "prices", price, "msg", "", "usetime", "", "priceall", price, "timeprice", "");
        return new String[]{order, last("offer", "orderid", order).g("id")};
    }

    static String qr(String order) {
        // The QR text is the order id, '#', then characters 4 to 9 of the id's MD5; the owner's
        // detail screen must show this code and the station's scan sends it as sign.
        return order + "#" + utils.MD5(order).substring(4, 10);
    }

    /** An order paid through the test hook (status 1), or also verified by the station (status 6). */
    static String paid(String owner, String station, boolean verified) {
        String[] o = quoted(owner, station, "80");
        // The pay request is posted first, then the store marks the offer paid, and the assertion
        // needs that to succeed.
        call(owner, "userOrder/paywxSign_dj", "offerid", o[1], "pretime", "");
        assertTrue(store().markPaid(o[1]));
        // Verification is posted by the station with the order's QR text as its sign.
        if (verified) call(station, "shopActivity/writeOff", "id", o[0], "sign", qr(o[0]), "stid", "");
        return o[0];
    }

    // ---- screens ----

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static View find(View v, String text) {
        // contentEquals compares the text as a CharSequence, so styled text matches too, but only
        // when the whole text is equal.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        // The loop condition also guards the cast: a view that is not a ViewGroup is not searched
        // further.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Opens the main screen and, once the home page has loaded for the device's position, taps a menu entry. */
    static MainActivity menu(String title) {
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = start(MainActivity.class, new Intent());
        // A one-element array lets the lambda keep the view it found.
        View[] item = new View[1];
        // The home page loads once a position is known, so the fix is reported until the menu
        // entry appears.
        locate(() -> (item[0] = find(main.getWindow().getDecorView(), title)) != null);
        View v = item[0];
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        return main;
    }

    /** Tab i of the screen's tab strip. */
    static View tab(Activity a, int i) {
        List<View> l = new ArrayList<>();
        // Gathers the tab views under the tab strip and takes tab i from them by position.
        views(a.findViewById(R.id.magic_indicator), R.id.rl_content, l);
        return l.get(i);
    }

    static String badge(Activity a, int i) {
        TextView t = tab(a, i).findViewById(R.id.tv_tag);
        // A hidden badge reads as "", so waiting for "1" waits for the badge to be shown as well
        // as for its count.
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "";
    }

    /** The list page that the tab with this order_type shows (the first page has no arguments). */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(Activity a, Class<T> c, int orderType) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            // A page without arguments matches any orderType, so asking for the first page works;
            // otherwise order_type must match.
            if (c.isInstance(f) && (f.getArguments() == null || f.getArguments().getInt("order_type") == orderType)) return (T) f;
        }
        // Fails the test instead of returning null when no page matches.
        throw new AssertionError("no page " + orderType);
    }

    static int indexOf(List<OrderListDataBean.DataBean> list, String id) {
        // -1 when the id is not in the list.
        for (int i = 0; i < list.size(); i++) if (list.get(i).getId().equals(id)) return i;
        return -1;
    }

    /** Row i of a page's list, bound as the list shows it. */
    static View row(Fragment f, int i) {
        RecyclerView rv = f.getView().findViewById(R.id.rv_recyclerView);
        RecyclerView.Adapter a = rv.getAdapter();
        // A new holder is created and bound for item i outside the list, so its views show the
        // adapter's binding even when the list has not laid that row out.
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h.itemView;
    }

    static ListAdapter rows(ListView lv) {
        // The list has headers or footers, so its adapter is unwrapped to count and build only the
        // data rows.
        return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
    }

    static void idle() {
        // Runs the work posted to the main looper so far, such as what a dialog button click
        // started.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- jobs ----

    @Test
    public void ownerPlacesAnInspectionOrder() throws Exception {
        owner("13500000001");
        login("13500000001");
        // Camera and storage permissions let the photo dialog start the gallery pick.
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // menu returns the main screen, whose started intent is replayed into a real order list.
        NJOrderActivity orders = start(NJOrderActivity.class, waitForStart(menu("机动车年检")));
        click(orders, R.id.btn_right);
        // The form is used only after its car name shows "A4L" and its loading dialog has gone.
        NJXiaDanActivity form = loaded(start(NJXiaDanActivity.class, waitForStart(orders)));
        pickRegion(form);
        assertEquals("黑龙江省-哈尔滨市", text(form, R.id.tv_shop_address));
        pickPhoto(form, R.id.rl_img_one, R.id.img_pic_one);
        pickPhoto(form, R.id.rl_img_two, R.id.img_pic_two);
        click(form, R.id.tv_xiadan_submit);

        // After submitting, the form finishes and the stored order carries type "10", the picked
        // city and image paths under alteto/image/.
        waitForToast("下单成功");
        assertTrue(form.isFinishing());
        Row o = last("order", "userid", id("13500000001"));
        assertEquals("10", o.g("type"));
        assertEquals("哈尔滨市", o.g("city"));
        assertTrue(o.g("xsz_z").startsWith("alteto/image/") && o.g("xsz_f").startsWith("alteto/image/"));
    }

    /** The order form once its car and its region list have loaded. */
    static NJXiaDanActivity loaded(NJXiaDanActivity form) {
        // The latest dialog is taken as soon as the form starts, so it is the loading dialog whose
        // hiding is waited for.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> text(form, R.id.tv_car_name).contains("A4L") && !loading.isShowing());
        return form;
    }

    /** Confirms the region picker at its first province and city. */
    static void pickRegion(Activity form) {
        click(form, R.id.ll_address);
        // Confirms the picker without moving it, which keeps its first province and city.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
    }

    /** Picks a photo from the gallery for one licence side, as PicDialog's 相册 does. */
    static void pickPhoto(Activity a, int slot, int placeholder) throws Exception {
        click(a, slot);
        // tv_location in the photo dialog is the entry that starts the gallery pick.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_location).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        File photo = File.createTempFile("licence", ".jpg");
        // Writes a 64 by 48 black JPEG and returns its file Uri as the pick's result.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The placeholder is hidden once the picked photo has been put in the slot.
        waitFor(() -> a.findViewById(placeholder).getVisibility() == View.GONE);
    }

    @Test
    public void ownerTracksAPaidOrderAndShowsItsQrCode() throws Exception {
        owner("13500000011");
        station("13500000012");
        String order = paid("13500000011", "13500000012", false);
        login("13500000011");
        NJOrderActivity orders = start(NJOrderActivity.class, new Intent());
        // Tab 1's badge counts this owner's one paid order.
        waitFor(() -> "1".equals(badge(orders, 1)));
        tab(orders, 1).performClick();
        NJOrderFragment page = page(orders, NJOrderFragment.class, 1);
        waitFor(() -> indexOf(page.dataList, order) >= 0);
        View row = row(page, indexOf(page.dataList, order));
        // tv_bjNum shows the order's state here; on the first page it shows the number of quotes.
        assertEquals("待完成", text(row, R.id.tv_bjNum));
        row.findViewById(R.id.ll_content).performClick();

        NJOrderDetailActivity detail = start(NJOrderDetailActivity.class, waitForStart(orders));
        waitFor(() -> ("订单号：" + order).equals(text(detail, R.id.tv_orderId)));
        assertEquals("￥80元", text(detail, R.id.tv_total));
        ImageView code = detail.findViewById(R.id.img_QRcode);
        waitFor(() -> code.getDrawable() != null);
        // The QR bitmap's pixels are decoded with ZXing, and the text must equal qr(order).
        Bitmap b = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        String scanned = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        assertEquals(qr(order), scanned);
        click(detail, R.id.btn_right);
        // The right-hand button opens the station's shop, whose id is the station's account id.
        assertEquals(id("13500000012"), waitForStart(detail).getStringExtra("shopId"));
    }

    @Test
    public void ownerChoosesAQuoteAndGoesToPay() {
        owner("13500000021");
        station("13500000022");
        String[] q = quoted("13500000021", "13500000022", "95");
        login("13500000021");
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        NJOrderActivity orders = start(NJOrderActivity.class, new Intent());
        // The first page, which has no arguments, lists the owner's released orders; its adapter
        // builds the row directly.
        NJMineReleaseFragment mine = page(orders, NJMineReleaseFragment.class, 0);
        waitFor(() -> indexOf(mine.dataList, q[0]) >= 0);
        View row = mine.adapter.getView(indexOf(mine.dataList, q[0]), null, mine.listView);
        assertEquals("1", text(row, R.id.tv_bjNum));
        row.findViewById(R.id.ll_content).performClick();

        NJBaoJiaListAcitivity quotes = start(NJBaoJiaListAcitivity.class, waitForStart(orders));
        ListView list = quotes.findViewById(R.id.listView);
        // The quote list loads once a position is known, so the fix is reported until its one
        // quote appears.
        locate(() -> rows(list).getCount() == 1);
        View quote = rows(list).getView(0, null, list);
        assertEquals("年检站13500000022", text(quote, R.id.tv_carName));
        assertEquals("95元", text(quote, R.id.tv_baojia));
        quote.findViewById(R.id.ll_content).performClick();

        NJOrderDetailActivity detail = start(NJOrderDetailActivity.class, waitForStart(quotes));
        waitFor(() -> "￥95元".equals(text(detail, R.id.tv_total)));
        click(detail, R.id.tv_lijizhifu);
        Intent pay = waitForStart(detail);
        // The pay screen is sent the offer id, not the order id, as "orderId".
        assertEquals(q[1], pay.getStringExtra("orderId"));
        WXPayEntryActivity payScreen = start(WXPayEntryActivity.class, pay);
        assertEquals("确认支付：￥95", text(payScreen, R.id.tv_confirmPrice));
        click(payScreen, R.id.rl_weixin);
        click(payScreen, R.id.ll_confirmPay);
        // Confirming the pay choice makes a bill for the offer of "95.00" that is still unpaid,
        // and the order keeps status "0".
        waitFor(() -> last("bill", "ref", q[1]) != null);
        assertEquals("95.00", last("bill", "ref", q[1]).g("amount"));
        assertEquals("0", last("bill", "ref", q[1]).g("paid"));
        assertEquals("0", store().find("order", q[0]).g("status"));
    }

    @Test
    public void ownerReviewsAVerifiedInspection() {
        owner("13500000031");
        station("13500000032");
        String order = paid("13500000031", "13500000032", true);
        // The verified order is given a pay time directly in the store before the list reads it.
        store().find("order", order).set("paytime", "2020-01-01 08:00:00");
        login("13500000031");
        NJOrderActivity orders = start(NJOrderActivity.class, new Intent());
        // Tab 2 holds verified orders that wait for a review.
        waitFor(() -> "1".equals(badge(orders, 2)));
        tab(orders, 2).performClick();
        NJOrderFragment page = page(orders, NJOrderFragment.class, 2);
        waitFor(() -> indexOf(page.dataList, order) >= 0);
        View row = row(page, indexOf(page.dataList, order));
        assertEquals("待评价", text(row, R.id.tv_bjNum));
        // The row's time is the order's endtime as stored by the backend.
        assertEquals("完成时间：" + store().find("order", order).g("endtime"), text(row, R.id.tv_time));
        row.findViewById(R.id.ll_content).performClick();

        NJOrderDetailActivity detail = start(NJOrderDetailActivity.class, waitForStart(orders));
        waitFor(() -> ("订单号：" + order).equals(text(detail, R.id.tv_orderId)));
        ((RatingBar) detail.findViewById(R.id.evlL_rating_fw)).setRating(4);
        type(detail, R.id.et_content, "检测很快");
        click(detail, R.id.tv_shop_submit);
        waitForToast("发表评价成功");
        assertTrue(detail.isFinishing());

        // A new order list is opened so that tab 3 loads after the review has been stored.
        NJOrderActivity again = start(NJOrderActivity.class, new Intent());
        tab(again, 3).performClick();
        NJOrderFragment history = page(again, NJOrderFragment.class, 3);
        waitFor(() -> indexOf(history.dataList, order) >= 0);
        row = row(history, indexOf(history.dataList, order));
        assertEquals("已完成", text(row, R.id.tv_bjNum));
        row.findViewById(R.id.ll_content).performClick();
        NJOrderDetailActivity done = start(NJOrderDetailActivity.class, waitForStart(again));
        waitFor(() -> "检测很快".equals(text(done, R.id.tv_evaluate)));
        assertEquals("好评", text(done, R.id.tv_evaluate_level));
    }

    @Test
    public void stationQuotesAPushedOrder() {
        owner("13500000041");
        station("13500000042");
        // An order with no quote yet, which the station sees among its pushed orders.
        String order = order("13500000041");
        login("13500000042");
        NJPushOrderActivtiy push = start(NJPushOrderActivtiy.class, waitForStart(menu("推送订单")));
        NJPushOrderFragment page = page(push, NJPushOrderFragment.class, 0);
        waitFor(() -> indexOf(page.dataList, order) >= 0);
        View row = row(page, indexOf(page.dataList, order));
        assertEquals("待报价", text(row, R.id.tv_bjNum));
        row.findViewById(R.id.ll_content).performClick();

        NJPushOrderDetailActivity detail = start(NJPushOrderDetailActivity.class, waitForStart(push));
        waitFor(() -> ("订单号：" + order).equals(text(detail, R.id.tv_orderId)));
        // The owner's phone is masked in the middle: 13500000041 shows as 135****0041.
        assertEquals("135****0041", text(detail, R.id.tv_phone));
        // The price typed into tv_total becomes the offer's price, stored with this station as
        // shopid.
        type(detail, R.id.tv_total, "88");
        click(detail, R.id.tv_shop_submit);
        waitForToast("报价成功");
        assertTrue(detail.isFinishing());
        assertEquals("88", last("offer", "orderid", order).g("price"));
        assertEquals(id("13500000042"), last("offer", "orderid", order).g("shopid"));
    }

    @Test
    public void stationFollowsOrdersAndCallsTheCustomer() {
        owner("13500000051");
        station("13500000052");
        String open = paid("13500000051", "13500000052", false);
        // One paid order and one paid and verified; the station's tabs 1 and 2 each count one.
        String done = paid("13500000051", "13500000052", true);
        login("13500000052");
        grant(Manifest.permission.CALL_PHONE);
        NJPushOrderActivtiy push = start(NJPushOrderActivtiy.class, new Intent());
        waitFor(() -> "1".equals(badge(push, 1)) && "1".equals(badge(push, 2)));
        tab(push, 2).performClick();
        NJPushOrderFragment deals = page(push, NJPushOrderFragment.class, 2);
        waitFor(() -> indexOf(deals.dataList, done) >= 0);
        assertEquals("共计: 1单", text(deals.getView(), R.id.tv_gongji_num));
        // The finished tab totals its orders: one order of 80 shows as "共计: 1单" and "总计:￥ 80.00元".
        assertEquals("总计:￥ 80.00元", text(deals.getView(), R.id.tv_gongji));
        tab(push, 1).performClick();
        NJPushOrderFragment paid = page(push, NJPushOrderFragment.class, 1);
        waitFor(() -> indexOf(paid.dataList, open) >= 0);
        View row = row(paid, indexOf(paid.dataList, open));
        assertEquals("已付款", text(row, R.id.tv_bjNum));
        assertEquals("订单总计：￥80元", text(row, R.id.tv_total));
        row.findViewById(R.id.ll_content).performClick();

        NJPushOrderDetailActivity detail = start(NJPushOrderDetailActivity.class, waitForStart(push));
        // For a paid order the full phone number is shown, unlike the masked one on a pushed
        // order.
        waitFor(() -> "13500000051".equals(text(detail, R.id.tv_phone)));
        click(detail, R.id.tv_phone);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The call starts only after the confirm dialog's positive button, and idle runs what that
        // click posted.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13500000051", dial.getDataString());
    }

    @Test
    public void stationVerifiesAnOrderByItsQrCode() throws Exception {
        owner("13500000061");
        station("13500000062");
        String order = paid("13500000061", "13500000062", false);
        login("13500000062");
        grant(Manifest.permission.CAMERA);
        NJPushOrderActivtiy push = start(NJPushOrderActivtiy.class, new Intent());
        click(push, R.id.btn_right);
        NJHeXiaoActivity scan = start(NJHeXiaoActivity.class, waitForStart(push));

        int size = 240;
        // The QR text the station should accept is encoded as a 240 by 240 module matrix.
        BitMatrix m = new QRCodeWriter().encode(qr(order), BarcodeFormat.QR_CODE, size, size);
        // An NV21 frame holds size*size luma bytes followed by size*size/2 chroma bytes:
        // 240*240*3/2 = 86400. Chroma is set to 128 throughout, and each luma byte is 0 for a dark
        // module and 255 for a light one.
        byte[] nv21 = new byte[size * size * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) nv21[y * size + x] = (byte) (m.get(x, y) ? 0 : 255);
        }
        Camera camera = Camera.open();
        Camera.Parameters p = camera.getParameters();
        // The preview size is set to the frame's 240 by 240, so the scanner reads the bytes at the
        // matrix size.
        p.setPreviewSize(size, size);
        camera.setParameters(p);
        ((cn.bingoogolapple.qrcode.zxing.ZXingView) scan.findViewById(R.id.zxingview)).onPreviewFrame(nv21, camera);
        idle();

        waitForToast("核销成功");
        assertTrue(scan.isFinishing());
        // A successful scan moves the order to status "6".
        assertEquals("6", store().find("order", order).g("status"));
    }
}
