/*
 * Robolectric end-to-end tests for the car and delivery-address screens, run against the backend
 * that TestSupport sets up once per class. Static helpers seed data by posting straight to backend
 * paths (insCar, upCar, insaddr) and read the shared store back by table and user id. Others drive
 * the UI: they wait for a screen the app started and build it from that intent, tap list rows and
 * dialog views, pick dates and regions, and hand generated images back as gallery results. Replies
 * that arrive later are polled with waitFor, and each test uses its own phone number so its rows
 * never mix with another test's.
 */
package com.alteto.android;

import static com.alteto.android.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.alteto.android.activity.AddMyCarActivity;
import com.alteto.android.activity.AddMyCarTypeActivity;
import com.alteto.android.activity.AddReceivingAddressActivity;
import com.alteto.android.activity.MainActivity;
import com.alteto.android.activity.MyCarActivity;
import com.alteto.android.activity.MyGarageActivity;
import com.alteto.android.activity.ReceivingAddressActivity;
import com.alteto.android.activity.SettingActivity;
import com.alteto.android.bean.ShopCarCheckBean;
import com.alteto.android.utils.KeyboardVisibleEvent;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.backend.Store.Row;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class CarsJobsTest {
    @BeforeClass
    public static void backend() {
        TestSupport.backend();
    }

    /** Lets replies still on their way reach their screens before the next test starts. */
    @After
    public void settle() {
        TestSupport.settle();
    }

    /** An owner account (shopType 1) logged in through the app; returns its user id. */
    static String owner(String phone) {
        // The second argument of account is the shopType, "1" for an owner; the id that login
        // returns is the key that mine and row filter on.
        TestSupport.account(phone, "1");
        return TestSupport.login(phone);
    }

    /** Adds a car through the backend's insCar path as AddMyCarTypeActivity posts it; returns its id. */
    static String addCar(String userId, String brand, String series, String model) {
        TestSupport.post("mobile/myCar/insCar", "userid", userId, "datakey", TestSupport.datakey(userId),
                "brand", brand, "carVehicle", series, "carmodel", model);
        // The id is read from the last of this user's car rows, so it relies on the store listing
        // rows in the order they were added.
        List<Row> cars = mine("car", userId);
        return cars.get(cars.size() - 1).g("id");
    }

    /** Sets a car's fields through upCar as MyCarActivity posts them after a recognised licence. */
    static void upCar(String userId, String carId, String... keysAndValues) {
        // The six fixed entries (userid, datakey, carid with their values) go in front of the
        // caller's pairs, so keysAndValues must alternate key and value. For example, upCar(u, c,
        // "license", "X") builds an 8-element array.
        String[] kv = new String[keysAndValues.length + 6];
        String[] head = {"userid", userId, "datakey", TestSupport.datakey(userId), "carid", carId};
        System.arraycopy(head, 0, kv, 0, 6);
        System.arraycopy(keysAndValues, 0, kv, 6, keysAndValues.length);
        TestSupport.post("mobile/myCar/upCar", kv);
    }

    /**
     * Province, city and area are fixed here, so every address seeded this way has the same region
     * and differs only in person, phone and street.
     */
    static void addAddress(String userId, String name, String phone, String addr) {
        TestSupport.post("mobile/userCenter/insaddr", "userid", userId, "datakey", TestSupport.datakey(userId),
                "province", "黑龙江省", "city", "哈尔滨市", "area", "道里区", "addr", addr, "name", name, "phone", phone);
    }

    /**
     * Scans every row of the table in the shared backend store and keeps those whose userid equals
     * the given id exactly; the result can be empty but is never null.
     */
    static List<Row> mine(String table, String userId) {
        List<Row> l = new ArrayList<>();
        for (Row r : TestSupport.backend().store.rows(table)) if (r.g("userid").equals(userId)) l.add(r);
        return l;
    }

    /**
     * Returns the first of this user's rows whose column equals the value, or null when there is
     * none; tests assert that null to prove a deletion reached the store.
     */
    static Row row(String table, String userId, String key, String value) {
        for (Row r : mine(table, userId)) if (r.g(key).equals(value)) return r;
        return null;
    }

    /** Waits until a screen of the class is started (passing over other intents); returns its intent. */
    static Intent started(Class<? extends Activity> c) {
        Intent[] i = new Intent[1];
        TestSupport.waitFor(() -> {
            // Each poll drains every queued started intent and keeps the last one for the class.
            // Intents without a component or for other screens are dropped for good, so a later
            // call cannot find them.
            for (Intent n; (n = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (n.getComponent() != null && n.getComponent().getClassName().equals(c.getName())) i[0] = n;
            }
            return i[0] != null;
        });
        return i[0];
    }

    static <T extends Activity> T open(Class<T> c) {
        // The screen is built from the intent the app itself started, so extras put in by the
        // previous screen reach it. The call blocks in waitFor until such an intent appears.
        return Robolectric.buildActivity(c, started(c)).setup().get();
    }

    static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches when a view's text contains the given text, ignoring case,
        // so a view showing a longer string also counts.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    static View rowWith(ListView list, String text) {
        ListAdapter a = list.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            // Each row is asked from the adapter with no recycled view, so the returned view is a
            // fresh one carrying the adapter's listeners, not the row on screen. The result is
            // null when there is no adapter or no row matches.
            View row = a.getView(i, null, list);
            if (shows(row, text)) return row;
        }
        return null;
    }

    /** Taps the view with the id in the first row of the list that shows the text. */
    static void tapRow(ListView list, String text, int id) {
        // A missing row makes rowWith return null and fails here with a NullPointerException;
        // idling the main looper then runs whatever the click posted.
        rowWith(list, text).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view showing the text in the latest dialog. */
    static void tapInDialog(String text) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Fails with an index error when the latest dialog shows no such text; when several views
        // match, only the first one found is tapped.
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a day in the date dialog that the screen opened. */
    static void pickDate(int year, int month, int day) {
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument is 1-based and DatePicker months are 0-based, so pickDate(2027, 5,
        // 20) sets the sixth picker index minus one, May, and the screen shows 2027-05-20.
        d.updateDate(year, month - 1, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks province/city/area by index in the options dialog that the screen opened. */
    static void pickRegion(int area) {
        Dialog d = ShadowDialog.getLatestDialog();
        ArrayList<NumberPicker> columns = new ArrayList<>();
        collect(d.getWindow().getDecorView(), columns);
        // The third NumberPicker in the walk's order is taken as the area column and set by index;
        // the province and city columns keep their current values before 确定 is tapped.
        columns.get(2).setValue(area);
        tapInDialog("确定");
    }

    /**
     * Depth-first walk that adds NumberPickers in layout order and does not look inside them.
     */
    static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** A small JPEG in the app's cache dir, handed back by the gallery as a file uri. */
    static byte[] photo(Activity screen, Intent pick, int colour) throws IOException {
        // A 9×7 bitmap of one colour, JPEG at quality 90; the colour is part of the file name, so
        // different colours give different cache files. The bytes are returned so uploaded can
        // find them later.
        Bitmap b = Bitmap.createBitmap(9, 7, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        return picked(screen, pick, bytes.toByteArray(), "photo" + colour + ".jpg");
    }

    /** A PNG that carries the text as a QR code (what the recognition reads), handed back by the gallery. */
    static byte[] photo(Activity screen, Intent pick, String text) throws Exception {
        // The QR matrix is drawn as black on white in a 160-pixel square, with UTF-8 hints so the
        // Chinese parts of the text are encoded; the file name is keyed by the text's hash.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 160, 160, Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
        BufferedImage image = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 160; x++) for (int y = 0; y < 160; y++) image.setRGB(x, y, qr.get(x, y) ? 0 : 0xFFFFFF);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return picked(screen, pick, bytes.toByteArray(), "qr" + text.hashCode() + ".png");
    }

    static byte[] picked(Activity screen, Intent pick, byte[] bytes, String name) throws IOException {
        // Writes the bytes into the app's cache dir and delivers a RESULT_OK reply to the given
        // pick intent carrying the file uri, which the screen then reads as the picked image.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        return bytes;
    }

    static boolean uploaded(byte[] photo) {
        // The scan holds the store's monitor while it walks the file map, and only a byte-for-byte
        // equal file counts as uploaded.
        synchronized (TestSupport.backend().store) {
            for (byte[] b : TestSupport.backend().store.files.values()) if (Arrays.equals(b, photo)) return true;
        }
        return false;
    }

    /** Opens the gallery from the photo spot's dialog (permissions granted) and returns the pick intent. */
    static Intent gallery(MyCarActivity my, int spot) {
        // Camera and storage permissions are granted first; tv_location in the dialog the spot
        // opens must then start an ACTION_PICK for a result, which the assert checks before the
        // intent is returned for picked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSupport.click(my, spot);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_location).performClick();
        Intent pick = shadowOf(my).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        return pick;
    }

    @Test
    public void addACarFromTheMineTab() {
        String userId = owner("13300000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main, R.id.ll_mine);
        ListView menu = main.findViewById(R.id.listview);
        // The mine menu fills after its reply arrives, so the row is polled before it is tapped.
        TestSupport.waitFor(() -> rowWith(menu, "我的爱车") != null);
        tapRow(menu, "我的爱车", R.id.ll_bg);

        AddMyCarActivity add = open(AddMyCarActivity.class);
        ExpandableListView brands = add.findViewById(R.id.expandableListView);
        TestSupport.waitFor(() -> brands.getExpandableListAdapter().getGroupCount() > 1);
        // The brand adapter groups brands by initial letter; this loop finds the index of the
        // group whose letter is B.
        int b = 0;
        while (!"B".equals(((ShopCarCheckBean.DataBeanXX) brands.getExpandableListAdapter().getGroup(b)).getZm())) b++;
        // 本田 is the second brand under B; its series open in the drawer
        brands.performItemClick(null, brands.getFlatListPosition(ExpandableListView.getPackedPositionForChild(b, 1)), 0);
        tapRow(add.findViewById(R.id.listview), "思域", R.id.rl_title);

        AddMyCarTypeActivity models = open(AddMyCarTypeActivity.class);
        ListView list = models.findViewById(R.id.listview);
        // The test backend lists exactly one model for this series, and the title joins brand and
        // series with " > ".
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("本田 > 思域", text(models, R.id.tv_carVehicle));
        list.performItemClick(null, 0, 0);

        MyCarActivity my = open(MyCarActivity.class);
        // Choosing the model finishes both the brand and model screens and stores ifCar "1" in the
        // account preferences.
        assertTrue(add.isFinishing() && models.isFinishing());
        assertEquals("1", new SharedPreferenceutils(my, "account").getIfCar());
        Row car = mine("car", userId).get(0);
        assertEquals("本田 思域 2021款 220TURBO CVT劲动版", car.g("brand") + " " + car.g("carVehicle") + " " + car.g("carmodel"));
        TestSupport.waitFor(() -> shows(my.findViewById(R.id.viewPager), "2021款 220TURBO CVT劲动版"));
    }

    @Test
    public void editMileageAndDatesKeepsPhotosAndCodes() {
        String userId = owner("13300000002");
        String car = addCar(userId, "大众", "速腾", "2021款 280TSI DSG舒适智联版");
        upCar(userId, car, "carurl", "alteto/image/xsz.jpg", "license", "黑A12345", "fdjcode", "F100", "carcode", "C200");
        MyCarActivity my = Robolectric.buildActivity(MyCarActivity.class).setup().get();
        TestSupport.settle(); // a later getMyCar reply would put back the old km
        TestSupport.waitFor(() -> text(my, R.id.tv_carcode).equals("黑A12345"));
        assertTrue(shows(my.findViewById(R.id.viewPager), "大众"));

        TestSupport.type(my, R.id.et_km, "12345");
        EventBus.getDefault().post(new KeyboardVisibleEvent(false)); // what BaseActivity posts when the keyboard hides
        // The km is saved only after the keyboard-hidden event, so the store is polled rather than
        // read once.
        TestSupport.waitFor(() -> row("car", userId, "id", car).g("km").equals("12345"));
        TestSupport.click(my, R.id.rl_check_car_time);
        // Each date shows in its text view at once, while the stored checktime and bxtime are
        // polled because saving goes through a request.
        pickDate(2027, 5, 20);
        assertEquals("2027-05-20", text(my, R.id.tv_check_car_time));
        TestSupport.waitFor(() -> row("car", userId, "id", car).g("checktime").equals("2027-05-20"));
        TestSupport.click(my, R.id.rl_insurance_time);
        pickDate(2027, 8, 1);
        assertEquals("2027-08-01", text(my, R.id.tv_insurance_time));
        TestSupport.waitFor(() -> row("car", userId, "id", car).g("bxtime").equals("2027-08-01"));

        // The final check proves the edits changed only km and the dates: the photo path, plate,
        // engine code and frame code set before the screen opened are unchanged.
        Row c = row("car", userId, "id", car);
        assertEquals("12345 alteto/image/xsz.jpg 黑A12345 F100 C200",
                c.g("km") + " " + c.g("carurl") + " " + c.g("license") + " " + c.g("fdjcode") + " " + c.g("carcode"));
    }

    @Test
    public void readTheDrivingLicenceAndTheCarPhoto() throws Exception {
        String userId = owner("13300000003");
        String car = addCar(userId, "丰田", "卡罗拉", "2021款 1.2T S-CVT 精英版");
        MyCarActivity my = Robolectric.buildActivity(MyCarActivity.class).setup().get();
        TestSupport.waitFor(() -> shows(my.findViewById(R.id.viewPager), "丰田"));

        Intent pick = gallery(my, R.id.rl_driving_license);
        // A plain coloured image holds no QR code, so recognition fails: the toast shows and the
        // photo still reaches the store, the preview becomes visible, but the car's carurl stays
        // empty.
        byte[] licence = photo(my, pick, Color.rgb(30, 60, 90));
        TestSupport.waitForToast("未能识别行驶证信息，请重新上传清晰照片");
        TestSupport.waitFor(() -> uploaded(licence));
        assertEquals(View.VISIBLE, my.findViewById(R.id.img_driving_license_pic).getVisibility());
        assertEquals("", row("car", userId, "id", car).g("carurl"));

        // This image carries four #-separated parts, which the test expects in license, fdjcode,
        // carcode and brandcode, with the licence photo stored under alteto/image/.
        photo(my, gallery(my, R.id.rl_driving_license), "黑A66K88#FDJ123#LVS456#大众");
        TestSupport.waitFor(() -> text(my, R.id.tv_carcode).equals("黑A66K88"));
        Row c = row("car", userId, "id", car);
        // c is fetched once and polled afterwards, so these checks rely on the store updating that
        // same Row object.
        Supplier<String> read = () -> c.g("license") + " " + c.g("fdjcode") + " " + c.g("carcode") + " " + c.g("brandcode");
        TestSupport.waitFor(() -> read.get().equals("黑A66K88 FDJ123 LVS456 大众"));
        assertTrue(c.g("carurl").startsWith("alteto/image/"));
        // The car photo carries the same plate, so it is accepted: carfonturl gets a path while
        // the fields read from the licence stay the same.
        photo(my, gallery(my, R.id.rl_driver), "黑A66K88");
        TestSupport.waitFor(() -> c.g("carfonturl").startsWith("alteto/image/") && read.get().equals("黑A66K88 FDJ123 LVS456 大众"));
    }

    @Test
    public void garageSetsDefaultDeletesAndPicksACar() {
        String userId = owner("13300000004");
        String first = addCar(userId, "大众", "速腾", "2021款 280TSI DSG舒适智联版");
        String second = addCar(userId, "宝马", "X5", "2021款 xDrive40i 尊享型");
        upCar(userId, second, "license", "黑B00002");
        ActivityController<MyCarActivity> screen = Robolectric.buildActivity(MyCarActivity.class).setup();
        MyCarActivity my = screen.get();
        // btn_right is tapped only after it turns visible, which happens once the car list has
        // arrived.
        TestSupport.waitFor(() -> my.findViewById(R.id.btn_right).getVisibility() == View.VISIBLE);
        TestSupport.click(my, R.id.btn_right);
        Intent toGarage = started(MyGarageActivity.class);
        // The car screen is paused while the garage is built separately; the garage's result is
        // later handed to it by hand with receiveResult before it resumes.
        screen.pause();
        MyGarageActivity garage = Robolectric.buildActivity(MyGarageActivity.class, toGarage).setup().get();
        ListView list = garage.findViewById(R.id.listview);
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 2);

        tapRow(list, "宝马", R.id.ll_default);
        // Making the second car default clears the flag on the first, so only one of the two is
        // default, and its row then shows 已默认.
        TestSupport.waitFor(() -> row("car", userId, "id", second).g("isdefault").equals("1"));
        assertEquals("0", row("car", userId, "id", first).g("isdefault"));
        TestSupport.waitFor(() -> shows(rowWith(list, "宝马"), "已默认"));

        tapRow(list, "大众", R.id.ll_delete);
        TestSupport.waitForToast("删除成功");
        assertEquals(1, list.getAdapter().getCount());
        // Deleting removes the car from the list and from the store, and the delete toast confirms
        // the reply.
        assertEquals(null, row("car", userId, "id", first));

        // Tapping the remaining row picks it: the garage finishes with a result, and after the car
        // screen gets it and resumes, it shows that car's plate.
        list.performItemClick(null, 0, 0);
        assertTrue(garage.isFinishing());
        shadowOf(my).receiveResult(toGarage, shadowOf(garage).getResultCode(), shadowOf(garage).getResultIntent());
        screen.resume();
        TestSupport.waitFor(() -> text(my, R.id.tv_carcode).equals("黑B00002"));
    }

    @Test
    public void addADeliveryAddressFromSettings() {
        String userId = owner("13300000005");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main, R.id.ll_mine);
        ListView menu = main.findViewById(R.id.listview);
        TestSupport.waitFor(() -> rowWith(menu, "设置") != null);
        tapRow(menu, "设置", R.id.ll_bg);
        SettingActivity settings = open(SettingActivity.class);
        tapRow(settings.findViewById(R.id.listview), "收货地址", R.id.ll_bg);
        ActivityController<ReceivingAddressActivity> screen = Robolectric.buildActivity(ReceivingAddressActivity.class,
                started(ReceivingAddressActivity.class)).setup();
        // tv_address on the address list opens the add screen, whose intent open picks up below.
        TestSupport.click(screen.get(), R.id.tv_address);

        AddReceivingAddressActivity add = open(AddReceivingAddressActivity.class);
        Dialog loading = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !loading.isShowing()); // the region list is read
        TestSupport.type(add, R.id.et_name, "张三");
        TestSupport.type(add, R.id.et_phone, "13300000005");
        TestSupport.click(add, R.id.et_address);
        // Area index 1 under the region the dialog first shows gives 南岗区, and the field joins the
        // three names with dashes.
        pickRegion(1);
        assertEquals("黑龙江省-哈尔滨市-南岗区", text(add, R.id.et_address));
        TestSupport.type(add, R.id.et_address_detail, "学府路1号");
        TestSupport.click(add, R.id.tv_save);
        TestSupport.waitForToast("添加成功");
        assertTrue(add.isFinishing());
        Row a = mine("addr", userId).get(0);
        // Province, city, area and street are stored as separate columns; the trailing 1 shows the
        // first address of a user saved as default.
        assertEquals("张三 13300000005 黑龙江省哈尔滨市南岗区学府路1号 1", a.g("name") + " " + a.g("phone") + " "
                + a.g("province") + a.g("city") + a.g("area") + a.g("addr") + " " + a.g("ifdefault"));

        // Pausing and resuming the list screen makes it reload, and the new address then shows as
        // one joined string.
        screen.pause().resume();
        ListView list = screen.get().findViewById(R.id.listView);
        TestSupport.waitFor(() -> rowWith(list, "黑龙江省哈尔滨市南岗区学府路1号") != null);
    }

    @Test
    public void editSetDefaultAndDeleteAnAddress() {
        String userId = owner("13300000006");
        addAddress(userId, "李四", "13300000006", "中山路2号");
        addAddress(userId, "王五", "13300000016", "红旗大街3号");
        // Both addresses exist before the screen opens; their ids are kept so the later checks
        // still find the row after it is renamed.
        String home = row("addr", userId, "name", "李四").g("id"), work = row("addr", userId, "name", "王五").g("id");
        ActivityController<ReceivingAddressActivity> screen = Robolectric.buildActivity(ReceivingAddressActivity.class).setup();
        ListView list = screen.get().findViewById(R.id.listView);
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 2);

        tapRow(list, "王五", R.id.ll_updata);
        AddReceivingAddressActivity edit = open(AddReceivingAddressActivity.class);
        TestSupport.waitFor(() -> text(edit, R.id.et_name).equals("王五"));
        // The edit screen is filled from the chosen row, with the fixed seeded region joined by
        // dashes.
        assertEquals("黑龙江省-哈尔滨市-道里区", text(edit, R.id.et_address));
        TestSupport.type(edit, R.id.et_name, "王五六");
        TestSupport.click(edit, R.id.tv_save);
        TestSupport.waitForToast("修改成功");
        assertTrue(edit.isFinishing());
        // Only the name was changed, so the phone and street keep their seeded values.
        assertEquals("王五六 13300000016 红旗大街3号", row("addr", userId, "id", work).g("name") + " "
                + row("addr", userId, "id", work).g("phone") + " " + row("addr", userId, "id", work).g("addr"));
        screen.pause().resume();
        TestSupport.waitFor(() -> rowWith(list, "王五六") != null);

        tapRow(list, "王五六", R.id.ll_default);
        // Setting the renamed address as default clears ifdefault on the other, which is read
        // straight after.
        TestSupport.waitFor(() -> row("addr", userId, "id", work).g("ifdefault").equals("1"));
        assertEquals("0", row("addr", userId, "id", home).g("ifdefault"));

        tapRow(list, "李四", R.id.ll_delete);
        // Deleting the other address leaves one row in the list, and the store no longer has it.
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 1 && rowWith(list, "王五六") != null);
        assertEquals(null, row("addr", userId, "id", home));
    }
}
