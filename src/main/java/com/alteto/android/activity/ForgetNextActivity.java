/*
 * Handles the second step of a password reset. It takes the phone and SMS code from the intent
 * extras that ForgetActivity put there, with empty strings standing in for missing ones. submit()
 * requires both password fields to be non-empty and equal before it calls Api.upPwd with a loading
 * dialog showing. The submit handler closes the dialog and shows the server's message. On code
 * "00" it also closes both this screen and the ForgetActivity instance.
 */
package com.alteto.android.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alteto.android.R;
import com.alteto.android.bean.StateData;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;
import com.alteto.android.view.NullMenuEditText;
import com.hyb.library.PreventKeyboardBlockUtil;

/**
 * 忘记密码
 */
public class ForgetNextActivity extends BaseActivity implements View.OnClickListener {
    private NullMenuEditText et_pwd;
    private NullMenuEditText et_pwd_again;
    private TextView tv_back;
    private TextView tv_submit;

    private Context context = this;
    /**
     * phone and code are never null after init(), because missing extras become empty strings.
     */
    private String phone = "";
    private String code = "";
    private Dialog mWeiboDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils.initLightTitleBar(this);
        initView();
        init();
    }

    private void initView() {
        et_pwd = (NullMenuEditText) findViewById(R.id.et_pwd);
        et_pwd_again = (NullMenuEditText) findViewById(R.id.et_pwd_again);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_submit = (TextView) findViewById(R.id.tv_submit);

        tv_back.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    private void init() {
        // Keys match the ones ForgetActivity.next() put in the Bundle.
        phone = getIntent().getStringExtra("phone");
        if (phone == null)
            phone = "";
        code = getIntent().getStringExtra("code");
        if (code == null)
            code = "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        PreventKeyboardBlockUtil.getInstance(this).setBtnView(tv_submit).register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PreventKeyboardBlockUtil.getInstance(this).unRegister();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;

            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        String pwd = et_pwd.getText().toString();
        String pwd_again = et_pwd_again.getText().toString();
        // Fields are not trimmed, so spaces count as content and must match exactly in both
        // fields.
        if (pwd.equals("")) {
            Toast.makeText(context, "请输入新密码", Toast.LENGTH_SHORT).show();
        } else {
            if (pwd_again.equals("")) {
                Toast.makeText(context, "请输入确认密码", Toast.LENGTH_SHORT).show();
            } else {
                if (pwd.equals(pwd_again)) {
                    // The dialog is opened only when a request is actually sent, so each handler
                    // branch has one to close.
                    mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
                    Api.upPwd(context, phone, pwd, code, submit);
                } else {
                    Toast.makeText(context, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler submit = new Handler() {
        // what 1 carries the response string and what 2 an error text; both close the loading
        // dialog first.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String cash = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    StateData data = GsonUtil.parseJsonWithGson(cash, StateData.class);
                    if(data.getCode().equals("00")){
                        //成功
                        Toast.makeText(context, data.getMsg(), Toast.LENGTH_SHORT).show();
                        // Both screens close only while ForgetActivity.instance is set; if it is
                        // already null, this screen stays open after a successful reset.
                        if (ForgetActivity.instance != null) {
                            ForgetActivity.instance.finish();
                            finish();
                        }
                    }else {
                        //失败
                        Toast.makeText(context, data.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    break;

                case 2:
                    //连接服务器失败
                    String err = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(context, err, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_next;
    }
}
