package com.alteto.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alteto.android.activity.LoginActivity;
import com.alteto.android.activity.MainActivity;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.utils;
import com.alteto.backend.BackendServer;
import com.lzy.okgo.OkGo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in backend once, before the app's classes read its address (call it from
 * {@code @BeforeClass}), and drives what every job test needs: waiting for replies, typing,
 * clicking, and an account logged in through the app's own login screen.
 */
public final class TestSupport {
    private static BackendServer backend;

    private TestSupport() {
    }

    /** The in-process backend; an address given with -Dalteto.api is used as it is. */
    public static synchronized BackendServer backend() {
        if (backend == null && System.getProperty("alteto.api") == null) {
            try {
                backend = BackendServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("alteto.api", backend.baseUrl());
            System.setProperty("alteto.oss", "http://127.0.0.1:" + backend.port() + "/");
            System.setProperty("alteto.wxapi", backend.baseUrl() + "mobile/");
        }
        return backend;
    }

    /** Runs the main looper until the condition holds (OkGo answers on it from another thread). */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the activity's TextView with that id. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Creates, starts and resumes the screen with the intent. */
    public static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** MainActivity once its own myInfo reply has rebuilt the tabs (a tab tapped before then falls back to home). */
    public static MainActivity main(Intent intent) {
        MainActivity main = start(MainActivity.class, intent);
        waitFor(() -> !main.getSupportFragmentManager().getFragments().isEmpty());
        return main;
    }

    /** The app's session settings, as the screens keep them. */
    public static SharedPreferenceutils session() {
        return new SharedPreferenceutils(RuntimeEnvironment.getApplication(), "account");
    }

    /** Grants the app the permissions, as the user would. */
    public static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Collects the views with that id under v. */
    public static void views(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /** Lets requests still on their way reach their screens, so none lands in the next test (call it from @After). */
    public static void settle() {
        waitFor(() -> OkGo.client.dispatcher().runningCallsCount() + OkGo.client.dispatcher().queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle()); // a reply handled last may have sent another request
    }

    /**
     * Reports the device's GPS position (Harbin) each fake second until the condition holds: the
     * screen's AMap client registers late, passes a GPS fix on only 2 s after the device clock
     * started, and takes a fix without satellites and altitude as mock.
     */
    public static void locate(BooleanSupplier done) {
        locate(45.7576, 126.66535, "黑龙江省", "哈尔滨市", done);
    }

    /** The same at the given point, which the host's geocoder places in the given province and city. */
    public static void locate(double latitude, double longitude, String province, String city, BooleanSupplier done) {
        HostGeocoder.address = new Address(Locale.CHINA);
        HostGeocoder.address.setAdminArea(province);
        HostGeocoder.address.setLocality(city);
        Application app = RuntimeEnvironment.getApplication();
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setAltitude(150);
        here.setAccuracy(5);
        Bundle fix = new Bundle();
        fix.putInt("satellites", 8);
        here.setExtras(fix);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            here.setTime(System.currentTimeMillis());
            here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(here);
            return done.getAsBoolean();
        });
    }

    /** The host's reverse geocoding (robolectric.properties): the address that locate() gave with the fix. */
    @Implements(Geocoder.class)
    public static class HostGeocoder {
        static Address address;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return Collections.singletonList(address);
        }
    }

    /** Waits until the latest toast is the given text. */
    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the activity starts another screen, and returns its intent. */
    public static Intent waitForStart(Activity activity) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A form POST to the backend as the app sends it; returns the reply body. */
    public static String post(String path, String... keysAndValues) {
        try {
            StringBuilder body = new StringBuilder("uuid=test&system=1");
            for (int i = 0; i < keysAndValues.length; i += 2) {
                body.append('&').append(keysAndValues[i]).append('=')
                        .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("alteto.api") + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                return bytes.toString("UTF-8");
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The datakey the app signs a user's requests with today. */
    public static String datakey(String userid) {
        return utils.subMD5(utils.MD5(userid + utils.getDate()));
    }

    /** Registers an account of the given kind (shopType "1" owner, "2" shop, "3" parts dealer, "5" station). */
    public static void account(String phone, String shopType) {
        post("mobile/user/sendMSG", "phone", phone);
        post("mobile/user/reg", "phone", phone, "pwd", "123456", "smsCode", backend().store.codes.get(phone),
                "shopType", shopType, "shopType2", "99");
    }

    /**
     * Logs the phone's account in through LoginActivity, as a user does (code requested, typed,
     * terms ticked), and returns the user id that the app stored.
     */
    public static String login(String phone) {
        SharedPreferenceutils session = session();
        session.setBoolisFirst(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, phone);
        backend().store.codes.remove(phone);
        click(login, R.id.tv_code);
        waitForToast("发送成功"); // its reply on the screen, not just the code in the store: a late toast would hide the test's own
        type(login, R.id.et_code, backend().store.codes.get(phone));
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(login, R.id.tv_login);
        Intent main;
        do { // the started-screens queue is the app's: skip permission requests of screens opened before
            main = waitForStart(login);
        } while (main.getComponent() == null);
        // ends the code button's 60 s countdown thread, as the screen itself does at 0
        login.getCode.sendEmptyMessage(4);
        shadowOf(Looper.getMainLooper()).idle();
        if (!MainActivity.class.getName().equals(main.getComponent().getClassName())) {
            throw new AssertionError("login did not open the main screen");
        }
        return session.getUserId();
    }
}
