/*
 * Robolectric end-to-end tests of the repair-order flows: publishing, tracking, cancelling,
 * comparing quotes, paying deposit and balance, refunds, complaints, shop quoting and finishing,
 * and starting work by scanning. Static helpers build state straight through signed backend POSTs
 * (account, owner, shop, order, quote, paid) and read results back from the backend store (row,
 * newest). UI helpers lay screens out and find, wait for and tap views by their shown text. The
 * seeding helpers depend on call order: owner or shop registers the account first, order needs the
 * owner's car, quote needs the order, and paid needs the offer. A test seeds, logs in, starts a
 * screen, drives it, then asserts on store rows, often by joining several fields into one string.
 */
package com.alteto.android;

import static com.alteto.android.TestSupport.main;
import static com.alteto.android.TestSupport.start;
import static com.alteto.android.TestSupport.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alteto.android.activity.MainActivity;
import com.alteto.android.activity.ApplyRefundActivity;
import com.alteto.android.activity.OrderActivity;
import com.alteto.android.activity.OrderComplaintActivity;
import com.alteto.android.activity.PushOrderActivity;
import com.alteto.android.activity.QRCodeSanActivity;
import com.alteto.android.fragment.PushWaitConstructionFragment;
import com.alteto.android.fragment.PushOrderFragment;
import com.alteto.android.fragment.PushToBeCompletedFragment;
import com.alteto.android.utils.utils;
import com.alteto.android.activity.OrderDetailActivity;
import com.alteto.android.activity.OrderOfferActivity;
import com.alteto.android.activity.OrderTestingActivity;
import com.alteto.android.wxapi.WXPayEntryActivity;
import com.alteto.backend.Store.Row;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class OrdersJobsTest {
    @BeforeClass
    public static void backend() {
        TestSupport.backend();
    }

    /** Lets the requests still out come back before the next test, so no reply lands in it. */
    @After
    public void settle() {
        TestSupport.settle();
    }

    /** The account row of a phone. */
    static Row account(String phone) {
        // Returns the first account row for the phone, or null when none matches; call
        // dereferences the result, so the phone must be registered first.
        for (Row a : TestSupport.backend().store.rows("account")) if (a.g("phone").equals(phone)) return a;
        return null;
    }

    /** A signed form POST as the phone's account. */
    static String call(String phone, String path, String... kv) {
        String id = account(phone).g("id");
        // Prepends the account's userid and its datakey from TestSupport.datakey, then appends the
        // caller's pairs, so kv must hold keys and values alternately.
        List<String> l = new ArrayList<>(Arrays.asList("userid", id, "datakey", TestSupport.datakey(id)));
        l.addAll(Arrays.asList(kv));
        return TestSupport.post(path, l.toArray(new String[0]));
    }

    /** An owner with a car, registered through the backend. */
    static void owner(String phone) {
        TestSupport.account(phone, "1");
        // Registers a car so that order can take the owner's newest car id.
        call(phone, "mobile/myCar/insCar", "brand", "奥迪", "carVehicle", "A4L", "carmodel", "2020款 40 TFSI 时尚型");
    }

    /** A shop settled in 哈尔滨市, registered through the backend. */
    static void shop(String phone) {
        TestSupport.account(phone, "2");
        call(phone, "mobile/user/doSettled", "shopType", "2", "shopName", "店" + phone, "connectPhone", phone,
                "province", "黑龙江省", "city", "哈尔滨市", "county", "南岗区", "addr", "红军街1号", "imgurl1", "shop/" + phone + ".png");
    }

    static Row newest(String table, String key, String value) {
        Row n = null;
        // Keeps overwriting on each match, so the result is the last matching row in store order,
        // taken as the newest; null if none matches.
        for (Row r : TestSupport.backend().store.rows(table)) if (r.g(key).equals(value)) n = r;
        return n;
    }

    /** The owner's order of a type in 哈尔滨市, published through the backend; its id. */
    static String order(String owner, String type, String goods) {
        String uid = account(owner).g("id");
        call(owner, "mobile/userOrder/subOrder", "goods", goods, "nums", "1", "province", "黑龙江省", "city", "哈尔滨市",
                "area", "南岗区", "usermsg", "", "type", type, "carid", newest("car", "userid", uid).g("id"), "img1", "");
        // Reads the id back from the newest order row of the owner, since the POST's reply isn't
        // parsed.
        return newest("order", "userid", uid).g("id");
    }

    /** The shop's quote for an order; its offer id. */
    static String quote(String shop, String orderId, String price) {
        call(shop, "mobile/userOrder/insOffer", "orderid", orderId, "goods", "工时", "nums", "1", "types", "1", "brands", "无",
                "zb", "无", "prices", price, "msg", "", "usetime", "", "timeprice", "", "priceall", price);
        // The new offer is found as the newest offer row for the order.
        return newest("offer", "orderid", orderId).g("id");
    }

    /** The owner chooses the quote and WeChat Pay's notice of the deposit is played by the test. */
    static void paid(String owner, String offerId) {
        // Requests the deposit payment with a fixed pretime, then marks the offer paid in the
        // store instead of receiving a real payment notice; the test fails unless markPaid returns
        // true.
        call(owner, "mobile/userOrder/paywxSign_dj", "offerid", offerId, "pretime", "2030-01-01");
        assertTrue(TestSupport.backend().store.markPaid(offerId));
    }

    static Row row(String table, String id) {
        return TestSupport.backend().store.find(table, id);
    }

    /** The text of the customer's service QR code of an order. */
    static String code(String id) {
        // Builds the order id, a "#", then characters 4 to 9 of utils.MD5 of the id; for an id of
        // "42" that is "42#" plus six characters. startWork and the scan test both send this text.
        return id + "#" + utils.MD5(id).substring(4, 10);
    }

    /** Starts the screen that the activity started. */
    static <T extends Activity> T next(Activity from, Class<T> c) {
        // Checks that the started screen is the expected class, then starts it with the same
        // intent, so its extras carry over.
        Intent i = TestSupport.waitForStart(from);
        assertEquals(c.getName(), i.getComponent().getClassName());
        return start(c, i);
    }

    /** The shown view whose text is the given one, or null. */
    static View find(View v, String text) {
        // Depth-first in child order, and the first match wins. Views that aren't shown are
        // skipped, so hidden copies of a text never match.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Waits until the text shows (laying the screen out) and returns its view. */
    static View shows(View root, String text) {
        // A one-element array carries the found view out of the lambda.
        View[] v = new View[1];
        TestSupport.waitFor(() -> {
            // Each retry measures the screen 1080 wide exactly and at most 1920 tall, then lays it
            // out at its measured height. Without this layout pass, list adapters would create no
            // row views and the search could never succeed.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, 1080, root.getMeasuredHeight());
            return (v[0] = find(root, text)) != null;
        });
        return v[0];
    }

    static View shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    /** Taps what shows the text (its first clickable ancestor), as a user does. */
    static void tap(View root, String text) {
        View v = shows(root, text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        // Idles the main looper so work posted by the click runs before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    static void tap(Dialog d, String text) {
        tap(d.getWindow().getDecorView(), text);
    }

    /** The device's GPS reports a point in 哈尔滨市 once a (looper) second until the screen has taken a fix. */
    static void fix(BooleanSupplier taken) {
        TestSupport.locate(taken);
    }

    /** Every shown text of a screen, in screen order. */
    static String texts(View v) {
        // A shown TextView, EditTexts included, yields its text plus "|". The separator lets tests
        // match whole values such as "|150|" without partial matches.
        if (v instanceof TextView && v.isShown()) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** Closes the loading dialog that a screen opened on start (its first request answered). */
    static void loaded() {
        // Takes the latest dialog as the loading dialog, so it must be called right after the
        // screen starts and before anything else opens a dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !loading.isShowing());
    }

    /** The owner's order with a paid deposit (20.00 of a 200 quote), opened as 已付定金 lists it. */
    static OrderDetailActivity paidDetail(String owner, String shop, String[] id) {
        // The order id is returned through id[0] because the method already returns the screen.
        // Example: a 200 quote gives a 20.00 deposit, 10%.
        owner(owner);
        shop(shop);
        id[0] = order(owner, "1", "机油");
        paid(owner, quote(shop, id[0], "200"));
        TestSupport.login(owner);
        return start(OrderDetailActivity.class, new Intent().putExtra("id", id[0]).putExtra("identity", "user").putExtra("type", "已付定金"));
    }

    /** The view of the pager page (fragment) of a class. */
    static View page(FragmentActivity a, Class<?> c) {
        // Returns the view of the first fragment of the class, or null if none has been added yet.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return f.getView();
        return null;
    }

    static View find(View v, Class<?> c) {
        if (c.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), c);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** One NV21 preview frame (the camera's preview size) showing the QR code of the text. */
    static byte[] frame(String text, Camera camera) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The QR code is square, with its side equal to the preview height, so it fits the frame's
        // rows.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height);
        // NV21 holds a width×height luma plane followed by interleaved chroma at half that size.
        // For a 640×480 preview, that is 307200 + 153600 = 460800 bytes.
        byte[] f = new byte[size.width * size.height * 3 / 2];
        // 128 is neutral chroma; the luma plane is overwritten just below.
        Arrays.fill(f, (byte) 128);
        // Dark modules become luma 0 and everything else 255, including the columns to the right
        // of the QR code.
        for (int y = 0; y < size.height; y++) for (int x = 0; x < size.width; x++) f[y * size.width + x] = (byte) (x < qr.getWidth() && qr.get(x, y) ? 0 : 255);
        return f;
    }

    @Test
    public void requestQuotes() {
        owner("13400000001");
        TestSupport.login("13400000001");
        OrderActivity order = start(OrderActivity.class, new Intent().putExtra("title", "维修"));
        // Waits for the category list request to be answered before tapping an item.
        loaded();
        tap(order, "发动机维修");
        TestSupport.click(order, R.id.rl_addr);
        // Accepts the address picker with its preset choice.
        tap(ShadowDialog.getLatestDialog(), "确定");
        TestSupport.type(order, R.id.et_remarks, "发动机异响");
        TestSupport.click(order, R.id.tv_shop_submit);
        TestSupport.waitForToast("下单成功");
        Row o = newest("order", "phone", "13400000001");
        // Choosing "发动机维修" from the 维修 screen must store type 4, the goods, the city and the
        // remark.
        assertEquals("4 发动机维修 哈尔滨市 发动机异响", o.g("type") + " " + o.g("goods") + " " + o.g("city") + " " + o.g("usermsg"));
    }

    @Test
    public void trackMyOrders() {
        owner("13400000002");
        shop("13400000052");
        order("13400000002", "1", "机油");
        String id = order("13400000002", "4", "发动机维修");
        paid("13400000002", quote("13400000052", id, "300"));
        TestSupport.login("13400000002");
        MainActivity main = main(null);
        TestSupport.click(main, R.id.ll_order);
        // The tab counts show one published order (the oil order, which has no quote) and one
        // order with a paid deposit.
        TestSupport.waitFor(() -> texts(main.getWindow().getDecorView()).contains("我发布的|1|已付定金|1|待完成|待付款|待评价|历史订单|"));
        tap(main, "已付定金");
        tap(main, "服务项目：维修");
        Intent detail = TestSupport.waitForStart(main);
        assertEquals(id + " 已付定金", detail.getStringExtra("id") + " " + detail.getStringExtra("type"));
        OrderDetailActivity d = start(OrderDetailActivity.class, detail);
        shows(d, "订单号：" + id);
        // The paid order's detail shows the customer's service QR code.
        assertEquals(View.VISIBLE, d.findViewById(R.id.img_QRcode).getVisibility());
    }

    @Test
    public void cancelPublishedOrder() {
        owner("13400000003");
        String id = order("13400000003", "11", "精洗");
        TestSupport.login("13400000003");
        MainActivity main = main(null);
        TestSupport.click(main, R.id.ll_order);
        // The owner has only one published order, so this is its cancel button.
        tap(main, "取消订单");
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog, "下错订单");
        tap(dialog, "确定");
        TestSupport.waitForToast("取消成功");
        // The cancel stores status 12 and the chosen reason.
        assertEquals("12 下错订单", row("order", id).g("status") + " " + row("order", id).g("cancelsel"));
    }

    @Test
    public void compareQuotes() {
        owner("13400000004");
        shop("13400000054");
        shop("13400000055");
        String id = order("13400000004", "1", "机油");
        quote("13400000054", id, "200");
        String cheap = quote("13400000055", id, "150");
        TestSupport.login("13400000004");
        OrderOfferActivity offers = start(OrderOfferActivity.class, new Intent().putExtra("id", id));
        // Feeds GPS fixes until the first shop's name appears, so the quote list loads with a
        // location.
        fix(() -> find(offers.getWindow().getDecorView(), "店13400000054") != null);
        // Sorting by price must put the cheaper shop first and show its price of 150.
        TestSupport.click(offers, R.id.tv_price);
        TestSupport.waitFor(() -> {
            String all = texts(offers.getWindow().getDecorView());
            return all.indexOf("店13400000055") < all.indexOf("店13400000054") && all.contains("|150|");
        });
        tap(offers, "店13400000055");
        Intent pay = TestSupport.waitForStart(offers);
        // Tapping a quote opens the order detail for that offer in deposit-paying mode as the
        // user.
        assertEquals(OrderDetailActivity.class.getName() + " " + cheap + " 支付定金 user", pay.getComponent().getClassName() + " "
                + pay.getStringExtra("id") + " " + pay.getStringExtra("type") + " " + pay.getStringExtra("identity"));
    }

    @Test
    public void payDepositAndBalance() {
        owner("13400000005");
        shop("13400000056");
        String id = order("13400000005", "3", "补胎");
        String offer = quote("13400000056", id, "300");
        TestSupport.login("13400000005");
        OrderDetailActivity d = start(OrderDetailActivity.class, new Intent().putExtra("id", offer).putExtra("type", "支付定金").putExtra("identity", "user"));
        // A 300 quote shows a 30.00 deposit, which is 10%.
        shows(d, "报价：￥300    定金：￥30.00");
        TestSupport.click(d, R.id.tv_submit);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so this picks 2030-01-15, the pretime asserted below.
        date.updateDate(2030, 0, 15);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        WXPayEntryActivity pay = next(d, WXPayEntryActivity.class);
        shows(pay, "确认支付：￥30.00");
        TestSupport.click(pay, R.id.rl_weixin);
        TestSupport.click(pay, R.id.ll_confirmPay);
        // WeChat isn't installed under Robolectric, so the SDK logs a failed sendReq; that log
        // marks the pay attempt as finished.
        TestSupport.waitFor(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq failed")));
        Row bill = newest("bill", "ref", offer);
        // The bill is written before any payment: amount 30.00, the chosen date, paid 0, and the
        // order still at status 0.
        assertEquals("30.00 2030-01-15 0 0", bill.g("amount") + " " + bill.g("pretime") + " " + bill.g("paid") + " " + row("order", id).g("status"));
        // Marks the offer paid as a payment notice would, so the shop can start work.
        assertTrue(TestSupport.backend().store.markPaid(offer));
        // The shop starts and ends work with the customer's code, which leaves the balance to be
        // paid.
        call("13400000056", "mobile/userOrder/startWork", "orderid", id, "km", "1", "img", "1", "code", code(id));
        call("13400000056", "mobile/userOrder/endWork", "orderid", id, "imgs", "");
        d = start(OrderDetailActivity.class, new Intent().putExtra("id", id).putExtra("type", "待付款").putExtra("identity", "user"));
        shows(d, "支付尾款");
        TestSupport.click(d, R.id.tv_submit);
        pay = next(d, WXPayEntryActivity.class);
        // The balance is 300 − 30 = 270.00.
        shows(pay, "确认支付：￥270.00");
        TestSupport.click(pay, R.id.rl_zhifubao);
        TestSupport.click(pay, R.id.ll_confirmPay);
        // Waits for a second failed sendReq log, from this balance attempt.
        TestSupport.waitFor(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().filter(l -> l.msg.startsWith("sendReq failed")).count() == 2);
        bill = newest("bill", "ref", id);
        // A "rest" bill for 270.00, still unpaid, with the order at status 5.
        assertEquals("rest 270.00 0 5", bill.g("kind") + " " + bill.g("amount") + " " + bill.g("paid") + " " + row("order", id).g("status"));
    }

    @Test
    public void askForRefund() {
        String[] id = new String[1];
        OrderDetailActivity d = paidDetail("13400000006", "13400000059", id);
        tap(d, "申请退款");
        ApplyRefundActivity refund = next(d, ApplyRefundActivity.class);
        loaded();
        shows(refund, "20.00");
        TestSupport.click(refund, R.id.rl_reason);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) find(picker.getWindow().getDecorView(), NumberPicker.class)).setValue(2);
        tap(picker, "完成");
        shows(refund, "临时有事");
        TestSupport.click(refund, R.id.tv_submit);
        TestSupport.waitForToast("申请成功，等待审核...");
        Row o = row("order", id[0]);
        // The refund request sets status 13 and refunds the full 20.00 deposit.
        assertEquals("13 临时有事 20.00", o.g("status") + " " + o.g("cancelsel") + " " + o.g("price_tk"));
        String test = order("13400000006", "9", "全车检测");
        paid("13400000006", quote("13400000059", test, "50"));
        OrderTestingActivity free = start(OrderTestingActivity.class, new Intent().putExtra("id", test).putExtra("identity", "user").putExtra("type", "已付定金"));
        tap(free, "取消订单");
        Dialog cancel = ShadowDialog.getLatestDialog();
        tap(cancel, "临时有事");
        tap(cancel, "确定");
        TestSupport.waitForToast("取消成功");
        // Cancelling the paid type-9 order refunds 5.00 of its 50 quote, its 10% deposit.
        assertEquals("13 5.00", row("order", test).g("status") + " " + row("order", test).g("price_tk"));
        MainActivity main = main(null);
        TestSupport.click(main, R.id.ll_order);
        tap(main, "历史订单");
        TestSupport.waitFor(() -> texts(main.getWindow().getDecorView()).contains("退款金额：|5.00|")); // the newest row, the free test's refund
    }

    @Test
    public void complain() {
        String[] id = new String[1];
        OrderDetailActivity d = paidDetail("13400000007", "13400000060", id);
        tap(d, "投诉");
        OrderComplaintActivity complaint = next(d, OrderComplaintActivity.class);
        shows(complaint, id[0]);
        // Picking this complaint type is stored as type 2.
        TestSupport.click(complaint, R.id.ll_qualityType);
        TestSupport.type(complaint, R.id.et_content, "机油不是约定品牌");
        TestSupport.click(complaint, R.id.tv_submit);
        TestSupport.waitForToast("投诉成功客服会在2个工作日内与您联系");
        Row c = newest("complain", "orderid", id[0]);
        assertEquals("2 机油不是约定品牌", c.g("type") + " " + c.g("content"));
    }

    @Test
    public void shopHandlesPushedOrder() {
        owner("13400000008");
        shop("13400000061");
        // Two goods are joined with "#", so the detail lists one price field per item.
        String id = order("13400000008", "8", "前挡风玻璃#侧窗玻璃");
        TestSupport.login("13400000061");
        Intent push = new Intent().putExtra("province", "黑龙江省").putExtra("city", "哈尔滨市");
        PushOrderActivity orders = start(PushOrderActivity.class, push);
        tap(page(orders, PushOrderFragment.class), "服务项目：汽车玻璃");
        List<View> prices = new ArrayList<>();
        views(page(orders, PushOrderFragment.class), R.id.ll_orderPrice, prices);
        // Prices stay hidden on the shop's list of pushed orders.
        for (View price : prices) assertEquals(View.GONE, price.getVisibility());
        Intent i = TestSupport.waitForStart(orders);
        assertEquals(id + " 待报价", i.getStringExtra("id") + " " + i.getStringExtra("type"));
        OrderDetailActivity d = start(OrderDetailActivity.class, i);
        shows(d, "提交报价");
        prices.clear();
        views(d.findViewById(R.id.listView), R.id.et_price, prices);
        ((TextView) prices.get(0)).setText("500");
        ((TextView) prices.get(1)).setText("120");
        TestSupport.click(d, R.id.tv_submit);
        TestSupport.waitForToast("报价成功");
        Row offer = newest("offer", "orderid", id);
        // The offer's price is their sum, 620.0, with the per-item prices joined by "#" in goods
        // order.
        assertEquals("620.0 前挡风玻璃#侧窗玻璃 500#120", offer.g("price") + " " + offer.g("goods") + " " + offer.g("prices"));
        paid("13400000008", offer.g("id"));
        // Starting work with the customer's code moves the order into the shop's 待完成 tab.
        call("13400000061", "mobile/userOrder/startWork", "orderid", id, "km", "1000", "img", "1", "code", code(id));
        orders = start(PushOrderActivity.class, push);
        tap(orders, "待完成");
        tap(page(orders, PushToBeCompletedFragment.class), "服务项目：汽车玻璃");
        d = start(OrderDetailActivity.class, TestSupport.waitForStart(orders));
        shows(d, "完成施工");
        TestSupport.click(d, R.id.tv_submit);
        TestSupport.waitForToast("完成施工");
        // Finishing the work sets status 5.
        assertEquals("5", row("order", id).g("status"));
    }

    @Test
    public void startWorkByScanning() throws Exception {
        owner("13400000009");
        shop("13400000062");
        String id = order("13400000009", "6", "座套");
        paid("13400000009", quote("13400000062", id, "400"));
        TestSupport.login("13400000062");
        PushOrderActivity orders = start(PushOrderActivity.class, new Intent().putExtra("province", "黑龙江省").putExtra("city", "哈尔滨市"));
        tap(orders, "待施工");
        tap(page(orders, PushWaitConstructionFragment.class), "服务项目：装饰");
        OrderDetailActivity d = start(OrderDetailActivity.class, TestSupport.waitForStart(orders));
        shows(d, "扫码开工");
        // The mileage typed here is stored as km when the scan starts the work.
        TestSupport.type(d, R.id.et_mileage, "12345");
        TestSupport.click(d, R.id.tv_submit);
        QRCodeSanActivity scan = next(d, QRCodeSanActivity.class);
        Camera camera = Camera.open();
        ((ZXingView) scan.findViewById(R.id.zxingview)).onPreviewFrame(frame(code(id), camera), camera);
        TestSupport.waitForToast("开始工作");
        Row o = row("order", id);
        // A successful scan sets status 4 and stores the mileage.
        assertEquals("4 12345", o.g("status") + " " + o.g("km"));
    }
}
