/*
 * Shows the user's bound bank card, or a prompt to bind one, and lets them replace it. The card is
 * fetched again in every onResume, so coming back from AddBankCardActivity refreshes the view.
 * Replacing goes through a BankReplaceDialog whose confirm click deletes the card held in bankid;
 * on success the dialog closes and AddBankCardActivity opens. Each request stores its loading
 * dialog in mWeiboDialog, which its Handler closes when what 1 (a JSON reply) or what 2 (an error
 * text) arrives.
 */
package com.alteto.android.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alteto.android.R;
import com.alteto.android.bean.BankDataBean;
import com.alteto.android.bean.StateData;
import com.alteto.android.dialog.BankReplaceDialog;
import com.alteto.android.inter.OnClickListener;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;

/**
 * 绑定银行卡
 */

public class BindBankcardActivity extends BaseActivity implements View.OnClickListener {

    private Context context;
    private ImageView btn_left;
    private TextView btn_right;
    private RelativeLayout rl_nocard;
    private TextView tv_gotobind;
    private LinearLayout ll_bank;
    private TextView tv_bank;
    private TextView tv_bankcard;
    private TextView tv_name;
    private SharedPreferenceutils sharedPreferenceutils;
    private Dialog mWeiboDialog;
    private BankReplaceDialog bankReplaceDialog;

    /**
     * Id of the card on screen; it is set only when a card loads, and the delete request sends it.
     */
    private String bankid;

    public BindBankcardActivity() {
        super();
        this.context = this;
        this.bankid = "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils.initTitleBar(BindBankcardActivity.this);
        AtyContainer.getInstance().addActivity(this);

        sharedPreferenceutils = new SharedPreferenceutils(context, "account");

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means every return to this screen reloads the card,
        // including after binding a new one.
        getdata();
    }

    private void initView() {
        btn_left = (ImageView) findViewById(R.id.btn_left);
        btn_right = (TextView) findViewById(R.id.btn_right);
        rl_nocard = (RelativeLayout) findViewById(R.id.rl_nocard);
        tv_gotobind = (TextView) findViewById(R.id.tv_gotobind);
        ll_bank = (LinearLayout) findViewById(R.id.ll_bank);
        tv_bank = (TextView) findViewById(R.id.tv_bank);
        tv_bankcard = (TextView) findViewById(R.id.tv_bankcard);
        tv_name = (TextView) findViewById(R.id.tv_name);

        btn_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        tv_gotobind.setOnClickListener(this);
    }

    private void getdata() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
        final String userId = sharedPreferenceutils.getUserId();
        // Same signature as the other requests: the user id joined with utils.getDate(), MD5
        // hashed, then passed through utils.subMD5.
        String sign = utils.subMD5(utils.MD5(userId + utils.getDate()));
        Api.getMyCard(context, userId, sign, getMyCard);
    }

    // 获取银行卡
    @SuppressLint("HandlerLeak")
    public Handler getMyCard = new Handler() {
        // There are three outcomes. Code "00" with a card id shows the card and the replace
        // button. Code "00" without an id, or code "01", shows the no-card prompt and hides the
        // button. Any other code only shows the server message and leaves the views as they were.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String str = (String) msg.obj;
                    BankDataBean bankDataBean = GsonUtil.parseJsonWithGson(str, BankDataBean.class);
                    if (bankDataBean.getCode().equals("00")) {
                        if (bankDataBean.getData().getId() != null) {
                            // The replace button is made visible only here, so deleting is offered
                            // once bankid holds a loaded card.
                            btn_right.setVisibility(View.VISIBLE);
                            rl_nocard.setVisibility(View.GONE);
                            ll_bank.setVisibility(View.VISIBLE);

                            bankid = bankDataBean.getData().getId();
                            tv_bank.setText(bankDataBean.getData().getBank());
                            tv_bankcard.setText("卡    号：" + utils.userBankReplaceWithStar(bankDataBean.getData().getBankcode()));
                            tv_name.setText("持卡人：" + bankDataBean.getData().getName());
                        } else {
                            btn_right.setVisibility(View.GONE);
                            rl_nocard.setVisibility(View.VISIBLE);
                            ll_bank.setVisibility(View.GONE);
                        }
                    } else if (bankDataBean.getCode().equals("01")) {
                        btn_right.setVisibility(View.GONE);
                        rl_nocard.setVisibility(View.VISIBLE);
                        ll_bank.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(context, bankDataBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String str1 = (String) msg.obj;
                    Toast.makeText(context, str1, Toast.LENGTH_SHORT).show();
                    break;
            }
        }

        ;
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                // A new dialog is built on each tap and kept in the field so the delete handler
                // can dismiss it.
                bankReplaceDialog = new BankReplaceDialog(context);
                bankReplaceDialog.setOnClickLitener(new OnClickListener() {
                    @Override
                    public void onClick(View item) {
                        // Confirming sends the delete for bankid, and the dialog stays open until
                        // the reply returns.
                        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
                        final String userId = sharedPreferenceutils.getUserId();
                        String sign = utils.subMD5(utils.MD5(userId + utils.getDate()));
                        Api.delBankCard(context, userId, sign, bankid, delBankCrad);
                    }
                });
                bankReplaceDialog.show();
                break;
            case R.id.tv_gotobind:
                // The card reloads in onResume when the user comes back from binding.
                startActivity(new Intent(context, AddBankCardActivity.class));
                break;
        }
    }

    // 删除银行卡
    @SuppressLint("HandlerLeak")
    public Handler delBankCrad = new Handler() {
        // On code "00" the old card is gone, so the dialog is dismissed and the user goes straight
        // to binding a new card. On any other code the dialog stays open and the server message is
        // shown.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String str = (String) msg.obj;
                    StateData stateData = GsonUtil.parseJsonWithGson(str, StateData.class);
                    if (stateData.getCode().equals("00")) {
                        if (bankReplaceDialog != null) {
                            bankReplaceDialog.dismiss();
                        }
                        startActivity(new Intent(context, AddBankCardActivity.class));
                    } else {
                        Toast.makeText(context, stateData.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String str1 = (String) msg.obj;
                    Toast.makeText(context, str1, Toast.LENGTH_SHORT).show();
                    break;
            }
        }

        ;
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate.
        AtyContainer.getInstance().removeActivity(this);
    }

    protected int getLayoutId() {
        return R.layout.activity_bind_bankcard;
    }
}
