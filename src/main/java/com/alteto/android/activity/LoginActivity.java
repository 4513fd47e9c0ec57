/*
 * Runs the phone-number login screen: it validates the phone and SMS code, requests a code, counts
 * down before the code button can be used again, and logs in or starts a WeChat authorization
 * request. Network replies from Api come back on the two Handler fields as Message objects, where
 * what 1 carries a JSON reply in obj and what 2 a failure text. The countdown runs on a background
 * thread that posts what 3 and 4 to the same code handler, and the shared progress field holds the
 * seconds left. On first entry a consent dialog is shown, and its answer is stored in the
 * "account" preferences.
 */
package com.alteto.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alteto.android.R;
import com.alteto.android.bean.LoginBean;
import com.alteto.android.bean.StateData;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;
import com.alteto.android.view.NullMenuEditText;
import com.alteto.android.wxapi.Constants;
import com.hyb.library.PreventKeyboardBlockUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class LoginActivity extends BaseActivity implements View.OnClickListener  {
    private Context context = this;
    /**
     * Assigned in onCreate and cleared in onDestroy only while it still points to this activity.
     */
    public static Activity instance;
    /**
     * Seconds left in the resend countdown. The worker thread decrements it and the code handler
     * reads it for the button label; stopThreand resets it to 60.
     */
    private int progress = 60;
    /**
     * Null whenever no countdown is running; startThread relies on this to avoid starting a second
     * one.
     */
    private Thread myThread = null;
    private final int BASIC_PERMISSION_REQUEST_CODE = 110;
    private NullMenuEditText et_phone, et_code;
    private TextView tv_code, tv_login, tv_register,tv_xieyi,tv_yinsi,tv_wxlogin;
    private LinearLayout ll_bg,ll_forget;
    private Dialog mWeiboDialog;
    private CheckBox checkbox;

    /**
     * Static so that isFirstEnterApp and saveFirstEnterApp can reach it; it is set only in
     * onCreate.
     */
    private static SharedPreferenceutils sharedPreferenceutils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils.initLightTitleBar(this);
        instance = this;
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");
        initView();
        // The consent dialog appears until the user presses agree, which stores true; pressing
        // cancel stores false, so it shows again on the next launch.
        if (!sharedPreferenceutils.getBoolisFirst()) {
            startDialog();
        }
    }
    private void initView() {
        et_phone = (NullMenuEditText) findViewById(R.id.et_phone);
        et_code = (NullMenuEditText) findViewById(R.id.et_code);
        tv_code = (TextView) findViewById(R.id.tv_code);
        checkbox = (CheckBox) findViewById(R.id.checkbox);
        tv_login = (TextView) findViewById(R.id.tv_login);
        tv_register = (TextView) findViewById(R.id.tv_register);
        ll_bg  = (LinearLayout) findViewById(R.id.ll_bg);
        ll_forget  = (LinearLayout) findViewById(R.id.ll_forget);
        tv_xieyi  = (TextView) findViewById(R.id.tv_xieyi);
        tv_yinsi  = (TextView) findViewById(R.id.tv_yinsi);
        tv_wxlogin  = (TextView) findViewById(R.id.tv_wxlogin);
        ll_bg.setOnClickListener(this);
        tv_code.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        ll_forget.setOnClickListener(this);
        tv_xieyi.setOnClickListener(this);
        tv_yinsi.setOnClickListener(this);
        tv_wxlogin.setOnClickListener(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so the keyboard helper is only active while
        // the screen is in the foreground.
        PreventKeyboardBlockUtil.getInstance(this)
                .setBtnView(ll_forget)
                .register();
    }
    @Override
    protected void onPause() {
        super.onPause();
        PreventKeyboardBlockUtil.getInstance(this).unRegister();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the thread first ends the stream of countdown messages; the next line then
        // drops any already queued, so none updates views after destroy.
        stopThreand();
        getCode.removeCallbacksAndMessages(null);
        // A newer LoginActivity may already have replaced instance, and it must not be cleared by
        // an older one.
        if (instance == this) {
            instance = null;
        }
    }
    @Override
    public void onClick(View v) {
        // Shared by the two WebView cases, where type "3" opens the same page as the second title
        // link in the consent dialog and "4" the same as the first.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_bg:
                utils.pickKey(context, v);
                break;
            case R.id.tv_register:
                startActivity(new Intent(context, RegisterActivity.class));
                break;
            case R.id.tv_code:
                checkPhone();
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.ll_forget:
                startActivity(new Intent(context, ForgetActivity.class));
                break;
            case R.id.tv_xieyi:
                bundle.putString("type","3");
                startActivity(new Intent(context, WebViewActivity.class).putExtras(bundle));
                break;
            case R.id.tv_yinsi:
                bundle.putString("type","4");
                startActivity(new Intent(context, WebViewActivity.class).putExtras(bundle));
                break;
            case R.id.tv_wxlogin:
                // WeChat login needs the agreement box checked, the same rule that login() applies
                // to phone login.
                if(checkbox.isChecked()){
                    wxlogin();
                }else {
                    Toast.makeText(context, "请同意用户协议和隐私条款", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
    private void wxlogin(){
        // A new API object is created and registered on each tap and stored in the shared
        // Constants field.
        Constants.wx_api = WXAPIFactory.createWXAPI(context, null);
        Constants.wx_api .registerApp("YOUR_WECHAT_APP_ID");
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "bsn_wxlogin";
        // Clears the shared isfenxiang flag before the request goes out.
        Constants.isfenxiang = false;
        Constants.wx_api.sendReq(req);
    }
    /**
     * Checks for empty input, then the 11-character length, then utils.isPhone; only input that
     * passes all three triggers a code request, whose reply arrives on getCode.
     */
    private void checkPhone() {
        String phone = et_phone.getText().toString();
        if (phone.equals("")) {
            Toast.makeText(context, "请输入手机号码", Toast.LENGTH_SHORT).show();
        } else if (phone.length() != 11) {
            Toast.makeText(context, "请输入11位手机号码", Toast.LENGTH_SHORT).show();
        } else if (utils.isPhone(phone)) {
            Api.getCode(context, phone, getCode);
        } else {
            Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        }
    }
    private void startThread() {
        // Repeated successful code requests while a countdown runs do not start a second thread.
        if (myThread != null) {
            return;
        }
        myThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Trace from 60: each pass decrements first and then posts what 3, so the
                    // button shows 59 down to 0, one step per second, sixty posts in all.
                    while (progress != 0) {
                        progress--;
                        Message message = new Message();
                        message.what = 3;
                        getCode.sendMessage(message);
                        Thread.sleep(1000);
                    }
                    // After the loop has run down progress is 0, so what 4 is sent to re-enable
                    // the button. The handler's stopThreand then interrupts this thread, possibly
                    // during the final sleep, which ends in the catch below.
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
     * Resets the counter to 60 before dropping the thread, so the next countdown starts from a
     * full minute.
     */
    private void stopThreand() {
        if (myThread != null) {
            progress=60;
            myThread.interrupt();
            myThread = null;
        }
    }
    @SuppressLint("HandlerLeak")
    public Handler getCode = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    StateData stateData = GsonUtil.parseJsonWithGson((String) msg.obj, StateData.class);
                    // A reply code of "00" counts as sent; any other code shows the server's msg
                    // and does not start the countdown.
                    if (stateData.getCode().equals("00")) {
                        Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
                        startThread();
                    } else {
                        Toast.makeText(context, stateData.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String fail = (String) msg.obj;
                    Toast.makeText(context, fail, Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    // The button stays disabled for every tick, so no new code can be requested
                    // until what 4 arrives.
                    tv_code.setEnabled(false);
                    tv_code.setText(progress + "秒");
                    break;
                case 4:
                    // The thread field is reset first, so the next successful request can start a
                    // new countdown.
                    stopThreand();
                    tv_code.setEnabled(true);
                    tv_code.setText("点击获取");
                    break;
            }
        }
    };
    /**
     * Checks run in order: empty phone, empty code, agreement checkbox, 11-character length,
     * utils.isPhone; the first check that fails shows its toast and stops.
     */
    private void login() {
        String phone = et_phone.getText().toString();
        String code = et_code.getText().toString();
        if (phone.equals("")) {
            Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (code.equals("")) {
            Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
        }else if (checkbox.isChecked()==false) {
            Toast.makeText(context, "请同意用户协议和隐私条款", Toast.LENGTH_SHORT).show();
        } else if (phone.length() != 11) {
            Toast.makeText(context, "请输入11位手机号码", Toast.LENGTH_SHORT).show();
        } else if (utils.isPhone(phone)) {
            // The loading dialog is kept in a field so that both reply cases in Login can close
            // it.
            mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "登录中，请稍后...");
            Api.login(context,phone,code,"","",Login);
        } else {
            Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler Login = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String success = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    LoginBean loginBean = GsonUtil.parseJsonWithGson(success, LoginBean.class);
                    // With code "00", the session fields from data are saved before MainActivity
                    // starts. The username comes from the phone field, not from the reply.
                    if (loginBean.getCode().equals("00")) {
                        Toast.makeText(context, loginBean.getMsg(), Toast.LENGTH_SHORT).show();
                        sharedPreferenceutils.setUserId(loginBean.getData().getUserid());
                        sharedPreferenceutils.setToken(loginBean.getData().getToken());
                        sharedPreferenceutils.setUsername(et_phone.getText().toString());
                        sharedPreferenceutils.setIfCar(loginBean.getData().getIfcar());
                        sharedPreferenceutils.setShopType(loginBean.getData().getShopType());
                        sharedPreferenceutils.setShopType2(loginBean.getData().getShopType2());
                        startActivity(new Intent(context, MainActivity.class));
                        // Finishing takes the login screen off the back stack once MainActivity is
                        // started.
                        finish();
                    } else {
                        Toast.makeText(context, loginBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 2:
                    String fail = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(context, fail, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    /**
     * Builds the non-cancellable consent dialog with two clickable titles inside its text and
     * stores the user's choice.
     */
    private void startDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        // Without this, back or an outside tap could dismiss the dialog without either choice
        // being stored.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_initmate);
            window.setGravity(Gravity.CENTER);
            TextView tv_content = (TextView) window
                    .findViewById(R.id.tv_content);
            TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
            TextView tv_agree = (TextView) window.findViewById(R.id.tv_agree);

            SpannableStringBuilder span = new SpannableStringBuilder();
            span.append("    感谢您对本公司的支持!本公司非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》和《用户协议》内的所有条款，尤其是:\n 1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款;\n 2. 约定我们的限制责任、免责条款;\n 3.其他以颜色或加粗进行标识的重要条款。\n如您对以上协议有任何疑问，可通过人工客服或发邮件至service@support.example与我们联系。您点击“同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击“同意”，开始使用我们的产品和服务!");
            // Position of the first "《"; indices are taken from a copy of the appended text, so
            // all three literals must stay identical.
            int start = "    感谢您对本公司的支持!本公司非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》和《用户协议》内的所有条款，尤其是:\n 1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款;\n 2. 约定我们的限制责任、免责条款;\n 3.其他以颜色或加粗进行标识的重要条款。\n如您对以上协议有任何疑问，可通过人工客服或发邮件至service@support.example与我们联系。您点击“同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击“同意”，开始使用我们的产品和服务!".indexOf("《");
            // lastIndexOf finds the second bracketed title; with exactly two titles this is the
            // start of 《用户协议》.
            int end = "    感谢您对本公司的支持!本公司非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》和《用户协议》内的所有条款，尤其是:\n 1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款;\n 2. 约定我们的限制责任、免责条款;\n 3.其他以颜色或加粗进行标识的重要条款。\n如您对以上协议有任何疑问，可通过人工客服或发邮件至service@support.example与我们联系。您点击“同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击“同意”，开始使用我们的产品和服务!".lastIndexOf("《");
            // The span covers start to start+6, which is exactly the six characters of 《隐私政策》
            // including both brackets, and opens the type "4" page.
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "4");
                    startActivity(new Intent(context, WebViewActivity.class).putExtras(bundle));
                }
                @Override
                public void updateDrawState(@NonNull TextPaint paint) {
                    super.updateDrawState(paint);
                    paint.setColor(getResources().getColor(R.color.colorPrimary));
            //设置没有下划线
            paint.setUnderlineText(false);
                }
            }, start, start+6, 0);
            // Covers the six characters of 《用户协议》 from end to end+6 and opens the type "3" page,
            // in the same style as the first link.
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "3");
                    startActivity(new Intent(context, WebViewActivity.class).putExtras(bundle));
                }
                @Override
                public void updateDrawState(@NonNull TextPaint paint) {
                    super.updateDrawState(paint);
                    paint.setColor(getResources().getColor(R.color.colorPrimary));
                    //设置没有下划线
                    paint.setUnderlineText(false);
                }
            }, end, end+6, 0);
            // Without LinkMovementMethod the ClickableSpans are drawn but do not respond to taps.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());//设置可点击
            tv_content.setText(span, TextView.BufferType.SPANNABLE);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining stores false and closes the login screen, so the dialog returns on
                    // the next launch.
                    sharedPreferenceutils.setBoolisFirst(false);
                    dialog.cancel();
                    finish();
                }
            });
            tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Agreeing stores true, which stops onCreate from showing the dialog again.
                    sharedPreferenceutils.setBoolisFirst(true);
                    dialog.cancel();
                }
            });
        }
    }
    /**
     * Usable only after some LoginActivity has run onCreate, since that is where the static
     * preferences object is assigned.
     */
    public static boolean isFirstEnterApp() {
        return sharedPreferenceutils.getBoolisFirst();
    }
    /**
     * Has the same effect as pressing agree in the consent dialog.
     */
    public static void saveFirstEnterApp() {
        sharedPreferenceutils.setBoolisFirst(true);
    }
}
