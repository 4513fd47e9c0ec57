/*
 * Robolectric tests that push the wallet, bank card and sign-in screens into their refusal and
 * failure paths against a backend started once for the class. Each test makes its own account
 * under a distinct phone number and logs in. It then opens one activity and steps through it by
 * typing and clicks, waiting on toasts or view state. It checks that nothing was written and that
 * the screen stays open or closes as it should.
 */
package com.alteto.android;

import static com.alteto.android.TestSupport.*;
import static com.alteto.android.WalletJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alteto.android.activity.AddBankCardActivity;
import com.alteto.android.activity.SignInActivity;
import com.alteto.android.activity.WalletActivity;
import com.alteto.android.activity.WalletExtractActivity;
import com.alteto.android.utils.SharedPreferenceutils;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The checks and error paths the wallet, bank card and sign-in jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class WalletRulesTest {
    @BeforeClass
    public static void start() {
        TestSupport.backend();
    }

    @After
    public void quiet() {
        TestSupport.settle();
    }

    @Test
    public void bankCardFormAsksForEachFieldInTurn() {
        account("13700000031", "1");
        String uid = login("13700000031");
        AddBankCardActivity add = open(AddBankCardActivity.class, new Intent());
        click(add, R.id.tv_submit);
        waitForToast("请输入姓名");
        type(add, R.id.et_name, "钱七");
        click(add, R.id.tv_submit);
        waitForToast("请选择银行");
        click(add, R.id.rl_intobank);
        pick(0);
        click(add, R.id.tv_submit);
        waitForToast("请输入持卡人本人银行卡号");
        // The three toasts must come in field order, and stopping at the missing card number must
        // leave no bank row for this user.
        assertNull(row("bank", "userid", uid));
    }

    @Test
    public void withdrawalNeedsABoundCardAndTheBalance() {
        account("13700000032", "2");
        String uid = login("13700000032");
        WalletExtractActivity extract = open(WalletExtractActivity.class, new Intent().putExtra("type", "1"));
        waitFor(() -> extract.findViewById(R.id.rl_gotobing).getVisibility() == View.VISIBLE);
        // A new account has no bound card, so the bind row shows, and its balance reads 0.00; a
        // withdrawal of 10 fails both checks, and the card check must win.
        waitFor(() -> text(extract, R.id.tv_amount).equals("0.00"));
        type(extract, R.id.et_amount, "10");
        click(extract, R.id.tv_extract);
        waitForToast("请绑定银行卡");
        // 前往绑定: the card bound there comes back to the withdrawal screen.
        click(extract, R.id.tv_gotobing);
        // The intent the withdrawal screen launched is kept so it can be passed back as the
        // request when the result is delivered.
        Intent bind = started(extract, AddBankCardActivity.class);
        AddBankCardActivity add = open(AddBankCardActivity.class, bind);
        type(add, R.id.et_name, "孙八");
        click(add, R.id.rl_intobank);
        pick(5);
        type(add, R.id.et_bankcard, "6225880100009999");
        click(add, R.id.tv_submit);
        waitFor(add::isFinishing);
        // Robolectric does not pass a finished activity's result to the one that started it, so
        // the card screen's result code and data are handed over here by hand.
        shadowOf(extract).receiveResult(bind, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertEquals("招商银行", text(extract, R.id.tv_bank));
        click(extract, R.id.tv_extract);
        // With a card now bound, the balance check is the one left to fail, so no cash row may
        // appear and the screen must stay open.
        waitForToast("余额不足");
        assertNull(row("cash", "userid", uid));
        assertFalse(extract.isFinishing());
    }

    @Test
    public void replyOf500LogsTheUserOut() {
        account("13700000033", "1");
        login("13700000033");
        as("13700000033", "mobile/user/logoff");
        WalletActivity wallet = open(WalletActivity.class, new Intent());
        waitForToast("登录已失效，请重新登录");
        assertEquals("", new SharedPreferenceutils(wallet, "account").getUserId());
        // The reply must both clear the stored user id and close the wallet.
        assertTrue(wallet.isFinishing());
    }

    @Test
    public void failedRequestShowsTheNetworkError() {
        account("13700000034", "1");
        login("13700000034");
        // The backend is held while the call is dropped, so no reply can come first.
        synchronized (backend().store) {
            SignInActivity sign = open(SignInActivity.class, new Intent());
            // Cancelling every OkGo call makes the sign-in request fail, after which the button
            // must be usable again with its first label.
            OkGo.client.dispatcher().cancelAll();
            waitForToast("网络连接失败，请检查网络");
            assertTrue(sign.findViewById(R.id.tv_go_sign).isEnabled());
            assertEquals("签到", text(sign, R.id.tv_go_sign));
        }
    }
}
