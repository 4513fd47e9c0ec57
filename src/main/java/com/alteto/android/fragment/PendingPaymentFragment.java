/*
 * Shows the user's orders awaiting payment in a pull-to-refresh list, one page of the order pager.
 * Orders come from Api.userSerchList with filter value 5 and return through the getOrderList
 * handler, which refills dataList in place and notifies the adapter. A fetch happens when the page
 * becomes visible, on resume and on pull-down, and the last two also ask OrderFragment to refresh
 * its tab counts. Tapping a row opens a screen chosen by the order's type, with an extra flag for
 * type "4".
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
 * Description:  待付款
 */

public class PendingPaymentFragment extends BaseFragment implements XListView.IXListViewListener{
    private Context context = getActivity();
    private View view;
    private SharedPreferenceutils sharedPreferenceutils;
    public XListView listView;

    /**
     * Handed to the adapter in initView, so replies must refill this same list object; assigning a
     * new list would leave the adapter on the old one.
     */
    public List<OrderListDataBean.DataBean> dataList = new ArrayList<>();
    public MineReleaseAdapter adapter;
    /**
     * Filter value for this page, sent as a string to userSerchList and also given to the adapter.
     */
    private int state = 5;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine_release, container, false);
        sharedPreferenceutils = new SharedPreferenceutils(getActivity(),"account");
        initView();
        return view;
    }


    private void initView() {
        listView=(XListView)view.findViewById(R.id.listView);
        listView.setPullLoadEnable(false);// 关闭上拉加载更多
        listView.setXListViewListener(this); // 设置加载监听
        adapter=new MineReleaseAdapter(getActivity(),dataList,state);
        listView.setAdapter(adapter);

        adapter.setOnClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The tapped order is read from dataList by position; only its id goes into the
                // extras, along with fixed type and identity labels.
                OrderListDataBean.DataBean bean=dataList.get(position);
                Bundle extras = new Bundle();
                extras.putString("id",bean.getId());
                extras.putString("type","待付款");
                extras.putString("identity","user");
                // Type "9" orders open OrderTestingActivity without the repairPay flag; all other
                // types open OrderDetailActivity, and only type "4" gets the extra state value.
                if(bean.getType().equals("9")){
                    startActivity(new Intent(getActivity(), OrderTestingActivity.class).putExtras(extras));
                }else{
                    if(bean.getType().equals("4")){//有多一级 维修
                        extras.putString("state","repairPay");
                    }
                    startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtras(extras));
                }
            }
        });
    }

    /**
     * Fragment当前状态是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches only once attached, since the request is made with getActivity().
        if (isVisibleToUser && getActivity()!=null) {
            //获取数据
            getdata();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Goes through onRefresh so resuming also updates OrderFragment's tab counts.
        onRefresh();
    }

    /**
     * Called in both reply branches so the pull-down header stops and records the refresh time
     * whether the request succeeded or failed.
     */
    private void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(utils.getTime());
    }
    /**
     * 订单列表接口回调
     */
    @SuppressLint("HandlerLeak")
    public Handler getOrderList = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String message = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    OrderListDataBean mOrderListDataBean = GsonUtil.parseJsonWithGson(message, OrderListDataBean.class);
                    onLoad();
                    // "00" replaces the whole list with the returned orders; any other code keeps
                    // the previous rows and shows the server's message.
                    if (mOrderListDataBean.getCode().equals("00")) {
                        dataList.clear();
                        dataList.addAll(mOrderListDataBean.getData());
                        adapter.notifyDataSetChanged();
                    } else if (getActivity() != null) {
                        Toast.makeText(getActivity(), mOrderListDataBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String message2 = (String) msg.obj;
                    onLoad();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), message2, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };
    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        getdata();
        //刷新订单tab数字
        if (OrderFragment.instance!=null){
            OrderFragment.instance.getTitleNum();
        }
    }
    /**
     * 获取待付款列表接口
     */
    private void getdata() {
        String userID=sharedPreferenceutils.getUserId();
        // The signature is the user id joined with utils.getDate, hashed by utils.MD5 and passed
        // through utils.subMD5; the reply arrives in getOrderList.
        String MD5time=utils.MD5(userID+utils.getDate());
        String sign=utils.subMD5(MD5time);
        Api.userSerchList(getActivity(),userID,sign,String.valueOf(state),getOrderList);
    }
    private Dialog mWeiboDialog;
}
