/*
 * Robolectric tests that check the inspection screens turn down incomplete input and report
 * failures. Each test seeds accounts and orders through helpers from InspectionJobsTest and
 * TestSupport, logs in, and starts a screen with extras. It then taps, waits for the expected
 * toast, and asserts that the screen stayed open and that no matching backend row was written. The
 * backend is set up once for the class, and outstanding requests are settled after every test.
 * Each test uses its own phone numbers, so the row lookups of one test don't hit rows made by
 * another.
 */
package com.alteto.android;

import static com.alteto.android.InspectionJobsTest.call;
import static com.alteto.android.InspectionJobsTest.id;
import static com.alteto.android.InspectionJobsTest.last;
import static com.alteto.android.InspectionJobsTest.loaded;
import static com.alteto.android.InspectionJobsTest.menu;
import static com.alteto.android.InspectionJobsTest.owner;
import static com.alteto.android.InspectionJobsTest.paid;
import static com.alteto.android.InspectionJobsTest.pickPhoto;
import static com.alteto.android.InspectionJobsTest.pickRegion;
import static com.alteto.android.InspectionJobsTest.quoted;
import static com.alteto.android.InspectionJobsTest.station;
import static com.alteto.android.InspectionJobsTest.text;
import static com.alteto.android.TestSupport.click;
import static com.alteto.android.TestSupport.login;
import static com.alteto.android.TestSupport.start;
import static com.alteto.android.TestSupport.type;
import static com.alteto.android.TestSupport.waitFor;
import static com.alteto.android.TestSupport.waitForStart;
import static com.alteto.android.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;

import com.alteto.android.activity.AddMyCarActivity;
import com.alteto.android.activity.MainActivity;
import com.alteto.android.activity.nianjian.NJOrderActivity;
import com.alteto.android.activity.nianjian.NJOrderDetailActivity;
import com.alteto.android.activity.nianjian.NJPushOrderDetailActivity;
import com.alteto.android.activity.nianjian.NJXiaDanActivity;
import com.alteto.android.utils.OkgoUtils;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;

/** The rules and error paths the inspection jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class InspectionRulesTest {
    /**
     * Runs once before any test of the class, so every test shares the same backend.
     */
    @BeforeClass
    public static void backend() {
        TestSupport.backend();
    }

    /**
     * Settles outstanding requests after each test, so a late reply can't land in the next one.
     */
    @After
    public void quiet() {
        TestSupport.settle();
    }

    @Test
    public void theInspectionMenuNeedsACar() {
        // Only an account is created here and no car is added through a helper, so opening the
        // inspection menu has to ask for a car.
        TestSupport.account("13500000083", "1");
        login("13500000083");
        MainActivity main = menu("机动车年检");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您暂无爱车，请添加您的爱车", shadowOf(ask).getMessage().toString());
        // Confirming the dialog posts the screen start; idling the main looper runs it before
        // waitForStart looks for the started intent.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(AddMyCarActivity.class.getName(), waitForStart(main).getComponent().getClassName());
    }

    @Test
    public void anOrderNeedsARegionAndBothLicencePhotos() throws Exception {
        owner("13500000071");
        login("13500000071");
        // Grants camera and storage so that picking a photo goes ahead without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NJXiaDanActivity form = loaded(start(NJXiaDanActivity.class, new Intent()));
        // Nothing is chosen yet, so the first check to fail is the region one.
        click(form, R.id.tv_xiadan_submit);
        waitForToast("请选择意向区域");
        pickRegion(form);
        // Only the second photo slot is filled, so once the region is set the submit fails on the
        // licence photo check.
        pickPhoto(form, R.id.rl_img_two, R.id.img_pic_two);
        click(form, R.id.tv_xiadan_submit);
        waitForToast("请选择行驶证照片");
        assertFalse(form.isFinishing());
        // No order row may exist for the user's id, which proves both failed submits stopped
        // before any request.
        assertNull(last("order", "userid", id("13500000071")));
    }

    @Test
    public void aReviewNeedsText() {
        owner("13500000073");
        station("13500000074");
        String order = paid("13500000073", "13500000074", true);
        login("13500000073");
        // The "待评价" title opens the detail in its review state, where the submit button posts a
        // review.
        NJOrderDetailActivity detail = start(NJOrderDetailActivity.class,
                new Intent().putExtra("id", order).putExtra("title", "待评价"));
        // Waits for the order number to show, so the tap below hits a loaded screen.
        waitFor(() -> ("订单号：" + order).equals(text(detail, R.id.tv_orderId)));
        // The review text is empty, so the submit must be refused locally.
        click(detail, R.id.tv_shop_submit);
        waitForToast("请填写评价");
        assertFalse(detail.isFinishing());
        assertNull(last("eva", "orderid", order));
    }

    @Test
    public void aQuoteNeedsAPriceAndAFailedRequestIsShown() throws Exception {
        owner("13500000075");
        station("13500000076");
        String order = InspectionJobsTest.order("13500000075");
        login("13500000076");
        NJPushOrderDetailActivity detail = start(NJPushOrderDetailActivity.class,
                new Intent().putExtra("orderType", "0").putExtra("offerId", order));
        waitFor(() -> ("订单号：" + order).equals(text(detail, R.id.tv_orderId)));
        // No price is typed yet, so the first submit is refused locally.
        click(detail, R.id.tv_shop_submit);
        waitForToast("请填写报价");

        String url = OkgoUtils.URL_INSOFFER;
        int closed;
        // Port 0 lets the OS pick a free port, and try-with-resources closes the socket at once,
        // so a connection to that port should be refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        // Points the static quote URL at the closed port so the quote request fails with a network
        // error.
        OkgoUtils.URL_INSOFFER = "http://127.0.0.1:" + closed + "/fullParts/mobile/userOrder/insOffer";
        try {
            // A price is typed so validation passes and the request is really sent.
            type(detail, R.id.tv_total, "88");
            click(detail, R.id.tv_shop_submit);
            waitForToast("网络连接失败，请检查网络");
        } finally {
            // Restores the shared static URL even if the wait fails, so later tests reach the real
            // backend.
            OkgoUtils.URL_INSOFFER = url;
        }
        assertFalse(detail.isFinishing());
        // The failed request must leave no offer row for the order.
        assertNull(last("offer", "orderid", order));
    }

    @Test
    public void payingNeedsAMethod() {
        owner("13500000077");
        station("13500000078");
        // Element 1 of the array returned by quoted is passed to the payment screen as its order
        // id.
        String offer = quoted("13500000077", "13500000078", "60")[1];
        login("13500000077");
        WXPayEntryActivity pay = start(WXPayEntryActivity.class, new Intent().putExtra("orderId", offer)
                .putExtra("type", "0").putExtra("pretime", "").putExtra("price", "60").putExtra("ispush", true));
        // No payment method has been picked, so confirming must be refused.
        click(pay, R.id.ll_confirmPay);
        waitForToast("请选择支付方式");
        // No bill row may reference the offer.
        assertNull(last("bill", "ref", offer));
    }

    /** The phone of an order not yet paid stays masked and can't be called; a paid one needs the permission. */
    @Test
    public void callingNeedsAPaidOrderAndThePhonePermission() {
        owner("13500000079");
        station("13500000080");
        String quotedOnly = quoted("13500000079", "13500000080", "70")[0];
        String order = paid("13500000079", "13500000080", false);
        login("13500000080");
        NJPushOrderDetailActivity history = start(NJPushOrderDetailActivity.class,
                new Intent().putExtra("orderType", "3").putExtra("offerId", quotedOnly));
        // Before payment the owner's number is shown with its middle four digits masked.
        waitFor(() -> "135****0079".equals(text(history, R.id.tv_phone)));
        assertEquals("已报价", text(history, R.id.tv_title));
        // Counts the shown dialogs before the tap, so an unchanged count after it proves that
        // tapping the masked number opened nothing.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(history, R.id.tv_phone);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        NJPushOrderDetailActivity detail = start(NJPushOrderDetailActivity.class,
                new Intent().putExtra("orderType", "1").putExtra("offerId", order));
        // Once the order is paid, the full number is shown.
        waitFor(() -> "13500000079".equals(text(detail, R.id.tv_phone)));
        click(detail, R.id.tv_phone);
        // Confirming the call dialog makes the app check the phone permission, which this test
        // doesn't grant.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        waitForToast("请到设置里面开启拨打电话权限");
        // Without the permission, no dialer or other activity may be started.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** A "500" reply (the account was closed elsewhere): the app says so, clears the session and closes. */
    @Test
    public void anEndedSessionLogsOut() {
        owner("13500000081");
        login("13500000081");
        // Logs the account off on the backend, so the next request made with the old session gets
        // the ended-session reply.
        call("13500000081", "user/logoff");
        NJOrderActivity orders = start(NJOrderActivity.class, new Intent());
        waitForToast("登录已失效，请重新登录");
        // The stored user id under the "account" preferences is reset to an empty string.
        assertEquals("", new SharedPreferenceutils(orders, "account").getUserId());
        assertTrue(orders.isFinishing());
    }
}
