/*
 * Lists shops near the user, filtered by area, shop type and sort order, and pages them ten at a
 * time into a pull-to-refresh list. On create it starts a location lookup. The location handler
 * stores the coordinates and city, then asks for that city's areas, and success there loads page
 * one. Each request signs itself with a token hashed from the stored user id and a time string
 * from utils.getDate, and replies come back as Messages to Handler fields on the main thread.
 * Filter popups and pull gestures reset or advance the page index and call getdata, whose handler
 * either replaces or appends to the list the adapter shows.
 */
package com.alteto.android.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alteto.android.R;
import com.alteto.android.adapter.SerchShopAdapter;
import com.alteto.android.bean.AreaDataBean;
import com.alteto.android.bean.SerchShopDataBean;
import com.alteto.android.dialog.AreaPopupWindow;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.LocationUtils;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;
import com.alteto.android.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class ZeroDistanceActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    private ImageView btn_left;
    private TextView btn_right;
    private LinearLayout ll_area, ll_shopType, ll_order;
    private TextView tv_area, tv_shoptype, tv_order;
    private XListView listView;
    private SerchShopAdapter serchShopAdapter;

    private AreaPopupWindow areaPopupWindow;
    private AreaPopupWindow shopTypePopupWindow;
    private AreaPopupWindow orderPopupWindow;

    /**
     * Used as the Context by handlers, listeners and popups.
     */
    private Context context = this;

    private SharedPreferenceutils sharedPreferenceutils;

    private List<String> shopTypeName = new ArrayList<>();
    private List<String> orderName = new ArrayList<>();
    /**
     * Area options returned by the server for the located city; empty until the area request
     * succeeds, so the area popup cannot open before then.
     */
    private List<AreaDataBean.DataBean> areaList = new ArrayList<>();
    private List<AreaDataBean.DataBean> shopTypeList = new ArrayList<>();
    private List<AreaDataBean.DataBean> orderList = new ArrayList<>();
    /**
     * The same list instance is handed to the adapter in initView, so the handlers mutate it in
     * place and then call notifyDataSetChanged; item clicks also index into it.
     */
    private ArrayList<SerchShopDataBean.DataBean> dataList = new ArrayList<>();

    /**
     * Filled only by the getAllData handler and sent whole to the map screen.
     */
    private ArrayList<SerchShopDataBean.DataBean> dataAllList = new ArrayList<>();

    /**
     * Query values sent with every search: area holds an area name, while shopType and order hold
     * the codes built in init.
     */
    private String city = "", area = "", shopType = "", order = "";
    private String latitude = "", longitude = "";
    /**
     * "1" makes the next successful page replace dataList and "2" makes it append; it starts
     * empty, so the very first page appends to the empty list.
     */
    private String isRefresh = "";

    /**
     * Page number sent to the search, starting at 1.
     */
    private int mIndex = 1;

    private LocationUtils locationUtils;
    private Dialog mWeiboDialog;

    @SuppressLint("HandlerLeak")
    public Handler getLocation = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Only what 0 is handled, and the bundle keys read below are the ones it uses.
            if (msg.what == 0) {

                //定位成功回调信息，设置相关消息
                Bundle bundle = msg.getData();

                latitude = bundle.getString("latitude");
                longitude = bundle.getString("longitude");
                city = bundle.getString("city");

                //获取区域
                getArea();

            }
        }
    };

    @SuppressLint("HandlerLeak")
    public Handler getArea = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 carries the JSON reply text in obj, what 2 carries a message shown as a
            // toast.
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    AreaDataBean bean = GsonUtil.parseJsonWithGson(result, AreaDataBean.class);
                    // Reply code "00" is treated as success here and in the other handlers.
                    if (bean.getCode().equals("00")) {
                        areaList.clear();
                        areaList.addAll(bean.getData());

                        // A fresh area list always restarts paging from page one.
                        mIndex = 1;
                        getdata(mIndex);

                    } else {
                        // On success the loading dialog stays up until the getData handler closes
                        // it; only failure closes it here.
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String result2 = (String) msg.obj;
                    Toast.makeText(context, result2, Toast.LENGTH_SHORT).show();
                    break;
            }

        }
    };

    @SuppressLint("HandlerLeak")
    public Handler getData = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;

                    WeiboDialogUtils.closeDialog(mWeiboDialog);

                    // Stops both the refresh and load-more indicators whichever gesture started
                    // the request.
                    onLoad();

                    SerchShopDataBean bean = GsonUtil.parseJsonWithGson(result, SerchShopDataBean.class);
                    if (bean.getCode().equals("00")) {

                        // A refresh or filter change replaces the list and scrolls back to the top
                        // instead of appending.
                        if (isRefresh.equals("1")) {
                            dataList.clear();
                            listView.setSelection(0);
                        }


                        // Ten items is treated as a full page, so further loading is offered only
                        // then: a page of 10 enables pull-up, and a page of 7 or 0 disables it.
                        if (bean.getData().size() > 0 && bean.getData().size() == 10) {
                            listView.setPullLoadEnable(true);
                        } else {
                            listView.setPullLoadEnable(false);
                        }

                        dataList.addAll(bean.getData());

                        serchShopAdapter.notifyDataSetChanged();

                    } else {

                        Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();

                    }
                    break;
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    onLoad();
                    String result2 = (String) msg.obj;
                    Toast.makeText(context, result2, Toast.LENGTH_SHORT).show();
                    break;
            }

        }
    };

    @SuppressLint("HandlerLeak")
    public Handler getAllData = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;

                    WeiboDialogUtils.closeDialog(mWeiboDialog);

                    onLoad();

                    SerchShopDataBean bean = GsonUtil.parseJsonWithGson(result, SerchShopDataBean.class);
                    if (bean.getCode().equals("00")) {

                        // Replaces the whole map list rather than appending pages.
                        dataAllList.clear();

                        dataAllList.addAll(bean.getData());

                        Log.e("debugtag", dataAllList.size() + "");

                        serchShopAdapter.notifyDataSetChanged();

                    } else {

                        Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();

                    }
                    break;
                case 2:
                    String result2 = (String) msg.obj;
                    Toast.makeText(context, result2, Toast.LENGTH_SHORT).show();
                    break;
            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views and the adapter are set up before location starts, because the location and search
        // handlers touch listView and serchShopAdapter.
        super.onCreate(savedInstanceState);
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");

        AtyContainer.getInstance().addActivity(this);

        utils.initTitleBar(this);

        init();

        initView();

        // Created before location starts since every reply path closes this dialog.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");

        locationUtils = new LocationUtils();
        locationUtils.initLocation(context, getLocation);
        locationUtils.startLocation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zero_distance;
    }

    /**
     * Builds local option lists in the same bean type the area popup takes, so one popup class
     * serves all three filters.
     */
    private void init() {
        shopTypeName.add("汽车维修");
        shopTypeName.add("汽车装饰");
        shopTypeName.add("汽车电器");
        shopTypeName.add("洗车美容");
        shopTypeName.add("钣金喷漆");
        shopTypeName.add("汽车玻璃");
        shopTypeName.add("汽车轮胎");

        for (int i = 0; i < shopTypeName.size(); i++) {
            AreaDataBean.DataBean shopBean = new AreaDataBean.DataBean();
            shopBean.setArea_name(shopTypeName.get(i));
            // Shop type codes run from 11 upward by position: the first label gets "11" and the
            // fourth gets "14".
            shopBean.setCode(String.valueOf(i + 11));
            shopTypeList.add(shopBean);
        }

        orderName.add("距离最近");
        orderName.add("好评优先");
        orderName.add("累计订单");


        for (int j = 0; j < orderName.size(); j++) {
            AreaDataBean.DataBean orderBean = new AreaDataBean.DataBean();
            orderBean.setArea_name(orderName.get(j));
            // Order codes are 1, 2 and 3 by position.
            orderBean.setCode(String.valueOf(j + 1));
            orderList.add(orderBean);
        }
    }

    private void initView() {
        btn_left = (ImageView) findViewById(R.id.btn_left);
        btn_right = (TextView) findViewById(R.id.btn_right);
        ll_area = (LinearLayout) findViewById(R.id.ll_area);
        ll_shopType = (LinearLayout) findViewById(R.id.ll_shopType);
        ll_order = (LinearLayout) findViewById(R.id.ll_order);

        tv_area = (TextView) findViewById(R.id.tv_area);
        tv_shoptype = (TextView) findViewById(R.id.tv_shoptype);
        tv_order = (TextView) findViewById(R.id.tv_order);


        listView = (XListView) findViewById(R.id.listView);
        // Pull-up loading stays off until a full page arrives.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        serchShopAdapter = new SerchShopAdapter(context, dataList);
        listView.setAdapter(serchShopAdapter);

        btn_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);

        ll_area.setOnClickListener(this);
        ll_shopType.setOnClickListener(this);
        ll_order.setOnClickListener(this);

        serchShopAdapter.setOnClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position indexes dataList, the list the adapter was built on.
                SerchShopDataBean.DataBean bean = dataList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("shopId", bean.getId());
                startActivity(new Intent(context, ShopDetailActivity.class).putExtras(bundle));
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                Bundle bundle = new Bundle();
                // Sent under key "list" as a Serializable extra.
                bundle.putSerializable("list", dataAllList);
                startActivity(new Intent(context, ShopMapActivity.class).putExtras(bundle));

                break;
            case R.id.ll_area:
                if (areaList.size() > 0) {
                    // A new popup is built on every tap, given the current selection, and then
                    // shown with the decoded image as its background.
                    areaPopupWindow = new AreaPopupWindow(context, ll_area, areaList, area);
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.transtion);
                    BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                    areaPopupWindow.setBackgroundDrawable(drawable);
                    areaPopupWindow.showAsDropDown(ll_area, 0, 0, Gravity.CENTER);
                    // The item listener must be attached after the popup exists, which is why each
                    // filter method runs after construction.
                    discountOnclick();
                }
                break;
            case R.id.ll_shopType:
                if (shopTypeList.size() > 0) {
                    shopTypePopupWindow = new AreaPopupWindow(context, ll_shopType, shopTypeList, shopType);
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.transtion);
                    BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                    shopTypePopupWindow.setBackgroundDrawable(drawable);
                    shopTypePopupWindow.showAsDropDown(ll_shopType, 0, 0, Gravity.CENTER);
                    shopTypeOnclick();
                }
                break;
            case R.id.ll_order:

                if (orderList.size() > 0) {
                    orderPopupWindow = new AreaPopupWindow(context, ll_order, orderList, order);
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.transtion);
                    BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                    orderPopupWindow.setBackgroundDrawable(drawable);
                    orderPopupWindow.showAsDropDown(ll_order, 0, 0, Gravity.CENTER);
                    orderOnclick();
                }

                break;
        }
    }

    private void getArea() {
        // The token YZM is recomputed per request from the user id plus the current time string,
        // so it changes whenever utils.getDate does.
        String uuid = sharedPreferenceutils.getUserId();
        String time = utils.getDate();
        String YZM = utils.subMD5(utils.MD5(uuid + time));

        Api.getArea(context, uuid, YZM, city, getArea);
    }

    private void getdata(int mCurrent) {
        String uuid = sharedPreferenceutils.getUserId();
        String time = utils.getDate();
        String YZM = utils.subMD5(utils.MD5(uuid + time));
        String sort = "";
        // Only order codes 1 and 2 map to a sort value; code 3 leaves sort empty while order
        // itself is still sent as "3".
        if (order.equals("2")) {//好评排序
            sort = "2";
        } else if (order.equals("1")) {//距离排序
            sort = "1";
        }
        // Location goes as one "latitude,longitude" string and the page number as text; the area,
        // shop type and order filters in effect at call time are sent with it.
        Api.serchShop(context, uuid, YZM, city, area, latitude + "," + longitude, shopType, order, String.valueOf(mCurrent), "0", sort, getData);
    }

    @Override
    public void onRefresh() {
        isRefresh = "1";
        mIndex = 1;
        getdata(mIndex);
    }

    private void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(utils.getTime());
    }

    @Override
    public void onLoadMore() {
        isRefresh = "2";
        // With an empty list no request is made.
        if (dataList.size() > 0) {
            if (dataList.size() % 10 == 0) {
                mIndex++;
                getdata(mIndex);
            } else {
                onLoad();
                listView.setPullLoadEnable(false);
            }
        }
    }

    private void discountOnclick() {
        areaPopupWindow.setOnClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                AreaDataBean.DataBean bean = areaList.get(position);
                // The area filter stores the name, not the code, unlike the other two filters.
                area = bean.getArea_name();
                tv_area.setText(area);

                // Any filter change restarts at page one and replaces the current results.
                mIndex = 1;
                isRefresh = "1";
                getdata(mIndex);

            }
        });
    }

    private void shopTypeOnclick() {
        shopTypePopupWindow.setOnClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                AreaDataBean.DataBean bean = shopTypeList.get(position);
                shopType = bean.getCode();
                tv_shoptype.setText(bean.getArea_name());

                mIndex = 1;
                isRefresh = "1";
                getdata(mIndex);
            }
        });
    }

    private void orderOnclick() {
        orderPopupWindow.setOnClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                AreaDataBean.DataBean bean = orderList.get(position);
                order = bean.getCode();
                tv_order.setText(bean.getArea_name());

                mIndex = 1;
                isRefresh = "1";
                getdata(mIndex);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate so the container drops this screen.
        AtyContainer.getInstance().removeActivity(this);
    }
}
