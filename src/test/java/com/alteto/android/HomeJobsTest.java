/*
 * Drives the app's home, shop detail, favourite, nearby-shop, map and parts-query screens under
 * Robolectric against a shared local backend. Each test first builds its data through the
 * backend's own endpoints: shop settles a shop account, and owner logs a car owner in. It then
 * opens real activities and finds views by their exact text. Taps go to the nearest clickable
 * ancestor and are followed by idling the main looper, so their started activities and dialogs can
 * be checked. Screens that need a position are fed a fixed Beijing fix through fix until a
 * condition holds. HomeRulesTest reuses several of these static helpers.
 */
package com.alteto.android;

import static com.alteto.android.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alteto.android.activity.MainActivity;
import com.alteto.android.activity.QipeiScreenActivity;
import com.alteto.android.activity.QipeiqueryActivity;
import com.alteto.android.activity.ShopCollectionActivity;
import com.alteto.android.activity.ShopDetailActivity;
import com.alteto.android.activity.ShopMapActivity;
import com.alteto.android.activity.ZeroDistanceActivity;
import com.alteto.android.bean.SerchShopDataBean;
import com.alteto.android.utils.CustomDialog;
import com.alteto.backend.Store;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.lw.banner.Banner;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** Home, shops, zero distance, map and parts query, each from its entry as a user runs it (phones 132000000xx). */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /** Where the Beijing test shops stand (data.json: 海淀区 and 朝阳区). */
    static final double LAT = 39.9593, LNG = 116.2982;

    /**
     * Starts the backend once for the class; the helpers below read its store directly to check
     * what the screens wrote.
     */
    @BeforeClass
    public static void backend() {
        TestSupport.backend();
    }

    @After
    public void quiet() {
        TestSupport.settle();
    }

    /**
     * Scans the whole account table and returns the first row whose phone matches, or null when
     * there is none; callers dereference the result at once, so the account must already exist.
     */
    static Store.Row account(String phone) {
        for (Store.Row r : TestSupport.backend().store.rows("account")) if (r.g("phone").equals(phone)) return r;
        return null;
    }

    /** A settled shop in Beijing, as the settle-in and service screens send it; service = jjType, carType, jdstr. */
    static String shop(String phone, String type, String type2, String name, String county, String... service) {
        // The account has to exist before the settle-in post, because its id and datakey are read
        // back from the store to sign the request.
        TestSupport.account(phone, type);
        String u = account(phone).g("id"), k = TestSupport.datakey(u);
        // The address parts posted here are what the detail screen joins into one line, e.g. "北京市"
        // + "北京市" + "海淀区" + "学院路1号".
        TestSupport.post("mobile/user/doSettled", "userid", u, "datakey", k, "shopType", type, "shopType2", type2,
                "shopName", name, "connectTel", "", "connectPhone", phone, "yytime", "08:00-18:00", "province", "北京市",
                "city", "北京市", "county", county, "addr", "学院路1号", "imgurl1", "shop/" + phone + ".png");
        // service is optional, but when it is given it must hold at least three entries, sent in
        // order as jjType, carType and jdstr.
        if (service.length > 0) {
            TestSupport.post("mobile/user/doManage_change", "userid", u, "datakey", k, "jjType", service[0],
                    "carType", service[1], "jdstr", service[2]);
        }
        // The account id doubles as the shop id: tests compare it with the shopId extra of the
        // detail screen that a tap opens.
        return u;
    }

    /** A car owner logged in through the app's login screen. */
    static String owner(String phone) {
        // Returns what login returns, which the tests treat as the user id; the favourite tests
        // compare it with the userid column of collect rows.
        TestSupport.account(phone, "1");
        return TestSupport.login(phone);
    }

    /** The device's GPS reports the point each (looper) second until the screen has taken a fix. */
    static void fix(BooleanSupplier taken) {
        TestSupport.locate(LAT, LNG, "北京市", "北京市", taken);
    }

    /**
     * Matches only on the whole text being equal, so "海淀快修" does not match a label that merely
     * contains it.
     */
    static TextView find(View v, String text) {
        return (TextView) find(v, x -> x instanceof TextView && text.equals(((TextView) x).getText().toString()));
    }

    /**
     * Depth-first search that tests a view before its children and visits the children in index
     * order, so it returns the first match in tree order, or null when no view matches.
     */
    static View find(View v, Predicate<View> is) {
        if (is.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = find(((ViewGroup) v).getChildAt(i), is);
                if (t != null) return t;
            }
        }
        return null;
    }

    static TextView find(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    /** Taps the text where a user would: the nearest view that takes clicks. */
    static void tap(View text) {
        // Starts at the text itself, which may be the clickable view, then walks up through
        // parents until one has a click listener; idling afterwards runs the work the click
        // posted.
        View v = text;
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a list row by its text, the way the list's item listener gets it. */
    static void tapRow(ListView list, String text) {
        // Climbs from the matched text to the list's direct child, since getPositionForView and
        // performItemClick work on row views, not on views nested inside a row.
        View row = find(list, text);
        while (row.getParent() != list) row = (View) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String shopOpened(Activity from) {
        // Fails unless the next started activity is the shop detail screen; returns the shop id it
        // was asked to show.
        Intent next = TestSupport.waitForStart(from);
        assertEquals(ShopDetailActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("shopId");
    }

    static <T extends Activity> T start(Class<T> c, Intent intent) {
        // The intent's component is overwritten, so an intent captured from another screen can be
        // replayed as-is; setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(c, intent.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
    }

    static ShopDetailActivity detail(String shop) {
        ShopDetailActivity d = start(ShopDetailActivity.class, new Intent().putExtra("shopId", shop));
        // The detail screen counts as loaded once the shop's name has been filled in from the
        // backend.
        TestSupport.waitFor(() -> !text(d, R.id.tv_name).isEmpty());
        return d;
    }

    @Test
    public void homeShowsTheDashboardAndOpensAShop() {
        String shop = shop("13200000001", "2", "11", "海淀快修", "海淀区");
        owner("13200000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> main.findViewById(R.id.recyclerView) != null);
        RecyclerView home = main.findViewById(R.id.recyclerView);
        // The home list gets its adapter only after a position is known, so the fix keeps being
        // reported until then.
        fix(() -> home.getAdapter() != null);
        TestSupport.waitFor(() -> main.findViewById(R.id.tv_usernums) != null);
        // The settled count must be a positive number with no leading zero, e.g. "已入驻：12" passes
        // while "已入驻：0" fails.
        assertTrue(text(main, R.id.tv_usernums).matches("已入驻：[1-9][0-9]*"));
        assertEquals("北京市", text(main, R.id.tv_location)); // the fix's city, from the device's geocoder
        // The banner's first child is taken to be its ViewPager, and that pager's first child is
        // the first banner page.
        ViewPager banners = (ViewPager) ((Banner) find(main.getWindow().getDecorView(), v -> v instanceof Banner)).getChildAt(0);
        banners.getChildAt(0).performClick(); // the first banner shows the city's newest shop
        assertEquals(shop, shopOpened(main));
        // The RecyclerView only creates rows near the visible range, so the list is scrolled
        // before the shop's row can be found by its text.
        home.scrollToPosition(4);
        TestSupport.waitFor(() -> find(main, "海淀快修") != null);
        tap(find(main, "海淀快修"));
        assertEquals(shop, shopOpened(main));
        home.scrollToPosition(0);
        TestSupport.waitFor(() -> main.findViewById(R.id.transformersLayout) != null);
        RecyclerView menu = (RecyclerView) ((ViewGroup) main.findViewById(R.id.transformersLayout)).getChildAt(0);
        // The menu is a horizontal RecyclerView inside transformersLayout; scrolling it to entry
        // 10 brings the "0距离" entry into existence.
        menu.scrollToPosition(10);
        TestSupport.waitFor(() -> find(main, "0距离") != null);
        tap(find(main, "0距离"));
        assertEquals(ZeroDistanceActivity.class.getName(), TestSupport.waitForStart(main).getComponent().getClassName());
        tap(find(main, "汽配查询"));
        assertEquals(QipeiqueryActivity.class.getName(), TestSupport.waitForStart(main).getComponent().getClassName());
        // A second home screen is finished at once, and the clock then runs past the advert's
        // four-second delay.
        MainActivity left = Robolectric.buildActivity(MainActivity.class).setup().get();
        left.finish(); // left before the advert's four seconds are up: it must not show on the finished screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Passes only if no shown CustomDialog was created on the finished activity, matched
        // through the dialog context's base context.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof CustomDialog && ((ContextWrapper) d.getContext()).getBaseContext() == left));
    }

    @Test
    public void shopDetailsCallAndNavigate() {
        // A type "3" shop given brand, series and part lists, so the detail screen has brand and
        // series labels to show.
        String shop = shop("13200000011", "3", "99", "海淀汽配", "海淀区", "奥迪#大众", "A4L#速腾", "轮胎");
        owner("13200000012");
        ShopDetailActivity d = detail(shop);
        assertEquals("海淀汽配", text(d, R.id.tv_name));
        assertEquals("电话：13200000011", text(d, R.id.tv_phone));
        assertEquals("北京市北京市海淀区学院路1号", text(d, R.id.tv_address));
        assertEquals("营业时间：08:00-18:00", text(d, R.id.tv_yyTime));
        assertNotNull(find(d, "奥迪"));
        assertNotNull(find(d, "A4L"));

        // The call permission is granted up front so that picking a number can start the call
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        TestSupport.click(d, R.id.ll_tel);
        ListView phones = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // The tel view opens a dialog listing the shop's numbers; tapping one starts an
        // ACTION_CALL for it.
        tapRow(phones, "13200000011");
        Intent call = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13200000011", call.getDataString());

        // Registering a package under the map app's name lets the navigation button find that app
        // and address its intent to it.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        TestSupport.click(d, R.id.ll_appToMap);
        Intent nav = shadowOf(d).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", nav.getPackage());
        // The full URI is used as the failure message; the check needs the destination coordinates
        // equal to LAT and LNG and the street address URI-encoded as dname.
        assertTrue(nav.getDataString(), nav.getDataString().contains("&dlat=39.9593&dlon=116.2982&dname=" + android.net.Uri.encode("学院路1号")));
    }

    @Test
    public void favouriteAndLikeAShop() {
        String shop = shop("13200000021", "2", "12", "海淀装饰", "海淀区");
        String me = owner("13200000022");
        ShopDetailActivity d = detail(shop);
        // Both buttons start out unset for this owner.
        assertEquals("收藏", text(d, R.id.tv_collection));
        TestSupport.click(d, R.id.ll_collection);
        TestSupport.waitForToast("收藏成功");
        assertEquals("已收藏", text(d, R.id.tv_collection));
        TestSupport.click(d, R.id.ll_zan);
        TestSupport.waitForToast("点赞成功");
        assertEquals("已点赞", text(d, R.id.tv_zan));
        // A like is counted on the shop's account row in the backend, not only on the screen.
        assertEquals("1", account("13200000021").g("heartTimes"));
        // A fresh detail screen shows "已收藏" only if the favourite was stored by the backend.
        assertEquals("已收藏", text(detail(shop), R.id.tv_collection));

        // A second tap on each button undoes it; the latest toast is then the one from cancelling
        // the like.
        TestSupport.click(d, R.id.ll_collection);
        TestSupport.waitFor(() -> text(d, R.id.tv_collection).equals("收藏"));
        TestSupport.click(d, R.id.ll_zan);
        TestSupport.waitFor(() -> text(d, R.id.tv_zan).equals("点赞"));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", account("13200000021").g("heartTimes"));
        // No favourite row of this owner may remain in the backend once it has been undone.
        for (Store.Row c : TestSupport.backend().store.rows("collect")) assertTrue(!c.g("userid").equals(me));
    }

    @Test
    public void manageMyFavouriteShops() {
        String a = shop("13200000031", "2", "15", "海淀美容", "海淀区"), b = shop("13200000032", "2", "16", "朝阳轮胎", "朝阳区");
        String me = owner("13200000033"), k = TestSupport.datakey(me);
        // Both favourites are added straight through the backend with collecType "1", so the list
        // screen has two rows to load.
        TestSupport.post("mobile/user/doCollection", "userid", me, "datakey", k, "id", a, "collecType", "1");
        TestSupport.post("mobile/user/doCollection", "userid", me, "datakey", k, "id", b, "collecType", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> main.findViewById(R.id.recyclerView) != null);
        // Switches the main screen to its "mine" tab, whose menu is a ListView.
        TestSupport.click(main, R.id.ll_mine);
        TestSupport.waitFor(() -> main.findViewById(R.id.listview) != null);
        ListView mine = main.findViewById(R.id.listview);
        // The menu needs more than seven rows before the last one is selected, which brings the
        // "我的收藏" row into view.
        TestSupport.waitFor(() -> mine.getCount() > 7);
        mine.setSelection(mine.getCount() - 1);
        TestSupport.waitFor(() -> find(mine, "我的收藏") != null);
        tap(find(mine, "我的收藏"));
        // The intent the main screen started is replayed into a real favourites screen.
        ShopCollectionActivity list = start(ShopCollectionActivity.class, TestSupport.waitForStart(main));
        ListView rows = list.findViewById(R.id.listView);
        TestSupport.waitFor(() -> rows.getAdapter().getCount() == 2);
        tapRow(rows, "海淀美容");
        assertEquals(a, shopOpened(list));

        View row = find(rows, "朝阳轮胎");
        while (row.getParent() != rows) row = (View) row.getParent();
        // The list's long-click listener is called with the row and its position, as the list
        // would call it.
        rows.getOnItemLongClickListener().onItemLongClick(rows, row, rows.getPositionForView(row), 0);
        // The long click opens a popup window whose "删除" entry removes the favourite.
        tap(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "删除"));
        TestSupport.waitForToast("取消成功");
        assertEquals(1, rows.getAdapter().getCount());
        assertNull(find(rows, "朝阳轮胎"));
        // Exactly one favourite of this owner is left in the backend.
        assertEquals(1, TestSupport.backend().store.rows("collect").stream().filter(c -> c.g("userid").equals(me)).count());
    }

    /** The shop names a search list holds (its rows beyond the screen too). */
    static List<String> names(ListView list) {
        // Reads items from the adapter rather than from row views, so rows that were never laid
        // out count too; items that are not shop beans are skipped.
        List<String> l = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object o = list.getAdapter().getItem(i);
            if (o instanceof SerchShopDataBean.DataBean) l.add(((SerchShopDataBean.DataBean) o).getShopName());
        }
        return l;
    }

    static void choose(String item) {
        // Taps the named row in the list of the most recently shown popup window, as the area and
        // type filters use.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tapRow((ListView) popup.findViewById(R.id.listView), item);
    }

    @Test
    public void findNearbyShopsWithFilters() {
        shop("13200000041", "2", "14", "海淀洗车", "海淀区");
        String repair = shop("13200000042", "2", "11", "朝阳修理", "朝阳区");
        shop("13200000043", "2", "14", "朝阳洗车", "朝阳区");
        owner("13200000044");
        // Empty province and city extras, so the screen works from the fix; the area list that
        // follows is the fix's city's districts.
        ZeroDistanceActivity z = start(ZeroDistanceActivity.class, new Intent().putExtra("province", "").putExtra("city", ""));
        ListView list = z.findViewById(R.id.listView);
        fix(() -> names(list).contains("海淀洗车"));

        TestSupport.click(z, R.id.ll_area);
        View areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(2, ((ListView) areas.findViewById(R.id.listView)).getCount()); // the fix's city's: 朝阳区, 海淀区
        choose("朝阳区");
        // Choosing a district reloads the list; the wait ends once the Haidian shop has dropped
        // out.
        TestSupport.waitFor(() -> !names(list).contains("海淀洗车"));
        assertTrue(names(list).containsAll(List.of("朝阳修理", "朝阳洗车")));
        assertEquals("朝阳区", text(z, R.id.tv_area));
        TestSupport.click(z, R.id.ll_shopType);
        // The type filter keeps the repair shop (shopType2 "11") and drops the Chaoyang car wash
        // (shopType2 "14").
        choose("汽车维修");
        TestSupport.waitFor(() -> !names(list).contains("朝阳洗车"));
        assertEquals("汽车维修", text(z, R.id.tv_shoptype));
        tap(find(z, "朝阳修理"));
        assertEquals(repair, shopOpened(z));
    }

    @Test
    public void seeShopsOnAMap() throws Exception {
        String shop = shop("13200000051", "2", "13", "海淀电器", "海淀区");
        owner("13200000052");
        ZeroDistanceActivity z = start(ZeroDistanceActivity.class, new Intent());
        // The right-hand button starts the map screen, whose intent is replayed below.
        TestSupport.click(z, R.id.btn_right);
        ShopMapActivity map = start(ShopMapActivity.class, TestSupport.waitForStart(z));
        MapView view = map.findViewById(R.id.map);
        // The camera is moved to zoom 14 at each poll, so the shop's marker is among the markers
        // on screen when it is looked up.
        fix(() -> {
            view.getMap().moveCamera(CameraUpdateFactory.zoomTo(14));
            return marker(view, "海淀电器") != null;
        });
        assertNotNull(marker(view, "当前位置"));
        // The screen keeps its info-window click listener in a private field; it is read by
        // reflection and invoked with the shop's marker.
        java.lang.reflect.Field open = ShopMapActivity.class.getDeclaredField("listener");
        open.setAccessible(true);
        ((com.amap.api.maps2d.AMap.OnInfoWindowClickListener) open.get(map)).onInfoWindowClick(marker(view, "海淀电器"));
        assertEquals(shop, shopOpened(map));
    }

    static Marker marker(MapView view, String title) {
        // Looks only among the markers on screen, and matches the marker's whole title; null when
        // none has it.
        for (Marker m : view.getMap().getMapScreenMarkers()) if (title.equals(m.getTitle())) return m;
        return null;
    }

    @Test
    public void findPartsSuppliersByCarOrCategory() {
        String dealer = shop("13200000061", "3", "99", "海淀配件", "海淀区", "奥迪#本田", "A4L#雅阁", "蓄电池");
        owner("13200000062");
        // Empty region extras, as in the nearby-shop test.
        QipeiqueryActivity q = start(QipeiqueryActivity.class, new Intent().putExtra("province", "").putExtra("city", ""));
        ExpandableListView brands = q.findViewById(R.id.expandableListView);
        TestSupport.waitFor(() -> find(brands, "奥迪") != null);
        View row = find(brands, "奥迪");
        while (row.getParent() != brands) row = (View) row.getParent();
        // A brand group row is clicked on the ExpandableListView at its flat position, which fills
        // the series list.
        brands.performItemClick(row, brands.getPositionForView(row), 0);
        ListView series = q.findViewById(R.id.listview);
        TestSupport.waitFor(() -> find(series, "A4L") != null);
        tap(find(series, "A4L"));
        Intent byCar = TestSupport.waitForStart(q);
        // A tap on a series sends its name as the "data" extra to the supplier list screen.
        assertEquals("A4L", byCar.getStringExtra("data"));
        QipeiScreenActivity s = start(QipeiScreenActivity.class, byCar);
        // The supplier list waits for a position before it loads, so the fix is reported until the
        // dealer appears.
        fix(() -> find(s, "海淀配件") != null);
        tap(find(s, "海淀配件"));
        assertEquals(dealer, shopOpened(s));

        View tabs = q.findViewById(R.id.magic_indicator);
        assertNotNull(find(tabs, v -> v instanceof LinePagerIndicator));
        tap(find(tabs, "专项配件"));
        TestSupport.waitFor(() -> find(q, "蓄电池") != null);
        tap(find(q, "蓄电池"));
        Intent byPart = TestSupport.waitForStart(q);
        // The category route sends index 1 instead of a series name.
        assertEquals(1, byPart.getIntExtra("index", 0));
        QipeiScreenActivity c = start(QipeiScreenActivity.class, byPart);
        fix(() -> find(c, "海淀配件") != null);
    }
}
