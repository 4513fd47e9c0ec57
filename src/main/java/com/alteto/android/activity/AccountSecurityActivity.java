/*
 * Shows the account's phone number and WeChat binding status, read from the "account" shared
 * preferences, and lets an unbound user start WeChat authorization. Tapping the binding row sends
 * an OAuth request through the WeChat SDK and records flags in static Constants fields. The status
 * is set in initView and set again in onResume. A change to the stored id made while the user is
 * away therefore shows when the screen returns.
 */
package com.alteto.android.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteto.android.R;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.utils;
import com.alteto.android.wxapi.Constants;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener {
    private Context context = this;
    private SharedPreferenceutils sharedPreferenceutils;
    private ImageView btn_left;
    private TextView tv_phone, tv_wxbind;
    private RelativeLayout rl_wxbind;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyContainer.getInstance().addActivity(this);
        utils.initTitleBar(this);
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");
        initView();
    }

    private void initView() {
        btn_left = (ImageView) findViewById(R.id.btn_left);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        rl_wxbind = (RelativeLayout) findViewById(R.id.rl_wxbind);
        tv_wxbind = (TextView) findViewById(R.id.tv_wxbind);

        btn_left.setOnClickListener(this);
        rl_wxbind.setOnClickListener(this);

        String phone = sharedPreferenceutils.getUsername();
        tv_phone.setText(phone);
        // A non-empty stored WeChat id counts as bound: the row is disabled so binding cannot
        // restart, and the label turns blue. An empty id enables the row with an orange label.
        if (!sharedPreferenceutils.getWxId().equals("")) {
            rl_wxbind.setEnabled(false);
            tv_wxbind.setText("已绑定");
            tv_wxbind.setTextColor(Color.rgb(55, 100, 245));
        } else {
            rl_wxbind.setEnabled(true);
            tv_wxbind.setText("未绑定");
            tv_wxbind.setTextColor(Color.rgb(246, 146, 21));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.rl_wxbind:
                wxlogin();
                break;
        }
    }
    private void wxlogin() {
        // The API instance goes into a static Constants field rather than a local, so it stays
        // reachable after this method returns.
        Constants.wx_api = WXAPIFactory.createWXAPI(context, null);
        Constants.wx_api.registerApp("WX_APP_ID_PLACEHOLDER");
        // send oauth request
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The WeChat SDK returns this state string with the authorization response.
        req.state = "bsn_wxlogin";
        Constants.wx_api.sendReq(req);
        // These static flags record that the pending WeChat request came from binding, for any
        // code that later reads them.
        Constants.isWxBind = true;
        Constants.isfenxiang = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after initView on first start and again each time the user comes back, such as
        // after leaving for WeChat.
        if (!sharedPreferenceutils.getWxId().equals("")) {
            rl_wxbind.setEnabled(false);
            tv_wxbind.setText("已绑定");
            tv_wxbind.setTextColor(Color.rgb(55, 100, 245));
        } else {
            rl_wxbind.setEnabled(true);
            tv_wxbind.setText("未绑定");
            tv_wxbind.setTextColor(Color.rgb(246, 146, 21));
        }
    }
}
