/*
 * Takes payment of a deposit or a balance for an order. It reads orderId, type, pretime and price
 * from the intent, shows them, and lets the user tick at most one of two payment options. On
 * confirm, type "0" asks Api.payWxSign_Dj for signed WeChat payment fields and passes them to the
 * WeChat SDK, and type "1" calls Api.doPayList_rest. Replies come back on Handlers: what 1 carries
 * JSON and what 2 an error message. A successful balance reply finishes this page together with
 * any of OrderDetailActivity or OrderTestingActivity whose static instance is still set.
 */
package com.alteto.android.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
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
import com.alteto.android.bean.StateData;
import com.alteto.android.bean.WxSignDataBean;
import com.alteto.android.fragment.OrderFragment;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/*
 *支付定金/尾款页面
 */
public class OrderPayActivity extends BaseActivity implements View.OnClickListener {
    private Context context = OrderPayActivity.this;
    private ImageView btn_left;
    private TextView tv_title;
    private TextView tv_price;
    private TextView tv_orderId; //订单号
    private RelativeLayout rl_weixin, rl_zhifubao;
    private CheckBox weixin_check, zhifubao_check;
    private LinearLayout ll_confirmPay;
    private TextView tv_confirmPrice;
    private SharedPreferenceutils sharedPreferenceutils;//获取用户信息
    private Dialog mWeiboDialog;//加载动画
    private String orderId = "";
    private String type = ""; //0定金、1尾款
    /**
     * pretime is sent only with the deposit signature request; the balance request does not use
     * it.
     */
    private String pretime = ""; //预约时间
    private String price = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils.initTitleBar(OrderPayActivity.this);
        AtyContainer.getInstance().addActivity(this);//将activity保存到自定义容器中
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");
        // initView must run before init, because init writes the title, order number and price
        // into views that initView looks up.
        initView();
        init();
    }

    private void initView() {
        btn_left = findViewById(R.id.btn_left);
        tv_title = findViewById(R.id.tv_title);
        tv_price = findViewById(R.id.tv_price);
        tv_orderId = findViewById(R.id.tv_orderId);
        rl_weixin = findViewById(R.id.rl_weixin);
        weixin_check = findViewById(R.id.weixin_check);
        rl_zhifubao = findViewById(R.id.rl_zhifubao);
        zhifubao_check = findViewById(R.id.zhifubao_check);
        ll_confirmPay = findViewById(R.id.ll_confirmPay);
        tv_confirmPrice = findViewById(R.id.tv_confirmPrice);

        btn_left.setOnClickListener(this);
        rl_weixin.setOnClickListener(this);
        rl_zhifubao.setOnClickListener(this);
        ll_confirmPay.setOnClickListener(this);

        // Checking one box unchecks the other, but unchecking does nothing else, so both boxes can
        // end up cleared and the confirm guard has to check for that.
        weixin_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    zhifubao_check.setChecked(false);
            }
        });
        zhifubao_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    weixin_check.setChecked(false);
            }
        });

    }

    private void init() {
        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getStringExtra("type");
        pretime = getIntent().getStringExtra("pretime");
        price = getIntent().getStringExtra("price");

        // Only "0" and "1" change the title; any other type keeps the layout's title and makes the
        // confirm button do nothing after its check.
        if (type.equals("0"))
            tv_title.setText("付定金");
        else if (type.equals("1"))
            tv_title.setText("付尾款");

        tv_orderId.setText("订单号：" + orderId);
        tv_price.setText(price);
        tv_confirmPrice.setText("确认支付：" + price);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                this.finish();
                break;
            // Tapping a row toggles its own box; clearing the other box here repeats what the
            // change listener already does when the box becomes checked.
            case R.id.rl_weixin:
                if (weixin_check.isChecked())
                    weixin_check.setChecked(false);
                else
                    weixin_check.setChecked(true);
                if (zhifubao_check.isChecked())
                    zhifubao_check.setChecked(false);
                break;
            case R.id.rl_zhifubao:
                if (zhifubao_check.isChecked()) {
                    zhifubao_check.setChecked(false);
                } else
                    zhifubao_check.setChecked(true);

                if (weixin_check.isChecked())
                    weixin_check.setChecked(false);
                break;
            case R.id.ll_confirmPay:
                // Confirm refuses to go on until one option is ticked; which option is ticked does
                // not change the request that follows.
                if (!weixin_check.isChecked() && !zhifubao_check.isChecked()) {
                    Toast.makeText(context, "请选择支付方式", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (type.equals("0"))
                    goPay();
                else if (type.equals("1"))
                    PaytailMoney();
                break;
        }

    }

    /*
    支付定金
     */
    private void goPay() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
        String userId = sharedPreferenceutils.getUserId();
        // Same key scheme as the other screens: the user id joined with utils.getDate(), hashed,
        // then shortened by utils.subMD5.
        String key = utils.subMD5(utils.MD5(userId + utils.getDate()));
        // The signature reply is handled by paywxSign_dj.
        Api.payWxSign_Dj(context, userId, key, orderId, pretime, paywxSign_dj);
    }

    /*
    支付尾款
     */
    private void PaytailMoney() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
        String userId = sharedPreferenceutils.getUserId();
        String key = utils.subMD5(utils.MD5(userId + utils.getDate()));
        // The balance reply is handled by doPayList_rest, which decides which screens to close.
        Api.doPayList_rest(context, userId, key, orderId, doPayList_rest);
    }

    /**
     * Builds a PayReq from the seven signed fields in the reply and sends it through the WeChat
     * SDK. sendReq only starts the payment; nothing in this class receives its outcome.
     */
    private void WxPay(WxSignDataBean wxSignDataBean) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        //将应用的appId注册到weixin
        api.registerApp(wxSignDataBean.getData().getAppid());
        PayReq request = new PayReq();
        request.appId = wxSignDataBean.getData().getAppid();
        request.partnerId = wxSignDataBean.getData().getPartnerid();
        request.prepayId = wxSignDataBean.getData().getPrepayid();
        request.packageValue = wxSignDataBean.getData().getPackageX();
        request.nonceStr = wxSignDataBean.getData().getNoncestr();
        request.timeStamp = wxSignDataBean.getData().getTimestamp();
        request.sign = wxSignDataBean.getData().getSign();
        api.sendReq(request);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_pay;
    }


    /*
    微信支付签名
    */
    @SuppressLint("HandlerLeak")
    public Handler paywxSign_dj = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String errorMsg = (String) msg.obj;
                    Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    String json = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    WxSignDataBean wxBean = GsonUtil.parseJsonWithGson(json, WxSignDataBean.class);
                    // On code "00" the payment starts; otherwise the server's own message is shown
                    // and the page stays open for a retry.
                    if (wxBean.getCode().equals("00")) {
                        //微信支付
                        WxPay(wxBean);
                    } else {
                        Toast.makeText(context, wxBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };


    /*
支付定金
 */
    @SuppressLint("HandlerLeak")
    public Handler doPayList = new Handler() {
        // Handles a deposit confirmation reply: it shows a success toast and then closes the pages
        // that led here.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String errorMsg = (String) msg.obj;
                    Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    String json = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    StateData bean = GsonUtil.parseJsonWithGson(json, StateData.class);
                    if (bean.getCode().equals("00")) {
                        Toast.makeText(context, "支付定金成功", Toast.LENGTH_SHORT).show();

                        //销毁页面
                        if (OrderOfferActivity.instance != null) {
                            OrderOfferActivity.instance.finish();//销毁报价页面
                            if (OrderDetailActivity.instance != null) {
                                OrderDetailActivity.instance.finish();//销毁详情页面
                                OrderPayActivity.this.finish();//销毁此页面
                            }

                            //定位到哪个页面
                            if (OrderFragment.instance != null) {
                                OrderFragment.instance.viewPager.setCurrentItem(1);
                            }
                        }
                        // Checked on its own, so an order reached through the testing screen also
                        // closes this page after a deposit.
                        if (OrderTestingActivity.instance != null) {
                            OrderTestingActivity.instance.finish();
                            OrderPayActivity.this.finish();//销毁此页面
                        }

                    } else {
                        Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };


    /*
支付尾款
 */
    @SuppressLint("HandlerLeak")
    public Handler doPayList_rest = new Handler() {
        // Handles the balance payment reply; dialog and error handling match the deposit handlers.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String errorMsg = (String) msg.obj;
                    Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    String json = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    StateData bean = GsonUtil.parseJsonWithGson(json, StateData.class);
                    if (bean.getCode().equals("00")) {
                        Toast.makeText(context, "尾款支付成功", Toast.LENGTH_SHORT).show();

                        //销毁详情页面
                        if (OrderDetailActivity.instance != null) {
                            OrderDetailActivity.instance.finish();
                            OrderPayActivity.this.finish();//销毁此页面
                        }

                        if (OrderTestingActivity.instance != null) {
                            OrderTestingActivity.instance.finish();
                            OrderPayActivity.this.finish();//销毁此页面
                        }

                    } else {
                        Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };
}
