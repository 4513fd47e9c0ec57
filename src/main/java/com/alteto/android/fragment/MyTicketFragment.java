/*
 * Shows the user's coupons for one tab, chosen by the "order_type" argument, in a RecyclerView
 * inside a SmartRefreshLayout. getData signs a request with the stored user id and current date
 * and sends status to Api.usergetcoupon. The Login handler refills userDataBean in place, notifies
 * the adapter and ends the refresh animation. Pull-down refresh calls getData again, and tapping a
 * coupon opens SportsVoucherActivity except on tab 2.
 */
package com.alteto.android.fragment;

import android.annotation.SuppressLint;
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

import com.alteto.android.R;
import com.alteto.android.activity.huodong.SportsVoucherActivity;
import com.alteto.android.adapter.MyTicketRcvAdapter;
import com.alteto.android.bean.UserGetCouponBean;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyTicketFragment extends BaseFragment {

    private View view;

    private SharedPreferenceutils sharedPreferenceutils;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView listView;
    private MyTicketRcvAdapter adapter;

    /**
     * Tab index from the arguments; status is the value the server gets, e.g. orderType 0 sends
     * "1" and orderType 2 sends "3".
     */
    private int orderType;
    private int status;

    /**
     * Given to the adapter at construction and afterwards only cleared and refilled, never
     * reassigned; tap positions index into it.
     */
    private List<UserGetCouponBean.DataBean> userDataBean = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_ticket, container, false);
        sharedPreferenceutils = new SharedPreferenceutils(getActivity(), "account");
        // Needs an arguments bundle; a missing "order_type" key falls back to 0.
        orderType = getArguments().getInt("order_type", 0);
        status = orderType + 1;
        Log.e("devuser", orderType + "");
        // initView must run before getData because the Login handler uses adapter and
        // refreshLayout.
        initView();
        getData();
        return view;
    }

    private void initView(){
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        listView = (RecyclerView) view.findViewById(R.id.listView);
        // Load-more is off, so the whole list comes from one request.
        refreshLayout.setEnableLoadMore(false);
        adapter = new MyTicketRcvAdapter(getActivity(), orderType,userDataBean);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
        adapter.setOnClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Coupons on tab 2 do not open a detail screen.
                if(orderType == 2)return;
                Intent intent = new Intent(getActivity(), SportsVoucherActivity.class);
                // The coupon at the tapped position passes its id under "orderId".
                intent.putExtra("orderId",userDataBean.get(position).getId());
                startActivity(intent);
            }
        });
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getData();
            }
        });
    }

    private void getData() {
        String userid = sharedPreferenceutils.getUserId();
        String nowtime = utils.getDate();
        String md5userid = utils.MD5(userid + nowtime);
        // The signature is subMD5 of the MD5 of the user id followed by the current date string,
        // rebuilt for each request.
        String signature = utils.subMD5(md5userid);

        Api.usergetcoupon(getContext(), status+"",  userid, signature, Login);
    }

    // 接口请求
    @SuppressLint("HandlerLeak")
    public Handler Login = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 carries the JSON reply in obj and what 2 an error message.
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    UserGetCouponBean bean = GsonUtil.parseJsonWithGson(result, UserGetCouponBean.class);
                    // Code "00" replaces the list with the server's data; other codes toast the
                    // server's msg and leave the list as it was.
                    if (bean.getCode().equals("00")) {
                        userDataBean.clear();
                        userDataBean.addAll(bean.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 2:
                    String erroMsg = (String) msg.obj;
                    Toast.makeText(getActivity(), erroMsg, Toast.LENGTH_SHORT).show();
                    break;

            }
            // Runs after every message, success or failure, so the pull-down indicator stops; it
            // is also reached after the first load from onCreateView, when no refresh was started.
            refreshLayout.finishRefresh();
        }
    };
}
