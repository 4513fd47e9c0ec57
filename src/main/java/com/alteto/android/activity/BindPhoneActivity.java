/*
 * Binds a phone number for a user who arrived with wxId, openId, userName and userHead extras,
 * then logs that user in. Tapping tv_code checks the number and requests a verification code
 * through getCode; a "00" reply starts a background countdown that posts ticks back to the same
 * handler. Tapping tv_bind sends wxId, phone and code through bindPhone, whose "00" reply chains
 * into Api.login with the Login handler. A "00" login saves the account data to the "account"
 * preferences. Shared state is the progress and myThread countdown pair, the current mWeiboDialog,
 * and the phone and code captured in bind.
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
import android.widget.TextView;
import android.widget.Toast;

import com.alteto.android.R;
import com.alteto.android.bean.LoginBean;
import com.alteto.android.bean.StateData;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;
import com.alteto.android.view.NullMenuEditText;
import com.hyb.library.PreventKeyboardBlockUtil;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

    private Context context = this;
    private ImageView btn_left;                     //返回
    private TextView tv_code;                       //验证码
    private TextView tv_bind;                       //绑定
    private LinearLayout ll_bg;
    private NullMenuEditText et_phone;              //输入手机号
    private NullMenuEditText et_code;               //输入验证码

    private SharedPreferenceutils sharedPreferenceutils;      //保存用户信息
    /**
     * Seconds left before a new code can be requested. It is written by the countdown thread and
     * read by the main-thread handler, hence volatile; stopThreand puts it back to 60 so the next
     * countdown starts full.
     */
    private volatile int progress = 60;                       //倒计时总时间
    /**
     * Set by startThread and cleared by stopThreand; while it is non-null, startThread refuses to
     * start a second countdown.
     */
    private Thread myThread = null;                           //倒计时线程
    /**
     * Holds whichever loading dialog is current: bind and the bind success path each assign a new
     * one, and the handlers close it when a reply arrives.
     */
    private Dialog mWeiboDialog;                              //加载动画

    private String wxId = "";                             //微信id
    private String openId;                                //微信id
    private String userName = "";                         //微信用户名
    private String userHead = "";                         //微信用户头像
    /**
     * phone and code are captured in bind and reused unchanged by the Api.login call after a
     * successful bind.
     */
    private String phone = "";                            //手机号
    private String code = "";                             //验证码


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added to AtyContainer here and removed again in onDestroy.
        AtyContainer.getInstance().addActivity(this);
        utils.initLightTitleBar(this);
        sharedPreferenceutils = new SharedPreferenceutils(context,"account");
        //初始化数据
        init();
        //初始化view
        initView();
    }
    /**
     * 初始化数据
     * */
    private void init(){
        // getStringExtra returns null for an extra that is absent, so these fields can end up null
        // despite their "" initial values; wxId is passed on as is to bindWx and login.
        wxId = getIntent().getStringExtra("wxId");
        openId = getIntent().getStringExtra("openId");
        userName = getIntent().getStringExtra("userName");
        userHead =  getIntent().getStringExtra("userHead");
    }
    /**
     * 初始化view
     * */
    private void initView() {
        ll_bg = findViewById(R.id.ll_bg);
        btn_left = findViewById(R.id.btn_left);
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        tv_code = findViewById(R.id.tv_code);
        tv_bind = findViewById(R.id.tv_bind);
        ll_bg.setOnClickListener(this);
        btn_left.setOnClickListener(this);
        tv_code.setOnClickListener(this);
        tv_bind.setOnClickListener(this);
    }
    /**
     * 不被键盘阻挡
     * */
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with unRegister in onPause, so the keyboard helper is registered only while this
        // screen is in the foreground.
        PreventKeyboardBlockUtil.getInstance(BindPhoneActivity.this).setBtnView(et_phone).register();
    }
    @Override
    protected void onPause() {
        super.onPause();
        PreventKeyboardBlockUtil.getInstance(BindPhoneActivity.this).unRegister();
    }
    /**
     * 点击监听
     * */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_left:
                finish();
                break;
            case R.id.tv_code:
                checkPhone();
                break;
            case R.id.tv_bind:
                bind();
                break;
            case R.id.ll_bg:
                utils.pickKey(context,view);
                break;
        }
    }
    /**
     * 手机号验证
     * */
    private void checkPhone(){
        // This local shadows the phone field, which only bind sets.
        String phone = et_phone.getText().toString();
        // Checks run in order: empty, then length, then utils.isPhone. Only input that passes all
        // three reaches Api.getCode; for example "12345" stops at the 11-digit length check.
        if (phone.equals("")){
            Toast.makeText(context, "请输入手机号码",Toast.LENGTH_SHORT).show();
        }else if (phone.length()!=11){
            Toast.makeText(context, "请输入11位手机号码",Toast.LENGTH_SHORT).show();
        } else if (utils.isPhone(phone)){
            Api.getCode(context, phone, getCode);
        }else {
            Toast.makeText(context, "请输入正确的手机号",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * 绑定
     * */
    private void bind(){
        // The dialog opens before the request and is closed by bindPhone on either reply kind.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
        phone = et_phone.getText().toString();
        code = et_code.getText().toString();
        Api.bindWx(context, wxId, phone, code, bindPhone);
    }

    /**
     * 获取验证码
     */
    @SuppressLint("HandlerLeak")
    public Handler getCode = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // In this handler, what 1 carries the reply JSON as a String and what 2 an error text
            // to show; 3 and 4 come only from the countdown thread.
            switch (msg.what) {
                case 1:
                    String data = (String) msg.obj;
                    StateData stateData = GsonUtil.parseJsonWithGson(data, StateData.class);
                    // Only code "00" counts as success; any other code shows the message sent back
                    // with the reply.
                    if (stateData.getCode().equals("00")) {
                        Toast.makeText(context,"发送成功",Toast.LENGTH_SHORT).show();
                        //开始倒计时
                        startThread();
                    } else {
                        Toast.makeText(context,stateData.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String msgEr = (String) msg.obj;
                    Toast.makeText(context,msgEr,Toast.LENGTH_SHORT).show();
                    break;
                case 3://进行倒计时的更新
                    tv_code.setEnabled(false);
                    // progress is read when the message is handled, not when it was sent, so the
                    // label shows the latest value.
                    tv_code.setText(progress + "秒");
                    break;
                case 4://倒计时结束
                    // The thread is sleeping after posting this message, so the interrupt in
                    // stopThreand ends it through its InterruptedException branch.
                    stopThreand();
                    tv_code.setEnabled(true);
                    tv_code.setText("点击获取");
                    break;
            }
        }
    };
    /**
     * 绑定
     */
    @SuppressLint("HandlerLeak")
    public Handler bindPhone = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String data = (String) msg.obj;
                    // The dialog is closed before parsing, so it comes down on a failed bind as
                    // well.
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    StateData stateData = GsonUtil.parseJsonWithGson(data, StateData.class);
                    if (stateData.getCode().equals("00")) {
                        Toast.makeText(context, "绑定成功",Toast.LENGTH_SHORT).show();
                        // mWeiboDialog is reused for the login spinner, which the Login handler
                        // closes.
                        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "登录中，请稍后...");
                        // Logs in with the phone and code captured in bind, not with what the
                        // fields contain now.
                        Api.login(context, phone, code, wxId, openId, Login);
                    } else {
                        Toast.makeText(context,stateData.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String msgEr = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(context,msgEr,Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    /**
     * 登录
     */
    @SuppressLint("HandlerLeak")
    public Handler Login = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String data = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    LoginBean mLoginBean = GsonUtil.parseJsonWithGson(data, LoginBean.class);
                    if (mLoginBean.getCode().equals("00")) {
                        Toast.makeText(context,mLoginBean.getMsg(),Toast.LENGTH_SHORT).show();
                        //保存用户信息
                        sharedPreferenceutils.setUserId(mLoginBean.getData().getUserid());
                        sharedPreferenceutils.setToken(mLoginBean.getData().getToken());
                        // The saved username is et_phone's text at the time of the reply, which
                        // can differ from the phone sent if the field was edited meanwhile.
                        sharedPreferenceutils.setUsername(et_phone.getText().toString());
                        sharedPreferenceutils.setIfCar(mLoginBean.getData().getIfcar());
                        sharedPreferenceutils.setShopType2(mLoginBean.getData().getShopType2());
                        sharedPreferenceutils.setOppenid(openId);
                        // Only when LoginActivity.instance is non-null does it open MainActivity
                        // and finish both screens; otherwise the data is saved but this screen
                        // stays open.
                        if(LoginActivity.instance!=null){
                            startActivity(new Intent(context, MainActivity.class));
                            LoginActivity.instance.finish();
                            finish();
                        }
                    } else {
                        Toast.makeText(context, mLoginBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 2:
                    String msgEr = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(context,msgEr,Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    /**
     * 倒计时开始
     * */
    private void startThread(){
        if (myThread != null) {
            return;
        }
        myThread = new Thread(new Runnable() {
            public void run() {
                try {
                    // Worked trace: starting at 60, each pass decrements and then posts what 3, so
                    // the label runs 59, 58 … down to 0 about a second apart. The loop then exits
                    // and what 4 is posted.
                    while (progress != 0) {
                        progress--;
                        Message message = new Message();
                        message.what = 3;
                        getCode.sendMessage(message);
                        Thread.sleep(1000);
                    }
                    if (progress == 0) {
                        Message message = new Message();
                        message.what = 4;
                        getCode.sendMessage(message);
                        Thread.sleep(1000);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        myThread.start();
    }
    /**
     * 倒计时结束
     * */
    private void stopThreand(){
        // Clearing myThread lets the next successful code request start a fresh countdown.
        if (myThread != null){
            progress = 60;
            myThread.interrupt();
            myThread = null;
        }
    }

    /**
     * 销毁
     * */
    @Override
    protected void onDestroy() {
        // Interrupts the countdown, then drops any what 3 or 4 messages still queued on getCode,
        // so they are not handled after the screen is gone.
        stopThreand();
        getCode.removeCallbacksAndMessages(null);
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }
}
