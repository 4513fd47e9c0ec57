/*
 * Shows the order offers for the order id passed in the intent, sorted by one of four keys in a
 * direction the user picks. Each resume or pull-to-refresh starts a location fix. The getLocation
 * handler stores the coordinates and calls getdata, which signs the request and asks
 * Api.getListOffer to reply on the getListOffer handler. That handler refills dataList, the list
 * handed to the adapter, and switches between the list and the no-data text. Tapping a sort tab or
 * the direction toggle sends the request again with the last stored coordinates.
 */
package com.alteto.android.activity.nianjian;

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
import com.alteto.android.activity.BaseActivity;
import com.alteto.android.adapter.NJBaoJiaListAdapter;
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

public class NJBaoJiaListAcitivity extends BaseActivity implements View.OnClickListener,XListView.IXListViewListener {

    private Context context = this;
    private ImageView btn_left;
    private LinearLayout ll_searrch;
    private TextView tv_juli;   //距离
    private TextView tv_price;  //价格
    private TextView tv_jiedan; //接单
    private TextView tv_score;  //评分
    private LinearLayout ll_up_down;
    private TextView tv_up_down;    //升序
    private ImageView img_up_down;
    private TextView tv_nodata; //无数据
    private XListView listView;
    private NJBaoJiaListAdapter adapter;
    private LocationUtils locationUtils;
    private Dialog mWeiboDialog;
    private SharedPreferenceutils sharedPreferenceutils;

    /**
     * Kept in step with order: true while order is "1", false while it is "2".
     */
    private boolean isUp = true;

    /**
     * Passed to the adapter when it is built; the response handler refills this same object rather
     * than reassigning it, so the reference the adapter holds is the one being updated.
     */
    private List<OrderOfferDataBean.InfoBean> dataList = new ArrayList<>();

    private String id = "";
    /**
     * Set only by the location handler and empty until the first fix, so a request sent by a tab
     * tap before that carries just "," as its location.
     */
    private String latitude = "";
    private String longitude = "";
    private String orderby = "1";   //1距离 2价格 3接单 4评分
    private String order= "1";      //1升序 2降序

    @SuppressLint("HandlerLeak")
    public Handler getLocation = new Handler(){
        public void handleMessage(Message msg){
            switch (msg.what){
                case 0:
                    Bundle data = msg.getData();
                    latitude = data.getString("latitude");
                    longitude = data.getString("longitude");
                    getdata();
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    public Handler getListOffer = new Handler(){
        public void handleMessage(Message msg){
            String s = (String) msg.obj;
            switch (msg.what) {
                case 1:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    OrderOfferDataBean bean = GsonUtil.parseJsonWithGson(s, OrderOfferDataBean.class);
                    // Called before the code check, so the pull-to-refresh header stops for both a
                    // "00" reply and any other code.
                    onLoad();
                    if (bean.getCode().equals("00")) {
                        // Clear followed by addAll keeps the same list object the adapter was
                        // constructed with.
                        dataList.clear();
                        dataList.addAll(bean.getInfo());
                        // An empty result hides the list and shows the no-data text; the adapter
                        // is notified only when there are rows.
                        if (dataList.size()==0){
                            tv_nodata.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }else{
                            tv_nodata.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_nj_bao_jia_list;
    }

    /**
     * Static handle to the live screen, set in onCreate and cleared in onDestroy.
     */
    public static Activity instance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils.initTitleBar(this);
        AtyContainer.getInstance().addActivity(this);
        instance = this;
        sharedPreferenceutils = new SharedPreferenceutils(context,"account");
        init();
        initView();
    }

    private void init(){
        id = getIntent().getStringExtra("id");
        // A missing extra becomes an empty string, so the request never sends null as the id.
        if (id == null){
            id = "";
        }
    }

    private void initView(){
        btn_left = findViewById(R.id.btn_left);
        ll_searrch = findViewById(R.id.ll_searrch);
        tv_juli = findViewById(R.id.tv_juli);
        tv_price = findViewById(R.id.tv_price);
        tv_jiedan = findViewById(R.id.tv_jiedan);
        tv_score = findViewById(R.id.tv_score);
        ll_up_down = findViewById(R.id.ll_up_down);
        tv_up_down = findViewById(R.id.tv_up_down);
        img_up_down = findViewById(R.id.img_up_down);
        tv_nodata = findViewById(R.id.tv_nodata);
        listView = findViewById(R.id.listView);
        // Load-more is disabled, which matches the empty onLoadMore; only pull-to-refresh is used.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        adapter = new NJBaoJiaListAdapter(context,dataList);
        listView.setAdapter(adapter);
        btn_left.setOnClickListener(this);
        tv_juli.setOnClickListener(this);
        tv_price.setOnClickListener(this);
        tv_jiedan.setOnClickListener(this);
        tv_score.setOnClickListener(this);
        ll_up_down.setOnClickListener(this);
        ll_searrch.setVisibility(View.GONE);
        adapter.setOnClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View v, int pos) {
                // Opens the detail screen for the tapped offer, passing its id with fixed identity
                // and title extras.
                OrderOfferDataBean.InfoBean data = dataList.get(pos);
                Bundle bundle = new Bundle();
                bundle.putString("id",data.getId());
                bundle.putString("identity","user");
                bundle.putString("title","待付款");
                startActivity(new Intent(context,NJOrderDetailActivity.class).putExtras(bundle));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, the list is reloaded, with a new location fix, each
        // time the user comes back, for example from the detail screen.
        onRefresh();
    }

    private void getLocation(){
        // A new LocationUtils is created on each refresh and given the getLocation handler, which
        // receives the coordinates.
        locationUtils = new LocationUtils();
        locationUtils.initLocation(context,getLocation);
        locationUtils.startLocation();
    }

    private void getdata(){
        // Closes any dialog left over from an earlier request before creating the next one, so
        // mWeiboDialog refers to a single dialog at a time.
        if (mWeiboDialog != null) {
            WeiboDialogUtils.closeDialog(mWeiboDialog);
        }
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
        String userid = sharedPreferenceutils.getUserId();
        // Signature: MD5 of the user id joined with utils.getDate(), then passed through
        // utils.subMD5.
        String sign = utils.MD5(userid + utils.getDate());
        sign = utils.subMD5(sign);
        // Joined as latitude then longitude, so "30.5" and "114.3" give "30.5,114.3".
        String location = latitude + "," + longitude;
        Api.getListOffer(context,userid,sign,id,location,orderby,order,getListOffer);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_left:
                finish();
                break;
            case R.id.tv_juli:
                // Each tab highlights itself through check, sets its orderby code and asks for the
                // list again with the stored coordinates, without a new location fix.
                check(0);
                orderby = "1";
                getdata();
                break;
            case R.id.tv_price:
                check(1);
                orderby = "2";
                getdata();
                break;
            case R.id.tv_jiedan:
                check(2);
                orderby = "3";
                getdata();
                break;
            case R.id.tv_score:
                check(3);
                orderby = "4";
                getdata();
                break;
            case R.id.ll_up_down:
                // Flips the direction between ascending (order "1") and descending (order "2");
                // updown_Check then updates the label and arrow to match isUp.
                if (isUp) {
                    isUp = false;
                    order = "2";
                }else{
                    isUp = true;
                    order = "1";
                }
                updown_Check();
                getdata();
                break;
        }
    }

    /**
     * Highlights the tab at index i (0 tv_juli, 1 tv_price, 2 tv_jiedan, 3 tv_score) with darkBlue
     * text and the checked background, and grays out the other three; any other index changes
     * nothing.
     */
    private void check(int i){
        switch (i){
            case 0:
                tv_juli.setTextColor(context.getResources().getColor(R.color.darkBlue));
                tv_juli.setBackground(context.getResources().getDrawable(R.drawable.btn_order_offer_check));
                tv_price.setTextColor(Color.rgb(182,182,182));
                tv_price.setBackground(null);
                tv_jiedan.setTextColor(Color.rgb(182,182,182));
                tv_jiedan.setBackground(null);
                tv_score.setTextColor(Color.rgb(182,182,182));
                tv_score.setBackground(null);
                break;
            case 1:
                tv_juli.setTextColor(Color.rgb(182,182,182));
                tv_juli.setBackground(null);
                tv_price.setTextColor(context.getResources().getColor(R.color.darkBlue));
                tv_price.setBackground(context.getResources().getDrawable(R.drawable.btn_order_offer_check));
                tv_jiedan.setTextColor(Color.rgb(182,182,182));
                tv_jiedan.setBackground(null);
                tv_score.setTextColor(Color.rgb(182,182,182));
                tv_score.setBackground(null);
                break;
            case 2:
                tv_juli.setTextColor(Color.rgb(182,182,182));
                tv_juli.setBackground(null);
                tv_price.setTextColor(Color.rgb(182,182,182));
                tv_price.setBackground(null);
                tv_jiedan.setTextColor(context.getResources().getColor(R.color.darkBlue));
                tv_jiedan.setBackground(context.getResources().getDrawable(R.drawable.btn_order_offer_check));
                tv_score.setTextColor(Color.rgb(182,182,182));
                tv_score.setBackground(null);
                break;
            case 3:
                tv_juli.setTextColor(Color.rgb(182,182,182));
                tv_juli.setBackground(null);
                tv_price.setTextColor(Color.rgb(182,182,182));
                tv_price.setBackground(null);
                tv_jiedan.setTextColor(Color.rgb(182,182,182));
                tv_jiedan.setBackground(null);
                tv_score.setTextColor(context.getResources().getColor(R.color.darkBlue));
                tv_score.setBackground(context.getResources().getDrawable(R.drawable.btn_order_offer_check));
                break;
        }
    }

    private void updown_Check(){
        if (isUp){
            tv_up_down.setText("升序");
            img_up_down.setImageDrawable(context.getResources().getDrawable(R.mipmap.img_order_offer_up));
        }else{
            tv_up_down.setText("降序");
            img_up_down.setImageDrawable(context.getResources().getDrawable(R.mipmap.img_order_offer_down));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(this);
        // Clears the static handle only if it still points at this screen, so destroying an older
        // instance does not wipe a newer one.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Ends the XListView's refresh and load-more animations and stamps the refresh time.
     */
    private void onLoad(){
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(utils.getTime());
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh only restarts location; the list request follows from the getLocation
        // handler.
        getLocation();
    }

    @Override
    public void onLoadMore() {

    }
}
