/*
 * Drives the order screens under Robolectric with missing or refused input, checking that each
 * attempt ends in the expected toast and that the backend rows stay unchanged. The helpers
 * imported from OrdersJobsTest seed or read the backend that backend() readies once for the class.
 * settle() runs after every test. toast() clears the recorded toasts before each action, so the
 * wait only ends on a toast shown after the action started.
 */
package com.alteto.android;

import static com.alteto.android.OrdersJobsTest.call;
import static com.alteto.android.OrdersJobsTest.find;
import static com.alteto.android.OrdersJobsTest.frame;
import static com.alteto.android.OrdersJobsTest.loaded;
import static com.alteto.android.OrdersJobsTest.newest;
import static com.alteto.android.OrdersJobsTest.next;
import static com.alteto.android.OrdersJobsTest.order;
import static com.alteto.android.OrdersJobsTest.owner;
import static com.alteto.android.OrdersJobsTest.paid;
import static com.alteto.android.OrdersJobsTest.paidDetail;
import static com.alteto.android.OrdersJobsTest.quote;
import static com.alteto.android.OrdersJobsTest.shop;
import static com.alteto.android.OrdersJobsTest.shows;
import static com.alteto.android.TestSupport.main;
import static com.alteto.android.TestSupport.start;
import static com.alteto.android.OrdersJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.NumberPicker;

import com.alteto.android.activity.ApplyRefundActivity;
import com.alteto.android.activity.MainActivity;
import com.alteto.android.activity.OrderActivity;
import com.alteto.android.activity.OrderComplaintActivity;
import com.alteto.android.activity.OrderDetailActivity;
import com.alteto.android.activity.QRCodeSanActivity;
import com.alteto.android.utils.OkgoUtils;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

@RunWith(RobolectricTestRunner.class)
public class OrdersRulesTest {
    @BeforeClass
    public static void backend() {
        // Readies the backend that every request in these tests goes to; PromoJobsTest reads the
        // same backend's store through this call.
        TestSupport.backend();
    }

    @After
    public void settle() {
        // Runs the same after-test step as OrdersJobsTest, through a throwaway instance of it.
        new OrdersJobsTest().settle();
    }

    /** Does what the user does and waits for the toast it must give. */
    static void toast(Runnable action, String text) {
        // Without this reset, a toast with the same text left from an earlier step could end the
        // wait before the action has shown its own.
        ShadowToast.reset();
        action.run();
        TestSupport.waitForToast(text);
    }

    /**
     * Taps the view with the id and then waits for the toast with the text, as each validation
     * step here does.
     */
    static void click(Activity a, int id, String text) {
        toast(() -> TestSupport.click(a, id), text);
    }

    /**
     * Opens the area chooser and accepts whatever it has selected with 确定, which is enough to get
     * past the area check.
     */
    static void region(OrderActivity o) {
        TestSupport.click(o, R.id.rl_addr);
        tap(ShadowDialog.getLatestDialog(), "确定");
    }

    /**
     * Sets the first NumberPicker found in the latest dialog to the value index, then closes the
     * dialog with 完成.
     */
    static void pick(int index) {
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) find(picker.getWindow().getDecorView(), NumberPicker.class)).setValue(index);
        tap(picker, "完成");
    }

    @Test
    public void orderFormMistakes() {
        owner("13400000020");
        TestSupport.login("13400000020");
        OrderActivity o = start(OrderActivity.class, new Intent().putExtra("title", "钣金喷漆"));
        loaded();
        click(o, R.id.tv_shop_submit, "请选择一项商品");
        // Tapping ＋ before a category is ticked is refused with its own toast, so 钣金 is ticked
        // only after this step.
        toast(() -> tap(o, "＋"), "请勾选项目类别");
        tap(o, "钣金");
        click(o, R.id.tv_shop_submit, "请选择区域");
        region(o);
        click(o, R.id.tv_shop_submit, "至少添加一张照片");
        // With the 维修 title, the form asks for a fault description once an item and an area are
        // set.
        OrderActivity repair = start(OrderActivity.class, new Intent().putExtra("title", "维修"));
        loaded();
        tap(repair, "发动机维修");
        region(repair);
        click(repair, R.id.tv_shop_submit, "请详细描述您的车辆故障，以便修配厂进行判断");
        assertTrue(newest("order", "phone", "13400000020") == null);
    }

    @Test
    public void orderListMistakes() {
        owner("13400000021");
        String published = order("13400000021", "1", "机油");
        String closed = order("13400000021", "11", "精洗");
        call("13400000021", "mobile/userOrder/doCancelList", "orderid", closed, "cancelsel", "临时有事", "cancelmsg", "");
        TestSupport.login("13400000021");
        MainActivity main = main(null);
        TestSupport.click(main, R.id.ll_order);
        tap(main, "取消订单");
        Dialog cancel = ShadowDialog.getLatestDialog();
        toast(() -> tap(cancel, "确定"), "请选择取消原因");
        tap(cancel, "其他原因");
        toast(() -> tap(cancel, "确定"), "请输入取消原因");
        tap(cancel, "取消");
        tap(main, "历史订单");
        toast(() -> tap(main, "服务项目：洗车"), "订单已取消，无法查看");
        assertEquals("0", OrdersJobsTest.row("order", published).g("status"));
    }

    @Test
    public void paidOrderMistakes() {
        // A one-element array, so that paidDetail can hand back the id of the order it set up.
        String[] id = new String[1];
        OrderDetailActivity d = paidDetail("13400000022", "13400000072", id);
        tap(d, "申请退款");
        ApplyRefundActivity refund = next(d, ApplyRefundActivity.class);
        loaded();
        click(refund, R.id.tv_submit, "请选择取消原因");
        TestSupport.click(refund, R.id.rl_reason);
        pick(4);
        click(refund, R.id.tv_submit, "请输入取消原因");
        tap(d, "投诉");
        OrderComplaintActivity complaint = next(d, OrderComplaintActivity.class);
        click(complaint, R.id.tv_submit, "请输入文字描述");
        // The deposit payment (type 0) names the newest offer of the order. The backend's refusal
        // toast appears only after a payment method has been chosen.
        WXPayEntryActivity pay = start(WXPayEntryActivity.class, new Intent().putExtra("orderId", newest("offer", "orderid", id[0]).g("id"))
                .putExtra("type", "0").putExtra("pretime", "2030-01-01").putExtra("price", "20.00"));
        click(pay, R.id.ll_confirmPay, "请选择支付方式");
        TestSupport.click(pay, R.id.rl_weixin);
        click(pay, R.id.ll_confirmPay, "订单状态已变更，无法支付");
        // The balance payment (type 1) names the order itself. It is refused with 尾款尚未支付, and the
        // pay button must be usable again afterwards.
        WXPayEntryActivity tail = start(WXPayEntryActivity.class, new Intent().putExtra("orderId", id[0]).putExtra("type", "1").putExtra("price", "180.00"));
        TestSupport.click(tail, R.id.rl_weixin);
        click(tail, R.id.ll_confirmPay, "尾款尚未支付");
        assertTrue(tail.findViewById(R.id.ll_confirmPay).isEnabled());
        assertEquals("1", OrdersJobsTest.row("order", id[0]).g("status"));
    }

    @Test
    public void shopOrderMistakes() throws Exception {
        owner("13400000023");
        shop("13400000073");
        String open = order("13400000023", "1", "机油");
        String won = order("13400000023", "6", "座套");
        paid("13400000023", quote("13400000073", won, "300"));
        TestSupport.login("13400000073");
        OrderDetailActivity quoting = start(OrderDetailActivity.class, new Intent().putExtra("id", open).putExtra("type", "待报价"));
        shows(quoting, "提交报价");
        click(quoting, R.id.tv_submit, "请填写报价");
        OrderDetailActivity d = start(OrderDetailActivity.class, new Intent().putExtra("id", won).putExtra("type", "待施工"));
        shows(d, "扫码开工");
        click(d, R.id.tv_submit, "请填写当前里程");
        TestSupport.type(d, R.id.et_mileage, "800");
        TestSupport.click(d, R.id.tv_submit);
        QRCodeSanActivity scan = next(d, QRCodeSanActivity.class);
        Camera camera = Camera.open();
        byte[] wrong = frame(won + "#000000", camera);
        toast(() -> ((ZXingView) scan.findViewById(R.id.zxingview)).onPreviewFrame(wrong, camera), "二维码与订单不符");
        // Neither the won order's status nor the open order's offers may have changed.
        assertTrue(OrdersJobsTest.row("order", won).g("status").equals("1") && newest("offer", "orderid", open) == null);
    }

    @Test
    public void failedAndRefusedRequests() {
        owner("13400000024");
        TestSupport.login("13400000024");
        OrderActivity o = start(OrderActivity.class, new Intent().putExtra("title", "保养"));
        loaded();
        String url = OkgoUtils.URL_GETOPTION;
        OkgoUtils.URL_GETOPTION = "http://127.0.0.1:1/fullParts/mobile/userOrder/getOption";
        try {
            click(o, R.id.tv_dabaoyang, "网络连接失败，请检查网络");
        } finally {
            OkgoUtils.URL_GETOPTION = url;
        }
        call("13400000024", "mobile/user/logoff");
        click(o, R.id.tv_xiaobaoyang, "登录已失效，请重新登录");
        assertEquals("", new SharedPreferenceutils(RuntimeEnvironment.getApplication(), "account").getUserId());
        assertTrue(o.isFinishing());
    }
}
