/*
 * Lists the purchase records of one activity for the logged-in staff member. onCreate reads the
 * "actid" extra; initView attaches the adapter to beanList and calls getData, which sends a signed
 * request whose reply reaches Login. Login replaces the list contents and shows the totals of
 * people and amount. Pull-to-refresh and load-more are switched off, so their callbacks stay
 * empty.
 */
package com.alteto.android.activity.huodong;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alteto.android.R;
import com.alteto.android.activity.BaseActivity;
import com.alteto.android.adapter.YiJiDetailAdapter;
import com.alteto.android.bean.YuanGongMingBean;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.utils;
import com.alteto.android.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 业绩详情
 */

public class YiJiDetailActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    /**
     * Static, so every instance shares it; each onCreate replaces it with a new instance bound to
     * the latest activity.
     */
    private static SharedPreferenceutils sharedPreferenceutils;

    private TextView tv_total_num, tv_total_price;
    private ImageView btn_left;
    /**
     * The same list object is handed to the adapter, so updates must change it in place with clear
     * and addAll rather than assign a new list.
     */
    private List<YuanGongMingBean.DataBean> beanList = new ArrayList<>();
    private YiJiDetailAdapter adapter;
    private XListView listView;
    private String actid;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_yeji_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils.initTitleBar(YiJiDetailActivity.this);
        AtyContainer.getInstance().addActivity(this);
        actid=getIntent().getStringExtra("actid");
        sharedPreferenceutils = new SharedPreferenceutils(YiJiDetailActivity.this, "account");

        tv_total_num = (TextView) findViewById(R.id.tv_total_num);
        tv_total_price = (TextView) findViewById(R.id.tv_total_price);
        listView = (XListView) findViewById(R.id.listView);
        btn_left = (ImageView) findViewById(R.id.btn_left);

        btn_left.setOnClickListener(this);
        initView();
    }

    @SuppressLint("HandlerLeak")
    public Handler Login = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    Log.e("devlog", result);
                    YuanGongMingBean bean = GsonUtil.parseJsonWithGson(result, YuanGongMingBean.class);
                    if (bean.getCode().equals("00")) {
                        // Clearing first makes each response replace the rows instead of appending
                        // to them.
                        beanList.clear();
                        beanList.addAll(bean.getData());
                        adapter.notifyDataSetChanged();
                        tv_total_num.setText("总计人数:" + bean.getListAll() + "人购买");
                        tv_total_price.setText("金额总计:￥" + bean.getAmountAll() + "元");
                    } else {
                        Toast.makeText(YiJiDetailActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String resultdata = (String) msg.obj;
                    Toast.makeText(YiJiDetailActivity.this, resultdata, Toast.LENGTH_SHORT).show();
                    break;
            }
            // Runs after every message, success or failure, so the list header never stays in its
            // refreshing state.
            listView.stopRefresh();
        }
    };

    private void initView() {
        // Both gestures are off, which is why onRefresh and onLoadMore can stay empty.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        // The adapter exists before getData is called, so Login can safely call
        // notifyDataSetChanged.
        adapter = new YiJiDetailAdapter(YiJiDetailActivity.this, beanList);
        listView.setAdapter(adapter);
        getData();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    private void getData() {
        String loginname = sharedPreferenceutils.getUserId();
        String staffid = sharedPreferenceutils.getStaffid();
        // Same signature scheme as SportsVoucherActivity: user id plus utils.getDate(), hashed and
        // cut by utils.subMD5.
        String sign=utils.subMD5(utils.MD5(loginname + utils.getDate()));
        Api.staffActLog(YiJiDetailActivity.this, actid, staffid, loginname, sign, Login);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(this);
    }

}
