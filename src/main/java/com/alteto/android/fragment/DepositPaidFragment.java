/*
 * Shows the user's orders that are in the paid-deposit state, in a pull-to-refresh XListView.
 * onCreateView inflates the layout and wires up the adapter. Fetches start from onResume (through
 * onRefresh) and from setUserVisibleHint, and both end in getdata, which calls Api.userSerchList
 * with getOrderList as the reply handler. The handler refills dataList in place and notifies the
 * adapter, which holds that same list. Tapping a row opens a detail screen chosen by the order's
 * type.
 */
package com.alteto.android.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alteto.android.R;
import com.alteto.android.activity.OrderDetailActivity;
import com.alteto.android.activity.OrderTestingActivity;
import com.alteto.android.adapter.MineReleaseAdapter;
import com.alteto.android.bean.OrderListDataBean;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;
import com.alteto.android.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 已付定金的订单
 */
public class DepositPaidFragment extends BaseFragment implements XListView.IXListViewListener {

    public MineReleaseAdapter adapter;
    public XListView listView;
    /**
     * The same list object is handed to MineReleaseAdapter, so updates must change it
     * (clear/addAll) rather than replace it, or the adapter keeps showing the old rows.
     */
    public List<OrderListDataBean.DataBean> dataList = new ArrayList<>();
    private Context context = getActivity();
    private SharedPreferenceutils sharedPreferenceutils;
    private View view;
    private Dialog mWeiboDialog;
    /**
     * Sent to the server in string form ("1") and also passed to the adapter, so the query and the
     * adapter use the same state.
     */
    private int state = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine_release, container, false);
        sharedPreferenceutils = new SharedPreferenceutils(getActivity(), "account");
        initView();
        return view;
    }

    private void initView() {
        listView = (XListView) view.findViewById(R.id.listView);
        // Load-more is switched off, which is why onLoadMore is empty; only pull-down refresh
        // reaches getdata.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        adapter = new MineReleaseAdapter(getActivity(), dataList, state);
        listView.setAdapter(adapter);
        adapter.setOnClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Positions map one-to-one to dataList because the adapter renders that same list.
                OrderListDataBean.DataBean dataBean = dataList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", dataBean.getId());
                bundle.putString("identity", "user");
                bundle.putString("type", "已付定金");
                // Type "9" opens OrderTestingActivity, and every other type opens
                // OrderDetailActivity. A type "4" order also carries state "RepairwiatComplete",
                // so it sends id, identity "user", the type label and that state.
                if (dataBean.getType().equals("9")) {
                    startActivity(new Intent(getActivity(), OrderTestingActivity.class).putExtras(bundle));
                } else {
                    if (dataBean.getType().equals("4")) {
                        bundle.putString("state", "RepairwiatComplete");
                    }
                    startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtras(bundle));
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the fragment is attached, so the fetch runs only when
        // getActivity() is available.
        if (isVisibleToUser && getActivity() != null) {
            getdata();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume keeps the list current after returning from a detail screen
        // where the order may have changed.
        onRefresh();
    }

    /**
     * Ends the refresh and load-more animations and stamps the header with the current time. Both
     * the success and failure replies call it, so the spinner is cleared either way.
     */
    private void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(utils.getTime());
    }

    @Override
    public void onRefresh() {// 下拉刷新
        getdata();
        // OrderFragment.instance is a static reference that may be null, so it is checked before
        // getTitleNum() is called on it.
        if (OrderFragment.instance != null) {
            OrderFragment.instance.getTitleNum();
        }
    }

    private void getdata() {
        // The token is built from the user id plus utils.getDate(), hashed with utils.MD5 and then
        // passed through subMD5, so it changes whenever getDate's value changes.
        String userId = sharedPreferenceutils.getUserId();
        String md5 = utils.MD5(userId + utils.getDate());
        String token = utils.subMD5(md5);
        Api.userSerchList(getActivity(), userId, token, String.valueOf(state), getOrderList);
    }

    @SuppressLint("HandlerLeak")
    public Handler getOrderList = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // what == 1 carries the JSON body in obj, and what == 2 carries an error message
            // string; a body code of "00" is the success branch.
            switch (msg.what) {
                case 1: {
                    String data = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    final OrderListDataBean orderListDataBean = GsonUtil.parseJsonWithGson(data, OrderListDataBean.class);
                    onLoad();
                    if (orderListDataBean.getCode().equals("00")) {
                        dataList.clear();
                        dataList.addAll(orderListDataBean.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        // The reply can land after the fragment is detached, so the toast is shown
                        // only while an activity is attached.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), orderListDataBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
                case 2: {
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    onLoad();
                    String msgInfo = (String) msg.obj;
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), msgInfo, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
        }
    };

    /**
     * Empty; load-more is disabled in initView, so the list never asks for another page.
     */
    @Override
    public void onLoadMore() {

    }
}
