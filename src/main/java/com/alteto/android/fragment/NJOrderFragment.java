/*
 * Shows one tab of the user's orders in a pull-to-refresh list. The fragment reads an order_type
 * argument, maps it to a status code and a tab title, and asks Api.userSerchList2 for that list.
 * Replies come back through the getOrderList Handler, which refills the shared dataList in place
 * and notifies the adapter. Each refresh, including the one forced in onResume, refetches the list
 * and asks the hosting NJOrderActivity, when it exists, to recount its titles. Tapping a row opens
 * NJOrderDetailActivity with that row's id and the tab title.
 */
package com.alteto.android.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteto.android.R;
import com.alteto.android.activity.nianjian.NJOrderActivity;
import com.alteto.android.activity.nianjian.NJOrderDetailActivity;
import com.alteto.android.adapter.NJOrderAdapter;
import com.alteto.android.bean.OrderListDataBean;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class NJOrderFragment extends BaseFragment {

    private View view;

    @BindView(R.id.rv_recyclerView)
    RecyclerView rvRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SharedPreferenceutils sharedPreferenceutils;

    //1 待完成  2 待评价  3 历史订单
    private int orderType;

    /**
     * Status code sent to the server. getdata sets it from orderType (1→1, 2→6, 3→7); for any
     * other type it stays 0.
     */
    private int orderStatus;

    /**
     * Handed to NJOrderAdapter by reference and only ever cleared and refilled, never reassigned,
     * so the adapter always reads the current rows.
     */
    public List<OrderListDataBean.DataBean> dataList = new ArrayList<>();
    private NJOrderAdapter njOrderAdapter;

    /**
     * Set in getdata and passed to the detail screen. It is null until getdata has run once.
     */
    private String title;

    private Dialog mWeiboDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_nj_order, container, false);
        ButterKnife.bind(this, view);
        // This throws if the fragment was created without arguments. A missing key gives 0, which
        // matches no case in getdata.
        orderType = getArguments().getInt("order_type", 0);

        sharedPreferenceutils = new SharedPreferenceutils(getActivity(), "account");
        njOrderAdapter = new NJOrderAdapter(getContext(), orderType, dataList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvRecyclerView.setLayoutManager(linearLayoutManager);
        rvRecyclerView.setAdapter(njOrderAdapter);
        njOrderAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (orderType == 3) {
                    Intent intent = new Intent(getContext(), NJOrderDetailActivity.class);
                    // position indexes dataList directly, so the list must not change between the
                    // adapter binding the row and this click.
                    intent.putExtra("id", dataList.get(position).getId());
                    intent.putExtra("title", title);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), NJOrderDetailActivity.class);
                    intent.putExtra("id", dataList.get(position).getId());
                    intent.putExtra("title", title);
                    startActivity(intent);
                }
            }
        });
        getdata();
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getdata();
            // instance is a static reference that can be null when the activity is gone, so the
            // title count is refreshed only when it is set.
            if (NJOrderActivity.instance != null) {
                NJOrderActivity.instance.getTitleNum();
            }
        });
        return view;
    }

    private void getdata() {
        String ustoken = sharedPreferenceutils.getUserId();
        String time = utils.getDate();
        // The sign is the MD5 of the user id joined to the current date string, then passed
        // through utils.subMD5.
        String md5 = utils.MD5(ustoken + time);
        String sign = utils.subMD5(md5);
        switch (orderType) {
            case 1:
                title = "待完成";
                orderStatus = 1;
                break;
            case 2:
                //待评价
                title = "待评价";
                orderStatus = 6;
                break;
            case 3:
                //历史
                title = "历史订单";
                orderStatus = 7;
                break;
        }

        // The fixed "2" is passed as it stands, and the reply is posted to getOrderList.
        Api.userSerchList2(getActivity(), ustoken, sign, String.valueOf(orderStatus), "2", getOrderList);
    }

    /**
     * 获取订单列表
     */
    @SuppressLint("HandlerLeak")
    public Handler getOrderList = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A what of 1 carries the raw JSON reply; a what of 2 carries an error text to
                    // show as a toast.
                    String data = (String) msg.obj;

                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Log.e("devtag", orderStatus + "--");
                    Log.e("devtag", data + "--");
                    OrderListDataBean orderListDataBean = GsonUtil.parseJsonWithGson(data, OrderListDataBean.class);
                    // Only code "00" replaces the rows. Any other code keeps the old rows and
                    // shows the server's message.
                    switch (orderListDataBean.getCode()) {
                        case "00":
                            dataList.clear();
                            dataList.addAll(orderListDataBean.getData());
                            njOrderAdapter.notifyDataSetChanged();
                            break;
                        default:
                            // The reply can arrive after the fragment is detached, when
                            // getActivity() is null, so the toast is skipped then.
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), orderListDataBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                            break;
                    }
                    break;
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String toastTitle = (String) msg.obj;
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), toastTitle, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
            // Runs for every message, including unknown what values, so the refresh header always
            // stops.
            refreshLayout.finishRefresh();
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // Forces a refresh each time the fragment comes back to the foreground. This fires the
        // refresh listener, which refetches the list.
        refreshLayout.autoRefresh();
    }
}
