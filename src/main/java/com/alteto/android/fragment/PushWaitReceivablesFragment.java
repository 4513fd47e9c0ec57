/*
 * Shows the shop's order list for state 5 in a pull-to-refresh XListView and opens an order screen
 * when a row is tapped. getdata sends the user id, a date-based token and the state to
 * Api.shopSerchList. The shopSerchList Handler then replaces the contents of dataList, which the
 * adapter shares, and notifies it. Data reloads on resume, on becoming visible to the user, and on
 * pull-down. Resume and pull-down also ask the hosting PushOrderActivity to refresh its title
 * counts.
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
import com.alteto.android.activity.PushOrderActivity;
import com.alteto.android.adapter.PushOrderAdapter;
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
 * @describe :
 * 订单 - 待收款
 */
public class PushWaitReceivablesFragment extends BaseFragment implements XListView.IXListViewListener {

    private Context context = getActivity();
    private SharedPreferenceutils sharedPreferenceutils;
    /**
     * The adapter holds this same list, so it is only ever cleared and refilled in place, never
     * reassigned.
     */
    public List<OrderListDataBean.DataBean> dataList = new ArrayList<>();
    private Dialog mWeiboDialog;

    private View view;
    public XListView listView;
    public PushOrderAdapter adapter;

    /**
     * The filter value sent to the server as "5" and also passed to the adapter to pick its row
     * layout behaviour.
     */
    private int state = 5;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_push_order, container, false);
        // Preferences named "account"; the user id for every request comes from here.
        sharedPreferenceutils = new SharedPreferenceutils(getActivity(), "account");
        initView();
        return view;
    }

    private void initView() {

        listView = view.findViewById(R.id.listView);
        // Only pull-to-refresh is active; onLoadMore stays empty.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        adapter = new PushOrderAdapter(getActivity(), dataList, state);
        listView.setAdapter(adapter);

        adapter.setOnClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The tapped position indexes dataList directly, so adapter rows must match the
                // list one-to-one.
                OrderListDataBean.DataBean bean = dataList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId());
                bundle.putString("type", "待收款");
                // Every tap marks the caller as the shop side through the identity extra, for both
                // target screens.
                bundle.putString("identity", "shop");
                // Type "9" opens OrderTestingActivity; all other types open OrderDetailActivity,
                // with a state entry added only for type "4". getType() must be non-null.
                if (bean.getType().equals("9")){
                    startActivity(new Intent(getActivity(), OrderTestingActivity.class).putExtras(bundle));
                }else {
                    if (bean.getType().equals("4")){
                        bundle.putString("state", "wiatReceivables");
                    }
                    startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtras(bundle));
                }
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // userVisibleHint==true代表Fragment显示
        if (isVisibleToUser) {
            // 确认Fragment已关联Activity
            if (getActivity() != null) {
                // Fragment显示时刷新数据
                getdata();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the list and updates the host's title counts, including the first
        // display.
        onRefresh();
    }



    private void getdata() {
        String userId = sharedPreferenceutils.getUserId();
        // utils.MD5 of the user id plus utils.getDate(), passed through utils.subMD5, forms the
        // token sent with the request.
        String token = utils.subMD5(utils.MD5(userId + utils.getDate()));
        // The fifth argument is empty, and the reply is posted to shopSerchList.
        Api.shopSerchList(getActivity(), userId, token, String.valueOf(state), "", shopSerchList);
    }

    @SuppressLint("HandlerLeak")
    public Handler shopSerchList = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String successResult = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    OrderListDataBean orderListDataBean = GsonUtil.parseJsonWithGson(successResult, OrderListDataBean.class);
                    // The refresh spinner stops before the result is inspected, so it stops on
                    // both outcomes.
                    onLoad();
                    // Only code "00" replaces the rows; an empty data array leaves the list empty.
                    if (orderListDataBean.getCode().equals("00")) {
                        dataList.clear();
                        dataList.addAll(orderListDataBean.getData());
                        adapter.notifyDataSetChanged();

                    } else if (getActivity() != null) {
                        Toast.makeText(getActivity(), orderListDataBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String errorResult = (String) msg.obj;
                    // Network or server errors keep the old rows and only show the error text.
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    onLoad();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), errorResult, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };



    //    停止刷新
    private void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
        // The header shows utils.getTime() as the last refresh time.
        listView.setRefreshTime(utils.getTime());
    }

    @Override
    public void onRefresh() {
        getdata();
        // The cast assumes a PushOrderActivity host; when detached, the count update is skipped.
        PushOrderActivity pushOrderActivity = (PushOrderActivity) getActivity();
        if (pushOrderActivity != null) {
            pushOrderActivity.getTitleNum();
        }
    }

    @Override
    public void onLoadMore() {

    }
}
