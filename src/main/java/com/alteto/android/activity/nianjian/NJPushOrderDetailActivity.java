/*
 * Shows one annual vehicle inspection order for the shop side and lets the shop quote a price or
 * call the customer. onCreate reads the order type and the id from the Intent, then getdata sends
 * one detail request. The reply goes to one of two Handlers. Type "0" goes to orderDetail, which
 * fills the screen through setData. Types "1" to "3" go to getOfferDetail, which fills it through
 * setOfferData. The submit button posts a quote through submitData, and insOffer takes the reply.
 * The phone number opens commonDialog, which places the call.
 */
package com.alteto.android.activity.nianjian;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alteto.android.R;
import com.alteto.android.activity.BaseActivity;
import com.alteto.android.bean.OrderDetailDataBean;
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
import com.bumptech.glide.Glide;
import com.liji.imagezoom.util.ImageZoom;

import java.util.ArrayList;
import java.util.List;

public class NJPushOrderDetailActivity extends BaseActivity {
    @BindView(R.id.btn_left)
    ImageView btnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.rl_list_title)
    RelativeLayout rlListTitle;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_carName)
    TextView tvCarName;
    @BindView(R.id.tv_carId)
    TextView tvCarId;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_creatTime)
    TextView tvCreatTime;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.listView)
    MyListView listView;
    @BindView(R.id.tv_serviceType)
    TextView tvServiceType;
    @BindView(R.id.ll_guyong)
    LinearLayout llGuyong;
    @BindView(R.id.tv_orderId)
    TextView tvOrderId;
    @BindView(R.id.ll_gongji)
    LinearLayout llGongji;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_usermsg)
    LinearLayout llUsermsg;
    @BindView(R.id.tv_usermsg)
    TextView tvUsermsg;
    @BindView(R.id.tv_total)
    EditText tvTotal;


    @BindView(R.id.ll_textNum)
    LinearLayout llTextNum;
    @BindView(R.id.tv_contentnum)
    TextView tvContentnum;
    @BindView(R.id.gridEvaluatePhoto)
    MyGridView gridEvaluatePhoto;
    @BindView(R.id.rl_gridEvaluatePhoto)
    RelativeLayout rlGridEvaluatePhoto;



    @BindView(R.id.iv_zheng)
    ImageView ivZheng;
    @BindView(R.id.iv_fan)
    ImageView ivFan;

    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_sumPrice)
    TextView tvSumPrice;
    @BindView(R.id.ll_Evaluate)
    LinearLayout llEvaluate;
    @BindView(R.id.evlL_rating)
    RatingBar evlLRating;
    @BindView(R.id.tv_evaluate_level)
    TextView tvEvaluateLevel;
    @BindView(R.id.evlL_rating_fw)
    RatingBar evlLRatingFw;
    @BindView(R.id.et_content)
    NullMenuEditText etContent;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    /**
     * Parsed reply for a type "0" order, set only by the orderDetail handler. It stays null on the
     * other types, which read orderOfferDetailDataBean instead.
     */
    private OrderDetailDataBean orderDetailDataBean;
    /**
     * Loading dialog opened by getdata and by submitData. Each of the three Handlers closes it on
     * success and on failure, so the dialog stays up until a reply message arrives.
     */
    private Dialog mWeiboDialog;
    /**
     * Order id taken from the Intent. It goes into both the detail request and the quote request,
     * and it is saved to preferences after a successful quote.
     */
    private String offerId;
    private OrderOfferDetailDataBean orderOfferDetailDataBean;
    /**
     * Holds the "orderType" extra, expected to be "0" to "3". getdata calls equals on it, so the
     * extra must be present.
     */
    private String type;//判断是哪个列表
    /**
     * Set by the type switch in setOfferData. When the type code matches no case, it keeps its
     * earlier value, which is null on first load.
     */
    private String serviceType;
    private List<String> tuPathlist;//存储所有图片地址 预览大图
    private SharedPreferenceutils sharedPreferenceutils;
    @BindView(R.id.tv_shop_submit)
    TextView tvShopSubmit;
    @BindView(R.id.tv_order_complaint)
    TextView tvOrderComplaint;
    @BindView(R.id.tv_phone_title)
    TextView tvPhoneTitle;

    /**
     * Handles the detail reply for types "1" to "3". Message what 1 carries the JSON reply string,
     * and what 2 carries an error text that is only shown as a toast.
     */
    @SuppressLint("HandlerLeak")
    public Handler getOfferDetail = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    String ss = (String) message.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    orderOfferDetailDataBean = GsonUtil.parseJsonWithGson(ss, OrderOfferDetailDataBean.class);
                    // The server code "00" marks success. Any other code shows the server message,
                    // and the views stay unfilled.
                    if ((orderOfferDetailDataBean.getCode()).equals("00")) {
                        setOfferData();

                    } else {
                        ShowToast(orderOfferDetailDataBean.getMsg());
                    }
                    break;
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String videoList = (String) message.obj;
                    ShowToast(videoList);
                    break;
            }

        }
    };

    /**
     * Handles the detail reply for type "0". It works the same way as getOfferDetail but parses
     * into OrderDetailDataBean and fills the screen through setData.
     */
    @SuppressLint("HandlerLeak")
    public Handler orderDetail = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    String ss = (String) message.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    orderDetailDataBean = GsonUtil.parseJsonWithGson(ss, OrderDetailDataBean.class);
                    if ((orderDetailDataBean.getCode()).equals("00")) {
                        setData();

                    } else {
                        ShowToast(orderDetailDataBean.getMsg());
                    }
                    break;
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String videoList = (String) message.obj;
                    ShowToast(videoList);
                    break;
            }

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nj_push_order_detail;
    }

    /**
     * Binds the views and registers the activity with AtyContainer; onDestroy removes it again. It
     * then reads the extras and starts the detail request before any data is on screen.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        utils.initTitleBar(this);
        AtyContainer.getInstance().addActivity(this);
        sharedPreferenceutils = new SharedPreferenceutils(this, "account");
        Intent intent = getIntent();
        type = intent.getStringExtra("orderType");
        offerId = intent.getStringExtra("offerId");
        getdata();

        // Mirrors every edit of the price field into tvSumPrice. Calls to setText on tvTotal in
        // code also fire this watcher, which matters for the order of steps in setOfferData.
        tvTotal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvSumPrice.setText(s.toString());
            }
        });

    }

    /**
     * Builds the request key, picks the title and the reply Handler from type, and sends the
     * detail request. Every branch calls the same Api.orderDetail; only the Handler differs.
     */
    private void getdata() {
        //获取网络数据
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(NJPushOrderDetailActivity.this, "请稍后...");
        String user_id = sharedPreferenceutils.getUserId();
        // The key is the user id joined with utils.getDate(), MD5-hashed and then passed through
        // utils.subMD5. submitData builds its key the same way, so both requests use the same key.
        String s1 = user_id + utils.getDate();
        String md5 = utils.MD5(s1);
        String newKey = utils.subMD5(md5);

        // Type "0" is the only type whose reply is parsed as OrderDetailDataBean; types "1", "2"
        // and "3" are parsed as OrderOfferDetailDataBean.
        if(type.equals("0"))
        {
            tvTitle.setText("待报价");
            Api.orderDetail(NJPushOrderDetailActivity.this, user_id, newKey, offerId, orderDetail);
        }else if(type.equals("1"))
        {
            tvTitle.setText("已付款");
            Api.orderDetail(NJPushOrderDetailActivity.this, user_id, newKey, offerId, getOfferDetail);
        }else if(type.equals("2"))
        {
            tvTitle.setText("交易完成");
            Api.orderDetail(NJPushOrderDetailActivity.this, user_id, newKey, offerId, getOfferDetail);
        }else if(type.equals("3"))
        {
            // Type "3" sets no title here. The title stays at its layout value unless setOfferData
            // later sets it to 已报价 for status "0".
            Api.orderDetail(NJPushOrderDetailActivity.this, user_id, newKey, offerId, getOfferDetail);
        }

    }

    /**
     * Fills the screen for a type "0" order. The service type is fixed to annual inspection, and
     * no price or rating is shown.
     */
    private void setData()
    {
        //设置界面数据
        Glide.with(NJPushOrderDetailActivity.this).load(OkgoUtils.URL_IMAGEPATH+orderDetailDataBean.getData().getList().getCarimg()).transform(new CornerTransform(NJPushOrderDetailActivity.this, utils.dip2px(2))).into(imgHead);
        //标题
        tvCarName.setText(orderDetailDataBean.getData().getList().getCar());
        //手机号
        String phoneStr = utils.userNameReplaceWithStar(orderDetailDataBean.getData().getList().getPhone());
        tvPhoneTitle.setText("手机号：");
        // The phone number is shown masked through userNameReplaceWithStar, in a fixed dark color.
        tvPhone.setText(phoneStr);
        tvPhone.setTextColor(Color.rgb(47, 48, 53));
        // Disabling the view keeps onViewClicked from getting tv_phone taps on this path. That
        // matters because the tv_phone case reads orderOfferDetailDataBean, which is still null
        // here.
        tvPhone.setEnabled(false);
        //车牌号
        tvCarId.setText("车牌号："+orderDetailDataBean.getData().getList().getCarnum());
        tvType.setText("服务项目:机动车年检");
        String dateStr = "意向区域：" + orderDetailDataBean.getData().getList().getProvince() + " " + orderDetailDataBean.getData().getList().getCity();
        tvAddr.setText(dateStr);
        tvServiceType.setText("机动车年检");
        tvOrderId.setText("订单号：" + orderDetailDataBean.getData().getList().getId());
        Glide.with(NJPushOrderDetailActivity.this).load(OkgoUtils.URL_IMAGEPATH+orderDetailDataBean.getData().getList().getXsz_z()).into(ivZheng);
        Glide.with(NJPushOrderDetailActivity.this).load(OkgoUtils.URL_IMAGEPATH+orderDetailDataBean.getData().getList().getXsz_f()).into(ivFan);

        //添加行驶证图片到点击事件中
        tuPathlist = new ArrayList<>();
        // Both license image URLs use the same URL_IMAGEPATH prefix as the views above, so the
        // zoom view opens the same pictures.
        String xsz_zpath = OkgoUtils.URL_IMAGEPATH+orderDetailDataBean.getData().getList().getXsz_z();
        String xsz_fpath = OkgoUtils.URL_IMAGEPATH+orderDetailDataBean.getData().getList().getXsz_f();

        // The order of adding matters: the front image must be at index 0 and the back image at
        // index 1, because the iv_zheng and iv_fan clicks open ImageZoom at those indexes.
        tuPathlist.add(xsz_zpath);
        tuPathlist.add(xsz_fpath);
    }

    /**
     * Fills the screen for types "1" to "3" from the offer reply. It also shows the quoted price
     * and, for types "2" and "3", the customer's rating.
     */
    private void setOfferData() {
        //设置界面数据
        Glide.with(NJPushOrderDetailActivity.this).load(OkgoUtils.URL_IMAGEPATH+orderOfferDetailDataBean.getData().getList().getCarimg()).transform(new CornerTransform(NJPushOrderDetailActivity.this, utils.dip2px(2))).into(imgHead);
        //标题
        tvCarName.setText(orderOfferDetailDataBean.getData().getList().getCar());
        //手机号

        tvPhoneTitle.setText("手机号：");
        // The phone view is enabled here so that taps reach onViewClicked. The tv_phone case then
        // checks status again before it dials.
        tvPhone.setEnabled(true);

        tvCarId.setText("车牌号："+orderOfferDetailDataBean.getData().getList().getCarnum());
        // Status "0" shows the number masked and sets the title to 已报价. Any other status shows the
        // full number, which is the only case where a tap on the phone opens the call dialog.
        if(orderOfferDetailDataBean.getData().getList().getStatus().equals("0"))
        {
            String phoneStr = utils.userNameReplaceWithStar(orderOfferDetailDataBean.getData().getList().getPhone());
            tvPhone.setText(phoneStr);
            tvTitle.setText("已报价");
        }else
        {
            tvPhone.setText(orderOfferDetailDataBean.getData().getList().getPhone());
        }

        // Maps the numeric service type to a label: for example, "10" gives 机动车年检 and "11" gives
        // 洗车. A value that does not parse as an int makes Integer.parseInt throw.
        switch (Integer.parseInt(orderOfferDetailDataBean.getData().getList().getType())) {
            case 1:
                tvType.setText("服务项目：小保养");
                serviceType = "小保养";
                break;
            case 2:
                tvType.setText("服务项目：大保养");
                serviceType = "大保养";
                break;
            case 3:
                tvType.setText("服务项目：轮胎");
                serviceType = "轮胎";
                break;
            case 4:
                tvType.setText("服务项目：维修");
                serviceType = "维修";
                break;
            case 5:
                tvType.setText("服务项目：钣金喷漆");
                serviceType = "钣金喷漆";
                break;
            case 6:
                tvType.setText("服务项目：装饰");
                serviceType = "装饰";
                break;
            case 7:
                tvType.setText("服务项目：电器");
                serviceType = "电器";
                break;
            case 8:
                tvType.setText("服务项目：汽车玻璃");
                serviceType = "汽车玻璃";
                break;
            case 9:
                tvType.setText("服务项目：免费车辆检测");
                serviceType = "免费车辆检测";
                break;
            case 10:
                tvType.setText("服务项目：机动车年检");
                serviceType = "机动车年检";
                break;
            case 11:
                tvType.setText("服务项目：洗车");
                serviceType = "洗车";
                break;
            // An unknown type code leaves tvType at its layout text and serviceType unchanged.
            default:
                break;
        }
        String dateStr = "意向区域：" + orderOfferDetailDataBean.getData().getList().getProvince() + " " + orderOfferDetailDataBean.getData().getList().getCity();
        tvAddr.setText(dateStr);
        tvServiceType.setText(serviceType);
        tvOrderId.setText("订单号：" + orderOfferDetailDataBean.getData().getList().getId());
        Glide.with(NJPushOrderDetailActivity.this).load(OkgoUtils.URL_IMAGEPATH+orderOfferDetailDataBean.getData().getList().getXsz_z()).into(ivZheng);
        Glide.with(NJPushOrderDetailActivity.this).load(OkgoUtils.URL_IMAGEPATH+orderOfferDetailDataBean.getData().getList().getXsz_f()).into(ivFan);

        //添加行驶证图片到点击事件中
        tuPathlist = new ArrayList<>();
        String xsz_zpath = OkgoUtils.URL_IMAGEPATH+orderOfferDetailDataBean.getData().getList().getXsz_z();
        String xsz_fpath = OkgoUtils.URL_IMAGEPATH+orderOfferDetailDataBean.getData().getList().getXsz_f();
        tuPathlist.add(xsz_zpath);
        tuPathlist.add(xsz_fpath);

        // Order of steps: setting tvTotal fires the watcher, which writes the same text into
        // tvSumPrice. The next line then overwrites it with the bare price. For example, price
        // "200" makes tvTotal show ￥200元, tvSumPrice first shows ￥200元 and then 200.
        tvTotal.setText("￥" + orderOfferDetailDataBean.getData().getOffer().getPrice() + "元");
        tvSumPrice.setText(orderOfferDetailDataBean.getData().getOffer().getPrice());

        //分状态处理界面
        if (TextUtils.equals("1", type)) {//已付款

            // For paid orders, the final price replaces the quote in the field. Through the
            // watcher, tvSumPrice also becomes that value, for example "180". The field stays
            // editable, but the submit button is hidden.
            tvTotal.setText("" + orderOfferDetailDataBean.getData().getOffer().getPricefinal());
            tvTotal.setEnabled(true);
            tvShopSubmit.setVisibility(View.GONE);
        } else if(TextUtils.equals("2", type)){
            // The rating block appears only when the reply has an evaluation. Star 1 or 2 shows
            // 差评, 3 shows 中评, and 4 or 5 shows 好评. Any other value leaves the level text
            // unchanged, and a value that does not parse makes Integer.parseInt throw.
            if(orderOfferDetailDataBean.getData().getEva()!=null)
            {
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
                }
                // The rating bar is made read-only before the stored star value is applied, so it
                // only displays the customer's rating.
                evlLRating.setScrollable(false);
                evlLRating.setClickable(false);
                llEvaluate.setVisibility(View.VISIBLE);
                evlLRating.setRating(Float.valueOf(utils.subFloat(orderOfferDetailDataBean.getData().getEva().getStar())));
                tvEvaluate.setText(orderOfferDetailDataBean.getData().getEva().getContent());
            }
            // Finished orders hide both the quote button and the complaint button.
            tvShopSubmit.setVisibility(View.GONE);
            tvOrderComplaint.setVisibility(View.GONE);
        } else if(TextUtils.equals("3", type)){
            if(orderOfferDetailDataBean.getData().getEva()!=null)
            {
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
                }
                evlLRating.setScrollable(false);
                evlLRating.setClickable(false);
                llEvaluate.setVisibility(View.VISIBLE);
                evlLRating.setRating(Float.valueOf(utils.subFloat(orderOfferDetailDataBean.getData().getEva().getStar())));
                tvEvaluate.setText(orderOfferDetailDataBean.getData().getEva().getContent());
            }
            tvShopSubmit.setVisibility(View.GONE);
            tvOrderComplaint.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(this);
    }
    /**
     * Routes the bound clicks. Back closes the screen, submit checks the field and sends the
     * quote, the license images open the zoom view, and the phone opens the call dialog.
     */
    @OnClick({R.id.btn_left, R.id.tv_shop_submit, R.id.iv_zheng, R.id.iv_fan, R.id.tv_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.tv_shop_submit:
                // Only an empty field is rejected. The field text is sent as it is, so on screens
                // where setOfferData filled it, it can still carry the ￥ and 元 marks.
                if(TextUtils.isEmpty(tvTotal.getText().toString()))
                {
                    ShowToast("请填写报价");
                    return;
                }
                submitData();
                break;
            case R.id.iv_zheng:
                // tuPathlist is null until a successful detail reply arrives, so taps on the
                // images before then do nothing.
                if (tuPathlist != null) {
                    ImageZoom.show(this, 0, tuPathlist);
                }
                break;
            case R.id.iv_fan:
                if (tuPathlist != null) {
                    ImageZoom.show(this, 1, tuPathlist);
                }
                break;
            case R.id.tv_phone://拨打电话
                // Dialing is offered only when status is not "0", which is the case where
                // setOfferData showed the full number.
                if(!orderOfferDetailDataBean.getData().getList().getStatus().equals("0"))
                    commonDialog(orderOfferDetailDataBean.getData().getList().getPhone());
                break;

        }
    }

    /**
     * 提交报价
     */
    private void submitData() {
        //提交网络数据
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(NJPushOrderDetailActivity.this, "请稍后...");
        String user_id = sharedPreferenceutils.getUserId();
        String s1 = user_id + utils.getDate();
        String md5 = utils.MD5(s1);
        String newKey = utils.subMD5(md5);
        // Posts the quote with fixed service values and the field text in two of the price
        // positions. insOffer takes the reply.
        Api.insOffer(NJPushOrderDetailActivity.this, user_id, newKey, offerId, "机动车年检", "1", "1", "无", "无", tvTotal.getText().toString(), "", "", tvTotal.getText().toString(), "", insOffer);
    }

    /**
     * Handles the quote reply. Message what 1 carries JSON and what 2 carries an error text.
     */
    @SuppressLint("HandlerLeak")
    public Handler insOffer = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    String ss = (String) message.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    StateData stateData = GsonUtil.parseJsonWithGson(ss, StateData.class);
                    // On code "00", the order id is saved to preferences before the screen closes.
                    // Any other code keeps the screen open and shows the server message.
                    if ((stateData.getCode()).equals("00")) {
                        ShowToast("报价成功");
                        sharedPreferenceutils.setOrderId(offerId);
                        finish();
                    } else {
                        ShowToast(stateData.getMsg());
                    }
                    break;
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String videoList = (String) message.obj;
                    ShowToast(videoList);
                    break;
            }

        }
    };

    /**
     * 公用Dialog
     */
    private void commonDialog(final String phone){
        // Asks for confirmation before dialing. The negative button does nothing beyond the dialog
        // closing.
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        ad.setTitle("拨打电话");
        ad.setMessage("确定拨打电话吗？");
        ad.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        ad.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // From Android 6.0 (M), CALL_PHONE is a runtime permission, so it is checked
                // first. If it is missing, only a toast asks the user to enable it in settings; no
                // permission request is made.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int checkCallPhonePermission = checkSelfPermission(Manifest.permission.CALL_PHONE);
                    if(checkCallPhonePermission != PackageManager.PERMISSION_GRANTED){
                        ShowToast("请到设置里面开启拨打电话权限");
                        return;
                    }else {
                        startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone)));
                    }
                }else {
                    // Below M, the permission is granted at install time, so the call intent
                    // starts directly.
                    startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone)));
                }

            }
        });
        ad.create().show();
    }
}
