/*
 * Service order detail shared by car owners and shops. getdata loads either the offer detail or
 * the order detail into getDetail by the list name in type. setData fills the common fields and
 * then branches on type into the quote form, the deposit view or an order-stage view, labelling
 * tv_submit for that stage. A tap on tv_submit goes to submit(), which branches on type again.
 * Every server write sets okMsg, opens the loading dialog and reports to doState, which shows
 * okMsg and closes the screen on success.
 */
package com.alteto.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.alteto.android.R;
import com.alteto.android.adapter.OrderCommodityAdapter;
import com.alteto.android.adapter.OrderDetailPhotoAdapter;
import com.alteto.android.adapter.OrderOfferCommodityAdapter;
import com.alteto.android.adapter.OrderTestAdapter;
import com.alteto.android.adapter.WorkCompleteGridViewAdapter;
import com.alteto.android.bean.OrderDetailDataBean;
import com.alteto.android.bean.OrderOfferDetailDataBean;
import com.alteto.android.bean.ShopPhotoBean;
import com.alteto.android.bean.StateData;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.MyOSSUtils;
import com.alteto.android.utils.OkgoUtils;
import com.alteto.android.utils.PictureUtils;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/*
 *服务订单详情（车主与商家共用）
 *type 为列表名：车主 支付定金/预约时间（id 为报价id）、已付定金、待完成、待付款、待评价、历史订单；
 *商家 待报价、确认接单、待施工、待完成、待收款、交易完成…；identity 为 user 时是车主
 *state、status、orderType 只重复订单类型，以详情里的 type 为准
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points to this activity.
     */
    public static Activity instance;
    /**
     * Indexed by the order's numeric type in service(); index 0 is blank and 1..11 are the service
     * names.
     */
    private static final String[] SERVICE = {"", "小保养", "大保养", "轮胎", "维修", "钣金喷漆", "装饰", "电器", "汽车玻璃", "免费车辆检测", "机动车年检", "洗车"};
    protected Context context = this;
    private ImageView img_head, img_QRcode;
    private TextView tv_title, tv_carName, tv_carId, tv_phone, tv_type, tv_addr, tv_orderId, tv_usermsg, tv_total, tv_evaluate_level, tv_evaluate, tv_submit;
    protected MyListView listView;
    private MyGridView gridPhoto, gridWorkPhoto;
    protected NullMenuEditText et_price, et_msg, et_mileage, et_content;
    private RatingBar evlL_rating, rb_server, rb_shop, rb_worker, rb_attitude;
    private SharedPreferenceutils sharedPreferenceutils;
    private Dialog mWeiboDialog;
    /**
     * id is the order id, or the offer id for 支付定金 and 预约时间; okMsg must be set before each request
     * because doState reads it.
     */
    protected String id, type, identity, okMsg;
    protected boolean user, ispush;
    protected OrderOfferDetailDataBean bean;
    /**
     * goodsList and prices are parallel: prices.get(i) is the unit price entered for
     * goodsList.get(i).
     */
    private List<OrderDetailDataBean.DataBean.ListGoodsBean.InfoBean> goodsList = new ArrayList<>(); //待报价商品
    private List<String> prices = new ArrayList<>(); //待报价单价
    private List<OrderOfferDetailDataBean.DataBean.OfferGoodsBean.InfoBean> offerList; //报价商品
    private OrderOfferCommodityAdapter offerAdapter;
    /**
     * The last entry is an empty slot used for adding; a filled slot gets a new empty one after it
     * until there are three entries.
     */
    private List<ShopPhotoBean.DataBean> photoList = new ArrayList<>(); //完工照片、晒图
    private WorkCompleteGridViewAdapter photoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils.initTitleBar(this);
        AtyContainer.getInstance().addActivity(this);
        instance = this;
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        identity = intent.getStringExtra("identity");
        ispush = intent.getBooleanExtra("ispush", false);
        // 预约时间 is only reached by car owners, so it also counts as user even without the identity
        // extra.
        user = "user".equals(identity) || is("预约时间");
        initView();
        // Runs after initView because the handlers write into the views found there.
        getdata();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        img_head = findViewById(R.id.img_head);
        tv_carName = findViewById(R.id.tv_carName);
        tv_carId = findViewById(R.id.tv_carId);
        tv_phone = findViewById(R.id.tv_phone);
        tv_type = findViewById(R.id.tv_type);
        tv_addr = findViewById(R.id.tv_addr);
        tv_orderId = findViewById(R.id.tv_orderId);
        tv_usermsg = findViewById(R.id.tv_usermsg);
        gridPhoto = findViewById(R.id.gridPhoto);
        listView = findViewById(R.id.listView);
        tv_total = findViewById(R.id.tv_total);
        et_price = findViewById(R.id.et_price);
        et_msg = findViewById(R.id.et_msg);
        et_mileage = findViewById(R.id.et_mileage);
        img_QRcode = findViewById(R.id.img_QRcode);
        evlL_rating = findViewById(R.id.evlL_rating);
        tv_evaluate_level = findViewById(R.id.tv_evaluate_level);
        tv_evaluate = findViewById(R.id.tv_evaluate);
        rb_server = findViewById(R.id.rb_server);
        rb_shop = findViewById(R.id.rb_shop);
        rb_worker = findViewById(R.id.rb_worker);
        rb_attitude = findViewById(R.id.rb_attitude);
        et_content = findViewById(R.id.et_content);
        gridWorkPhoto = findViewById(R.id.gridWorkPhoto);
        tv_submit = findViewById(R.id.tv_submit);
        // All seven buttons get listeners even while hidden; setData later makes the relevant ones
        // visible through show().
        for (int viewId : new int[]{R.id.btn_left, R.id.btn_right, R.id.tv_add, R.id.tv_complaint, R.id.tv_refund, R.id.tv_update, R.id.tv_submit}) {
            findViewById(viewId).setOnClickListener(this);
        }
        tv_title.setText(type);
    }

    /**
     * TextUtils.equals returns false when type is null, so a missing type matches no branch.
     */
    protected boolean is(String name) {
        return TextUtils.equals(type, name);
    }

    protected View show(int viewId) {
        View view = findViewById(viewId);
        view.setVisibility(View.VISIBLE);
        return view;
    }

    protected String userid() {
        return sharedPreferenceutils.getUserId();
    }

    /**
     * Request sign: subMD5 of the MD5 of the user id plus utils.getDate(), rebuilt on every call.
     */
    protected String datakey() {
        return utils.subMD5(utils.MD5(userid() + utils.getDate()));
    }

    protected void loading() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
    }

    private void getdata() {
        loading();
        // Both lists carry an offer id, so their detail comes from the offer endpoint; every other
        // list uses the order endpoint with the same handler.
        if (is("支付定金") || is("预约时间")) { //报价详情
            Api.getOfferDetail(context, userid(), datakey(), id, getDetail);
        } else {
            Api.orderDetail(context, userid(), datakey(), id, getDetail);
        }
    }

    /*
     接收格式 OrderOfferDetailDataBean（报价时另读 OrderDetailDataBean 的商品）
     */
    @SuppressLint("HandlerLeak")
    public Handler getDetail = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The dialog is closed first, so it also goes away on error replies.
            WeiboDialogUtils.closeDialog(mWeiboDialog);
            if (msg.what == 1) {
                String json = (String) msg.obj;
                // The raw JSON is passed on as well, because the quote branch of setData parses it
                // again as OrderDetailDataBean to read the goods list.
                bean = GsonUtil.parseJsonWithGson(json, OrderOfferDetailDataBean.class);
                if (bean.getCode().equals("00")) {
                    setData(json);
                } else {
                    ShowToast(bean.getMsg());
                }
            } else if (msg.what == 2) {
                ShowToast((String) msg.obj);
            }
        }
    };

    /*
     提交结果，成功后关闭页面
     */
    @SuppressLint("HandlerLeak")
    public Handler doState = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            WeiboDialogUtils.closeDialog(mWeiboDialog);
            if (msg.what == 1) {
                StateData stateData = GsonUtil.parseJsonWithGson((String) msg.obj, StateData.class);
                if (stateData.getCode().equals("00")) {
                    ShowToast(okMsg);
                    finish();
                } else {
                    ShowToast(stateData.getMsg());
                }
            } else if (msg.what == 2) {
                ShowToast((String) msg.obj);
            }
        }
    };

    private void setData(String json) {
        OrderOfferDetailDataBean.DataBean.ListBean list = bean.getData().getList();
        OrderOfferDetailDataBean.DataBean.OfferBean offer = bean.getData().getOffer();
        // Shop quoting stages: the phone number is masked and a quote form is shown instead of the
        // offered goods.
        boolean quote = is("待报价") || is("确认接单");
        Glide.with(this).load(OkgoUtils.URL_IMAGEPATH + list.getCarimg())
                .transform(new CornerTransform(context, utils.dip2px(2))).into(img_head);
        tv_carName.setText(list.getCar());
        tv_carId.setText("车牌号：" + list.getCarnum());
        tv_type.setText("服务项目：" + service());
        tv_addr.setText("意向区域：" + list.getProvince() + " " + list.getCity());
        tv_orderId.setText("订单号：" + list.getId());
        if (!user) { //商家看车主电话，报价时隐藏中间四位
            tv_phone.setText("手机号：" + (quote ? utils.userNameReplaceWithStar(list.getPhone()) : list.getPhone()));
        }
        if (!TextUtils.isEmpty(list.getUsermsg())) {
            show(R.id.ll_usermsg);
            tv_usermsg.setText(list.getUsermsg());
        }
        if (!TextUtils.isEmpty(list.getImg1())) { //车主上传的照片
            // img1 holds '#'-separated image paths. The grid gets the bare paths, while the zoom
            // view gets the same paths prefixed with URL_IMAGEPATH. For example, "a.jpg#b.jpg"
            // becomes two thumbnails.
            List<String> pics = Arrays.asList(list.getImg1().split("#"));
            final List<String> urls = new ArrayList<>();
            for (String pic : pics) {
                urls.add(OkgoUtils.URL_IMAGEPATH + pic);
            }
            OrderDetailPhotoAdapter picAdapter = new OrderDetailPhotoAdapter(context, pics);
            picAdapter.setOnClickLitener(new OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    ImageZoom.show(context, position, urls);
                }
            });
            gridPhoto.setAdapter(picAdapter);
        }
        if (bean.getData().getEva() != null) { //车主评价
            // Level comes from the rounded star value: 4 or more is 好评, 3 to under 4 is 中评,
            // anything lower is 差评; 3.5 gives 中评.
            float star = Float.valueOf(utils.subFloat(bean.getData().getEva().getStar()));
            show(R.id.ll_Evaluate);
            evlL_rating.setClickable(false);
            evlL_rating.setRating(star);
            tv_evaluate_level.setText(star >= 4 ? "好评" : star >= 3 ? "中评" : "差评");
            tv_evaluate.setText(bean.getData().getEva().getContent());
        }

        if (quote) { //商家报价
            goodsList.addAll(GsonUtil.parseJsonWithGson(json, OrderDetailDataBean.class).getData().getListGoods().getInfo());
            show(R.id.et_msg);
            if (is("待报价")) {
                // One "0" per goods item, so listChange can set by position and insOffer can read
                // prices.get(i) for every index.
                for (int i = 0; i < goodsList.size(); i++) {
                    prices.add("0");
                }
                listView.setAdapter(new OrderCommodityAdapter(context, goodsList, new OrderCommodityAdapter.AdapterChanged() {
                    @Override
                    public void listChange(int pos, String price) {
                        prices.set(pos, price);
                    }
                }));
            } else { //维修、检测：确认接单报一个价
                listView.setAdapter(new OrderTestAdapter(context, goodsList));
                show(R.id.et_price);
            }
            submit("提交报价");
            // The quote form ends here; quoting stages never show offered goods, totals or
            // later-stage buttons.
            return;
        }
        showGoods();
        if (is("支付定金") || is("预约时间")) {
            // For 支付定金 and 预约时间 the total line shows the offer price and the deposit; btn_right
            // opens the shop's page.
            tv_total.setText("报价：￥" + offer.getPrice() + "    定金：￥" + offer.getPricefinal());
            show(R.id.btn_right);
            submit("支付定金");
            return;
        }
        // All later stages show the offer price and the order's settlement amount.
        tv_total.setText("报价：￥" + offer.getPrice() + "    结算：￥" + list.getPrice_final());
        if (user) {
            show(R.id.tv_complaint);
        }
        if (is("已付定金")) { //车主出示服务码，商家扫码开工
            show(R.id.tv_refund);
            show(R.id.img_QRcode);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The code content is the order id, '#', and characters 4 to 9 of the MD5 of
                    // the id. It is encoded off the main thread and set on the UI thread.
                    final Bitmap QRcode = QRCodeEncoder.syncEncodeQRCode(id + "#" + utils.MD5(id).substring(4, 10), BGAQRCodeUtil.dp2px(context, 170));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            img_QRcode.setImageBitmap(QRcode);
                        }
                    });
                }
            }).start();
        } else if (is("待付款")) {
            submit("支付尾款");
        } else if (is("待评价")) {
            show(R.id.ll_chezhupinglun);
            photos();
            submit("发表评价");
        } else if (is("待施工")) {
            show(R.id.et_mileage);
            submit("扫码开工");
        } else if (is("待完成") && !user) {
            photos();
            submit("完成施工");
        }
    }

    protected String service() {
        // The order type must be an integer string from 0 to 11; "4" gives 维修. Any other value
        // throws.
        return SERVICE[Integer.parseInt(bean.getData().getList().getType())];
    }

    private void submit(String text) {
        show(R.id.tv_submit);
        tv_submit.setText(text);
    }

    /*
     报价商品，商家施工中可修改、添加
     */
    protected void showGoods() {
        offerList = bean.getData().getOfferGoods().getInfo();
        // The offer can be edited only by the shop in 待完成. Each item's check flag is set to the
        // opposite of edit, so the flag is false on editable screens.
        final boolean edit = is("待完成") && !user;
        for (OrderOfferDetailDataBean.DataBean.OfferGoodsBean.InfoBean goods : offerList) {
            goods.setCheck(!edit);
        }
        offerAdapter = new OrderOfferCommodityAdapter(context, offerList, new OrderOfferCommodityAdapter.PriceChanged() {
            @Override
            public void priceChange() {
                if (edit) {
                    // On editable screens the total is rebuilt from every row whenever a row's
                    // price changes.
                    tv_total.setText("报价：￥" + sum());
                }
            }
        });
        offerAdapter.setOnDeleteClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // offerList is the list handed to the adapter, so removing here and notifying
                // updates the rows.
                offerList.remove(position);
                offerAdapter.notifyDataSetChanged();
            }
        });
        listView.setAdapter(offerAdapter);
        if (edit) {
            show(R.id.tv_add);
            show(R.id.tv_update);
        }
    }

    private static double num(String s) {
        // Empty or null counts as 0; any other non-numeric text throws NumberFormatException.
        return TextUtils.isEmpty(s) ? 0 : Double.parseDouble(s);
    }

    private double sum() {
        double all = 0;
        for (OrderOfferDetailDataBean.DataBean.OfferGoodsBean.InfoBean goods : offerList) {
            // Each row contributes quantity times unit price: goodsnum "2" at price "15.5" adds
            // 31.0.
            all += utils.mul(num(goods.getGoodsnum()), num(goods.getPrice()));
        }
        return all;
    }

    private static String or(String s) {
        // Empty brand or warranty fields are sent as "无", so each '#'-joined list keeps one entry
        // per item.
        return TextUtils.isEmpty(s) ? "无" : s;
    }

    /*
     完工照片、晒图：从相册选，最多三张
     */
    private void photos() {
        show(R.id.gridWorkPhoto);
        // Starts with one empty slot. A tap on any cell opens the gallery with request code 1, and
        // onActivityResult fills the last slot.
        photoList.add(new ShopPhotoBean.DataBean());
        photoAdapter = new WorkCompleteGridViewAdapter(context, photoList);
        photoAdapter.setOnClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
            }
        });
        photoAdapter.setDeleteClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                photoList.remove(position);
                // If the list was full with three photos, removing one leaves a photo last, so an
                // empty slot is added back. When an empty slot is already last, nothing is added.
                if (photoList.get(photoList.size() - 1).getBitmap() != null) {
                    photoList.add(new ShopPhotoBean.DataBean());
                }
                photoAdapter.notifyDataSetChanged();
            }
        });
        gridWorkPhoto.setAdapter(photoAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null) {
            String path = PictureUtils.getPath_above19(context, data.getData());
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at a quarter of the width and height, a sixteenth of the pixels, for the
            // thumbnail; the full path is kept for upload.
            options.inSampleSize = 4;
            ShopPhotoBean.DataBean photo = photoList.get(photoList.size() - 1);
            photo.setBitmap(BitmapFactory.decodeFile(path, options));
            photo.setBitmap(true);
            photo.setImg_path(path);
            // Caps the grid at three entries: after the third photo is filled, no new slot is
            // added.
            if (photoList.size() < 3) {
                photoList.add(new ShopPhotoBean.DataBean());
            }
            photoAdapter.notifyDataSetChanged();
        }
    }

    /*
     上传照片至阿里云oss，返回 路径1#路径2
     */
    protected String upload() {
        // Only entries with a path are uploaded, so the empty slot is skipped. The returned keys
        // are joined as "k1#k2", and with no photos the result is "".
        List<String> keys = new ArrayList<>();
        MyOSSUtils myOSSUtils = MyOSSUtils.getInstance();
        myOSSUtils.getOSs(context);
        for (ShopPhotoBean.DataBean photo : photoList) {
            if (photo.getImg_path() != null) {
                keys.add(myOSSUtils.uploadImage(photo.getImg_path()));
            }
        }
        return TextUtils.join("#", keys);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right: //商家详情
                startActivity(new Intent(context, ShopDetailActivity.class).putExtra("shopId", bean.getData().getOffer().getShopid()));
                break;
            case R.id.tv_complaint: //投诉
                startActivity(new Intent(context, OrderComplaintActivity.class).putExtra("orderid", id));
                break;
            case R.id.tv_refund:
                refund();
                break;
            case R.id.tv_add: //添加项目
                // A new row defaults to quantity 1, price 0 and type "2", against "1" for quoted
                // items, and is marked deletable.
                OrderOfferDetailDataBean.DataBean.OfferGoodsBean.InfoBean goods = new OrderOfferDetailDataBean.DataBean.OfferGoodsBean.InfoBean();
                goods.setGoodsnum("1");
                goods.setPrice("0");
                goods.setType("2");
                goods.setDelete(true);
                offerList.add(goods);
                offerAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_update:
                upOffer();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * Mirrors setData's branches by type. The final else covers 支付定金 and 预约时间, where a date is
     * picked before paying the deposit.
     */
    private void submit() {
        if (is("待报价")) {
            insOffer();
        } else if (is("确认接单")) {
            String price = et_price.getText().toString();
            if (TextUtils.isEmpty(price)) {
                ShowToast("请填写报价");
                return;
            }
            okMsg = "报价成功";
            loading();
            // A single-price quote sends the service name as the only goods item, with quantity 1,
            // type "1", "无" for brand and warranty, and the entered price as both unit price and
            // total.
            Api.insOffer(context, userid(), datakey(), id, service(), "1", "1", "无", "无", price, et_msg.getText().toString(), "", price, "", doState);
        } else if (is("待付款")) { //尾款：结算减已付定金
            // The final payment is settlement minus deposit, in BigDecimal to avoid binary
            // rounding: "500.00" minus "100.00" gives "400.00".
            pay("1", "", new BigDecimal(bean.getData().getList().getPrice_final()).subtract(new BigDecimal(bean.getData().getOffer().getPricefinal())).toPlainString());
        } else if (is("待评价")) {
            evaluate();
        } else if (is("待施工")) { //扫车主服务码开工
            String mileage = et_mileage.getText().toString();
            if (TextUtils.isEmpty(mileage)) {
                ShowToast("请填写当前里程");
                return;
            }
            // The start is confirmed by scanning the owner's service code; the mileage and ispush
            // travel with the scan screen.
            startActivity(new Intent(context, QRCodeSanActivity.class).putExtra("orderId", id).putExtra("mileage", mileage).putExtra("ispush", ispush));
        } else if (is("待完成")) {
            finishWork();
        } else { //选预约日期后付定金
            Calendar calendar = Calendar.getInstance();
            DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int day) {
                    // DatePicker months are 0-based, hence the +1: month index 2 becomes "03".
                    // setMinDate below keeps past days from being picked.
                    pay("0", String.format(Locale.US, "%d-%02d-%02d", year, month + 1, day), bean.getData().getOffer().getPricefinal());
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
            dialog.show();
        }
    }

    /*
     按商品报价：商品、数量、类型、品牌、质保、单价均以#连接
     */
    private void insOffer() {
        List<String> goods = new ArrayList<>(), nums = new ArrayList<>(), types = new ArrayList<>(), brands = new ArrayList<>(), zbs = new ArrayList<>();
        double all = 0;
        // Builds the same-index lists that are later joined with '#'. all adds quantity times
        // entered price, so all prices at 0 leave all at 0 and the quote is refused.
        for (int i = 0; i < goodsList.size(); i++) {
            OrderDetailDataBean.DataBean.ListGoodsBean.InfoBean item = goodsList.get(i);
            goods.add(item.getGoods());
            nums.add(item.getGoodsnum());
            types.add("1");
            brands.add(or(item.getBrands()));
            zbs.add(or(item.getZb()));
            all += utils.mul(num(item.getGoodsnum()), num(prices.get(i)));
        }
        if (all == 0) {
            ShowToast("请填写报价");
            return;
        }
        okMsg = "报价成功";
        loading();
        Api.insOffer(context, userid(), datakey(), id, TextUtils.join("#", goods), TextUtils.join("#", nums), TextUtils.join("#", types),
                TextUtils.join("#", brands), TextUtils.join("#", zbs), TextUtils.join("#", prices), et_msg.getText().toString(), "", String.valueOf(all), "", doState);
    }

    /*
     施工中修改报价
     */
    private void upOffer() {
        // Uses the offer item's goodsbrand and goodszb fields. A single row without a name stops
        // the whole update before anything is sent.
        List<String> goods = new ArrayList<>(), nums = new ArrayList<>(), types = new ArrayList<>(), brands = new ArrayList<>(), zbs = new ArrayList<>(), price = new ArrayList<>();
        for (OrderOfferDetailDataBean.DataBean.OfferGoodsBean.InfoBean item : offerList) {
            if (TextUtils.isEmpty(item.getGoods())) {
                ShowToast("请填写项目名称");
                return;
            }
            goods.add(item.getGoods());
            nums.add(item.getGoodsnum());
            types.add(item.getType());
            brands.add(or(item.getGoodsbrand()));
            zbs.add(or(item.getGoodszb()));
            price.add(item.getPrice());
        }
        okMsg = "修改报价成功";
        loading();
        // The total sent is sum(), the same figure shown in tv_total while editing.
        Api.upOffer(context, userid(), datakey(), id, TextUtils.join("#", goods), TextUtils.join("#", nums), TextUtils.join("#", types),
                TextUtils.join("#", brands), TextUtils.join("#", zbs), TextUtils.join("#", price), "", String.valueOf(sum()), doState);
    }

    /*
     完成施工
     */
    protected void finishWork() {
        okMsg = "完成施工";
        loading();
        // upload() runs first, within this call, and its joined keys are sent as the completion
        // photos.
        Api.endWork(context, userid(), datakey(), id, upload(), doState);
    }

    /*
     发表评价，好中差评按店铺服务星级
     */
    private void evaluate() {
        String content = et_content.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ShowToast("请填写评价");
            return;
        }
        // The server-service rating sets both the star value and the level. It is cut to an int,
        // so 4.5 becomes 4, which gives "good"; 3 gives "middle", and anything else gives "bad".
        int star = (int) rb_server.getRating();
        okMsg = "发表评价成功";
        loading();
        Api.doEvaluate(context, userid(), datakey(), id, String.valueOf(star), String.valueOf((int) rb_shop.getRating()), String.valueOf((int) rb_worker.getRating()),
                String.valueOf((int) rb_attitude.getRating()), star >= 4 ? "good" : star == 3 ? "middle" : "bad", content, upload(), doState);
    }

    /*
     付款：0 定金（id 为报价id），1 尾款
     */
    private void pay(String payType, String pretime, String price) {
        // payType "0" sends the deposit with the chosen date; "1" sends the final payment with an
        // empty date.
        Bundle bundle = new Bundle();
        bundle.putString("orderId", id);
        bundle.putString("type", payType);
        bundle.putString("pretime", pretime);
        bundle.putString("price", price);
        bundle.putBoolean("ispush", ispush);
        startActivity(new Intent(context, WXPayEntryActivity.class).putExtras(bundle));
    }

    /*
     申请退款
     */
    protected void refund() {
        // The refund screen is offered the deposit amount (offer pricefinal) together with the car
        // and service details.
        OrderOfferDetailDataBean.DataBean.ListBean list = bean.getData().getList();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", id);
        bundle.putString("carImg", list.getCarimg());
        bundle.putString("carName", list.getCar());
        bundle.putString("carCode", list.getCarnum());
        bundle.putString("serviceType", service());
        bundle.putString("orderState", type);
        bundle.putString("refundPrice", bean.getData().getOffer().getPricefinal());
        startActivity(new Intent(context, ApplyRefundActivity.class).putExtras(bundle));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(this);
        // A newer instance may already have replaced the static field; only this activity's own
        // reference is cleared.
        if (instance == this) {
            instance = null;
        }
    }
}
