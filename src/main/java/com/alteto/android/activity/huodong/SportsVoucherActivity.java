/*
 * Shows one purchased voucher, identified by the "orderId" intent extra. A background thread
 * builds a QR code from the order id plus a hash-derived check value and hands it to the main
 * thread through handler. In parallel, the location callback getLocation stores the coordinates
 * and signals dataHandler, which sends the signed detail request; the reply reaches Login, which
 * stores logDetailBean and fills the views. The click actions for shop details, navigation,
 * calling and sharing use logDetailBean, and those that need it do nothing until it is set.
 */
package com.alteto.android.activity.huodong;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.alteto.android.MyApplication;
import com.alteto.android.R;
import com.alteto.android.activity.BaseActivity;
import com.alteto.android.activity.ShopDetailActivity;
import com.alteto.android.bean.ActLogDetailBean;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.LocationUtils;
import com.alteto.android.utils.MapUtil;
import com.alteto.android.utils.OkgoUtils;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.utils;
import com.alteto.android.wxapi.Constants;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 运动券详情
 */

public class SportsVoucherActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Both start empty so dataHandler can tell that no fix arrived and substitute fixed
     * coordinates; getLocation overwrites them.
     */
    private String latitude = "", longitude = "";//经纬度
    private RelativeLayout rl_quan,rl_dianpu;
    private TextView tv_activity_title,tv_jiage, tv_juli,tv_yuanjia,
            tv_dianpu, tv_dianhua, tv_dizhi, tv_qiangourenshu,btn_right,tv_time;
    private ImageView iv_qrcode, btn_left, iv_dianpu, rv_bg,iv_daohang,iv_lianxishangjia;
    private SharedPreferenceutils sharedPreferenceutils;
    private LocationUtils locationUtils;
    /**
     * Written by the encoding thread and read on the main thread only after that thread has sent
     * message 0 to handler.
     */
    private Bitmap QRcode;
    /**
     * Stays null until a response with code "00" arrives; the click cases that read it break out
     * while it is null.
     */
    private ActLogDetailBean logDetailBean;
    /**
     * Used twice: as the QR payload and as the order parameter of the detail request.
     */
    private String orderId;
    /**
     * handler shows the QR bitmap; dataHandler sends the detail request once a location message
     * has come in.
     */
    private Handler dataHandler, handler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sports_voucher;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils.initLightTitleBar(SportsVoucherActivity.this);
        AtyContainer.getInstance().addActivity(this);
        sharedPreferenceutils = new SharedPreferenceutils(SportsVoucherActivity.this, "account");
        iv_qrcode = (ImageView) findViewById(R.id.iv_qrcode);
        tv_qiangourenshu = (TextView) findViewById(R.id.tv_qiangourenshu);
        tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
        tv_jiage = (TextView) findViewById(R.id.tv_jiage);
        rl_quan = (RelativeLayout) findViewById(R.id.rl_quan);
        rl_dianpu = (RelativeLayout) findViewById(R.id.rl_dianpu);
        btn_left = (ImageView) findViewById(R.id.btn_left);
        tv_juli = (TextView) findViewById(R.id.tv_juli);
        tv_dianpu = (TextView) findViewById(R.id.tv_dianpu);
        tv_dianhua = (TextView) findViewById(R.id.tv_dianhua);
        tv_dizhi = (TextView) findViewById(R.id.tv_dizhi);
        tv_time = (TextView) findViewById(R.id.tv_time);
        btn_right = (TextView) findViewById(R.id.btn_right);
        iv_dianpu = (ImageView) findViewById(R.id.iv_dianpu);
        tv_yuanjia = (TextView) findViewById(R.id.tv_yuanjia);
        rv_bg = (ImageView) findViewById(R.id.rv_bg);
        iv_daohang = (ImageView) findViewById(R.id.iv_daohang);
        iv_lianxishangjia = (ImageView) findViewById(R.id.iv_lianxishangjia);

        iv_lianxishangjia.setOnClickListener(this);
        iv_daohang.setOnClickListener(this);
        btn_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        rl_quan.setOnClickListener(this);
        rl_dianpu.setOnClickListener(this);

        // Read before the thread and the location request start, because both depend on it.
        orderId = getIntent().getStringExtra("orderId");

        locationUtils = new LocationUtils();
        // getLocation is a field initializer, so it already exists when it is passed here as the
        // result callback.
        locationUtils.initLocation(this, getLocation);
        locationUtils.startLocation();

        // Called before the thread below is started, because that thread posts to handler as soon
        // as encoding finishes.
        initHandler();
        initDataHandler();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The payload is orderId, "#", then characters 4 to 9 of the hex digest, six
                // characters in all; for a digest beginning "0123456789ab…" the suffix is
                // "456789".
                String MD5=utils.MD5(orderId).substring(4, 10);
                String result = orderId+"#"+MD5;
                // Encoded off the main thread at 170dp converted to pixels; the bitmap is shown
                // through handler, because views may only be touched on the main thread.
                QRcode = QRCodeEncoder.syncEncodeQRCode(result, BGAQRCodeUtil.dp2px(SportsVoucherActivity.this, 170));
                // If encoding returns null, no message is sent and the QR view keeps its layout
                // content.
                if (QRcode != null) {
                    handler.sendEmptyMessage(0);
                }
            }
        }).start();
    }

    /**
     * Receives the detail response: what 1 carries the JSON body and what 2 an error text that is
     * only shown as a toast.
     */
    @SuppressLint("HandlerLeak")
    public Handler Login = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    ActLogDetailBean bean = GsonUtil.parseJsonWithGson(result, ActLogDetailBean.class);
                    // Only code "00" stores the bean and fills the views; any other code shows the
                    // server's msg and leaves logDetailBean untouched.
                    if (bean.getCode().equals("00")) {
                        logDetailBean=bean;
                        tv_qiangourenshu.setText("已有" + bean.getData().getC() + "人抢购");
                        String a="<font color='#ff0000'>【活动】</font>"+bean.getData().getName();
                        tv_activity_title.setText(Html.fromHtml(a));
                        // Converting the price strings through BigDecimal avoids double rounding
                        // before "0.00" pads them: "12.5" becomes "12.50" and "3" becomes "3.00".
                        DecimalFormat df = new DecimalFormat("0.00");
                        String price_now = df.format(new BigDecimal(bean.getData().getPrice_now()));
                        String price_old = df.format(new BigDecimal(bean.getData().getPrice_old()));
                        String b="价格:￥<font color='#ff0000'>"+price_now+"</font>";
                        tv_jiage.setText(Html.fromHtml(b));
                        tv_yuanjia.setText("￥"+price_old);
                        // OR-ing in the strike flag keeps the paint's other flags, such as
                        // anti-aliasing.
                        tv_yuanjia.getPaint().setFlags(tv_yuanjia.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                        String c="距离<font color='#ff0000'>"+bean.getData().getDis()+"</font>m";
                        tv_juli.setText(Html.fromHtml(c));
                        // The shop image path is relative and needs the URL_IMAGEPATH prefix,
                        // while the picTitle background is loaded as given; the application
                        // context ties the loads to the app's lifecycle, not this screen's.
                        Glide.with(SportsVoucherActivity.this.getApplicationContext()).load(OkgoUtils.URL_IMAGEPATH+bean.getData().getImgurl1()).into(iv_dianpu);
                        Glide.with(SportsVoucherActivity.this.getApplicationContext()).load(bean.getData().getPicTitle()).into(rv_bg);
                        tv_dianpu.setText(bean.getData().getShopName());
                        tv_dianhua.setText(bean.getData().getConnectPhone());
                        // Province, city and street are joined without separators.
                        tv_dizhi.setText(bean.getData().getProvince()+bean.getData().getCity()+bean.getData().getAddr());
                        tv_time.setText("使用截止时间："+bean.getData().getEndtime());
                    } else {
                        Toast.makeText(SportsVoucherActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String resultdata = (String) msg.obj;
                    Toast.makeText(SportsVoucherActivity.this, resultdata, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Handles only what 0, whose Bundle holds "latitude" and "longitude" strings; storing them and
     * then signalling dataHandler is the only path that sends the detail request.
     */
    @SuppressLint("HandlerLeak")
    public Handler getLocation = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Bundle bundle = msg.getData();
                latitude = bundle.getString("latitude");
                longitude = bundle.getString("longitude");
                dataHandler.sendEmptyMessage(0);
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                // Without a stored openid, sharing is replaced by a WeChat authorization request
                // and nothing is shared on this tap.
                if (TextUtils.isEmpty(sharedPreferenceutils.getOppenid())) {
                    wxlogin();
                    return;
                }
                if (logDetailBean == null) {
                    break;
                }
                // The shared mini-program page opens the activity by its actid, with picTitle as
                // the thumbnail and the activity name as the title.
                String path = "pages/activeDetail/activeDetail?id=" + logDetailBean.getData().getActid();
                UMImage image = new UMImage(SportsVoucherActivity.this, logDetailBean.getData().getPicTitle());
                UMMin umMin = new UMMin(MyApplication.MinPath);
                umMin.setThumb(image);
                umMin.setTitle(logDetailBean.getData().getName());
                umMin.setDescription("");
                umMin.setPath(path);
                umMin.setUserName(MyApplication.MinName);
                Config.setMiniPreView();
                // The share outcome is reported only through the toasts in authListener.
                new ShareAction(SportsVoucherActivity.this)
                        .withMedia(umMin)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(authListener)
                        .share();
                break;
            case R.id.rl_quan:
                if (logDetailBean == null) {
                    break;
                }
                Intent intent1 = new Intent(SportsVoucherActivity.this, HuoDongDetailActivity.class);
                intent1.putExtra("actid", logDetailBean.getData().getActid());
                startActivity(intent1);
                break;
            case R.id.rl_dianpu:
                if (logDetailBean == null) {
                    break;
                }
                Intent intent = new Intent(SportsVoucherActivity.this, ShopDetailActivity.class);
                intent.putExtra("shopId",logDetailBean.getData().getShopid());
                startActivity(intent);
                break;
            case R.id.iv_daohang:
                if (logDetailBean == null) {
                    break;
                }
                // AddrPoints is read as "latitude,longitude": "30.5,114.3" gives lat 30.5 and lon
                // 114.3.
                String zuobiao[]=logDetailBean.getData().getAddrPoints().split(",");

                double lat=Double.valueOf(zuobiao[0]);
                double lon=Double.valueOf(zuobiao[1]);
                String dizhi=logDetailBean.getData().getAddr();
                // The first installed app found is used, in the order checked here, with 0, 0 and
                // null for the start arguments; if neither app is present, only a toast appears.
                if (MapUtil.isGdMapInstalled()) {
                    MapUtil.openGaoDeNavi(this, 0, 0, null,
                            lat, lon, dizhi);
                } else if (MapUtil.isBaiduMapInstalled()) {
                    // 设备安装百度地图app
                    // 使用百度地图app进行导航
                    MapUtil.openBaiDuNavi(this, 0, 0, null,
                            lat, lon, dizhi);
                } else {
                    Toast.makeText(this, "尚未安装百度地图", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.iv_lianxishangjia:
                if (logDetailBean == null) {
                    break;
                }
                // The call is placed only after the user confirms it in the dialog.
                commonDialog(logDetailBean.getData().getConnectPhone());
                break;

            default:
                break;
        }
    }

    /**
     * Message 0 means the encoding thread has finished; the bitmap is set only if the QR view was
     * found in the layout.
     */
    private void initHandler() {
        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        if (iv_qrcode != null) {
                            iv_qrcode.setImageBitmap(QRcode);
                        }
                        break;
                }
            }
        };
    }

    /**
     * Builds the signed detail request; the reply goes to Login.
     */
    private void initDataHandler() {
        dataHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // With no location received, these fixed coordinates are sent instead, so
                        // the request always carries a location.
                        if(latitude.equals("")){
                            latitude="45.7576";
                        }
                        if(longitude.equals("")){
                            longitude="126.66535";
                        }
                        // Sent as "latitude,longitude", e.g. "45.7576,126.66535" when the defaults
                        // apply.
                        String localtion = latitude + "," + longitude;
                        String loginname = sharedPreferenceutils.getUserId();
                        // The signature is the user id concatenated with utils.getDate(), hashed
                        // and then cut by utils.subMD5, the same scheme YiJiDetailActivity.getData
                        // uses.
                        String sign = utils.subMD5(utils.MD5(loginname + utils.getDate()));
                        Api.actlogdetail(SportsVoucherActivity.this, loginname, sign, orderId, localtion, Login);
                        break;
                }
            }
        };
    }


    /**
     * The negative button only dismisses the dialog. On API 23 and above, the positive button
     * places the call only if CALL_PHONE is already granted; otherwise it shows a toast and
     * requests nothing. Below API 23 it calls directly, because permissions there are granted at
     * install.
     */
    private void commonDialog(final String connectPhone){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("拨打电话");
        builder.setMessage("确定拨打电话吗？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (Build.VERSION.SDK_INT>=23){
                    if (checkSelfPermission("android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
                        ShowToast("请到设置里面开启拨打电话权限");
                        return;
                    }else {
                        Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + connectPhone));
                        startActivity(intent);
                    }
                }else{
                    Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + connectPhone));
                    startActivity(intent);
                }

            }
        });
        android.app.AlertDialog ad = builder.create();
        ad.show();
    }

    /**
     * Reports the WeChat share outcome as toasts; onStart does nothing.
     */
    UMShareListener authListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ShowToast("分享成功");

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ShowToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ShowToast("分享取消");
        }
    };

    /**
     * Removes this screen from AtyContainer, matching the add in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(this);
    }

    /**
     * Creates and registers the WeChat API in the shared Constants.wx_api, sets
     * Constants.isfenxiang to true and sends an authorization request with scope "snsapi_userinfo"
     * and state "bsn_wxlogin".
     */
    private void wxlogin() {
        Constants.wx_api = WXAPIFactory.createWXAPI(SportsVoucherActivity.this, null);
        Constants.wx_api.registerApp("YOUR_WX_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "bsn_wxlogin";
        Constants.isfenxiang=true;
        Constants.wx_api.sendReq(req);
    }

}
