/*
 * Shows the offers received for one order, whose id comes from the intent, and lets the user
 * re-sort them by distance, bid, accepted-order count or rating, ascending or descending. Each
 * load starts in onResume or in pull-to-refresh through onRefresh, which asks LocationUtils for
 * the current position. The getLocation handler stores the coordinates and calls getdata, which
 * sends the request with the current orderby and order strings. The getListOffer handler then
 * refills dataList and switches between the list and the empty-text view. Sort clicks change those
 * strings and call getdata directly, reusing the last stored coordinates.
 */
package com.alteto.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alteto.android.R;
import com.alteto.android.adapter.OrderOfferAdapter;
import com.alteto.android.bean.OrderOfferDataBean;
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

/*
 *报价页面
 */
public class OrderOfferActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    private Context context = OrderOfferActivity.this;
    private ImageView btn_left;
    private TextView tv_juli, tv_price, tv_jiedan, tv_score;
    private LinearLayout ll_up_down;
    private ImageView img_up_down;
    private TextView tv_up_down;
    /**
     * isUp and the order string are always flipped together in onClick; updown_Check reads isUp to
     * choose the label and arrow icon.
     */
    private boolean isUp = true; //判断升降序，升序 true
    private XListView listView;
    private TextView tv_nodata;
    /**
     * The adapter is built on this list and the item-click listener indexes into it by position,
     * so the reply handler clears and refills it in place rather than assigning a new list.
     */
    private List<OrderOfferDataBean.InfoBean> dataList = new ArrayList<>();
    private OrderOfferAdapter adapter;
    private SharedPreferenceutils sharedPreferenceutils;//获取用户信息
    private Dialog mWeiboDialog;//加载动画
    private String id = ""; //跳转传进来的id
    /**
     * Both coordinates stay empty until the first location fix; a sort click before then sends the
     * location as just a comma.
     */
    private String latitude = ""; //定位获取
    private String longitude = "";
    /**
     * orderby is "1" to "4" for the distance, bid, accepted-count and rating tabs; order is "1"
     * for ascending and "2" for descending.
     */
    private String orderby = "1"; //排序类型
    private String order = "1"; //排序方式
    private LocationUtils locationUtils;
    /**
     * Static handle that OrderPayActivity uses to finish this page after a deposit payment; it is
     * set in onCreate and cleared in onDestroy.
     */
    public static Activity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils.initTitleBar(OrderOfferActivity.this);
        AtyContainer.getInstance().addActivity(this);//将activity保存到自定义容器中
        instance = this;
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");
        init();
        initView();
    }

    private void init() {
        // A missing extra becomes an empty string, so getdata never puts null into the request.
        id = getIntent().getStringExtra("id");
        if (id == null)
            id = "";
    }


    private void initView() {
        btn_left = findViewById(R.id.btn_left);
        tv_juli = findViewById(R.id.tv_juli);
        tv_price = findViewById(R.id.tv_price);
        tv_jiedan = findViewById(R.id.tv_jiedan);
        tv_score = findViewById(R.id.tv_score);
        ll_up_down = findViewById(R.id.ll_up_down);
        tv_up_down = findViewById(R.id.tv_up_down);
        img_up_down = findViewById(R.id.img_up_down);
        tv_nodata = findViewById(R.id.tv_nodata);
        listView = findViewById(R.id.listView);
        // Pull-up loading is turned off because a single reply holds all offers; onLoadMore is
        // left empty to match.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);

        adapter = new OrderOfferAdapter(context, dataList);
        listView.setAdapter(adapter);

        //设置监听
        btn_left.setOnClickListener(this);
        tv_juli.setOnClickListener(this);
        tv_price.setOnClickListener(this);
        tv_jiedan.setOnClickListener(this);
        tv_score.setOnClickListener(this);
        ll_up_down.setOnClickListener(this);

        // A tapped offer opens the next screen with its id and identity "user". Type "9" goes to
        // OrderTestingActivity and every other type goes to OrderDetailActivity. The type label is
        // the appointment-time text for "9" and "4" and the pay-deposit text otherwise.
        adapter.setOnClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                OrderOfferDataBean.InfoBean listBean = dataList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", listBean.getId());
                bundle.putString("identity", "user");
                if (listBean.getType().equals("9")) {
                    bundle.putString("type", "预约时间");
                    startActivity(new Intent(context, OrderTestingActivity.class)
                            .putExtras(bundle));
                } else {
                    if (listBean.getType().equals("4")) {
                        bundle.putString("type", "预约时间");
                    } else {
                        bundle.putString("type", "支付定金");
                    }
                    startActivity(new Intent(context, OrderDetailActivity.class)
                            .putExtras(bundle));
                }

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means the list is fetched again whenever the user returns from
        // a detail or payment screen.
        onRefresh();
    }

    /*
        获取当前经纬度
         */
    private void getLocation() {
        // A new LocationUtils is made on each refresh, and its result reaches the getLocation
        // handler.
        locationUtils = new LocationUtils();
        locationUtils.initLocation(context, getLocation);
        locationUtils.startLocation();
    }

    /*
        获取数据
         */
    private void getdata() {
        // Only one dialog reference is kept, so any earlier loading dialog is closed first;
        // otherwise quick sort clicks would leave an open dialog that nothing could close.
        if (mWeiboDialog != null)
            WeiboDialogUtils.closeDialog(mWeiboDialog);
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
        String uId = sharedPreferenceutils.getUserId();
        // The request key is recomputed on every call from the user id joined with
        // utils.getDate(), hashed by utils.MD5 and cut down by utils.subMD5.
        String key = utils.subMD5(utils.MD5(uId + utils.getDate()));
        String location = latitude + "," + longitude;
        // The reply arrives on getListOffer: what 1 carries the JSON and what 2 an error message.
        Api.getListOffer(context, uId, key, id, location, orderby, order, getListOffer);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                this.finish();
                break;
            // The direction flips and the label is updated before the reload, while orderby keeps
            // the current tab.
            case R.id.ll_up_down: //升/降序
                if (isUp) {
                    isUp = false;
                    order = "2";
                } else {
                    isUp = true;
                    order = "1";
                }
                updown_Check();
                getdata();
                break;
            // Each tab highlights itself through check with index 0 to 3 and sets orderby to "1"
            // to "4". The up/down direction stays as it was.
            case R.id.tv_juli: //按距离
                check(0);
                orderby = "1";
                getdata();
                break;
            case R.id.tv_price: //按出价
                check(1);
                orderby = "2";
                getdata();
                break;
            case R.id.tv_jiedan: //按接单数
                check(2);
                orderby = "3";
                getdata();
                break;
            case R.id.tv_score: //按用户评分
                check(3);
                orderby = "4";
                getdata();
                break;
        }
    }

    /**
     * Highlights tab i with darkBlue text and the check background and greys the other three with
     * rgb(182,182,182) and no background. For example, i = 2 highlights tv_jiedan; any i outside 0
     * to 3 changes nothing.
     */
    private void check(int i) {
        switch (i) {
            case 0:
                tv_juli.setTextColor(getResources().getColor(R.color.darkBlue));
                tv_juli.setBackground(getResources().getDrawable(R.drawable.btn_order_offer_check));
                tv_price.setTextColor(Color.rgb(182, 182, 182));
                tv_price.setBackground(null);
                tv_jiedan.setTextColor(Color.rgb(182, 182, 182));
                tv_jiedan.setBackground(null);
                tv_score.setTextColor(Color.rgb(182, 182, 182));
                tv_score.setBackground(null);
                break;
            case 1:
                tv_juli.setTextColor(Color.rgb(182, 182, 182));
                tv_juli.setBackground(null);
                tv_price.setTextColor(getResources().getColor(R.color.darkBlue));
                tv_price.setBackground(getResources().getDrawable(R.drawable.btn_order_offer_check));
                tv_jiedan.setTextColor(Color.rgb(182, 182, 182));
                tv_jiedan.setBackground(null);
                tv_score.setTextColor(Color.rgb(182, 182, 182));
                tv_score.setBackground(null);
                break;
            case 2:
                tv_juli.setTextColor(Color.rgb(182, 182, 182));
                tv_juli.setBackground(null);
                tv_price.setTextColor(Color.rgb(182, 182, 182));
                tv_price.setBackground(null);
                tv_jiedan.setTextColor(getResources().getColor(R.color.darkBlue));
                tv_jiedan.setBackground(getResources().getDrawable(R.drawable.btn_order_offer_check));
                tv_score.setTextColor(Color.rgb(182, 182, 182));
                tv_score.setBackground(null);
                break;
            case 3:
                tv_juli.setTextColor(Color.rgb(182, 182, 182));
                tv_juli.setBackground(null);
                tv_price.setTextColor(Color.rgb(182, 182, 182));
                tv_price.setBackground(null);
                tv_jiedan.setTextColor(Color.rgb(182, 182, 182));
                tv_jiedan.setBackground(null);
                tv_score.setTextColor(getResources().getColor(R.color.darkBlue));
                tv_score.setBackground(getResources().getDrawable(R.drawable.btn_order_offer_check));
                break;
        }
    }

    /*
    升降序判断
     */
    private void updown_Check() {
        if (isUp) {
            tv_up_down.setText("升序");
            img_up_down.setImageDrawable(getResources().getDrawable(R.mipmap.img_order_offer_up));
        } else {
            tv_up_down.setText("降序");
            img_up_down.setImageDrawable(getResources().getDrawable(R.mipmap.img_order_offer_down));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(this);
        // The identity check keeps a newer instance from being cleared when an older page of this
        // class is destroyed later.
        if (instance == this)
            instance = null;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_offer;
    }


    /**
     * Stops both the pull-down and pull-up indicators and stamps the refresh time; it runs on both
     * success and error replies so the header never stays spinning.
     */
    private void onLoad() {
        listView.stopRefresh();//停下拉刷新
        listView.stopLoadMore();//停上拉加载
        listView.setRefreshTime(utils.getTime());//刷新时间
    }


    @Override
    public void onRefresh() {
        // Refreshing goes through location first, so data loads only after the getLocation handler
        // receives what 0.
        getLocation();
    }

    @Override
    public void onLoadMore() {

    }

    /*
        接收定位结果
         */
    @SuppressLint("HandlerLeak")
    public Handler getLocation = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 0 is treated as a fix; any other message leaves the coordinates unchanged
            // and sends no request.
            if (msg.what == 0) {
                Bundle bundle = msg.getData();
                latitude = bundle.getString("latitude");
                longitude = bundle.getString("longitude");
                getdata();
            }

        }
    };

    /*
     接收格式   OrderOfferDataBean
     */
    @SuppressLint("HandlerLeak")
    public Handler getListOffer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both branches close the loading dialog and stop the refresh indicators before doing
            // anything else.
            switch (msg.what) {
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    onLoad();
                    String errorMsg = (String) msg.obj;
                    Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    String json = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    OrderOfferDataBean bean = GsonUtil.parseJsonWithGson(json, OrderOfferDataBean.class);
                    //关闭刷新
                    onLoad();

                    // Code "00" replaces every item with the new reply; an empty list hides the
                    // ListView and shows tv_nodata instead.
                    if (bean.getCode().equals("00")) {
                        dataList.clear();
                        dataList.addAll(bean.getInfo());

                        if (dataList.size() == 0) {
                            tv_nodata.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        } else {
                            tv_nodata.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        }

                    } else {
                        // On any other code the previous items stay on screen and only a generic
                        // failure toast appears.
                        Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

}
