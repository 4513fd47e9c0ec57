/*
 * Shows the car models for a brand and vehicle type passed in by intent, and registers the model
 * the user taps. onCreate reads the "type" extra, then initView wires the list and its click
 * listener, init reads brand and carVehicle, and initData requests the models through
 * Api.getCarModels, whose reply arrives in the getCarModels handler. A tap on a row sends
 * Api.getCarIns with the row's detail, and its reply arrives in insCar. Both requests are signed
 * the same way: the user id plus utils.getDate() goes through utils.MD5 and then utils.subMD5.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alteto.android.R;
import com.alteto.android.adapter.CarTypeAdapter;
import com.alteto.android.bean.CarModelsBean;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;

import java.util.ArrayList;
import java.util.List;

public class AddMyCarTypeActivity extends BaseActivity implements View.OnClickListener{

    private Context context = AddMyCarTypeActivity.this;
    private SharedPreferenceutils sharedPreferenceutils;
    //返回
    private ImageView btn_left;
    //车形和品牌显示
    private TextView tv_carVehicle;
    //listview-车型
    private ListView listview;
    //车型数据
    private List<CarModelsBean.DataBean> dataList;
    //车型适配器
    private CarTypeAdapter adapter;
    //弹窗
    private Dialog mWeiboDialog;

    //品牌
    private String brand = "";
    //车形
    private String carVehicle = "";
    /**
     * Raw "type" extra, which may be null: insCar opens MyCarActivity when it is null,
     * MyGarageActivity when it is "2", and neither screen for any other value.
     */
    private String type = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferenceutils = new SharedPreferenceutils(context,"account");
        utils.initTitleBar(this);
        AtyContainer.getInstance().addActivity(this);
        // Unlike brand and carVehicle, this extra gets no empty-string default, because insCar
        // tells the cases apart by null.
        type = getIntent().getStringExtra("type");
        initView();
        // init must run before initData, because initData sends carVehicle in the model request.
        init();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate so the container drops this screen once it is
        // destroyed.
        AtyContainer.getInstance().removeActivity(this);
    }

    private void initView() {
        btn_left = (ImageView)findViewById(R.id.btn_left);
        tv_carVehicle = (TextView)findViewById(R.id.tv_carVehicle);
        listview = findViewById(R.id.listview);

        // The list starts empty and is cleared and refilled in place by getCarModels, followed by
        // notifyDataSetChanged.
        dataList = new ArrayList<>();
        adapter = new CarTypeAdapter(context,dataList);
        listview.setAdapter(adapter);

        btn_left.setOnClickListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's model comes from the adapter at the tapped position, so it matches
                // what the list shows.
                CarModelsBean.DataBean item = (CarModelsBean.DataBean) parent.getAdapter().getItem(position);
                String userId = sharedPreferenceutils.getUserId();
                String time = utils.getDate();
                // The signature is rebuilt at each tap, because it depends on the current value of
                // utils.getDate().
                String sign_tmp = userId + time;
                String sign = utils.MD5(sign_tmp);
                String carVehicle_tmp = utils.subMD5(sign);
                // The brand and carVehicle received by intent are sent with the chosen model's
                // detail, and the reply goes to insCar.
                Api.getCarIns(context,userId,carVehicle_tmp,brand,carVehicle,item.getDetail(),insCar);
            }
        });
    }

    private void init() {
        brand = getIntent().getStringExtra("brand");
        // A missing extra becomes "" so that the header and the requests carry an empty value;
        // concatenating null would print "null".
        if(brand==null) {
            brand = "";
        }
        carVehicle = getIntent().getStringExtra("carVehicle");
        if (carVehicle==null) {
            carVehicle = "";
        }
    }

    private void initData() {
        String userId = sharedPreferenceutils.getUserId();
        String time = utils.getDate();
        String sign_tmp = userId + time;
        String sign = utils.MD5(sign_tmp);
        String carVehicle_tmp = utils.subMD5(sign);
        // The loading dialog is opened before the request, and getCarModels closes it on both a
        // reply (what 1) and an error tip (what 2).
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
        Api.getCarModels(context, userId, carVehicle_tmp,carVehicle,getCarModels);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_my_car_type;
    }

    @SuppressLint("HandlerLeak")
    public Handler getCarModels = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    CarModelsBean carModelsBean = GsonUtil.parseJsonWithGson(result, CarModelsBean.class);
                    // Only code "00" fills the list and sets the header, e.g. "BrandA > SUV". Any
                    // other code shows the server's msg and leaves the list as it was.
                    if (carModelsBean.getCode().equals("00")) {
                        tv_carVehicle.setText(brand+" > "+carVehicle);
                        dataList.clear();
                        dataList.addAll(carModelsBean.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(context,carModelsBean.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String tip = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(context,tip,Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    public Handler insCar = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    CarModelsBean carModelsBean = GsonUtil.parseJsonWithGson(result, CarModelsBean.class);
                    if (carModelsBean.getCode().equals("00")) {
                        // The car flag is stored before any navigation, so the next screen can
                        // read it.
                        sharedPreferenceutils.setIfCar("1");
                        if (type==null) {
                            startActivity(new Intent(context,MyCarActivity.class));
                        } else if (type.equals("2")) {
                            startActivity(new Intent(context,MyGarageActivity.class));
                        }
                        // This screen finishes only together with an existing AddMyCarActivity
                        // instance; without one it stays open behind the screen just started.
                        if (AddMyCarActivity.instance!=null) {
                            AddMyCarActivity.instance.finish();
                            finish();
                        }
                    } else {
                        Toast.makeText(context,carModelsBean.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String tip = (String) msg.obj;
                    Toast.makeText(context,tip,Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };
}
