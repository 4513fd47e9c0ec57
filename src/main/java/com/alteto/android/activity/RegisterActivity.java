/*
 * Registers a new account by phone number and then logs it in. Tapping the code button checks the
 * phone and asks the server, through Api.checkPhone, whether it may register; on code "00" it
 * requests an SMS code, and a successful reply starts a background countdown that updates the
 * button label through the getCode handler. The identity picker fills identityCode and
 * vocationCode from an embedded JSON list. register() checks every field in a fixed order before
 * calling Api.register, and the Register handler calls login() on success. Every handler here
 * treats what 1 as a JSON reply to parse and what 2 as text to show in a toast.
 */
package com.alteto.android.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.alteto.android.R;
import com.alteto.android.bean.LoginBean;
import com.alteto.android.bean.StateData;
import com.alteto.android.bean.IdentityBean;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;
import com.alteto.android.view.NullMenuEditText;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.hyb.library.PreventKeyboardBlockUtil;

import java.util.ArrayList;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private Context context = this;

    private NullMenuEditText et_phone;
    private NullMenuEditText et_pwd;
    private NullMenuEditText et_pwd_again;
    private NullMenuEditText et_code;
    private TextView tv_identity;
    private TextView tv_code;
    private TextView tv_register;
    private TextView tv_login;
    private CheckBox checkbox;
    /**
     * Loading dialog created just before Api.register and Api.login; the Register and Login
     * handlers close it for both what 1 and what 2.
     */
    private Dialog mWeiboDialog;
    /**
     * Opened on the "account" preferences in onCreate; the Login handler writes the new session
     * into it.
     */
    private SharedPreferenceutils sharedPreferenceutils;

    /**
     * Seconds left on the code countdown; the worker thread decrements it, the getCode handler
     * reads it on the main thread for the label, and stopThreand puts it back to 60.
     */
    private int progress = 60;
    /**
     * Non-null only while a countdown runs; startThread uses it to refuse a second thread and
     * stopThreand clears it.
     */
    private Thread myThread = null;

    /**
     * Identity tree that initIdentity parses into IdentityBean under the key "iedntity"; each
     * entry has a name and pos, and the one entry with a nested vocation list supplies the
     * picker's second column.
     */
    private String identityJson = "{\"iedntity\":[{\"name\":\"个人用户\",\"pos\":\"1\"}," +
            "{\"name\":\"汽修养护\",\"pos\":\"2\",\"vocation\":[" +
            "{\"name\":\"汽车修理\",\"pos\":\" 11\"}," +
            "{\"name\":\"汽车装饰\",\"pos\":\"12\"}," +
            "{\"name\":\"电器维修\",\"pos\":\"13\"}," +
            "{\"name\":\"大车维修\",\"pos\":\"14\"}," +
            "{\"name\":\"汽车美容\",\"pos\":\"15\"}," +
            "{\"name\":\"维修轮胎\",\"pos\":\"16\"}," +
            "{\"name\":\"专项维修\",\"pos\":\"17\"}]}," +
            "{\"name\":\"汽配店商\",\"pos\":\"3\"}," +
            "{\"name\":\"汽配制造厂商\",\"pos\":\"4\"}]}";
    /**
     * Picker columns built by initIdentity: entry i of vocationNameList holds the vocation names
     * of identity i, or an empty list when that identity has none, so both lists stay aligned by
     * index.
     */
    private ArrayList<String> identityNameList = new ArrayList<>();
    private ArrayList<ArrayList<String>> vocationNameList = new ArrayList<>();
    /**
     * Stays empty until a picker choice is confirmed, and register() treats empty as no identity
     * chosen; both codes are sent to Api.register.
     */
    private String identityCode = "";
    private String vocationCode = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils.initLightTitleBar(this);
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");
        initView();
    }

    private void initView() {
        et_phone = findViewById(R.id.et_phone);
        et_pwd = findViewById(R.id.et_pwd);
        et_pwd_again = findViewById(R.id.et_pwd_again);
        et_code = findViewById(R.id.et_code);
        tv_identity = findViewById(R.id.tv_identity);
        tv_code = findViewById(R.id.tv_code);
        tv_register = findViewById(R.id.tv_register);
        tv_login = findViewById(R.id.tv_login);
        checkbox = findViewById(R.id.checkbox);

        tv_identity.setOnClickListener(this);
        tv_code.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        tv_login.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered with the register button on each resume and unregistered in onPause, so the
        // two calls stay paired while the screen is visible.
        PreventKeyboardBlockUtil.getInstance(this).setBtnView(tv_register).register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PreventKeyboardBlockUtil.getInstance(this).unRegister();
    }

    @Override
    protected void onDestroy() {
        // The countdown thread is stopped first and then all pending getCode messages are removed,
        // so queued countdown ticks do not update tv_code after the activity is gone.
        stopThreand();
        getCode.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code://发送验证码
                checkPhone();
                break;
            case R.id.tv_identity://选择身份
                utils.pickKey(context, tv_identity);
                // The picker is rebuilt from identityJson on every tap.
                initIdentity();
                break;
            case R.id.tv_register://注册
                register();

                break;
            case R.id.tv_login://登录
                // The login link just closes this screen and returns to the activity beneath it.
                finish();
                break;
        }
    }

    /**
     * 初始化身份信息
     */
    private void initIdentity() {
        // The JSON is parsed again on each call, and the identity object is captured by the
        // selection listener below, which maps picker indexes back to entries.
        IdentityBean identity = GsonUtil.parseJsonWithGson(identityJson, IdentityBean.class);
        identityNameList = new ArrayList<String>();
        // For each identity its name is added, together with a vocation list that is empty when
        // getVocation() is null, so the two picker columns share one index.
        for (int i = 0; i < identity.getIedntity().size(); i++) {
            identityNameList.add(identity.getIedntity().get(i).getName());
            ArrayList<String> list = new ArrayList<String>();
            if (identity.getIedntity().get(i).getVocation() != null) {
                for (int j = 0; j < identity.getIedntity().get(i).getVocation().size(); j++) {
                    list.add(identity.getIedntity().get(i).getVocation().get(j).getName());
                }
            }
            vocationNameList.add(list);
        }

        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(RegisterActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                if (identity.getIedntity().get(options1).getVocation() != null) {
                    // options1 indexes the identities and option2 that identity's vocations; for
                    // example, options1 1 and option2 1 show the second identity with "汽车装饰" and
                    // set identityCode "2" and vocationCode "12".
                    tv_identity.setText(identity.getIedntity().get(options1).getName()
                            + "     " + identity.getIedntity().get(options1).getVocation().get(option2).getName());
                    identityCode = identity.getIedntity().get(options1).getPos();
                    vocationCode = identity.getIedntity().get(options1).getVocation().get(option2).getPos();
                } else {
                    tv_identity.setText(identity.getIedntity().get(options1).getName());
                    identityCode = identity.getIedntity().get(options1).getPos();
                    // An identity without vocations always sends vocationCode "99".
                    vocationCode = "99";
                }
            }
        })
                .setSubCalSize(15)
                .setTitleSize(15)
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setLineSpacingMultiplier(1.8f)
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .build();
        // Two linked columns: the second shows the vocationNameList entry for the identity
        // selected in the first.
        pvNoLinkOptions.setPicker(identityNameList, vocationNameList);//二级选择器
        pvNoLinkOptions.show();
    }

    /**
     * 发送验证码
     */
    private void checkPhone() {
        // Checks run in order: empty, shorter than 11 characters, then utils.isPhone. Only a phone
        // that passes all three reaches Api.checkPhone, whose reply goes to the checkPhone
        // handler; input longer than 11 skips the length toast and is left to utils.isPhone.
        String phone = et_phone.getText().toString();
        if (phone.equals("")) {
            Toast.makeText(context, "请输入手机号码", Toast.LENGTH_SHORT).show();
        } else {
            if (phone.length() < 11) {
                Toast.makeText(context, "请输入11位手机号码", Toast.LENGTH_SHORT).show();
            } else {
                if (utils.isPhone(phone)) {
                    Api.checkPhone(context, phone, checkPhone);
                } else {
                    Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * 注册
     */
    private void register() {
        // Checks stop at the first failure, in this order: phone empty, phone shorter than 11,
        // utils.isPhone, password empty, confirmation empty, passwords differ, no identity chosen,
        // code empty, agreement unchecked. The loading dialog is created only once all of them
        // pass, right before Api.register.
        String phone = et_phone.getText().toString();
        String password = et_pwd.getText().toString();
        String password_again = et_pwd_again.getText().toString();
        String code = et_code.getText().toString();
        if (phone.equals("")) {
            Toast.makeText(context, "请输入手机号码", Toast.LENGTH_SHORT).show();
        } else {
            if (phone.length() < 11) {
                Toast.makeText(context, "请输入11位手机号码", Toast.LENGTH_SHORT).show();
            } else {
                if (utils.isPhone(phone)) {
                    if (password.equals("")) {
                        Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
                    } else if (password_again.equals("")) {
                        Toast.makeText(context, "请输入确认密码", Toast.LENGTH_SHORT).show();
                    } else {
                        if (password.equals(password_again)) {
                            if (identityCode.equals("")) {
                                Toast.makeText(context, "请选择身份", Toast.LENGTH_SHORT).show();
                            } else if (code.equals("")) {
                                Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
                            } else {
                                if (checkbox.isChecked()) {
                                    mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
                                    Api.register(context, phone, password, code, identityCode, vocationCode, Register);
                                } else {
                                    Toast.makeText(context, "请同意用户协议和隐私条款", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(context, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * 登录
     */
    private void login() {
        String phone = et_phone.getText().toString();
        String password = et_pwd.getText().toString();

        // Logs in with the phone and the SMS code just used; the Login handler closes the dialog.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "登录中，请稍后...");
        Api.login(context, phone, et_code.getText().toString(), "", "", Login);
    }

    /**
     * 发送验证码后倒计时
     */
    private void startThread() {
        // A countdown that is already running is kept, so a second successful code reply does not
        // start another thread.
        if (myThread != null) {
            return;
        }
        myThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Starting from 60, the loop decrements before each post and sends 60 what-3
                    // ticks about one second apart, so the label normally goes from 59秒 down to
                    // 0秒; what 4 then resets the button.
                    while (progress != 0) {
                        progress--;
                        Message message = new Message();
                        message.what = 3;
                        getCode.sendMessage(message);
                        Thread.sleep(1 * 1000);
                    }
                    if (progress == 0) {
                        Message message = new Message();
                        message.what = 4;
                        getCode.sendMessage(message);
                        // The what-4 handler calls stopThreand, which interrupts this final sleep;
                        // the InterruptedException is caught below and run ends.
                        Thread.sleep(1 * 1000);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        myThread.start();
    }

    /**
     * 停止倒计时
     */
    private void stopThreand() {
        // progress is reset to 60 before the thread is dropped, so the next startThread counts a
        // full minute again.
        if (myThread != null) {
            progress = 60;
            myThread.interrupt();
            myThread = null;
        }
    }

    /**
     * 判断手机号是否注册
     */
    @SuppressLint("HandlerLeak")
    public Handler checkPhone = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Reply to Api.checkPhone: only code "00" shows the success toast and sends the
                // SMS code request with the current phone field, which is answered on getCode; any
                // other code shows the server's msg.
                case 1:
                    String json1 = (String) msg.obj;
                    StateData data1 = GsonUtil.parseJsonWithGson(json1, StateData.class);
                    if (data1.getCode().equals("00")) {
                        Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
                        String phone = et_phone.getText().toString();
                        Api.getCode(context, phone, getCode);
                    } else {
                        Toast.makeText(context, data1.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String json2 = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(context, json2, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * 获取验证码
     */
    @SuppressLint("HandlerLeak")
    public Handler getCode = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String json = (String) msg.obj;
                    StateData data = GsonUtil.parseJsonWithGson(json, StateData.class);
                    // The countdown starts only when the SMS code request reports "00".
                    if (data.getCode().equals("00")) {
                        startThread();
                    } else {
                        Toast.makeText(context, data.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String json2 = (String) msg.obj;
                    Toast.makeText(context, json2, Toast.LENGTH_SHORT).show();
                    break;
                // Ticks from the countdown thread keep the button disabled and show the seconds
                // left.
                case 3:
                    tv_code.setEnabled(false);
                    tv_code.setText(progress + "秒");
                    break;
                // Final message: stopThreand resets progress and clears myThread, then the button
                // is enabled again with its starting text.
                case 4:
                    stopThreand();
                    tv_code.setEnabled(true);
                    tv_code.setText("点击获取");
                    break;
            }
        }
    };

    /**
     * 开始注册
     */
    @SuppressLint("HandlerLeak")
    public Handler Register = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String json = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    StateData data = GsonUtil.parseJsonWithGson(json, StateData.class);
                    // On success the server's msg is shown and login() logs the new account in.
                    if (data.getCode().equals("00")) {
                        Toast.makeText(context, data.getMsg(), Toast.LENGTH_SHORT).show();
                        login();
                    } else {
                        Toast.makeText(context, data.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String json2 = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(context, json2, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * 登录
     */
    @SuppressLint("HandlerLeak")
    public Handler Login = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String json = (String) msg.obj;
                    // The dialog is closed before parsing, so it closes whether or not the reply
                    // is "00".
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    LoginBean data = GsonUtil.parseJsonWithGson(json, LoginBean.class);
                    if (data.getCode().equals("00")) {
                        Toast.makeText(context, data.getMsg(), Toast.LENGTH_SHORT).show();
                        // The session is stored under the "account" preferences before MainActivity
                        // is opened.
                        sharedPreferenceutils.setUserId(data.getData().getUserid());
                        sharedPreferenceutils.setToken(data.getData().getToken());
                        sharedPreferenceutils.setUsername(et_phone.getText().toString());
                        // MainActivity is opened without finishing this activity.
                        startActivity(new Intent(context, MainActivity.class));
                    } else {
                        Toast.makeText(context, data.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String json2 = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(context, json2, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
}
