/*
 * Shows the user's saved cars in a list and lets them delete a car, flip its default flag, add a
 * new car, or pick one and hand it back to the calling screen. Each server action goes through Api
 * with the stored user id and a key hashed from that id plus the current date. The reply arrives
 * on one of three Handlers, which close the loading dialog, parse the JSON and treat code "00" as
 * success. The list is fetched fresh in onPostResume and after a default change, while a delete
 * drops the row locally at the remembered position.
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
import com.alteto.android.adapter.MyGarageAdapter;
import com.alteto.android.bean.MyCarBean;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 我的车库
 */
public class MyGarageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The activity itself, used as the context for the adapter, dialogs, toasts and preferences.
     */
    private Context context = this;
    private SharedPreferenceutils sharedPreferenceutils;
    //适配器
    private MyGarageAdapter adapter;
    /**
     * The same list instance is held by the adapter, so handlers change it in place with clear,
     * addAll or remove and then call notifyDataSetChanged; assigning a new list would leave the
     * adapter showing the old one.
     */
    private List<MyCarBean.DataBean> dataList;
    //提示
    private Dialog mWeiboDialog;
    //删除时点击的位置
    private int pos = -1;
    /**
     * Copies of the chosen car's fields, filled in the default-click listener just before the
     * update request, which needs the whole record.
     */
    private String carid = "";
    private String carurl = "";
    private String carfonturl = "";
    private String km = "";
    private String license = "";
    private String checktime = "";
    private String bxtime = "";
    private String isdefault = "";
    private String fdjcode = "";
    private String carcode = "";
    private String brandcode = "";
    private TextView tv_add_car;
    private ImageView btn_left;
    private ListView listview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_garage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences file "account" supplies the logged-in user id and stores the has-car flag
        // written after the last delete.
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");
        utils.initTitleBar(this);
        // Registered in the shared activity container here and removed in onDestroy, so the two
        // calls must stay paired.
        AtyContainer.getInstance().addActivity(this);
        // Only views and listeners are set up here; the first list load happens in onPostResume,
        // which also runs after onCreate.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(this);
    }

    private void initView() {
        btn_left = (ImageView) findViewById(R.id.btn_left);
        listview = (ListView) findViewById(R.id.listview);
        tv_add_car = (TextView) findViewById(R.id.tv_add_car);

        btn_left.setOnClickListener(this);
        tv_add_car.setOnClickListener(this);

        dataList = new ArrayList<>();
        adapter = new MyGarageAdapter(context, dataList);
        listview.setAdapter(adapter);
        // Delete button on a row: pos keeps the tapped index so delMyCar knows which row to drop
        // once the server answers.
        adapter.setOnClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
                pos = position;
                MyCarBean.DataBean carbean = dataList.get(position);
                String userid = sharedPreferenceutils.getUserId();
                String date = utils.getDate();
                // Request key: MD5 of user id plus today's date, shortened by subMD5. The same
                // recipe is used in initData and in the default listener.
                String key = utils.subMD5(utils.MD5(userid + date));
                Api.getCarDel(context, userid, key, carbean.getId(), delMyCar);
            }
        });
        // Default button on a row: resends every field of the car with only isdefault changed,
        // because the update call takes the full record.
        adapter.setDefaultClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
                MyCarBean.DataBean carbean = dataList.get(position);
                String userid = sharedPreferenceutils.getUserId();
                String date = utils.getDate();
                String key = utils.subMD5(utils.MD5(userid + date));
                carid = carbean.getId();
                carurl = carbean.getCarurl();
                carfonturl = carbean.getCarfonturl();
                km = carbean.getKm();
                license = carbean.getLicense();
                checktime = carbean.getChecktime();
                bxtime = carbean.getBxtime();
                // Flip the flag: "1" becomes "0", and any other value, such as "0", becomes "1".
                isdefault = carbean.getIsdefault();
                //切换默认状态
                if (isdefault.equals("1")) {
                    isdefault = "0";
                } else {
                    isdefault = "1";
                }
                fdjcode = carbean.getFdjcode();
                carcode = carbean.getCarcode();
                brandcode = carbean.getBrand();
                // The reply goes to defaultMyCar, which reloads the list on success.
                Api.getCarUp(context, userid, key, carid, carurl, carfonturl, km, license, checktime, bxtime, isdefault, fdjcode, carcode, brandcode, defaultMyCar);
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row body returns that car to the caller as the Parcelable extra
                // "result" with result code 1, then closes this screen.
                MyCarBean.DataBean item = (MyCarBean.DataBean) parent.getAdapter().getItem(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("result", item);
                intent.putExtras(bundle);
                setResult(1, intent);
                finish();
            }
        });
    }

    /**
     * Opens the loading dialog and asks for the full car list; getMyCar closes the dialog when the
     * reply comes.
     */
    private void initData() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
        String userid = sharedPreferenceutils.getUserId();
        String date = utils.getDate();
        String key = utils.subMD5(utils.MD5(userid + date));
        Api.getMyCar(context, userid, key, getMyCar);
    }

    /**
     * 获取我的车信息
     */
    @SuppressLint("HandlerLeak")
    public Handler getMyCar = new Handler() {
        // what 1 carries the JSON reply string in obj, and what 2 carries an error message string.
        // Both branches close the dialog first, so a failed parse or a server error still removes
        // the spinner.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://返回成功的信息
                    String result = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    MyCarBean carbean = GsonUtil.parseJsonWithGson(result, MyCarBean.class);
                    // On success the rows are replaced in place, not appended, so repeated loads
                    // from onPostResume do not duplicate cars.
                    if (carbean.getCode().equals("00")) {
                        dataList.clear();
                        dataList.addAll(carbean.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, carbean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:// 返回失败的信息
                    String error = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * 删除我的车信息
     */
    @SuppressLint("HandlerLeak")
    public Handler delMyCar = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // On success the row at pos is removed locally instead of refetching, and pos goes
            // back to -1.
            switch (msg.what) {
                case 1://返回成功的信息
                    String result = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    MyCarBean carbean = GsonUtil.parseJsonWithGson(result, MyCarBean.class);
                    if (carbean.getCode().equals("00")) {
                        dataList.remove(pos);
                        pos = -1;
                        adapter.notifyDataSetChanged();
                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                        // Removing the last car stores has-car "0" in preferences and leaves the
                        // screen, since there is nothing left to show.
                        if (dataList.size() == 0) {
                            sharedPreferenceutils.setIfCar("0");
                            finish();
                        }
                    } else {
                        Toast.makeText(context, carbean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:// 返回失败的信息
                    String error = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * 设置默认车辆
     */
    @SuppressLint("HandlerLeak")
    public Handler defaultMyCar = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A successful change reloads the whole list through initData, which opens a new
            // dialog, so every row shows the flags as the server now holds them.
            switch (msg.what) {
                case 1://返回成功的信息
                    String result = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    MyCarBean carbean = GsonUtil.parseJsonWithGson(result, MyCarBean.class);
                    if (carbean.getCode().equals("00")) {
                        initData();
                    } else {
                        Toast.makeText(context, carbean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:// 返回失败的信息
                    String error = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * 每次恢复时重新加载车辆列表
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on first display and on every return, for example after AddMyCarActivity finishes,
        // so a newly added car appears without extra code.
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:     //返回
                finish();
                break;
            case R.id.tv_add_car:
                Bundle bundle = new Bundle();
                bundle.putString("type", "2");
                // Opens the add-car screen with the extra "type" set to "2".
                startActivity(new Intent(context, AddMyCarActivity.class).putExtras(bundle));
                break;
        }
    }
}
