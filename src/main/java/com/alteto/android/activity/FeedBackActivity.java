/*
 * Runs the feedback screen: the user picks one of three categories, types up to 200 characters
 * with a live character count, and submits. onClick keeps the category flags and button styles in
 * step, and save() sends only the user id, a derived code and the trimmed text through
 * Api.InsFeedBack. The InsFeedBack handler gets the result back, closes the loading dialog that
 * save() opened, and either finishes the screen or shows the error. The activity joins
 * AtyContainer in onCreate and leaves it in onDestroy, and the keyboard helper is active only
 * between onResume and onPause.
 */
package com.alteto.android.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alteto.android.R;
import com.alteto.android.bean.StateData;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;
import com.alteto.android.view.NullMenuEditText;
import com.hyb.library.PreventKeyboardBlockUtil;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
    private ImageView btn_left;
    private TextView tv_account;
    private TextView tv_pay;
    private TextView tv_other;
    private TextView tv_contentnum;
    private TextView tv_submit;

    private NullMenuEditText et_content;

    private Context context = this;
    private SharedPreferenceutils sharedPreferenceutils;
    /**
     * Category selection starts on account, and every category click leaves exactly one of these
     * three flags true; they drive only the button styling in onClick.
     */
    private boolean account = true;
    private boolean pay = false;
    private boolean other = false;
    /**
     * Loading dialog opened by save() and closed in both branches of the InsFeedBack handler.
     */
    private Dialog mWeiboDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Preferences store named "account"; save() reads the user id from it.
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");
        // Registered here and removed in onDestroy, so the container holds this activity only
        // while it exists.
        AtyContainer.getInstance().addActivity(this);
        utils.initTitleBar(this);
        initView();
    }

    private void initView() {
        btn_left = (ImageView) findViewById(R.id.btn_left);
        tv_account = (TextView) findViewById(R.id.tv_account);
        tv_pay = (TextView) findViewById(R.id.tv_pay);
        tv_other = (TextView) findViewById(R.id.tv_other);
        tv_contentnum = (TextView) findViewById(R.id.tv_contentnum);
        tv_submit = (TextView) findViewById(R.id.tv_submit);

        et_content = (NullMenuEditText) findViewById(R.id.et_content);

        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counter shows the raw length, so pasting 205 characters first shows 205; the
                // truncating setText below fires this listener again and the counter then drops to
                // 200.
                tv_contentnum.setText(et_content.getText().length() + "");
                int i = et_content.getText().length();
                // 最多200字
                if (i > 200) {
                    // Keeps the first 200 characters; the setText call re-enters this listener,
                    // but at length 200 the check fails, so the recursion stops after one level.
                    String haha = et_content.getText().toString().substring(0, 200);
                    et_content.setText(haha);
                    // Moves the cursor to the end of the kept text, where further typing
                    // continues, instead of leaving it where setText put it.
                    et_content.setSelection(et_content.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btn_left.setOnClickListener(this);
        tv_account.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
        tv_other.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered with the text field on every resume and unregistered in onPause, so the
        // helper only watches the keyboard while this screen is in front.
        PreventKeyboardBlockUtil.getInstance(this).setBtnView(et_content).register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PreventKeyboardBlockUtil.getInstance(this).unRegister();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.tv_account:
                // Each category case sets its own flag and the checked drawable with blue text,
                // and resets the other two to the normal drawable with grey text.
                account = true;
                pay = false;
                other = false;
                tv_account.setBackgroundResource(R.drawable.btn_feedback_checked);
                tv_account.setTextColor(Color.rgb(101, 167, 254));
                tv_pay.setBackgroundResource(R.drawable.btn_feedback_normal);
                tv_pay.setTextColor(Color.rgb(102, 102, 102));
                tv_other.setBackgroundResource(R.drawable.btn_feedback_normal);
                tv_other.setTextColor(Color.rgb(102, 102, 102));
                break;
            case R.id.tv_pay:
                account = false;
                pay = true;
                other = false;
                tv_account.setBackgroundResource(R.drawable.btn_feedback_normal);
                tv_account.setTextColor(Color.rgb(102, 102, 102));
                tv_pay.setBackgroundResource(R.drawable.btn_feedback_checked);
                tv_pay.setTextColor(Color.rgb(101, 167, 254));
                tv_other.setBackgroundResource(R.drawable.btn_feedback_normal);
                tv_other.setTextColor(Color.rgb(102, 102, 102));
                break;
            case R.id.tv_other:
                account = false;
                pay = false;
                other = true;
                tv_account.setBackgroundResource(R.drawable.btn_feedback_normal);
                tv_account.setTextColor(Color.rgb(102, 102, 102));
                tv_pay.setBackgroundResource(R.drawable.btn_feedback_normal);
                tv_pay.setTextColor(Color.rgb(102, 102, 102));
                tv_other.setBackgroundResource(R.drawable.btn_feedback_checked);
                tv_other.setTextColor(Color.rgb(101, 167, 254));
                break;
            case R.id.tv_submit:
                save();
                break;
        }
    }

    /**
     * No length or emptiness check happens here; the trimmed text is sent as it is, so
     * whitespace-only input goes out as an empty string.
     */
    private void save() {
        String id = sharedPreferenceutils.getUserId();
        // Request code is the MD5 of the user id joined with utils.getDate(), then passed through
        // utils.subMD5.
        String code = utils.MD5(id + utils.getDate());
        code = utils.subMD5(code);
        // Dialog is shown before the request starts so the handler always has one to close.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
        Api.InsFeedBack(context, id, code, et_content.getText().toString().trim(), InsFeedBack);
    }

    //意见反馈
    @SuppressLint("HandlerLeak")
    public Handler InsFeedBack = new Handler() {
        // Created on the main thread with the activity, so responses are handled there; what 1
        // carries the response body string and what 2 an error text.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);

                    String str = (String) msg.obj;
                    StateData data = GsonUtil.parseJsonWithGson(str, StateData.class);
                    // Only the code "00" counts as success; any other code shows the server's
                    // message and keeps the screen open so the user can retry.
                    if(data.getCode().equals("00")){
                        Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }else {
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
    protected void onDestroy() {
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(this);
    }

    @Override
    protected int getLayoutId() {
        // Supplies the layout that BaseActivity inflates for this screen.
        return R.layout.activity_feed_back;
    }
}
