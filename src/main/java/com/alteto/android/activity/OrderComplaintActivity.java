/*
 * Collects a complaint about one order: the user picks one of two category rows, writes a
 * description and submits it through Api.insComplain. The order id comes from the intent's
 * "orderid" extra, type holds the chosen category ("1" for the service-type row, "2" for the
 * quality-type row), and check() keeps the two rows highlighted to match. The reply arrives on the
 * insComplain Handler, which closes the loading dialog opened by save() and, on success, finishes
 * the order screens registered through their static instance fields.
 */
package com.alteto.android.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * Description:订单投诉
 */
public class OrderComplaintActivity extends BaseActivity implements View.OnClickListener {

    private Context context = this;
    private ImageView btn_left;// 返回
    private String orderid = "";
    private TextView tv_orderId;
    private LinearLayout ll_serviceType;
    private ImageView img_serviceType;
    private TextView tv_serviceType;
    private LinearLayout ll_qualityType;
    private ImageView img_qualityType;
    private TextView tv_qualityType;
    private NullMenuEditText et_content;
    private TextView tv_submit;
    private SharedPreferenceutils sharedPreferenceutils;

    /**
     * Complaint category sent with the request; "1" is sent if the user never taps a category row.
     */
    private String type = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_complaint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils.initTitleBar(this);
        AtyContainer.getInstance().addActivity(this);
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");
        // init() runs before initView() because initView writes orderid into tv_orderId.
        init();
        initView();
    }

    private void init() {
        orderid = getIntent().getStringExtra("orderid");
    }

    private void initView() {
        btn_left = (ImageView) findViewById(R.id.btn_left);
        tv_orderId = (TextView) findViewById(R.id.tv_orderId);
        ll_serviceType = (LinearLayout) findViewById(R.id.ll_serviceType);
        img_serviceType = (ImageView) findViewById(R.id.img_serviceType);
        tv_serviceType = (TextView) findViewById(R.id.tv_serviceType);
        ll_qualityType = (LinearLayout) findViewById(R.id.ll_qualityType);
        img_qualityType = (ImageView) findViewById(R.id.img_qualityType);
        tv_qualityType = (TextView) findViewById(R.id.tv_qualityType);
        et_content = (NullMenuEditText) findViewById(R.id.et_content);
        tv_submit = (TextView) findViewById(R.id.tv_submit);

        btn_left.setOnClickListener(this);
        ll_serviceType.setOnClickListener(this);
        ll_qualityType.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

        tv_orderId.setText(orderid);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.ll_serviceType:
                type = "1";
                check(0);
                break;
            case R.id.ll_qualityType:
                type = "2";
                check(1);
                break;
            case R.id.tv_submit:
                save();
                break;
        }
    }

    /**
     * The parameter is a row index (0 or 1), not the type string: the chosen row gets the checked
     * icon and orange text rgb(246,146,21), the other row the normal icon and grey text
     * rgb(184,187,191).
     */
    private void check(int type) {
        switch (type) {
            case 0:
                img_serviceType.setImageDrawable(getResources().getDrawable(R.mipmap.img_order_evaluate_check));
                tv_serviceType.setTextColor(Color.rgb(246, 146, 21));
                img_qualityType.setImageDrawable(getResources().getDrawable(R.mipmap.img_order_evaluate_normal));
                tv_qualityType.setTextColor(Color.rgb(184, 187, 191));
                break;
            case 1:
                img_serviceType.setImageDrawable(getResources().getDrawable(R.mipmap.img_order_evaluate_normal));
                tv_serviceType.setTextColor(Color.rgb(184, 187, 191));
                img_qualityType.setImageDrawable(getResources().getDrawable(R.mipmap.img_order_evaluate_check));
                tv_qualityType.setTextColor(Color.rgb(246, 146, 21));
                break;
        }
    }

    private void save() {
        String userid = sharedPreferenceutils.getUserId();
        String sign = utils.subMD5(utils.MD5(userid + utils.getDate()));
        String content = et_content.getText().toString().trim();
        // The text is trimmed first, so input made only of spaces is rejected before any dialog or
        // request starts.
        if (content.equals("")) {
            Toast.makeText(context, "请输入文字描述", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is created before the request because both Handler branches close it.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(OrderComplaintActivity.this, "请稍后...");
        Api.insComplain(context, userid, sign, orderid, type, content, insComplain);
    }

    @SuppressLint("HandlerLeak")
    public Handler insComplain = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String data = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    StateData stastedata = GsonUtil.parseJsonWithGson(data, StateData.class);
                    if (stastedata.getCode().equals("00")) {
                        // The toast uses the application context, so it does not depend on this
                        // activity, which may be finished just below.
                        Toast toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setText("投诉成功客服会在2个工作日内与您联系");
                        toast.show();
                        // OrderDetailActivity.instance and OrderTestingActivity.instance are
                        // static references; each non-null one is finished together with this
                        // activity. If both are null, this screen stays open after a successful
                        // submit.
                        if (OrderDetailActivity.instance != null) {
                            OrderDetailActivity.instance.finish();
                            finish();
                        }
                        if (OrderTestingActivity.instance != null) {
                            OrderTestingActivity.instance.finish();
                            finish();
                        }
                    } else {
                        Toast.makeText(context, stastedata.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String data1 = (String) msg.obj;
                    Toast.makeText(context, data1, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Loading dialog for the submit request; set in save() and closed by the insComplain Handler.
     */
    private Dialog mWeiboDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the AtyContainer registry it joined in onCreate.
        AtyContainer.getInstance().removeActivity(this);
    }
}
