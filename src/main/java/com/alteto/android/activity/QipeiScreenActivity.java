/*
 * Shows the shops returned by a search that the caller passes in, sent once a location fix is
 * available. onCreate starts location, reads the intent extras and builds the list. The
 * getLocation handler stores coordinates and region, then calls getdata. getdata sends one of two
 * signed searches, and both replies arrive at the serchShopByjjStr handler, which refills dataList
 * and switches between the list and the empty view. Tapping a row opens ShopDetailActivity for
 * that shop's id.
 */
package com.alteto.android.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.alteto.android.R;
import com.alteto.android.adapter.QipeiScreenAdapter;
import com.alteto.android.bean.QipeiScreenDataBean;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.LocationUtils;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;

import java.util.ArrayList;
import java.util.List;

public class QipeiScreenActivity extends BaseActivity implements View.OnClickListener{

    private Context context=this;

    private ImageView btn_left;

    private LinearLayout view_nodata;
    private ListView listView;
    private QipeiScreenAdapter adapter;

    private Dialog mWeiboDialog;
    private SharedPreferenceutils sharedPreferenceutils;

    private LocationUtils locationUtils;

    /**
     * Search inputs from the intent. init() turns a missing extra into an empty string, so they
     * can be joined and sent without null checks.
     */
    private String data="";
    private String brand="";
    /**
     * Filled only by the getLocation handler. They stay empty until the first what 0 message
     * arrives, and no search is sent before then.
     */
    private String latitude="";
    private String longitude="";
    private String province="";
    private String city="";

    /**
     * Backs the adapter directly, so it is changed in place and followed by notifyDataSetChanged
     * rather than replaced.
     */
    private List<QipeiScreenDataBean.DataBean> dataList=new ArrayList<>();

    /**
     * Chooses the endpoint in getdata: 0 searches by car with the brand, and any other value uses
     * the other search. The -1 never survives init(), which falls back to 0 when the extra is
     * absent.
     */
    private int index=-1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qipei_screen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils.initTitleBar(this);
        AtyContainer.getInstance().addActivity(this);

        sharedPreferenceutils=new SharedPreferenceutils(context,"account");
        // Created once here and closed only by the reply handler; later searches triggered by new
        // fixes do not create another.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");


        locationUtils=new LocationUtils();
        // The handler is registered before init() and initView(), but it was created on the main
        // thread. Its messages therefore cannot run until onCreate returns, so index and the
        // adapter are ready when getdata runs.
        locationUtils.initLocation(context,getLocation);
        locationUtils.startLocation();
        init();
        initView();
    }

    private void init(){
        data=getIntent().getStringExtra("data");
        if(data==null){
            data="";
        }
        brand=getIntent().getStringExtra("brand");
        if(brand==null){
            brand="";
        }
        index=getIntent().getIntExtra("index",0);
    }

    private void initView(){
        btn_left=(ImageView) findViewById(R.id.btn_left);
        view_nodata=(LinearLayout)findViewById(R.id.view_nodata);
        listView=(ListView)findViewById(R.id.listView);
        adapter=new QipeiScreenAdapter(context,dataList);
        listView.setAdapter(adapter);
        btn_left.setOnClickListener(this);
        adapter.setOnClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                QipeiScreenDataBean.DataBean bean=dataList.get(position);
                Bundle bundle=new Bundle();
                bundle.putString("shopId",bean.getId());
                startActivity(new Intent(context, ShopDetailActivity.class).putExtras(bundle));
            }
        });
    }

    @SuppressLint("HandlerLeak")
    public Handler getLocation = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Bundle bundle = msg.getData();
                    latitude=bundle.getString("latitude");
                    longitude=bundle.getString("longitude");
                    province=bundle.getString("province");
                    city=bundle.getString("city");
                    getdata();
                    break;
            }
        }
    };

    private void getdata(){
        String userId=sharedPreferenceutils.getUserId();
        // The sign is an MD5 of the user id followed by utils.getDate(), passed through subMD5.
        // For user id 42 the hashed input is 42 with the date appended.
        String sign=utils.subMD5(utils.MD5(userId+utils.getDate()));
        // Coordinates are joined as latitude,longitude; for example, 30.5 and 114.3 give
        // 30.5,114.3.
        String ll=latitude+","+longitude;
        // Both searches report to the same handler, so reply parsing is shared; only the car
        // search sends brand.
        if(index==0){
            Api.serchShopBycarStr(context,userId,sign,province,city,data,brand,ll,serchShopByjjStr);
        }else{
            Api.serchShopByjjStr(context,userId,sign,province,city,data,ll,serchShopByjjStr);
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler serchShopByjjStr = new Handler(){
        public void handleMessage(Message msg){
            switch (msg.what){
                case 1:
                    String bodyStr=(String)msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    QipeiScreenDataBean data= GsonUtil.parseJsonWithGson(bodyStr, QipeiScreenDataBean.class);
                    // Only code 00 replaces the rows. On any other code the server message is
                    // toasted and the previous rows stay.
                    if(data.getCode().equals("00")){
                        // Clearing before adding keeps a repeated, location-triggered search from
                        // stacking duplicate rows.
                        dataList.clear();
                        dataList.addAll(data.getData());
                        adapter.notifyDataSetChanged();
                    }else{
                        Toast.makeText(context,data.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                    // Visibility is decided after either branch, so a failed reply on an empty
                    // list still shows the empty view.
                    if(dataList.size()>0){
                        view_nodata.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }else{
                        view_nodata.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                    break;
                // what 2 carries an error text instead of a body. The dialog is still closed so
                // the loading state ends.
                case 2:
                    String errStr=(String)msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(context,errStr,Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_left:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(this);
    }
}
