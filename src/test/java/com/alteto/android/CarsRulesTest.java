/*
 * Robolectric tests for the rules around the car and address screens: validation order on the
 * address form, a failed save, the car photo's need for a recognised licence, deleting the last
 * car, and a session ended on the server. It reuses CarsJobsTest's static helpers for accounts,
 * seeded rows, screen lookup and gallery results, against the backend TestSupport sets up once per
 * class. One test points the static OkgoUtils insert-address URL at a closed local port and puts
 * it back in a finally block, since later tests read the same field.
 */
package com.alteto.android;

import static com.alteto.android.CarsJobsTest.addCar;
import static com.alteto.android.CarsJobsTest.gallery;
import static com.alteto.android.CarsJobsTest.mine;
import static com.alteto.android.CarsJobsTest.owner;
import static com.alteto.android.CarsJobsTest.row;
import static com.alteto.android.CarsJobsTest.started;
import static com.alteto.android.CarsJobsTest.tapRow;
import static com.alteto.android.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alteto.android.activity.AddReceivingAddressActivity;
import com.alteto.android.activity.MyCarActivity;
import com.alteto.android.activity.MyGarageActivity;
import com.alteto.android.utils.OkgoUtils;
import com.alteto.android.utils.SharedPreferenceutils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class CarsRulesTest {
    @BeforeClass
    public static void backend() {
        TestSupport.backend();
    }

    @After
    public void settle() {
        // Runs the jobs test's settle step through a throwaway instance.
        new CarsJobsTest().settle();
    }

    static void save(AddReceivingAddressActivity add, String toast) {
        TestSupport.click(add, R.id.tv_save);
        // The latest toast is read right after the tap, so these checks expect validation to
        // answer synchronously on the click.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addressFormChecksEachFieldInTurnAndKeepsItWhenTheRequestFails() throws IOException {
        String userId = owner("13300000021");
        AddReceivingAddressActivity add = Robolectric.buildActivity(AddReceivingAddressActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !loading.isShowing());
        // Each save shows the message for the first field still missing or wrong, in form order:
        // name, phone, phone format (the ten-digit number is rejected), region, then street.
        save(add, "请输入收件人姓名");
        TestSupport.type(add, R.id.et_name, "赵六");
        save(add, "请输入手机号码");
        TestSupport.type(add, R.id.et_phone, "1330000002");
        save(add, "请输入正确的手机号码");
        TestSupport.type(add, R.id.et_phone, "13300000021");
        save(add, "请选择地址");
        TestSupport.click(add, R.id.et_address);
        CarsJobsTest.pickRegion(0);
        save(add, "请输入详细地址");
        TestSupport.type(add, R.id.et_address_detail, "友谊路5号");

        String insaddr = OkgoUtils.URL_INSADDR;
        int closed;
        // Binding port 0 picks a free port, and closing the socket at once leaves nothing
        // listening there, so the request below fails to connect.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        OkgoUtils.URL_INSADDR = "http://127.0.0.1:" + closed + "/fullParts/mobile/userCenter/insaddr";
        try {
            TestSupport.click(add, R.id.tv_save);
            TestSupport.waitForToast("网络连接失败，请检查网络");
        } finally {
            OkgoUtils.URL_INSADDR = insaddr;
        }
        // After the failed request the form stays open with its input kept, and no address reached
        // the store.
        assertFalse(add.isFinishing());
        assertEquals("友谊路5号", text(add, R.id.et_address_detail));
        assertTrue(mine("addr", userId).isEmpty());
    }

    @Test
    public void carPhotoNeedsTheLicenceFirstAndMustMatchIt() throws Exception {
        String userId = owner("13300000022");
        String car = addCar(userId, "奥迪", "A4L", "2020款 40 TFSI 时尚型");
        ActivityController<MyCarActivity> screen = Robolectric.buildActivity(MyCarActivity.class).setup();
        MyCarActivity my = screen.get();
        TestSupport.settle(); // both getMyCar replies (onCreate, onResume) are in: btn_right shows from the start
        Dialog before = ShadowDialog.getLatestDialog();
        TestSupport.click(my, R.id.rl_driver);
        // Without a licence photo the car-photo spot only toasts; the latest dialog is still the
        // same object, so no chooser dialog opened.
        assertEquals("请先上传行驶证", ShadowToast.getTextOfLatestToast());
        assertTrue(before == ShadowDialog.getLatestDialog());

        // a licence read elsewhere: the car has its photo and plate
        CarsJobsTest.upCar(userId, car, "carurl", "alteto/image/xsz1.jpg", "license", "黑A54321");
        // Pausing and resuming makes the screen load the car again with its new plate.
        screen.pause().resume();
        TestSupport.waitFor(() -> text(my, R.id.tv_carcode).equals("黑A54321"));
        byte[] front = CarsJobsTest.photo(my, gallery(my, R.id.rl_driver), "黑B00000"); // another car's plate
        // The mismatch toast shows and the photo is still uploaded, but carfonturl stays empty.
        TestSupport.waitForToast("行驶证与车辆不匹配");
        TestSupport.waitFor(() -> CarsJobsTest.uploaded(front));
        assertEquals("", row("car", userId, "id", car).g("carfonturl"));
    }

    @Test
    public void deletingTheLastCarEmptiesTheGarageAndTheCarScreen() {
        String userId = owner("13300000023");
        addCar(userId, "宝马", "3系", "2020款 325Li M运动套装");
        ActivityController<MyCarActivity> screen = Robolectric.buildActivity(MyCarActivity.class).setup();
        MyCarActivity my = screen.get();
        TestSupport.waitFor(() -> my.findViewById(R.id.btn_right).getVisibility() == View.VISIBLE);
        TestSupport.click(my, R.id.btn_right);
        Intent toGarage = started(MyGarageActivity.class);
        screen.pause();
        MyGarageActivity garage = Robolectric.buildActivity(MyGarageActivity.class, toGarage).setup().get();
        ListView list = garage.findViewById(R.id.listview);
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
        tapRow(list, "宝马", R.id.ll_delete);
        TestSupport.waitForToast("删除成功");
        // Deleting the only car finishes the garage at once, sets ifCar to "0" in the account
        // preferences and leaves no car rows for the user.
        assertTrue(garage.isFinishing());
        assertEquals("0", new SharedPreferenceutils(my, "account").getIfCar());
        assertTrue(mine("car", userId).isEmpty());

        shadowOf(my).receiveResult(toGarage, shadowOf(garage).getResultCode(), shadowOf(garage).getResultIntent());
        screen.resume();
        // With no car left, the car screen shows layout_nocar and hides both the details and
        // btn_right.
        TestSupport.waitFor(() -> my.findViewById(R.id.layout_nocar).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, my.findViewById(R.id.scrollView).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.btn_right).getVisibility());
    }

    @Test
    public void aSessionEndedElsewhereLogsOutOnTheNextCall() {
        String userId = owner("13300000024");
        String car = addCar(userId, "大众", "帕萨特", "2020款 330TSI 精英版");
        MyGarageActivity garage = Robolectric.buildActivity(MyGarageActivity.class).setup().get();
        ListView list = garage.findViewById(R.id.listview);
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 1);

        // Logging off through the backend ends the session while the app still holds the old
        // datakey, so the delete below is the next call made with it.
        TestSupport.post("mobile/user/logoff", "userid", userId, "datakey", TestSupport.datakey(userId));
        tapRow(list, "大众", R.id.ll_delete);
        // That reply toasts, closes the garage and clears the stored user id, and the car row
        // stays in the store, so the delete did not take place.
        TestSupport.waitForToast("登录已失效，请重新登录");
        assertTrue(garage.isFinishing());
        assertEquals("", new SharedPreferenceutils(garage, "account").getUserId());
        assertNotNull(row("car", userId, "id", car));
    }
}
