/*
 * Lets a shop manage its technicians: it loads the current ones from the server and shows them in
 * a one-row grid inside a horizontal scroll view. The user can add technicians through a dialog or
 * remove one by tapping it, then upload the list. technicianList is the shared state: the
 * getWorker handler refills it, the dialog callback and the item click change it, and each change
 * calls initHorizontalScrollView to resize the grid and attach a new adapter. save encodes the
 * list as "name-skill" pairs joined by "#", and an upload that returns code "00" reloads the list
 * from the server.
 */
package com.alteto.android.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alteto.android.R;
import com.alteto.android.adapter.ShopTechnicianAddAdapter;
import com.alteto.android.bean.ShopTechnicianAddBean;
import com.alteto.android.bean.ShopWorkerDataBean;
import com.alteto.android.bean.StateData;
import com.alteto.android.dialog.ShopTechnicianAddDialog;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.inter.ShopTechnicianClickListener;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;
import com.alteto.android.view.MyGridView;
import com.alteto.android.view.MyHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class ShopTechnicianActivity extends BaseActivity implements View.OnClickListener {
    private Context context = this;
    private SharedPreferenceutils sharedPreferenceutils;
    private Dialog mWeiboDialog;
    private ShopTechnicianAddAdapter shopTechnicianAddAdapter;
    /**
     * Technicians currently shown in the grid. The cap of 10 applies only to additions through the
     * dialog, since a server load copies every returned entry.
     */
    private List<ShopTechnicianAddBean.DataBean> technicianList = new ArrayList<>();

    private ImageView btn_left;
    private RelativeLayout rl_shop_technician;
    private MyHorizontalScrollView horizontalScrollView;
    private MyGridView gridView;
    private TextView tv_shop_submit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_technician;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils.initTitleBar(this);
        AtyContainer.getInstance().addActivity(this);
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");
        initView();
        // initView runs first so the views exist by the time the worker response arrives.
        getdata();
    }

    private void initView() {
        btn_left = (ImageView)findViewById(R.id.btn_left);
        rl_shop_technician = (RelativeLayout)findViewById(R.id.rl_shop_technician);
        horizontalScrollView = (MyHorizontalScrollView)findViewById(R.id.horizontalScrollView);
        gridView = (MyGridView)findViewById(R.id.gridView);
        tv_shop_submit = (TextView)findViewById(R.id.tv_shop_submit);

        btn_left.setOnClickListener(this);
        rl_shop_technician.setOnClickListener(this);
        tv_shop_submit.setOnClickListener(this);
    }

    /**
     * Lays out all technicians in one row. The grid gets one column per entry and a width of (item
     * width + spacing) × count, so the enclosing horizontal scroll view can scroll it. Example: if
     * dip2px returns 160 and 2, three technicians give a width of 162 × 3 = 486 pixels.
     */
    private void initHorizontalScrollView() {
        int itemWidth = utils.dip2px(80.0F);
        int gridviewPadding = utils.dip2px(1.0F);
        int size = technicianList.size();


        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ((itemWidth)+ gridviewPadding) *
                        size,
                LinearLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params);


        gridView.setColumnWidth(itemWidth);
        gridView.setHorizontalSpacing(gridviewPadding);
        // NO_STRETCH keeps every column at the fixed item width, so the columns match the computed
        // total width.
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(size);


        // A new adapter is built on each call, so the click listener below is attached again every
        // time the list changes.
        shopTechnicianAddAdapter = new ShopTechnicianAddAdapter(context, technicianList);
        gridView.setAdapter(shopTechnicianAddAdapter);

        shopTechnicianAddAdapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Removing by position and then rebuilding the grid keeps positions in step with
                // technicianList for the next tap.
                technicianList.remove(position);
                initHorizontalScrollView();
            }
        });

        // With no technicians the scroll view is hidden instead of showing an empty grid.
        if (technicianList.size() > 0){
            horizontalScrollView.setVisibility(View.VISIBLE);
        }else {
            horizontalScrollView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.rl_shop_technician:
                initTechnician();
                break;
            case R.id.tv_shop_submit:
                save();
                break;
        }
    }

    private void getdata() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
        String userId = sharedPreferenceutils.getUserId();
        String sign = utils.subMD5(utils.MD5(userId + utils.getDate()));
        Api.getWorker(context, userId, sign, getWorker);
    }

    /**
     * Loads the technicians: what 1 carries the JSON body and what 2 carries a message shown as a
     * toast. On code "00" the list is replaced, and each worker's name and jn field are mapped
     * onto a name/skill bean.
     */
    @SuppressLint("HandlerLeak")
    public Handler getWorker = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    String data = (String)msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    ShopWorkerDataBean shopWorkerDataBean = GsonUtil.parseJsonWithGson(data, ShopWorkerDataBean.class);
                    if (shopWorkerDataBean.getCode().equals("00")){
                        // Clearing first means a reload after save replaces the local list instead
                        // of adding the same entries a second time.
                        technicianList.clear();
                        for (int i = 0; i < shopWorkerDataBean.getData().size(); i++) {
                            ShopWorkerDataBean.DataBean dataBean = shopWorkerDataBean.getData().get(i);
                            ShopTechnicianAddBean.DataBean data1 = new ShopTechnicianAddBean.DataBean();
                            data1.setName(dataBean.getName());
                            data1.setSkill(dataBean.getJn());
                            technicianList.add(data1);
                        }
                        initHorizontalScrollView();
                        if (technicianList.size() > 0){
                            horizontalScrollView.setVisibility(View.VISIBLE);
                        }else {
                            horizontalScrollView.setVisibility(View.GONE);
                        }
                    }else {
                        Toast.makeText(context, shopWorkerDataBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String data2 = (String)msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(context, data2,Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    private void initTechnician() {
        // Opening the dialog is blocked once 10 technicians are present.
        if (technicianList.size() >= 10){
            Toast.makeText(context, "最多只能添加10个技师",Toast.LENGTH_SHORT).show();
        }else {
            ShopTechnicianAddDialog addDialog = new ShopTechnicianAddDialog(context);
            addDialog.show();
            addDialog.setOnItemClickListener(new ShopTechnicianClickListener() {
                @Override
                public void onClick(View v, List<ShopTechnicianAddBean.DataBean> list) {
                    // Adds only as many picked entries as fit under 10: with 7 present and 5
                    // picked, min(5, 3) = 3 are added. Math.max keeps the end index at 0 or above,
                    // so subList never receives a negative bound.
                    technicianList.addAll(list.subList(0, Math.max(0, Math.min(list.size(), 10 - technicianList.size()))));
                    initHorizontalScrollView();
                }
            });
        }
    }

    /**
     * Each technician is encoded as name-skill, and the entries are joined with "#" without a
     * trailing separator, so two entries give "A-x#B-y". With an empty list, the loading dialog
     * opened here is closed at once and nothing is sent.
     */
    private void save() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
        String userId = sharedPreferenceutils.getUserId();
        String sign = utils.subMD5(utils.MD5(userId + utils.getDate()));

        if (technicianList.size() == 0){
            WeiboDialogUtils.closeDialog(mWeiboDialog);
            Toast.makeText(context, "请添加技师", Toast.LENGTH_SHORT).show();
        }else {
            StringBuffer workerNmae = new StringBuffer();
            for (int i = 0; i < technicianList.size(); i++) {
                ShopTechnicianAddBean.DataBean dataBean = technicianList.get(i);
                workerNmae.append(dataBean.getName() + "-" + dataBean.getSkill());
                if (i != technicianList.size() - 1){
                    workerNmae.append("#");
                }
            }
            Api.upWorker(context, userId, sign, workerNmae.toString(), upWorker);
        }
    }

    /**
     * Upload response: on code "00" it shows a toast and re-requests the worker list, so the grid
     * shows what the server now holds. Otherwise the server's message, or the what 2 text, is
     * shown as a toast.
     */
    @SuppressLint("HandlerLeak")
    public Handler upWorker = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    String data = (String)msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    StateData stateId = GsonUtil.parseJsonWithGson(data, StateData.class);
                    if (stateId.getCode().equals("00")){
                        Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                        String userId = sharedPreferenceutils.getUserId();
                        String sign = utils.subMD5(utils.MD5(userId + utils.getDate()));
                        Api.getWorker(context, userId, sign, getWorker);
                    }else {
                        Toast.makeText(context, stateId.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String data2 = (String)msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(context, data2,Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate, so the activity container drops this
        // instance.
        AtyContainer.getInstance().removeActivity(this);
    }
}
