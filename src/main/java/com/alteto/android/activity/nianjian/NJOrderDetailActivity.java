/*
 * Shows the detail of one order and lets the user pay the remaining balance, open the shop, zoom
 * the licence photos or post a review. onCreate reads the order id and title from the intent, then
 * builds a QR bitmap on a worker thread and hands it to the main thread through handler. At the
 * same time, getdata requests the order details. The response reaches getOfferDetail, which parses
 * it and calls setOfferData to fill the views and build tuPathlist. The title text acts as a
 * shared mode: getdata and setOfferData both branch on it, and the click handlers act only after
 * tuPathlist exists.
 */
package com.alteto.android.activity.nianjian;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.alteto.android.R;
import com.alteto.android.activity.BaseActivity;
import com.alteto.android.activity.MainActivity;
import com.alteto.android.activity.ShopDetailActivity;
import com.alteto.android.bean.OrderOfferDetailDataBean;
import com.alteto.android.bean.StateData;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.OkgoUtils;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;
import com.alteto.android.view.CornerTransform;
import com.alteto.android.view.MyGridView;
import com.alteto.android.view.MyListView;
import com.alteto.android.view.NullMenuEditText;
import com.alteto.android.view.RatingBar;
import com.alteto.android.wxapi.WXPayEntryActivity;
import com.bumptech.glide.Glide;
import com.liji.imagezoom.util.ImageZoom;

import java.util.ArrayList;
import java.util.List;

public class NJOrderDetailActivity extends BaseActivity {

    /**
     * Shown only in the "待付款" mode and hidden in every other mode that setOfferData handles.
     */
    @BindView(R.id.tv_tibs)
    TextView tvTibs;
    /**
     * Shown in the "待付款" and "待完成" modes and hidden in "待评价" and "历史订单".
     */
    @BindView(R.id.tv_tbis1)
    TextView tvTibs1;
    @BindView(R.id.tv_RepairtotalPrice)
    TextView tvRepairtotalPrice;
    @BindView(R.id.tv_reservePrice)
    TextView tvReservePrice;
    /**
     * Made visible for "待付款" and hidden for "待完成". The other modes leave it as the layout defines
     * it.
     */
    @BindView(R.id.ll_RepairtailMoneyPay)
    LinearLayout llRepairtailMoneyPay;
    @BindView(R.id.ll_goPay)
    LinearLayout llGoPay;
    @BindView(R.id.ll_gongji)
    LinearLayout llGongji;
    @BindView(R.id.tv_creatTime)
    TextView tvCreatTime;
    @BindView(R.id.ll_promptlyPay)
    LinearLayout llPromptlyPay;
    @BindView(R.id.gridEvaluatePhoto)
    MyGridView gridEvaluatePhoto;
    @BindView(R.id.rl_gridEvaluatePhoto)
    RelativeLayout rlGridEvaluatePhoto;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.ll_textNum)
    LinearLayout llTextNum;
    @BindView(R.id.evlL_rating)
    RatingBar evlLRating;
    @BindView(R.id.et_content)
    NullMenuEditText etContent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rl_list_title)
    RelativeLayout rlListTitle;
    @BindView(R.id.ll_guyong)
    LinearLayout llGuyong;
    @BindView(R.id.listView)
    MyListView listView;
    /**
     * Made visible only in the "待完成" mode.
     */
    @BindView(R.id.ll_refund)
    LinearLayout llRefund;
    /**
     * Made visible only in the "待评价" mode, where the user can write a review and submit it with
     * tv_shop_submit.
     */
    @BindView(R.id.ll_chezhupinglun)
    LinearLayout llChezhupinglun;
    @BindView(R.id.evlL_rating_fw)
    RatingBar evlLRatingFw;
    @BindView(R.id.tv_contentnum)
    TextView tvContentnum;
    @BindView(R.id.tv_shop_submit)
    TextView tvShopSubmit;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ll_usermsg)
    LinearLayout llUsermsg;
    @BindView(R.id.tv_phone_title)
    TextView tvPhoneTitle;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    /**
     * Shown only in the "历史订单" mode, and only when the response carries an evaluation.
     */
    @BindView(R.id.ll_Evaluate)
    LinearLayout llEvaluate;
    @BindView(R.id.tv_evaluate_level)
    TextView tvEvaluateLevel;

    /**
     * Its text is more than a label. getdata and setOfferData compare it with four fixed strings
     * to choose the endpoint and which views to show. A title extra matching none of them means no
     * request is sent.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_carName)
    TextView tvCarName;
    @BindView(R.id.tv_carId)
    TextView tvCarId;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_serviceType)
    TextView tvServiceType;
    @BindView(R.id.tv_orderId)
    TextView tvOrderId;
    @BindView(R.id.img_QRcode)
    ImageView imgQRcode;
    @BindView(R.id.ll_repairQRcode)
    LinearLayout llRepairQRcode;//    维修码布局
    @BindView(R.id.img_repairQRcode)
    ImageView imgRepairQRcode;//    维修码
    @BindView(R.id.iv_zheng)
    ImageView ivZheng;
    @BindView(R.id.iv_fan)
    ImageView ivFan;
    @BindView(R.id.btn_left)
    ImageView btnLeft;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_lijizhifu)
    TextView tvLijizhifu;
    @BindView(R.id.tv_sumPrice)
    TextView tvSumPrice;
    @BindView(R.id.tv_order_complaint)
    TextView tvOrderComplaint;

    private SharedPreferenceutils sharedPreferenceutils;

    /**
     * Order id from the "id" extra. It is used for the QR content, the detail request, the review
     * and the payment bundle.
     */
    private String id;
    /**
     * Set only by the type switch in setOfferData. A type code outside 1–11 leaves its previous
     * value, which is null on first load.
     */
    private String serviceType;
    /**
     * Null until the first successful parse in getOfferDetail. Click handlers test tuPathlist
     * instead, because that list is only assigned after this bean has parsed with code "00".
     */
    private OrderOfferDetailDataBean orderOfferDetailDataBean;
    /**
     * Loading dialog opened in getdata and closed by whichever response handler runs.
     */
    private Dialog mWeiboDialog;
    private boolean ispush = false;
    /**
     * Written by the worker thread in onCreate and read on the main thread only after message 0
     * arrives.
     */
    private Bitmap QRcode;//二维码图片

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        utils.initTitleBar(NJOrderDetailActivity.this);
        // Registers with the shared activity container. onDestroy removes it again.
        AtyContainer.getInstance().addActivity(this);

        sharedPreferenceutils = new SharedPreferenceutils(this, "account");
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        tvTitle.setText(intent.getStringExtra("title"));//标题
        // Must run before the worker thread starts, because that thread calls
        // handler.sendEmptyMessage and would fail on a null handler.
        initHandler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String content = id;
                // Appends "#" and six characters of the id's MD5 text (indices 4 to 9). For id
                // "123" the content is "123#" plus those six characters. The MD5 string must be at
                // least 10 characters long, or substring throws.
                content = content + "#" + utils.MD5(content).substring(4, 10);
                // Encodes at 170 dp converted to pixels. This runs off the main thread, so the
                // bitmap is only stored here and shown later by handler.
                QRcode = QRCodeEncoder.syncEncodeQRCode(content, BGAQRCodeUtil.dp2px(NJOrderDetailActivity.this, 170));
                // When encoding returns null, no message is sent and imgQRcode keeps whatever the
                // layout gives it.
                if (QRcode != null) {
                    handler.sendEmptyMessage(0);
                }
            }
        }).start();


        // Starts the detail request alongside the QR thread. The two finish in no fixed order and
        // touch different views.
        getdata();

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter stops updating once the text exceeds 201 characters. If a paste
                // jumps the length from 10 to 250, the counter keeps showing 10.
                if (s.length() > 201) {
                    return;
                }
                tvContentnum.setText("" + s.length());
            }
        });
    }

    /**
     * Signs the request with an MD5 of user id plus current date, shortened by utils.subMD5. "待付款"
     * calls getOfferDetail and the other three modes call orderDetail. All four deliver to the
     * same getOfferDetail handler.
     */
    private void getdata() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(NJOrderDetailActivity.this, "请稍后...");
        String userid = sharedPreferenceutils.getUserId();
        String time = utils.getDate();
        String MD5 = utils.subMD5(utils.MD5(userid + time));
        if (TextUtils.equals("待付款", tvTitle.getText().toString())) {
            Api.getOfferDetail(this, userid, MD5, id, getOfferDetail);
        } else if (TextUtils.equals("待完成", tvTitle.getText().toString())) {
            Api.orderDetail(this, userid, MD5, id, getOfferDetail);
        } else if (TextUtils.equals("待评价", tvTitle.getText().toString())) {
            Api.orderDetail(this, userid, MD5, id, getOfferDetail);
        } else if (TextUtils.equals("历史订单", tvTitle.getText().toString())) {
            Api.orderDetail(this, userid, MD5, id, getOfferDetail);
        }
    }

    /**
     * Full URLs of the licence front (index 0) and back (index 1). These indices match the
     * positions passed to ImageZoom.show in onViewClicked.
     */
    private List<String> tuPathlist;

    /**
     * Precondition: orderOfferDetailDataBean has parsed with code "00". Fields shared by all modes
     * are filled first, then the mode-specific prices and views.
     */
    private void setOfferData() {
        Glide.with(this)
                .load(OkgoUtils.URL_IMAGEPATH + orderOfferDetailDataBean.getData().getList().getCarimg())
                .transform(new CornerTransform(NJOrderDetailActivity.this, utils.dip2px(2)))
                .into(imgHead);
        tvCarName.setText(orderOfferDetailDataBean.getData().getList().getCar());
        tvPhoneTitle.setText("手机号：");
        tvPhone.setText(orderOfferDetailDataBean.getData().getList().getPhone());
        tvCarId.setText("车牌号：" + orderOfferDetailDataBean.getData().getList().getCarnum());
        // parseInt throws NumberFormatException if the type is not numeric. Codes 1–11 each set
        // both the visible label and serviceType. Any other number leaves tvType with its layout
        // text.
        switch (Integer.parseInt(orderOfferDetailDataBean.getData().getList().getType())) {
            case 1:
                tvType.setText("服务项目：" + "小保养");
                serviceType = "小保养";
                break;
            case 2:
                tvType.setText("服务项目：" + "大保养");
                serviceType = "大保养";
                break;
            case 3:
                tvType.setText("服务项目：" + "轮胎");
                serviceType = "轮胎";
                break;
            case 4:
                tvType.setText("服务项目：" + "维修");
                serviceType = "维修";
                break;
            case 5:
                tvType.setText("服务项目：" + "钣金喷漆");
                serviceType = "钣金喷漆";
                break;
            case 6:
                tvType.setText("服务项目：" + "装饰");
                serviceType = "装饰";
                break;
            case 7:
                tvType.setText("服务项目：" + "电器");
                serviceType = "电器";
                break;
            case 8:
                tvType.setText("服务项目：" + "汽车玻璃");
                serviceType = "汽车玻璃";
                break;
            case 9:
                tvType.setText("服务项目：" + "免费车辆检测");
                serviceType = "免费车辆检测";
                break;
            case 10:
                tvType.setText("服务项目：" + "机动车年检");
                serviceType = "机动车年检";
                break;
            case 11:
                tvType.setText("服务项目：" + "洗车");
                serviceType = "洗车";
                break;
            default:
                break;
        }
        // Province and city are joined with a single space after the prefix.
        String addr = "意向区域：" + orderOfferDetailDataBean.getData().getList().getProvince() + " " + orderOfferDetailDataBean.getData().getList().getCity();
        tvAddr.setText(addr);
        tvServiceType.setText(serviceType);
        tvOrderId.setText("订单号：" + orderOfferDetailDataBean.getData().getList().getId());

        Glide.with(this).load(OkgoUtils.URL_IMAGEPATH + orderOfferDetailDataBean.getData().getList().getXsz_z()).into(ivZheng);
        Glide.with(this).load(OkgoUtils.URL_IMAGEPATH + orderOfferDetailDataBean.getData().getList().getXsz_f()).into(ivFan);
        // A new list is built on each call, always front then back, so a repeated load replaces
        // the old URLs.
        tuPathlist = new ArrayList<>();
        tuPathlist.add(OkgoUtils.URL_IMAGEPATH + orderOfferDetailDataBean.getData().getList().getXsz_z());
        tuPathlist.add(OkgoUtils.URL_IMAGEPATH + orderOfferDetailDataBean.getData().getList().getXsz_f());

        if (TextUtils.equals("待付款", tvTitle.getText().toString())) {
            // The first three modes take the price from the offer object. Only "历史订单" reads
            // price_final from the order list instead.
            tvTotal.setText("￥" + orderOfferDetailDataBean.getData().getOffer().getPrice() + "元");
            tvSumPrice.setText(orderOfferDetailDataBean.getData().getOffer().getPrice());
            llRepairtailMoneyPay.setVisibility(View.VISIBLE);
            // This is the same offer pricefinal value that PaytailMoney sends as "price" to the
            // payment screen.
            tvRepairtotalPrice.setText(orderOfferDetailDataBean.getData().getOffer().getPricefinal());
            tvTibs.setVisibility(View.VISIBLE);
            tvTibs1.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("待完成", tvTitle.getText().toString())) {
            tvTotal.setText("￥" + orderOfferDetailDataBean.getData().getOffer().getPrice() + "元");
            tvSumPrice.setText(orderOfferDetailDataBean.getData().getOffer().getPrice());
            llRepairtailMoneyPay.setVisibility(View.GONE);
            llRefund.setVisibility(View.VISIBLE);
            tvTibs.setVisibility(View.GONE);
            tvTibs1.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("待评价", tvTitle.getText().toString())) {
            tvTotal.setText("￥" + orderOfferDetailDataBean.getData().getOffer().getPrice() + "元");
            tvSumPrice.setText(orderOfferDetailDataBean.getData().getOffer().getPrice());
            llChezhupinglun.setVisibility(View.VISIBLE);
            tvTibs.setVisibility(View.GONE);
            tvTibs1.setVisibility(View.GONE);
        } else if (TextUtils.equals("历史订单", tvTitle.getText().toString())) {
            tvTotal.setText("￥" + orderOfferDetailDataBean.getData().getList().getPrice_final() + "元");
            tvSumPrice.setText(orderOfferDetailDataBean.getData().getList().getPrice_final());
            tvTibs.setVisibility(View.GONE);
            tvTibs1.setVisibility(View.GONE);

            // The evaluation is only looked at in the history mode. A null eva leaves llEvaluate
            // hidden.
            if (orderOfferDetailDataBean.getData().getEva() != null) {
                // Maps star counts to labels: 1 and 2 give "差评", 3 gives "中评", 4 and 5 give "好评".
                // Other values leave the label untouched. The star must be an integer string or
                // parseInt throws.
                switch (Integer.parseInt(orderOfferDetailDataBean.getData().getEva().getStar())) {
                    case 1:
                        tvEvaluateLevel.setText("差评");
                        break;
                    case 2:
                        tvEvaluateLevel.setText("差评");
                        break;
                    case 3:
                        tvEvaluateLevel.setText("中评");
                        break;
                    case 4:
                        tvEvaluateLevel.setText("好评");
                        break;
                    case 5:
                        tvEvaluateLevel.setText("好评");
                        break;
                    default:
                        break;
                }
                // Makes this bar display-only, so the stored star count cannot be changed here.
                // Reviews are entered on evlLRatingFw.
                evlLRating.setScrollable(false);
                evlLRating.setClickable(false);
                // The star string goes through utils.subFloat before Float.valueOf. A star of "4"
                // therefore shows as the "好评" label together with this rating.
                evlLRating.setRating(Float.valueOf(utils.subFloat(orderOfferDetailDataBean.getData().getEva().getStar())));
                llEvaluate.setVisibility(View.VISIBLE);
                tvEvaluate.setText(orderOfferDetailDataBean.getData().getEva().getContent());
            }
        }
    }

    /**
     * Created during field initialisation on the main thread, so handleMessage runs there and may
     * touch views. It treats what 1 as a response body and what 2 as error text.
     */
    @SuppressLint("HandlerLeak")
    public Handler getOfferDetail = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: //  网络请求成功
                    String result1 = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    // getCode is compared with equals, so a response without a code would throw
                    // here. Only code "00" fills the screen; any other code shows the server
                    // message.
                    orderOfferDetailDataBean = GsonUtil.parseJsonWithGson(result1, OrderOfferDetailDataBean.class);
                    if (orderOfferDetailDataBean.getCode().equals("00")) {
                        setOfferData();
                    } else {
                        ShowToast(orderOfferDetailDataBean.getMsg());
                    }
                    break;
                case 2: //  网络请求错误
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String result11 = (String) msg.obj;
                    ShowToast(result11);
                    break;
                default:
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    public Handler doPayList = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: //  网络请求成功
                    String result1 = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    StateData stateData = GsonUtil.parseJsonWithGson(result1, StateData.class);
                    if (stateData.getCode().equals("00")) {
                        ShowToast("支付成功");
                        startActivity(new Intent(NJOrderDetailActivity.this, MainActivity.class));
                        finish();
                    } else {
                        ShowToast(stateData.getMsg());
                    }
                    break;
                case 2: //  网络请求错误
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String result11 = (String) msg.obj;
                    ShowToast(result11);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Receives the result of checkCarEvaluate. On code "00" it closes this screen, otherwise it
     * shows the server message.
     */
    @SuppressLint("HandlerLeak")
    public Handler doEvaluate = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: //  网络请求成功
                    String result1 = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    StateData stateData = GsonUtil.parseJsonWithGson(result1, StateData.class);
                    if (stateData.getCode().equals("00")) {
                        ShowToast("发表评价成功");
                        finish();
                    } else {
                        ShowToast(stateData.getMsg());
                    }
                    break;
                case 2: //  网络请求错误
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String result11 = (String) msg.obj;
                    ShowToast(result11);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(this);
    }

    @OnClick({R.id.btn_left, R.id.btn_right, R.id.tv_lijizhifu, R.id.tv_shop_submit, R.id.iv_zheng, R.id.iv_fan})
    public void onViewClicked(View view) {
        // The signature is computed on every click, although only the review submission sends it.
        String userid = sharedPreferenceutils.getUserId();
        String time = utils.getDate();
        String MD5 = utils.subMD5(utils.MD5(userid + time));
        switch (view.getId()) {
            case R.id.tv_lijizhifu: //立即支付
                // A non-null tuPathlist proves setOfferData ran, so the bean is non-null. The
                // offer can still be absent, and then the tap does nothing.
                if (tuPathlist == null || orderOfferDetailDataBean.getData().getOffer() == null) {
                    break;
                }
                PaytailMoney();
                break;
            case R.id.btn_left: //返回
                finish();
                break;
            case R.id.btn_right: //商家详情
                // Uses the same guard as payment, because the shop id comes from the offer object.
                if (tuPathlist == null || orderOfferDetailDataBean.getData().getOffer() == null) {
                    break;
                }
                Intent intent = new Intent(this, ShopDetailActivity.class);
                intent.putExtra("shopId", orderOfferDetailDataBean.getData().getOffer().getShopid());
                startActivity(intent);
                break;
            case R.id.iv_zheng: //点击正面查看图片
                if (tuPathlist != null) {
                    // Opens the zoom viewer at index 0 of tuPathlist, the front image. The iv_fan
                    // case opens it at index 1.
                    ImageZoom.show(this, 0, tuPathlist);// 显示图片
                }
                break;
            case R.id.iv_fan: //点击反面查看图片
                if (tuPathlist != null) {
                    ImageZoom.show(this, 1, tuPathlist);// 显示图片
                }
                break;
            case R.id.tv_shop_submit: //发表评价
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    ShowToast("请填写评价");
                } else {
                    // The cast truncates the rating, so 3.5 stars is sent as "3".
                    String hpchoice = String.valueOf((int) evlLRatingFw.getRating());
                    // Sends the rating from evlLRatingFw, not from the display-only evlLRating,
                    // together with the order id and the review text.
                    Api.checkCarEvaluate(this, userid, MD5, id, hpchoice, etContent.getText().toString(), doEvaluate);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Opens WXPayEntryActivity with this order id, type "0", an empty pretime and the offer's
     * pricefinal as price. This activity stays open underneath.
     */
    private void PaytailMoney() {
        //跳转微信界面，根据订单id支付剩余尾款
        ispush = true;
        Bundle bundle = new Bundle();
        bundle.putString("orderId", id);
        bundle.putString("type", "0");
        bundle.putString("pretime", "");
        bundle.putString("price", orderOfferDetailDataBean.getData().getOffer().getPricefinal());
        bundle.putBoolean("ispush", ispush);
        startActivity(new Intent(NJOrderDetailActivity.this, WXPayEntryActivity.class).putExtras(bundle));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_njorder_detail;
    }

    //刷新界面
    private Handler handler;

    /**
     * Runs from onCreate on the main thread, so messages from the QR worker are handled there. The
     * null check on imgQRcode covers a view binding that is no longer present when the message
     * arrives.
     */
    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    if (imgQRcode != null) {
                        imgQRcode.setImageBitmap(QRcode);
                    }
                }
            }
        };
    }
}
