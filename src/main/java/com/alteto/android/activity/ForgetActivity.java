/*
 * Handles the first step of a password reset. The phone number must be non-empty, at least 11
 * characters and accepted by utils.isPhone before Api.getCode asks for an SMS code. A successful
 * send starts a background countdown that posts messages to the same getCode handler to relabel
 * and re-enable the button. next() checks the phone again, requires a non-empty code and hands
 * both to ForgetNextActivity. The static instance lets that next screen finish this one after a
 * successful reset.
 */
package com.alteto.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.alteto.android.utils.utils;
import com.alteto.android.view.NullMenuEditText;
import com.hyb.library.PreventKeyboardBlockUtil;

/**
 * 忘记密码
 */
public class ForgetActivity extends BaseActivity implements View.OnClickListener {
    private NullMenuEditText et_phone;
    private NullMenuEditText et_code;
    private TextView tv_code;
    private TextView tv_login;
    private TextView tv_next;

    private Context context = this;
    /**
     * Shared between the countdown thread, which decrements it, and the handler, which displays
     * it; stopThreand puts it back to 60.
     */
    private int progress = 60;//倒计时秒数
    /**
     * Non-null while a countdown runs; startThread uses this to refuse a second countdown.
     */
    private Thread myThread = null;
    /**
     * Points at the live instance from onCreate until onDestroy so ForgetNextActivity can close
     * this screen.
     */
    public static Activity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils.initLightTitleBar(this);
        instance = this;
        initView();
    }

    private void initView() {
        et_phone = (NullMenuEditText) findViewById(R.id.et_phone);
        et_code = (NullMenuEditText) findViewById(R.id.et_code);
        tv_code = (TextView) findViewById(R.id.tv_code);
        tv_login = (TextView) findViewById(R.id.tv_login);
        tv_next = (TextView) findViewById(R.id.tv_next);

        tv_code.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        tv_next.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PreventKeyboardBlockUtil.getInstance(this).setBtnView(tv_next).register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PreventKeyboardBlockUtil.getInstance(this).unRegister();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown and drops queued messages so nothing touches tv_code after the
        // activity is gone.
        if (myThread != null) {
            myThread.interrupt();
            myThread = null;
        }
        getCode.removeCallbacksAndMessages(null);
        // Cleared only if it still points here, so a newer instance that already replaced it keeps
        // its reference.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code:
                checkPhone();
                break;

            case R.id.tv_login:
                finish();
                break;

            case R.id.tv_next:
                next();
                break;
        }
    }

    private void checkPhone() {
        String phone = et_phone.getText().toString();
        if (phone.equals("")) {
            Toast.makeText(context, "请输入手机号码", Toast.LENGTH_SHORT).show();
        } else {
            // Only a minimum of 11 characters is enforced here; longer strings are left to
            // utils.isPhone to reject.
            if (phone.length() < 11) {
                Toast.makeText(context, "请输入11位手机号码", Toast.LENGTH_SHORT).show();
            } else {
                if (utils.isPhone(phone)) {
                    // Result comes back as what 1 or 2 on the getCode handler.
                    Api.getCode(context, phone, getCode);
                } else {
                    Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void next() {
        String phone = et_phone.getText().toString();
        String code = et_code.getText().toString();
        if (phone.equals("")) {
            Toast.makeText(context, "请输入手机号码", Toast.LENGTH_SHORT).show();
        } else {
            if (phone.length() < 11) {
                Toast.makeText(context, "请输入11位手机号码", Toast.LENGTH_SHORT).show();
            } else {
                if (utils.isPhone(phone)) {
                    if (code.equals("")) {
                        Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
                    } else {
                        // The code is not checked here; it travels in the extras so
                        // ForgetNextActivity can send it with the new password.
                        Bundle bundle = new Bundle();
                        bundle.putString("phone", phone);
                        bundle.putString("code", code);
                        startActivity(new Intent(context, ForgetNextActivity.class).putExtras(bundle));
                    }
                } else {
                    Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    //发送验证码
    @SuppressLint("HandlerLeak")
    public Handler getCode = new Handler() {
        // what 1/2 answer the send-code request; 3 and 4 come from the countdown thread, one for
        // each tick and one at the end.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String str = (String) msg.obj;
                    StateData data = GsonUtil.parseJsonWithGson(str, StateData.class);
                    if(data.getCode().equals("00")){
                        Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
                        // If a countdown is already running, startThread returns without starting
                        // another, so a repeat send does not restart the timer.
                        startThread();
                    }else {
                        Toast.makeText(context, data.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 2:
                    //连接服务器失败
                    String err = (String) msg.obj;
                    Toast.makeText(context, err, Toast.LENGTH_SHORT).show();
                    break;

                case 3:
                    // Button stays disabled during the countdown; the label reads progress when
                    // the message is handled, not when it was posted.
                    tv_code.setEnabled(false);
                    tv_code.setText(progress + "秒");
                    break;

                case 4:
                    // Resets progress to 60 and clears the thread so the next successful send can
                    // start a fresh countdown.
                    stopThreand();
                    tv_code.setEnabled(true);
                    tv_code.setText("点击获取");
                    break;
            }
        }
    };

    private void startThread() {
        if (myThread != null) {
            return;
        }
        myThread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // Starting from 60, the first pass posts 59 immediately; the sixtieth pass
                    // brings progress to 0 and posts it, then one more second passes before
                    // message 4 is sent.
                    while (progress != 0) {
                        // 连0都要显示的
                        progress--;
                        Message msg = new Message();
                        msg.what = 3;
                        getCode.sendMessage(msg);
                        Thread.sleep(1000);
                    }
                    // 线程停
                    if (progress == 0) {
                        Message msg = new Message();
                        msg.what = 4;
                        getCode.sendMessage(msg);
                        // Message 4 makes the handler call stopThreand, whose interrupt usually
                        // lands during this sleep and ends the thread through the catch below.
                        Thread.sleep(1000);
                    }
                } catch (InterruptedException e) {
                    // Interruption from stopThreand or onDestroy ends up here and simply ends the
                    // thread.
                    e.printStackTrace();
                }
            }
        });
        myThread.start();
    }

    private void stopThreand() {
        if (myThread != null) {
            // Resets progress only when a countdown thread existed.
            progress = 60;
            myThread.interrupt();// 结束线程
            myThread = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget;
    }
}
