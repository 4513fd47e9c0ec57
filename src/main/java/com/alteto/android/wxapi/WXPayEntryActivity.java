/*
 * Runs the payment screen for an order or activity: the caller's intent extras set the title, the
 * amount and the payment kind, and two checkboxes give a one-of-two choice of payment method.
 * Confirming disables the button and sends a signing request to the server chosen by the type
 * extra. The reply reaches one of the Handler fields as a JSON string, and a successful reply is
 * turned into a WeChat PayReq. The WeChat result then comes back through onNewIntent into onResp,
 * which re-enables the button and closes the related order screens. type, orderId and the enabled
 * state of ll_confirmPay are shared by all of these steps, and WxPay must run before onNewIntent,
 * which uses the api it creates.
 */
package com.alteto.android.wxapi;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alteto.android.R;
import com.alteto.android.activity.BaseActivity;
import com.alteto.android.activity.MainActivity;
import com.alteto.android.activity.OrderDetailActivity;
import com.alteto.android.activity.OrderOfferActivity;
import com.alteto.android.activity.OrderTestingActivity;
import com.alteto.android.activity.huodong.SeeActivitys;
import com.alteto.android.bean.StateData;
import com.alteto.android.bean.WxSignDataBean;
import com.alteto.android.fragment.OrderFragment;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Acts as both the screen and the WeChat SDK event handler, so payment results are delivered to
 * this same instance.
 */
public class WXPayEntryActivity extends BaseActivity implements View.OnClickListener, IWXAPIEventHandler {
    private Context context = this;
    private ImageView btn_left;
    private TextView tv_title, tv_price, tv_orderId;
    private RelativeLayout rl_weixin, rl_zhifubao;
    private CheckBox weixin_check, zhifubao_check;
    private LinearLayout ll_confirmPay;
    private TextView tv_confirmPrice;
    private SharedPreferenceutils sharedPreferenceutils;
    private Dialog mWeiboDialog;
    /**
     * These are filled from the intent in init and read later by the click dispatch, the request
     * builders and onResp.
     */
    private String orderId = "", type = "", pretime = "", price = "",name="",phone="";
    /**
     * Created in WxPay, so it stays null until a signing reply has succeeded at least once.
     */
    private IWXAPI api;
    /**
     * When true, a successful deposit or balance payment opens MainActivity instead of closing the
     * order screens.
     */
    private boolean ispush=false;

    /**
     * initView must run before init, because init writes text into the views that initView looks
     * up.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils.initTitleBar(this);
        AtyContainer.getInstance().addActivity(this);
        // The "account" preferences give the user id for every request signature and store the
        // paid order id after success.
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");
        initView();
        init();
    }

    protected int getLayoutId() {
        return R.layout.activity_order_pay;
    }

    private void initView() {
        btn_left = (ImageView) findViewById(R.id.btn_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_orderId = (TextView) findViewById(R.id.tv_orderId);
        rl_weixin = (RelativeLayout) findViewById(R.id.rl_weixin);
        weixin_check = (CheckBox) findViewById(R.id.weixin_check);
        rl_zhifubao = (RelativeLayout) findViewById(R.id.rl_zhifubao);
        zhifubao_check = (CheckBox) findViewById(R.id.zhifubao_check);
        ll_confirmPay = (LinearLayout) findViewById(R.id.ll_confirmPay);
        tv_confirmPrice = (TextView) findViewById(R.id.tv_confirmPrice);

        btn_left.setOnClickListener(this);
        rl_weixin.setOnClickListener(this);
        rl_zhifubao.setOnClickListener(this);
        ll_confirmPay.setOnClickListener(this);

        // Checking one box unchecks the other, so at most one method is selected at a time, but
        // both may be unchecked.
        weixin_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    zhifubao_check.setChecked(false);
                }
            }
        });

        zhifubao_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    weixin_check.setChecked(false);
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void init() {
        // type is expected to be present, because it is compared with equals here and in onClick
        // and onResp without a null check.
        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getStringExtra("type");//0 定金 1 尾款 2 购买活动 3 创建活动
        pretime = getIntent().getStringExtra("pretime");
        price = getIntent().getStringExtra("price");
        name=getIntent().getStringExtra("name");
        phone=getIntent().getStringExtra("phone");
        ispush=getIntent().getBooleanExtra("ispush",false);
        if (type.equals("0")) {
            tv_title.setText("付定金");
        } else if (type.equals("1")) {
            tv_title.setText("付尾款");
        }else if (type.equals("2")){
            tv_title.setText("付款");
            tv_orderId.setVisibility(View.GONE);
        }else if (type.equals("3")){
            tv_title.setText("付款");
            tv_orderId.setVisibility(View.GONE);
        }
        // For types "2" and "3" the order number is still set but stays hidden, because the view
        // was set to GONE above.
        tv_orderId.setText("订单号:"+orderId);
        tv_price.setText(price);
        tv_confirmPrice.setText("确认支付：￥"+price);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回按钮
            case R.id.btn_left:
                finish();
                break;
            case R.id.ll_confirmPay://确认支付
                if (weixin_check.isChecked() || zhifubao_check.isChecked()) {
                    // Disabled so that repeated taps cannot send duplicate requests. It is enabled
                    // again by a handler reply, by a failed sendReq or by onResp.
                    ll_confirmPay.setEnabled(false);
                    // The request depends only on type. Which box is checked only decides whether
                    // a request is sent at all.
                    if (type.equals("0")) {
                        goPay();
                    }else if (type.equals("1")){
                        PaytailMoney();
                    }else if (type.equals("2")){
                        userBuyAct(name,phone);
                    }else if (type.equals("3")){
                        userChuangJianBuyAct();
                    }
                } else {
                    Toast.makeText(context, "请选择支付方式", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_weixin:
                // Tapping the row toggles its box. Unchecking the other box afterwards keeps the
                // one-of-two rule even when the box is being turned off.
                if (weixin_check.isChecked()) {
                    weixin_check.setChecked(false);
                } else {
                    weixin_check.setChecked(true);
                }
                if (zhifubao_check.isChecked()) {
                    zhifubao_check.setChecked(false);
                }
                break;
            case R.id.rl_zhifubao:
                if (zhifubao_check.isChecked()) {
                    zhifubao_check.setChecked(false);
                } else {
                    zhifubao_check.setChecked(true);
                }
                if (weixin_check.isChecked()) {
                    weixin_check.setChecked(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Signs the request with the MD5 of the user id joined to the current date, shortened by
     * subMD5, then sends the reply to paywxSign_dj.
     */
    private void userBuyAct(String name,String phone){
        String userId = sharedPreferenceutils.getUserId();
        String time = utils.getDate();
        String md5 = utils.MD5(userId + time);
        String subMD5 = utils.subMD5(md5);
        Api.userBuyAct(this,userId,subMD5,"",orderId,phone,name,paywxSign_dj);
    }

    @SuppressLint("HandlerLeak")
    public Handler paywxSign_dj = new Handler() {
        @SuppressLint("SetTextI18n")
        public void handleMessage(Message msg) {
            // The button is enabled again on every reply here, including a successful one, before
            // WxPay is called.
            ll_confirmPay.setEnabled(true);
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    WxSignDataBean bean = GsonUtil.parseJsonWithGson(result, WxSignDataBean.class);
                    // Only code "00" goes on to WeChat. Any other code shows the server's message
                    // instead.
                    if (bean.getCode().equals("00")) {
                        WxPay(bean);
                    }else {
                        Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String err = (String) msg.obj;
                    Toast.makeText(context, err, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Builds the same date-based signature as userBuyAct but calls a different API, with no name
     * or phone.
     */
    private void userChuangJianBuyAct() {
        String userId = sharedPreferenceutils.getUserId();
        String time = utils.getDate();
        String md5 = utils.MD5(userId + time);
        String subMD5 = utils.subMD5(md5);
        Api.paysign(this,userId,subMD5,orderId,paywxSign_dj);
    }

    private void goPay() {
        // The loading dialog is stored in mWeiboDialog so the handler that gets the reply can
        // close it.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
        String userId = sharedPreferenceutils.getUserId();
        String loginTime = utils.getDate();
        String loginKey = utils.MD5(userId + loginTime);
        String subMD5Keys = utils.subMD5(loginKey);
        Api.payWxSign_Dj(context, userId, subMD5Keys, orderId,pretime,paywxSign_dj);
    }

    //付尾款
    private void PaytailMoney() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
        String userId = sharedPreferenceutils.getUserId();
        String loginTime = utils.getDate();
        String loginKey = utils.MD5(userId + loginTime);
        String subMD5Keys = utils.subMD5(loginKey);
        // The balance payment has its own handler, because its failure path sends a second
        // request.
        Api.payWxSign_Rest(context, userId, subMD5Keys, orderId,payWxSign_rest);
    }

    @SuppressLint("HandlerLeak")
    public Handler payWxSign_rest = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    WxSignDataBean bean = GsonUtil.parseJsonWithGson(result, WxSignDataBean.class);
                    // Both the outer reply code and the code in its data must be "00". For
                    // example, an outer "00" with an inner code other than "00" falls through to
                    // the fallback request.
                    if (bean.getCode().equals("00") && bean.getData().getCode().equals("00")) {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        WxPay(bean);
                    } else {
                        String userId = sharedPreferenceutils.getUserId();
                        String loginTime = utils.getDate();
                        String loginKey = utils.MD5(userId + loginTime);
                        String subMD5Keys = utils.subMD5(loginKey);
                        // The fallback signs again with a fresh date and asks the server to settle
                        // the balance directly. The loading dialog stays open until doPayList_rest
                        // answers.
                        Api.doPayList_rest(context, userId, subMD5Keys, orderId,doPayList_rest);
                    }
                    break;
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    ll_confirmPay.setEnabled(true);
                    String err = (String) msg.obj;
                    Toast.makeText(context, err, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    public Handler doPayList_rest = new Handler() {
        public void handleMessage(Message msg) {
            ll_confirmPay.setEnabled(true);
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    StateData bean = GsonUtil.parseJsonWithGson(result, StateData.class);
                    if (bean.getCode().equals("00")) {
                        Toast.makeText(context, "尾款支付成功", Toast.LENGTH_SHORT).show();
                        if (OrderDetailActivity.instance != null) {
                            OrderDetailActivity.instance.finish();
                            finish();
                        }
                        if (OrderTestingActivity.instance != null) {
                            OrderTestingActivity.instance.finish();
                            finish();
                        }
                    }else {
                        Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String err = (String) msg.obj;
                    Toast.makeText(context, err, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Handles a deposit confirmation reply with the same closing rules as the deposit branch of
     * onResp, and switches the order list to page index 1 when OrderOfferActivity is open.
     */
    @SuppressLint("HandlerLeak")
    public Handler doPayList=new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    String result=(String)msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    StateData stateData= GsonUtil.parseJsonWithGson(result,StateData.class);
                    if (stateData.getCode().equals("00")){
                        Toast.makeText(context, "支付定金成功", Toast.LENGTH_SHORT).show();
                        //对其他界面进行刷新
                        if (OrderOfferActivity.instance!=null){
                            OrderOfferActivity.instance.finish();
                            if (OrderDetailActivity.instance!=null){
                                OrderDetailActivity.instance.finish();
                                finish();
                            }
                            if (OrderFragment.instance!=null){
                                OrderFragment.instance.viewPager.setCurrentItem(1);
                            }
                        }
                        if (OrderTestingActivity.instance!=null){
                            OrderTestingActivity.instance.finish();
                            finish();
                        }
                    }else {
                        Toast.makeText(context, stateData.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String err = (String) msg.obj;
                    Toast.makeText(context, err, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Creates a new SDK instance on each call and registers the app id taken from the server reply
     * before sending.
     */
    private void WxPay(WxSignDataBean bean) {
        //微信支付
        api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(bean.getData().getAppid());

        PayReq payReq = new PayReq();
        // All seven PayReq fields are copied as they stand from the signed reply, so the server's
        // data must match the app id it returned.
        payReq.appId = bean.getData().getAppid();
        payReq.partnerId = bean.getData().getPartnerid();
        payReq.prepayId = bean.getData().getPrepayid();
        payReq.packageValue = bean.getData().getPackageX();
        payReq.nonceStr = bean.getData().getNoncestr();
        payReq.timeStamp = bean.getData().getTimestamp();
        payReq.sign = bean.getData().getSign();
        // If the request cannot be handed to WeChat, the button is enabled again. Otherwise it
        // stays disabled until onResp.
        if (!api.sendReq(payReq)) {
            ll_confirmPay.setEnabled(true);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        int error = resp.errCode;
        ll_confirmPay.setEnabled(true);
        // -2 is the SDK code for a payment the user cancelled.
        if (error == -2) {
            ll_confirmPay.setEnabled(true);
            Toast.makeText(context, "用户取消", Toast.LENGTH_SHORT).show();
        } else if (error == 0) {
            ll_confirmPay.setEnabled(true);
            if (type.equals("0")) {
                Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                // Stores the paid order id in the "account" preferences before the other screens
                // are closed.
                sharedPreferenceutils.setOrderId(orderId);
                if (ispush){
                    // Opened from a push, so the order screens may not be open and the app returns
                    // to MainActivity instead.
                    startActivity(new Intent(context, MainActivity.class));
                    finish();
                }else {
                    //对其他界面进行刷新
                    if (OrderOfferActivity.instance != null) {
                        OrderOfferActivity.instance.finish();
                        if (OrderDetailActivity.instance != null) {
                            OrderDetailActivity.instance.finish();
                            finish();
                        }
                        if (OrderFragment.instance != null) {
                            OrderFragment.instance.viewPager.setCurrentItem(1);
                        }
                    }
                    if (OrderTestingActivity.instance != null) {
                        OrderTestingActivity.instance.finish();
                        finish();
                    }
                }

            }else if (type.equals("2")){
                Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                finish();
            }else if (type.equals("3")){
                Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(context,SeeActivitys.class));
                finish();
            } else {
                Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                sharedPreferenceutils.setOrderId(orderId);
                if (ispush){
                    startActivity(new Intent(context, MainActivity.class));
                    finish();
                }else {
                    if (OrderDetailActivity.instance != null) {
                        OrderDetailActivity.instance.finish();
                        finish();
                    }
                    if (OrderTestingActivity.instance != null) {
                        OrderTestingActivity.instance.finish();
                        finish();
                    }
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry added to AtyContainer in onCreate, so the container does not keep a
        // finished screen.
        AtyContainer.getInstance().removeActivity(this);
    }
}
