/*
 * Staff login screen for the activity feature: it reads a phone number and password, checks them
 * locally, then sends them with the stored user id and a date-based sign through
 * Api.activityLogin. The Login handler is passed to that call and receives the replies. A message
 * with what 1 is parsed as DelStaffBean; when its code is "00", the staff id, shop id and name are
 * saved to the "account" preferences and the screen closes. A message with what 2 is shown as a
 * toast. The activity is added to AtyContainer in onCreate and removed in onDestroy.
 */
package com.alteto.android.activity.huodong;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alteto.android.R;
import com.alteto.android.activity.BaseActivity;
import com.alteto.android.bean.DelStaffBean;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;
import com.alteto.android.view.NullMenuEditText;

/**
 * 活动员工登录
 */
public class ActivitysLoginActivity extends BaseActivity implements View.OnClickListener {
    private NullMenuEditText et_phone;//手机号
    private NullMenuEditText et_code;//密码
    private TextView tv_login;//提交
    private ImageView iv_back;//返回键

    /**
     * Created only in login() once every check passes, and closed by both message kinds in the
     * Login handler.
     */
    private Dialog mWeiboDialog;//弹出框
    /**
     * Reassigned to the "account" store in each onCreate; login reads the user id from it and the
     * handler writes the staff fields into it.
     */
    private static SharedPreferenceutils sharedPreferenceutils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activitys_login;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so the container holds this screen only while
        // it exists.
        AtyContainer.getInstance().addActivity(this);
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        tv_login = findViewById(R.id.tv_login);
        iv_back = findViewById(R.id.iv_back);

        // Opened before the click listeners are set, because login() and the handler both depend
        // on it.
        sharedPreferenceutils = new SharedPreferenceutils(this, "account");

        iv_back.setOnClickListener(this);
        tv_login.setOnClickListener(this);
    }

    /**
     * 登录验证
     */
    private void login() {
        String Phone = et_phone.getText().toString();
        String Pwd = et_code.getText().toString();
        // The sign is utils.subMD5 of the MD5 of the user id followed by utils.getDate(). It is
        // computed before any input check, so it is also built when the input is rejected.
        String userId = sharedPreferenceutils.getUserId();
        String format = utils.getDate();
        String auth = utils.MD5(userId + format);
        String sign = utils.subMD5(auth);

        // The checks run in a fixed order, and the first failure shows its toast and sends
        // nothing. A 10-character entry passes both empty checks and stops at the length check.
        if (Phone.equals("")) {
            Toast.makeText(ActivitysLoginActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (Pwd.equals("")) {
            Toast.makeText(ActivitysLoginActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
        } else {
            // Only 11-character strings reach utils.isPhone, so the format check never sees short
            // or long input.
            if (Phone.length() == 11) {
                // 判断手机号格式是否正确
                if (utils.isPhone(Phone)) {
                    // The loading dialog is shown before the request, so the user sees progress
                    // until the handler closes it.
                    mWeiboDialog = WeiboDialogUtils.createLoadingDialog(ActivitysLoginActivity.this, "登录中，请稍后...");
                    // 访问接口
                    Api.activityLogin(ActivitysLoginActivity.this, Phone, Pwd, userId, sign, Login);

                } else {
                    Toast.makeText(ActivitysLoginActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(ActivitysLoginActivity.this, "请输入11位手机号码", Toast.LENGTH_SHORT).show();

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login:
                login();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(this);
    }

    /**
     * Both branches run on the thread whose looper this Handler was created on, so they can touch
     * views and show toasts.
     */
    @SuppressLint("HandlerLeak")
    public Handler Login = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String data = null;
            switch (msg.what) {
                case 1:
                    data = (String) msg.obj;
                    // The dialog closes before parsing, so it closes on success and on a refused
                    // login alike.
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    DelStaffBean delStaffBean = GsonUtil.parseJsonWithGson(data, DelStaffBean.class);
                    // "00" is the only code treated as success. All three staff fields are stored
                    // before finish(), so the next screen can read them.
                    if (delStaffBean.getCode().equals("00")) {
                        sharedPreferenceutils.setStaffid(delStaffBean.getData().getStid());
                        sharedPreferenceutils.setShopid(delStaffBean.getData().getShopid());
                        sharedPreferenceutils.setName(delStaffBean.getData().getName());
                        finish();
                    } else {
                        // On any other code, the server's msg text is shown and the screen stays
                        // open so the user can retry.
                        Toast.makeText(ActivitysLoginActivity.this, delStaffBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    // For what 2, obj is already display text and is toasted unchanged.
                    data = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(ActivitysLoginActivity.this, data, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };
}
