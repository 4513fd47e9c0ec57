/*
 * Sets up data by writing straight to the shared in-process backend with signed POSTs through
 * as(), then taps through the app's screens and checks both what they show and the backend rows
 * afterwards. Robolectric does not launch a screen that a tap starts, so started() takes its
 * intent from the shadow's queue and open() builds the next activity from it. The row() and
 * notice() helpers read the backend's store directly, and tab(), rowOf(), find() and pick() reach
 * into view trees by class, position or text.
 */
package com.alteto.android;

import static com.alteto.android.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alteto.android.activity.*;
import com.alteto.android.fragment.*;
import com.alteto.android.receiver.MessageReceiver;
import com.alteto.backend.Store.Row;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


/** The wallet, bank card, notice, push and sign-in jobs, each from its entry as a user runs it. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    @BeforeClass
    public static void start() {
        TestSupport.backend();
    }

    /**
     * Waits out OkGo's pending calls and the main looper, so no reply lands in the next test.
     */
    @After
    public void quiet() {
        TestSupport.settle();
    }

    /**
     * Scans the table's rows and returns the first whose key column equals the value, or null;
     * when several rows match, such as two orders of one user, the first one the store returns
     * wins.
     */
    static Row row(String table, String key, String value) {
        for (Row r : backend().store.rows(table)) if (r.g(key).equals(value)) return r;
        return null;
    }

    /** A signed form POST as the app sends it for the phone's account. */
    static String as(String phone, String path, String... kv) {
        // The phone's account must already exist, or row() returns null and the .g call throws
        // NullPointerException.
        String uid = row("account", "phone", phone).g("id");
        // Puts userid and today's datakey ahead of the caller's pairs, as the app signs each
        // request; for kv of 6 strings the array has 10, with kv copied from index 4, and post()
        // then prepends uuid and system.
        String[] all = new String[kv.length + 4];
        all[0] = "userid";
        all[1] = uid;
        all[2] = "datakey";
        all[3] = datakey(uid);
        System.arraycopy(kv, 0, all, 4, kv.length);
        return post(path, all);
    }

    /** The owner's maintenance order, quoted 100 yuan by a settled shop; returns the offer. */
    static Row quotedOrder(String owner, String shop) {
        // Registers the shop, settles it as shop type "2", adds a car for the owner, has the owner
        // submit a type "1" order for that car and has the shop offer 100 yuan; the owner must
        // already be registered, since as() looks the account up.
        account(shop, "2");
        as(shop, "mobile/user/doSettled", "shopType", "2", "shopName", "车店" + shop, "connectPhone", shop,
                "province", "黑龙江省", "city", "哈尔滨市", "addr", "中山路1号", "imgurl1", "shop.png");
        as(owner, "mobile/myCar/insCar", "brand", "奥迪", "carVehicle", "A4L", "carmodel", "2020款 40 TFSI 时尚型");
        String uid = row("account", "phone", owner).g("id");
        as(owner, "mobile/userOrder/subOrder", "carid", row("car", "userid", uid).g("id"), "type", "1", "goods", "机油",
                "nums", "1", "province", "黑龙江省", "city", "哈尔滨市");
        String order = row("order", "userid", uid).g("id");
        as(shop, "mobile/userOrder/insOffer", "orderid", order, "goods", "机油", "nums", "1", "prices", "100", "priceall", "100");
        return row("offer", "orderid", order);
    }

    /** The next screen the activity (or the app) starts that is of the given class. */
    static Intent started(Activity from, Class<?> screen) {
        // getNextStartedActivity removes each intent it returns, so intents of other classes met
        // on the way are dropped. With a null activity it reads the application's queue, which
        // catches screens started from a receiver. It polls through waitFor, so it fails after 30
        // s without a match.
        Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent i = from == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                    : shadowOf(from).getNextStartedActivity();
            if (i != null && i.getComponent().getClassName().equals(screen.getName())) next[0] = i;
            return next[0] != null;
        });
        return next[0];
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The view of the main screen's tab fragment of that class. */
    static View tab(MainActivity main, Class<?> fragment) {
        // Only a visible fragment counts, so a tab fragment kept hidden by the main screen is
        // skipped; finding none is an AssertionError.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f) && f.isVisible()) return f.getView();
        }
        throw new AssertionError(fragment.getSimpleName() + " not shown");
    }

    /** The rows a list's adapter holds, without header and footer rows. */
    static int items(ListView list) {
        // getCount includes headers and footers: a list with one header and two notices gives 3 -
        // 1 - 0 = 2.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static Row notice(String uid, String title) {
        for (Row n : backend().store.rows("notice")) if (n.g("userid").equals(uid) && n.g("title").equals(title)) return n;
        return null;
    }

    /** Row i of a list as its adapter draws it (header rows count). */
    static View rowOf(ListView list, int i) {
        // Header views take the first indices, so with one header, index 1 is the first data row.
        return list.getAdapter().getView(i, null, list);
    }

    /** The shown view with that text under v, or null. */
    static View find(View v, String text) {
        // Searches depth-first; isShown also requires every ancestor to be visible, so a matching
        // label on a hidden page is passed over.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
    }

    /** Turns the open picker's first wheel to item i and confirms, as the user does. */
    static void pick(int i) {
        // Walks the picker dialog's layout by child position: the content root's second child
        // holds the wheel, and its first child's third child is the confirm button; pick(2) below
        // makes the bank field read the expected bank.
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((NumberPicker) ((ViewGroup) root.getChildAt(1)).getChildAt(0)).setValue(i);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
    }

    /**
     * A car owner's sign-in earns 5 points. The wallet opened from the mine menu shows them with
     * one history row and hides the card button for this account kind. Its cash tab shows a zero
     * balance with no withdraw button.
     */
    @Test
    public void walletShowsPointsAndCashWithHistory() {
        account("13700000001", "1");
        login("13700000001");
        as("13700000001", "mobile/point/doqd");
        MainActivity main = main(null);
        click(main, R.id.ll_mine);
        ListView menu = tab(main, MineFragment.class).findViewById(R.id.listview);
        // The menu must reach row 2 before its wallet row is clicked.
        waitFor(() -> menu.getAdapter().getCount() > 2);
        rowOf(menu, 2).findViewById(R.id.ll_bg).performClick();
        WalletActivity wallet = open(WalletActivity.class, started(main, WalletActivity.class));
        waitFor(() -> text(wallet, R.id.tv_niaobi).equals("5"));
        ListView history = wallet.findViewById(R.id.listView);
        waitFor(() -> items(history) == 1);
        View log = rowOf(history, 1);
        assertEquals("签到奖励", ((TextView) log.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("+5鸟币", ((TextView) log.findViewById(R.id.tv_xianjin)).getText().toString());
        assertEquals(View.GONE, wallet.findViewById(R.id.btn_right).getVisibility());
        click(wallet, R.id.tv_tab_xianjin);
        waitFor(() -> text(wallet, R.id.tv_xianjin).equals("0.00元"));
        assertEquals("现金明细", text(wallet, R.id.tv_detail));
        assertEquals(View.GONE, wallet.findViewById(R.id.tv_xianjin_tixian).getVisibility());
    }

    /**
     * Withdrawing all 5 points fills in 0.05 yuan, so in these numbers 100 points make 1 yuan. The
     * request books a cash row for 5 points against the bound card, zeroes amount_nb and returns
     * type "2" to the wallet.
     */
    @Test
    public void withdrawPointsToTheBoundCard() {
        account("13700000002", "1");
        String uid = login("13700000002");
        as("13700000002", "mobile/point/doqd");
        as("13700000002", "mobile/userCenter/insBankCard", "name", "王五", "bank", "中国银行", "bankCode", "6222020200001234");
        WalletActivity wallet = open(WalletActivity.class, new Intent());
        click(wallet, R.id.tv_niaobi_tixian);
        WalletExtractActivity extract = open(WalletExtractActivity.class, started(wallet, WalletExtractActivity.class));
        waitFor(() -> text(extract, R.id.tv_bank).equals("中国银行"));
        assertEquals("5", text(extract, R.id.tv_amount));
        click(extract, R.id.tv_all_extract);
        assertEquals("0.05", text(extract, R.id.tv_money));
        click(extract, R.id.tv_extract);
        waitForToast("提现申请已提交(预计到账时间2个工作日内，请耐心等待！)");
        assertTrue(extract.isFinishing());
        assertEquals("2", shadowOf(extract).getResultIntent().getStringExtra("type"));
        Row cash = row("cash", "userid", uid);
        assertEquals("5", cash.g("amount"));
        assertEquals(row("bank", "userid", uid).g("id"), cash.g("cardid"));
        assertEquals("0", row("account", "id", uid).g("amount_nb"));
    }

    /**
     * A shop account (kind "2") sees the card button; the bind screen is kept as a controller so
     * it can be paused and resumed after the card is added.
     */
    @Test
    public void addThenReplaceTheBankCard() {
        account("13700000003", "2");
        String uid = login("13700000003");
        WalletActivity wallet = open(WalletActivity.class, new Intent());
        waitFor(() -> wallet.findViewById(R.id.btn_right).getVisibility() == View.VISIBLE);
        click(wallet, R.id.btn_right);
        ActivityController<BindBankcardActivity> bind =
                Robolectric.buildActivity(BindBankcardActivity.class, started(wallet, BindBankcardActivity.class)).setup();
        waitFor(() -> bind.get().findViewById(R.id.ll_bank).getVisibility() == View.GONE);
        click(bind.get(), R.id.tv_gotobind);
        AddBankCardActivity add = open(AddBankCardActivity.class, started(bind.get(), AddBankCardActivity.class));
        type(add, R.id.et_name, "赵六");
        click(add, R.id.rl_intobank);
        pick(2);
        assertEquals("中国银行", text(add, R.id.et_bank));
        type(add, R.id.et_bankcard, "6222020200005678");
        click(add, R.id.tv_submit);
        waitForToast("添加银行卡成功");
        assertTrue(add.isFinishing());
        // Pausing and resuming the bind screen is what brings the new card onto it, as the wait
        // below checks.
        bind.pause().resume();
        waitFor(() -> text(bind.get(), R.id.tv_bank).equals("中国银行"));
        assertEquals("持卡人：赵六", text(bind.get(), R.id.tv_name));
        // Replacing the card: confirming deletes the bound card on the backend and opens the add
        // screen again.
        click(bind.get(), R.id.btn_right);
        confirm();
        started(bind.get(), AddBankCardActivity.class);
        assertNull(row("bank", "userid", uid));
    }

    /**
     * The quote leaves two order notices. The message tab's order row shows the quote's title as
     * its content with a count of 2, and opening the quote's detail marks its notice read (ifread
     * "1").
     */
    @Test
    public void readTheNoticeOfAQuote() {
        account("13700000011", "1");
        String uid = login("13700000011");
        Row offer = quotedOrder("13700000011", "13700000012");
        MainActivity main = main(null);
        click(main, R.id.ll_message);
        ListView kinds = tab(main, MessageFragment.class).findViewById(R.id.listView);
        waitFor(() -> items(kinds) == 2); // the list does not wait for a location fix or the banner
        View orders = rowOf(kinds, 1);
        assertEquals("订单消息", ((TextView) orders.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("收到新的报价", ((TextView) orders.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("2", ((TextView) orders.findViewById(R.id.tv_tag)).getText().toString());
        kinds.performItemClick(orders, 1, 0);
        NoticeListActivity list = open(NoticeListActivity.class, started(main, NoticeListActivity.class));
        assertEquals("订单消息", text(list, R.id.tv_title));
        ListView notices = list.findViewById(R.id.listView);
        waitFor(() -> items(notices) == 2);
        View first = rowOf(notices, 1);
        assertEquals("收到新的报价", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        notices.performItemClick(first, 1, 0);
        NoticeDetailActivity detail = open(NoticeDetailActivity.class, started(list, NoticeDetailActivity.class));
        String order = offer.g("orderid");
        waitFor(() -> text(detail, R.id.tv_content).equals("车店13700000012为订单" + order + "报价100元"));
        assertEquals("1", notice(uid, "收到新的报价").g("ifread"));
    }

    /**
     * Opens the order-notice list directly with the extras the message tab would pass. Deleting
     * the quote leaves the order-placed notice. Clearing removes that one too, but the
     * registration notice, of another kind, survives.
     */
    @Test
    public void deleteANoticeThenClearOrderMessages() {
        account("13700000013", "1");
        String uid = login("13700000013");
        quotedOrder("13700000013", "13700000014");
        Intent kind = new Intent().putExtra("title", "订单消息").putExtra("type", "2");
        NoticeListActivity list = open(NoticeListActivity.class, kind);
        ListView notices = list.findViewById(R.id.listView);
        waitFor(() -> items(notices) == 2);
        ViewGroup swiped = (ViewGroup) rowOf(notices, 1);
        ((ViewGroup) swiped.getChildAt(1)).getChildAt(0).performClick();
        waitForToast("删除成功");
        assertEquals(1, items(notices));
        assertNull(notice(uid, "收到新的报价"));
        assertNotNull(notice(uid, "下单成功"));
        click(list, R.id.btn_right);
        confirm();
        waitFor(() -> items(notices) == 0);
        assertNull(notice(uid, "下单成功"));
        assertNotNull(notice(uid, "注册成功"));
    }

    /**
     * A notification-opened broadcast carrying the offer id and orderType "1" must open that
     * order's detail in its deposit-payment state.
     */
    @Test
    public void pushOpensTheQuotedOrder() {
        account("13700000015", "1");
        login("13700000015");
        Row offer = quotedOrder("13700000015", "13700000016");
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent("com.alibaba.push2.action.NOTIFICATION_OPENED").putExtra("title", "订单通知")
                .putExtra("summary", "商户报价通知提醒")
                .putExtra("extraMap", "{\"listid\":\"" + offer.g("id") + "\",\"orderType\":\"1\"}");
        new MessageReceiver().onReceive(app, push);
        // A null activity reads the application's queue, since the receiver starts the screen from
        // the app context.
        Intent opened = started(null, OrderDetailActivity.class);
        OrderDetailActivity detail = open(OrderDetailActivity.class, opened);
        waitFor(() -> text(detail, R.id.tv_orderId).equals("订单号：" + offer.g("orderid")));
        assertEquals("支付定金", text(detail, R.id.tv_title));
        // The push's "open activity" path: WelComeActivity → MainActivity → the orders tab at the pushed status.
        WelComeActivity welcome = open(WelComeActivity.class, new Intent().putExtras(opened.getExtras()));
        MainActivity main = main(started(welcome, MainActivity.class));
        assertTrue(welcome.isFinishing());
        click(main, R.id.ll_order);
        ViewPager pager = tab(main, OrderFragment.class).findViewById(R.id.viewPager);
        // The orders tab must open on page 1, chosen from the pushed extras.
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * Home scrolls to the row holding the menu carousel, and the carousel scrolls to the sign-in
     * entry. One sign-in turns the button into a disabled done state, credits 5 points and counts
     * 1 day.
     */
    @Test
    public void signInOncePerDay() {
        account("13700000021", "1");
        String uid = login("13700000021");
        MainActivity main = main(null);
        View home = tab(main, HomeFragment.class);
        RecyclerView rows = home.findViewById(R.id.recyclerView);
        // Keeps reporting a GPS fix until the home list has an adapter.
        locate(() -> rows.getAdapter() != null);
        rows.scrollToPosition(3);
        // Scrolling to row 3 makes the list bind the carousel view.
        waitFor(() -> home.findViewById(R.id.transformersLayout) != null);
        RecyclerView menu = (RecyclerView) ((ViewGroup) home.findViewById(R.id.transformersLayout)).getChildAt(0);
        menu.scrollToPosition(12);
        waitFor(() -> find(menu, "签到") != null);
        View item = find(menu, "签到");
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        SignInActivity sign = open(SignInActivity.class, started(main, SignInActivity.class));
        waitFor(() -> text(sign, R.id.tv_go_sign).equals("去签到"));
        click(sign, R.id.tv_go_sign);
        confirm();
        waitForToast("签到成功，获得5鸟币");
        waitFor(() -> text(sign, R.id.tv_go_sign).equals("已签到"));
        assertFalse(sign.findViewById(R.id.tv_go_sign).isEnabled());
        assertEquals("已完成", text(sign, R.id.tv_sign_mission));
        assertEquals("5", text(sign, R.id.tv_niaobi));
        assertEquals("1天", text(sign, R.id.tv_sign_daynum));
        assertEquals("5", row("account", "id", uid).g("amount_nb"));
    }
}
