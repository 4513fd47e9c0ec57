/*
 * Lets a user request a refund on an order. The car and order details arrive as intent extras and
 * are shown read-only, while the list of cancel reasons is fetched from the server when the screen
 * opens. The reason picker records the chosen position in checkIndex, and submit checks that
 * choice and the text box before sending the request. Both requests store their loading dialog in
 * mWeiboDialog, and each Handler closes it when its reply arrives: message what 1 carries a JSON
 * string, and what 2 carries an error text.
 */
package com.alteto.android.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alteto.android.R;
import com.alteto.android.bean.ReasonListDataBean;
import com.alteto.android.bean.StateData;
import com.alteto.android.dialog.OrderDetailTimeDialog;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.OkgoUtils;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;
import com.alteto.android.view.CornerTransform;
import com.alteto.android.view.NullMenuEditText;
import com.bumptech.glide.Glide;
import com.hyb.library.PreventKeyboardBlockUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请退款
 */

public class ApplyRefundActivity extends BaseActivity implements View.OnClickListener {

    private Context context;
    private ImageView btn_left;
    private ImageView img_head;
    private TextView tv_carName;
    private TextView tv_carCode;
    private TextView tv_type;
    private TextView tv_state;
    private RelativeLayout rl_reason;
    private TextView tv_reason;
    private TextView tv_price;
    private NullMenuEditText et_content;
    private TextView tv_submit;
    private SharedPreferenceutils sharedPreferenceutils;
    private Dialog mWeiboDialog;
    /**
     * Reason texts from the server, kept in the order they were returned; only the getCancelReason
     * handler fills it, and both the picker and refund() read it.
     */
    private List<String> dataList;

    private String orderId;
    private String carImg;
    private String carName;
    private String carCode;
    private String serviceType;
    private String orderState;
    private String refundPrice;
    /**
     * Position of the chosen reason in dataList, or -1 while nothing has been picked; refund()
     * refuses to submit at -1.
     */
    private int checkIndex;

    public ApplyRefundActivity() {
        super();
        this.context = this;
        this.dataList = new ArrayList<>();
        this.orderId = "";
        this.carImg = "";
        this.carName = "";
        this.carCode = "";
        this.serviceType = "";
        this.orderState = "";
        this.refundPrice = "";
        this.checkIndex = -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils.initTitleBar(ApplyRefundActivity.this);
        // Registers this screen with the shared activity container; onDestroy removes it again, so
        // the two calls must stay paired.
        AtyContainer.getInstance().addActivity(this);

        sharedPreferenceutils = new SharedPreferenceutils(context, "account");

        // initView must run first because init writes into the views it looks up; getdata comes
        // last, so the reasons load after the screen is filled.
        initView();
        init();
        getdata();
    }

    private void initView() {
        btn_left = (ImageView) findViewById(R.id.btn_left);
        img_head = (ImageView) findViewById(R.id.img_head);
        tv_carName = (TextView) findViewById(R.id.tv_carName);
        tv_carCode = (TextView) findViewById(R.id.tv_carCode);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_state = (TextView) findViewById(R.id.tv_state);
        rl_reason = (RelativeLayout) findViewById(R.id.rl_reason);
        tv_reason = (TextView) findViewById(R.id.tv_reason);
        tv_price = (TextView) findViewById(R.id.tv_price);
        et_content = (NullMenuEditText) findViewById(R.id.et_content);
        tv_submit = (TextView) findViewById(R.id.tv_submit);

        btn_left.setOnClickListener(this);
        rl_reason.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    private void init() {
        orderId = getIntent().getStringExtra("orderId");
        carImg = getIntent().getStringExtra("carImg");
        carName = getIntent().getStringExtra("carName");
        carCode = getIntent().getStringExtra("carCode");
        serviceType = getIntent().getStringExtra("serviceType");
        orderState = getIntent().getStringExtra("orderState");
        refundPrice = getIntent().getStringExtra("refundPrice");

        // carImg is appended to OkgoUtils.URL_IMAGEPATH, so it is taken as a relative path; the
        // corners are rounded by 2dp converted to pixels.
        Glide.with(context.getApplicationContext()).load(OkgoUtils.URL_IMAGEPATH + carImg)
                .transform(new CornerTransform(context, utils.dip2px(2.0F)))
                .into(img_head);
        tv_carName.setText(carName);
        tv_carCode.setText(carCode);
        tv_type.setText(serviceType);
        tv_state.setText(orderState);
        tv_price.setText(refundPrice);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the text box above the soft keyboard while the screen is in front; the unRegister
        // in onPause must stay paired with this.
        PreventKeyboardBlockUtil.getInstance(this)
                .setBtnView(et_content)
                .register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PreventKeyboardBlockUtil.getInstance(this).unRegister();
    }

    // 获取数据
    private void getdata() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
        final String userId = sharedPreferenceutils.getUserId();
        // Request signature: the user id joined with utils.getDate(), MD5 hashed, then passed
        // through utils.subMD5; refund() builds the same value.
        String sign = utils.subMD5(utils.MD5(userId + utils.getDate()));
        Api.getCancelReason(context, userId, sign, getCancelReason);
    }

    // 订单取消原因
    @SuppressLint("HandlerLeak")
    public Handler getCancelReason = new Handler() {
        // For what 1, code "00" replaces the whole reason list, and any other code shows the
        // server message and leaves the list as it was. For what 2, the error text is shown. In
        // every case the loading dialog is closed first.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String str = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    ReasonListDataBean rlDatabean = GsonUtil.parseJsonWithGson(str, ReasonListDataBean.class);
                    if (rlDatabean.getCode().equals("00")) {
                        dataList.clear();
                        dataList.addAll(rlDatabean.getData());
                    } else {
                        Toast.makeText(context, rlDatabean.getMsg(), Toast.LENGTH_SHORT).show();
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
            case R.id.rl_reason:
                // Before the reasons arrive, or if the server sent none, tapping the row does
                // nothing.
                if (dataList.size() > 0) {
                    new OrderDetailTimeDialog(context, dataList)
                            .setOnItemDataClickListener(new OnItemClickListener() {
                                @Override
                                public void onClick(View view, int pos) {
                                    // The picker position indexes dataList directly, and the label
                                    // shows the chosen text.
                                    checkIndex = pos;
                                    tv_reason.setText(dataList.get(pos));
                                }
                            });
                }
                break;
            case R.id.tv_submit:
                refund();
                break;
        }
    }

    // 申请退款
    private void refund() {
        // The checks run in order: first no reason picked, then the last reason with an empty box.
        // Only the final entry of dataList needs typed text. With four reasons, picking index 3
        // and leaving the box blank, or filled only with spaces because of trim, stops the
        // submission.
        if (checkIndex == -1) {
            Toast.makeText(context, "请选择取消原因", Toast.LENGTH_SHORT).show();
        } else if (checkIndex == dataList.size() - 1
                && et_content.getText().toString().trim().equals("")) {
            Toast.makeText(context, "请输入取消原因", Toast.LENGTH_SHORT).show();
        } else {
            mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
            final String userId = sharedPreferenceutils.getUserId();
            String sign = utils.subMD5(utils.MD5(userId + utils.getDate()));
            // The reason text is sent, not its index, together with the trimmed free text; that
            // text may be empty for any reason but the last.
            String reason = dataList.get(checkIndex);
            String content = et_content.getText().toString().trim();
            Api.doCancelList(context, userId, sign, orderId, reason, content, doCancelList);
        }
    }

    // 申请退款
    @SuppressLint("HandlerLeak")
    public Handler doCancelList = new Handler() {
        // On code "00" a success toast appears, and this screen and the order detail screen are
        // closed together only when OrderDetailActivity.instance is set. Any other code shows the
        // server message and keeps the form open for another try.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String str = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    StateData stateData = GsonUtil.parseJsonWithGson(str, StateData.class);
                    if (stateData.getCode().equals("00")) {
                        Toast.makeText(context, "申请成功，等待审核...", Toast.LENGTH_SHORT).show();

                        if (OrderDetailActivity.instance != null) {
                            OrderDetailActivity.instance.finish();
                            ApplyRefundActivity.this.finish();
                        }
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
        return R.layout.activity_apply_refund;
    }
}
