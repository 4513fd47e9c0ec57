/*
 * Checks the rules that the home and shop screens apply, using HomeJobsTest's helpers and the
 * shared backend. One test shows that a home service entry asks for a car first. The other opens
 * the shop detail screen three times: with no map app installed, with every HTTP connection
 * failing, and after the backend has logged the session off.
 */
package com.alteto.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.alteto.android.activity.AddMyCarActivity;
import com.alteto.android.activity.MainActivity;
import com.alteto.android.activity.ShopDetailActivity;
import com.alteto.android.utils.SharedPreferenceutils;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;

/** What the home and shop jobs check and how they meet a failed request or a "500" reply (phones 132000000xx). */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {
    @BeforeClass
    public static void backend() {
        TestSupport.backend();
    }

    @After
    public void quiet() {
        TestSupport.settle();
    }

    @Test
    public void aHomeServiceNeedsACar() {
        // This owner has no car, unlike the owners InspectionJobsTest creates.
        HomeJobsTest.owner("13200000071");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeJobsTest.fix(() -> HomeJobsTest.find(main, "保养") != null);
        HomeJobsTest.tap(HomeJobsTest.find(main, "保养"));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您暂无爱车，请添加您的爱车", shadowOf(ask).getMessage().toString());
        // Accepting the dialog must lead to the add-car screen.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(AddMyCarActivity.class.getName(), TestSupport.waitForStart(main).getComponent().getClassName());
    }

    /** No map app, the network down, then the session refused ("500": the account was closed meanwhile). */
    @Test
    public void shopScreenWithoutMapAppNetworkOrSession() throws Exception {
        String shop = HomeJobsTest.shop("13200000072", "2", "11", "海淀维修", "海淀区");
        String me = HomeJobsTest.owner("13200000073");
        ShopDetailActivity d = HomeJobsTest.detail(shop);
        TestSupport.click(d, R.id.ll_appToMap);
        // No map package is installed in this test, so the navigation button only shows a toast.
        assertEquals("尚未安装百度地图", ShadowToast.getTextOfLatestToast());

        Intent open = new Intent().putExtra("shopId", shop);
        int closed;
        // Binds a free loopback port and closes it again at once, which leaves a port number where
        // nothing is listening.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closed = s.getLocalPort();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        // Sending HTTP through a proxy on that closed port makes every new connection fail.
        System.setProperty("http.proxyPort", String.valueOf(closed));
        System.setProperty("http.nonProxyHosts", "");
        // Pooled connections are evicted so the next request has to open a new one through the
        // proxy instead of reusing an open one.
        OkGo.client.connectionPool().evictAll();
        try {
            HomeJobsTest.start(ShopDetailActivity.class, open);
            TestSupport.waitForToast("网络连接失败，请检查网络");
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("http.nonProxyHosts");
        }

        // Logging off through the backend leaves the app holding a session the backend refuses.
        TestSupport.post("mobile/user/logoff", "userid", me, "datakey", TestSupport.datakey(me));
        ShopDetailActivity refused = HomeJobsTest.start(ShopDetailActivity.class, open);
        TestSupport.waitForToast("登录已失效，请重新登录");
        // On a refused session the screen clears the stored user id to "", finishes, and never
        // fills in the shop name.
        assertEquals("", new SharedPreferenceutils(RuntimeEnvironment.getApplication(), "account").getUserId());
        assertTrue(refused.isFinishing());
        assertEquals("", TestSupport.text(refused, R.id.tv_name));
    }
}
