/*
 * Shows one promotion whose id comes from the "actid" intent extra, and lets the user share it,
 * get directions, call the shop, open the shop page or buy it. getData sends a signed detail
 * request from onCreate and again from every onResume. The Login handler stores the parsed record
 * in databeanUser, fills the views and rebuilds the rotating buyer list. onClick reads that
 * record, so every button except back does nothing until the first successful response. Buying
 * goes from GouMaiQuanDialog through a confirmation dialog to PaytailMoney, which opens
 * WXPayEntryActivity with the order details in a Bundle.
 */
package com.alteto.android.activity.huodong;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;

import com.alteto.android.MyApplication;
import com.alteto.android.R;
import com.alteto.android.activity.BaseActivity;
import com.alteto.android.activity.ShopDetailActivity;
import com.alteto.android.bean.UserActDetailBean;
import com.alteto.android.bean.UserBuyActBean;
import com.alteto.android.bean.WxSignDataBean;
import com.alteto.android.bean.YuanGongBean;
import com.alteto.android.dialog.GouMaiQuanDialog;
import com.alteto.android.inter.AddYuanGongClickListener;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.MapUtil;
import com.alteto.android.utils.OkgoUtils;
import com.alteto.android.utils.ScreenShotView;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.utils;
import com.alteto.android.view.CircleImageView;
import com.alteto.android.wxapi.Constants;
import com.alteto.android.wxapi.WXPayEntryActivity;
import com.bumptech.glide.Glide;
import com.mylhyl.circledialog.CircleDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情
 */
public class HuoDongDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView btn_left;
    private TextView btn_right;
    private LinearLayout ll_content;
    /**
     * 商家详情
     */
    private TextView tv_dianpu_title, tv_phone, tv_address;
    /**
     * 抢购特价
     */
    private TextView tv_xianjia, tv_yuanjia, tv_goumarenshu;
    private ImageView img_head;
    /**
     * 海报
     */
    private ImageView iv_haibao;
    /**
     * 活动信息
     */
    private TextView tv_huodongmigncheng, tv_tejia, tv_shuoming, tv_shijian,tv_haibao_yuanjia;
    /**
     * 马上抢
     */
    private ImageView iv_mashangqiang;
    private ImageView iv_daohang, iv_lianxishangjia;
    private SharedPreferenceutils sharedPreferenceutils;
    /**
     * Id read from the "actid" intent extra; it is sent with every detail and purchase request and
     * is passed as "orderId" to the payment screen.
     */
    private String actid;
    /**
     * Set in the purchase confirmation callback from the chosen entry; testPayHandler saves them
     * to preferences after a successful purchase.
     */
    private String chepai, phone;
    private String opoenid;
    /**
     * Share query values chosen in onClick; at most one of the two is set to a non-empty value for
     * each share.
     */
    private String stid, shareid;
    /**
     * Null until the first response with code "00"; onClick returns early while it is null, except
     * for the back button.
     */
    private UserActDetailBean databeanUser;
    /**
     * Working copy of the buyer log that feeds the ViewFlipper; it is refilled on every successful
     * detail response.
     */
    private List<UserActDetailBean.DataBean.ActLogBean> actLog = new ArrayList<>();
    private ViewFlipper viewflipper;
    private Animation InAnimation;
    private Animation OutAnimation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_huodong_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with the shared AtyContainer; onDestroy removes it again, so the
        // two calls must stay paired.
        AtyContainer.getInstance().addActivity(this);
        utils.initTitleBar(this);
        // The "account" preferences supply the user id, openid, shop type and staff id used for
        // signing and sharing.
        sharedPreferenceutils = new SharedPreferenceutils(this, "account");
        // The views are bound before the request is sent, so they exist when the Login handler
        // writes to them.
        initView();
        actid = getIntent().getStringExtra("actid");
        // onResume also calls getData, so opening the screen sends two detail requests.
        getData();

    }

    private void initView() {
        btn_left = findViewById(R.id.btn_left);
        btn_right = findViewById(R.id.btn_right);
        ll_content = findViewById(R.id.ll_content);
        /**
         * 海报
         */
        iv_haibao = findViewById(R.id.iv_haibao);
        /**
         * 抢购特价
         */
        iv_mashangqiang = findViewById(R.id.iv_mashangqiang);
        iv_lianxishangjia = findViewById(R.id.iv_lianxishangjia);
        iv_daohang = findViewById(R.id.iv_daohang);
        img_head = findViewById(R.id.img_head);
        tv_xianjia = findViewById(R.id.tv_xianjia);
        tv_haibao_yuanjia=findViewById(R.id.tv_haibao_yuanjia);
        tv_huodongmigncheng = findViewById(R.id.tv_huodongmigncheng);
        tv_tejia = findViewById(R.id.tv_tejia);
        tv_shuoming = findViewById(R.id.tv_shuoming);
        tv_shijian = findViewById(R.id.tv_shijian);
        tv_yuanjia = findViewById(R.id.tv_yuanjia);
        tv_goumarenshu = findViewById(R.id.tv_goumarenshu);
        /**
         * 商家详情
         */
        tv_dianpu_title = findViewById(R.id.tv_dianpu_title);
        tv_phone = findViewById(R.id.tv_phone);
        tv_address = findViewById(R.id.tv_address);
        viewflipper = findViewById(R.id.viewflipper);
        btn_left.setOnClickListener(this);
        iv_daohang.setOnClickListener(this);
        iv_mashangqiang.setOnClickListener(this);
        iv_lianxishangjia.setOnClickListener(this);
        ll_content.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        // Loading these animations as both the in and out animations makes each buyer row slide in
        // as the previous one slides out.
        InAnimation = AnimationUtils.loadAnimation(this, R.anim.left_in);
        OutAnimation = AnimationUtils.loadAnimation(this, R.anim.left_out);
        viewflipper.setInAnimation(InAnimation);
        viewflipper.setOutAnimation(OutAnimation);

    }


    @Override
    public void onClick(View v) {
        // Clicks other than back are dropped until databeanUser is loaded, because every other
        // case reads from it.
        if (databeanUser == null && v.getId() != R.id.btn_left) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                // Without a stored openid, the WeChat login request is sent in place of the share.
                opoenid = sharedPreferenceutils.getOppenid();
                if (TextUtils.isEmpty(opoenid)) {
                    wxlogin();
                    return;
                }
                // Shop type "1" shares with the staff id if one is stored and with the user id
                // otherwise; any other type shares with the user id as stid.
                if (sharedPreferenceutils.getShopType().equals("1")) {
                    if (!TextUtils.isEmpty(sharedPreferenceutils.getStaffid())) {
                        stid = sharedPreferenceutils.getStaffid();
                        shareid = "";
                    } else {
                        stid = "";
                        shareid = sharedPreferenceutils.getUserId();
                    }

                } else {
                    stid = sharedPreferenceutils.getUserId();
                    shareid = "";
                }
                // Builds the mini-program page path. For example, id 12 and staff id "7" give
                // "pages/activeDetail/activeDetail?id=12&stid=7&shareUserid=".
                String path = "pages/activeDetail/activeDetail?id=" + databeanUser.getData().getId() + "&stid=" + stid + "&shareUserid=" + shareid;
                //创建分享图标
                UMImage thumb = new UMImage(this, ScreenShotView.takeScreenShot(this));
                //兼容低版本的网页链接
                UMMin umMin = new UMMin(MyApplication.MinPath);
                //小程序消息封面图片
                umMin.setThumb(thumb);
                //小程序消息标题
                umMin.setTitle("购买分享得红包");
                //小程序消息描述
                umMin.setDescription(databeanUser.getData().getIntroduce());
                //小程序页面路径
                umMin.setPath(path);
                //小程序原始 ID
                umMin.setUserName(MyApplication.MinName);
                // Sends the mini-program card to WeChat; authListener shows a toast for success,
                // failure or cancel.
                new ShareAction(this)
                        .withMedia(umMin)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(authListener)
                        .share();

                break;
            case R.id.iv_daohang:
                // addrPoints is split on a comma, and the first part is read as longitude and the
                // second as latitude; for example "113.2,23.1" gives lng 113.2 and lat 23.1.
                String point = databeanUser.getData().getAddrPoints();
                String[] point_split = point.split(",");
                double lng = Double.valueOf(point_split[0]);
                double lat = Double.valueOf(point_split[1]);
                String thisadress = databeanUser.getData().getAddr();
                // The two map apps are tried in this order; if neither is installed, only a toast
                // is shown.
                if (MapUtil.isGdMapInstalled()) {
                    MapUtil.openGaoDeNavi(HuoDongDetailActivity.this, 0, 0, null, lng, lat, thisadress);
                } else if (MapUtil.isBaiduMapInstalled()) {
                    MapUtil.openBaiDuNavi(HuoDongDetailActivity.this, 0, 0, null, lng, lat, thisadress);
                } else {
                    Toast.makeText(this, "尚未安装百度地图", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.iv_lianxishangjia:
                commonDialog(databeanUser.getData().getConnectPhone());
                break;

            case R.id.iv_mashangqiang:
                // Status "1" blocks buying; the same value disables the share button when the data
                // loads.
                if (TextUtils.equals("1", databeanUser.getData().getStatus())) {
                    ShowToast("正在审核中,暂不能抢购");
                    return;
                }
                GouMaiQuanDialog gouMaiQuanDialog = new GouMaiQuanDialog(this);
                gouMaiQuanDialog.show();
                // The dialog passes back a YuanGongBean, and its name and phone become the buyer
                // details for payment.
                gouMaiQuanDialog.setOnItemClickListener(new AddYuanGongClickListener() {
                    @Override
                    public void onClick(View view, YuanGongBean list) {
                        // Asks for confirmation and shows the current price; payment starts only
                        // on the positive button.
                        new CircleDialog.Builder()
                                .setTitle("购买支付")
                                .setTitleColor(Color.parseColor("#000000"))
                                .setText("购买活动需要支付"+databeanUser.getData().getPrice_now()+"元"+",确认支付？")
                                .setTextColor(Color.parseColor("#000000"))
                                .setPositive("确定",new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Kept in fields so testPayHandler can save them if the
                                        // purchase succeeds.
                                        chepai=list.getName();
                                        phone=list.getPhone();
                                        PaytailMoney(list.getName(),list.getPhone());
                                    }
                                })
                                .setNegative("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                })
                                .show(getSupportFragmentManager());
                    }
                });
                break;

            case R.id.ll_content:
                Intent intent = new Intent(this, ShopDetailActivity.class);
                intent.putExtra("shopId", databeanUser.getData().getShopid());
                startActivity(intent);
                break;
        }
    }
    /**
     * Hands payment to WXPayEntryActivity. The Bundle carries actid as "orderId", type "2", the
     * buyer name and phone, an empty "pretime", the current price as a string and "ispush" set to
     * false.
     */
    private void PaytailMoney(String name,String phone) {
        Bundle bundle=new Bundle();
        bundle.putString("orderId",actid);
        bundle.putString("type","2");
        bundle.putString("name",name);
        bundle.putString("phone",phone);
        bundle.putString("pretime","");
        bundle.putString("price",""+databeanUser.getData().getPrice_now());
        bundle.putBoolean("ispush",false);
        startActivity(new Intent(this,WXPayEntryActivity.class).putExtras(bundle));
    }

    /**
     * Sends a signed payment request for the given price. The sign is subMD5 of MD5(userid +
     * date), the same scheme userBuyAct and getData use.
     */
    private void testPayUser(String price) {
        String userid = sharedPreferenceutils.getUserId();
        String MD5 = utils.MD5(userid + utils.getDate());
        String sign = utils.subMD5(MD5);
        Api.testPayUser( this, userid, sign,price, testPayHandler);
    }

    @SuppressLint("HandlerLeak")
    public Handler testPayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String string = (String) msg.obj;
                    UserBuyActBean userBuyActBean = GsonUtil.parseJsonWithGson(string, UserBuyActBean.class);
                    if (userBuyActBean.getCode().equals( "00")) {
                        getData();
                        ShowToast("购买成功请到活动券中查看");
                        sharedPreferenceutils.setGouMaiChePai(chepai);
                        sharedPreferenceutils.setGouMaiPhone(phone);
                        finish();
                    } else {
                        Toast.makeText(HuoDongDetailActivity.this, userBuyActBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String errorMsg = (String) msg.obj;
                    Toast.makeText(HuoDongDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    };

    /**
     * Sends a purchase request with the user id, its sign, an empty string, actid and the buyer's
     * phone and plate; buyActHandler receives the reply.
     */
    private void userBuyAct(String chepai, String phone) {
        String userid = sharedPreferenceutils.getUserId();
        String MD5 = utils.MD5(userid + utils.getDate());
        String sign = utils.subMD5(MD5);
        Api.userBuyAct( this, userid, sign,"", actid, phone, chepai, buyActHandler);
    }

    @SuppressLint("HandlerLeak")
    public Handler buyActHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String string = (String) msg.obj;
                    WxSignDataBean userBuyActBean = GsonUtil.parseJsonWithGson(string, WxSignDataBean.class);
                    if (userBuyActBean.getCode().equals("00")) {
                        WxPay(userBuyActBean);
                    } else {
                        Toast.makeText(HuoDongDetailActivity.this, userBuyActBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String errorMsg = (String) msg.obj;
                    Toast.makeText(HuoDongDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    };

    private IWXAPI api;

    /**
     * Registers the app id returned by the server, then sends a PayReq whose fields, including the
     * sign, are copied unchanged from the response; nothing is signed here.
     */
    private void WxPay(WxSignDataBean bean) {
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(bean.getData().getAppid());

        PayReq request = new PayReq();
        request.appId = bean.getData().getAppid();
        request.partnerId = bean.getData().getPartnerid();
        request.prepayId = bean.getData().getPrepayid();
        request.packageValue = bean.getData().getPackageX();
        request.nonceStr = bean.getData().getNoncestr();
        request.timeStamp = bean.getData().getTimestamp();
        request.sign = bean.getData().getSign();
        api.sendReq(request);
    }

    /**
     * Requests the detail for actid, signed like the other calls with subMD5(MD5(userid + date));
     * the reply goes to the Login handler.
     */
    private void getData() {
        String userid = sharedPreferenceutils.getUserId();
        String MD5 = utils.MD5(userid + utils.getDate());
        String sign = utils.subMD5(MD5);
        Api.useractdetail( this, actid, userid, sign, Login);
    }

    @SuppressLint("HandlerLeak")
    public Handler Login = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String string = (String) msg.obj;
                    UserActDetailBean userActDetailBean = GsonUtil.parseJsonWithGson(string, UserActDetailBean.class);
                    if (userActDetailBean.getCode().equals("00")) {
                        databeanUser = userActDetailBean;
                        // Status "1" disables the share button and "2" enables it; any other
                        // status leaves it as it was.
                        if (TextUtils.equals("1", databeanUser.getData().getStatus())) {
                            btn_right.setEnabled(false);
                        } else if (TextUtils.equals("2", databeanUser.getData().getStatus())) {
                            btn_right.setEnabled(true);
                        }
                        // Both prices are shown with exactly two decimals, so a price of 9.9
                        // becomes "9.90" and 10 becomes "10.00".
                        DecimalFormat df = new DecimalFormat("0.00");
                        BigDecimal bignew = new BigDecimal(userActDetailBean.getData().getPrice_now());
                        BigDecimal bigold = new BigDecimal(userActDetailBean.getData().getPrice_old());
                        String newprice = df.format(bignew);
                        String oldprice = df.format(bigold);
                        tv_xianjia.setText("￥" + newprice);
                        tv_yuanjia.setText("原价￥" +oldprice);
                        /**
                         * 设置中划线
                         */
                        tv_yuanjia.getPaint().setFlags(tv_yuanjia.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        // The poster's original price is shown as received, without the
                        // two-decimal formatting.
                        tv_haibao_yuanjia.setText("原价￥"+userActDetailBean.getData().getPrice_old());
                        tv_haibao_yuanjia.getPaint().setFlags(tv_haibao_yuanjia.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        // A limit of 1 adds the one-purchase-per-person note after the buyer
                        // count; the count is the size of the raw log, before any duplication
                        // below.
                        if(userActDetailBean.getData().getLimitNum()==1){
                            tv_goumarenshu.setText("已经购买" + userActDetailBean.getData().getActLog().size() + "人     本活动每人限购一次");

                        }else {
                            tv_goumarenshu.setText("已经购买" + userActDetailBean.getData().getActLog().size() + "人");
                        }
                        // The head image path is relative and gets OkgoUtils.URL_IMAGEPATH
                        // prepended, while the poster URL is loaded as given.
                        Glide.with(getApplicationContext())
                                .load(OkgoUtils.URL_IMAGEPATH + userActDetailBean.getData().getImgurl1())
                                .into(img_head);
                        Glide.with(getApplicationContext())
                                .load(userActDetailBean.getData().getPicUrl())
                                .into(iv_haibao);
                        tv_dianpu_title.setText(userActDetailBean.getData().getShopName());
                        tv_phone.setText(userActDetailBean.getData().getConnectPhone());
                        tv_address.setText(userActDetailBean.getData().getProvince() + userActDetailBean.getData().getCity() + userActDetailBean.getData().getAddr());

                        // Clearing first keeps repeated refreshes from onResume from piling up
                        // entries.
                        actLog.clear();
                        actLog.addAll(userActDetailBean.getData().getActLog());
                        // A single buyer is added twice so the flipper has two children to
                        // alternate; for example, a one-entry log produces two identical rows, and
                        // an empty log produces none.
                        if (actLog.size()==1){
                            actLog.add(actLog.get(0));
                        }
                        // 每次刷新数据时先清空已有的滚动条目
                        viewflipper.removeAllViews();
                        for (int i = 0; i < actLog.size(); i++) {
                            viewflipper.addView(view(actLog.get(i)));
                        }
                        // Each buyer row stays for 2000 ms before the next one slides in.
                        viewflipper.setFlipInterval(2000);
                        viewflipper.startFlipping();
                        tv_huodongmigncheng.setText(userActDetailBean.getData().getName());
                        tv_tejia.setText("特价:￥" + userActDetailBean.getData().getPrice_now() + "元");
                        tv_shuoming.setText("活动介绍:" + userActDetailBean.getData().getIntroduce());
                        tv_shijian.setText("活动时间:" + userActDetailBean.getData().getBegtime()+"-"+userActDetailBean.getData().getEndtime());

                    } else {
                        Toast.makeText(HuoDongDetailActivity.this, userActDetailBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String errorMsg = (String) msg.obj;
                    Toast.makeText(HuoDongDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    };


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here keeps the buyer list and status current when the user returns to this
        // screen.
        getData();
    }

    /**
     * Inflates one flipper row for a buyer, with the avatar loaded through the image path prefix,
     * the plate text and the time.
     */
    private View view(UserActDetailBean.DataBean.ActLogBean cuxiaoListBean) {
        View view = View.inflate(getApplicationContext(), R.layout.item_viewflipper_goumai, null);
        CircleImageView civ_touxiang = view.findViewById(R.id.civ_touxiang);
        TextView tv_chepai = view.findViewById(R.id.tv_chepai);
        TextView tv_shijian = view.findViewById(R.id.tv_shijian);
        Glide.with(getApplicationContext())
                .load(OkgoUtils.URL_IMAGEPATH + cuxiaoListBean.getHeadimg())
                .into(civ_touxiang);
        tv_chepai.setText(cuxiaoListBean.getCarNum());
        tv_shijian.setText(cuxiaoListBean.getCtime());
        return view;
    }

    /**
     * 拨打电话
     */
    private void commonDialog(final String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("拨打电话");
        builder.setMessage("确定拨打电话吗？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (Build.VERSION.SDK_INT >= 23) {
                    int checkPermission = checkSelfPermission(Manifest.permission.CALL_PHONE);
                    if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                        ShowToast("请到设置里面开启拨打电话权限");
                        return;
                    }
                }
                //直接拨打电话
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));

            }
        });
        builder.create().show();
    }

    /**
     * Sends a WeChat authorization request with scope "snsapi_userinfo". It uses the shared
     * Constants.wx_api instance, not the api field used for payment, and sets Constants.isfenxiang
     * to true before sending.
     */
    private void wxlogin() {
        Constants.wx_api = WXAPIFactory.createWXAPI(this, null);//获取实例
        Constants.wx_api.registerApp("YOUR_WECHAT_APP_ID");
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "bsn_wxlogin";
        Constants.isfenxiang = true;
        Constants.wx_api.sendReq(req);
    }
    /**
     * Turns each share outcome into a toast; onStart does nothing.
     */
    UMShareListener authListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ShowToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ShowToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ShowToast("分享取消");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the addActivity call in onCreate, so AtyContainer no longer holds a destroyed
        // screen.
        AtyContainer.getInstance().removeActivity(this);
    }
}
