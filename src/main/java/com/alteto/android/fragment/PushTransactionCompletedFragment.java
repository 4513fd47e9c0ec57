/*
 * Lists the shop's orders for state 6 in its own layout and opens the order screen for a tapped
 * row with a fixed set of extras. getdata signs the stored shop id with the date and calls
 * Api.shopSerchList, which answers through the shopSerchList handler. The handler refills
 * dataList, the list the adapter shares, and notifies the adapter. A fetch runs on resume, on
 * pull-down and when the page becomes visible. The resume and pull paths also ask
 * PushOrderActivity to recount its titles.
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

public class PushTransactionCompletedFragment extends BaseFragment implements XListView.IXListViewListener {

    private View view;
    public XListView listView;
    public PushOrderAdapter adapter;
    private SharedPreferenceutils sharedPreferenceutils;
    private Context context = getActivity();
    private Dialog mWeiboDialog;
    /**
     * Shared with the adapter by reference, so the handler refills it in place.
     */
    public List<OrderListDataBean.DataBean> dataList = new ArrayList<>();

    /**
     * Sent as the fetch filter and also given to the adapter.
     */
    private int state = 6;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses a different layout from the other order lists, but it must still contain a view
        // with id listView.
        view = inflater.inflate(R.layout.fragment_push_order_complete, container, false);
        sharedPreferenceutils = new SharedPreferenceutils(getActivity(),"account");
        initView();
        return view;
    }

    private void initView(){
        listView = view.findViewById(R.id.listView);
        // onLoadMore does nothing, so paging stays off and each reply is the full list.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        adapter = new PushOrderAdapter(getActivity(),dataList,state);
        listView.setAdapter(adapter);
        adapter.setOnClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                OrderListDataBean.DataBean dataBean= dataList.get(position);
                Bundle bundle = new Bundle();
                // Every row gets the same type, state, status and identity extras. Only the row's
                // type chooses the screen: "9" opens OrderTestingActivity, and any other type
                // opens OrderDetailActivity.
                bundle.putString("id", dataBean.getId());
                bundle.putString("type", "交易完成");
                bundle.putString("state", "wiatReceivables");
                bundle.putString("status", dataBean.getStatus());
                if (dataBean.getType().equals("9")) {
                    bundle.putString("identity", "offer");
                    startActivity(new Intent(getActivity(), OrderTestingActivity.class).putExtras(bundle));
                }else {
                    bundle.putString("identity", "offer");
                    startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtras(bundle));
                }
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) { //未隐藏
            // Requests pass the activity along, so the fetch only runs while attached.
            if(getActivity()!=null){
                getdata();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses onRefresh so the host's title counts are updated together with the list.
        onRefresh();
    }

    private void getdata(){

        String shopid = sharedPreferenceutils.getUserId();
        String string = shopid + utils.getDate();
        // The certificate is MD5 of shop id plus date, reduced by subMD5; it follows the date
        // value.
        String sign = utils.MD5(string);
        String serCertificate = utils.subMD5(sign);
        Api.shopSerchList(getActivity(), shopid, serCertificate, String.valueOf(state),"", shopSerchList);
    }

    /**
     * Stops the pull indicators and records the time. The handler calls it for both outcomes.
     */
    private void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(utils.getTime());
    }

    @Override
    public void onRefresh() {
        getdata();
        // Only works when the host is PushOrderActivity; otherwise the cast throws.
        PushOrderActivity activity = (PushOrderActivity) getActivity();
        if (activity!=null) {
            activity.getTitleNum();
        }
    }

    @Override
    public void onLoadMore() {

    }


    @SuppressLint("HandlerLeak")
    public Handler shopSerchList = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what){
                case 1:{
                    String obj = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    OrderListDataBean mBean = GsonUtil.parseJsonWithGson(obj, OrderListDataBean.class);
                    onLoad();
                    // Success ("00") replaces every row. Other codes keep the old rows and toast
                    // the server message.
                    if (mBean.getCode().equals("00")){
                        dataList.clear();
                        dataList.addAll(mBean.getData());
                        adapter.notifyDataSetChanged();
                    }else if (getActivity()!=null) {
                        Toast.makeText(getActivity(),mBean.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                }break;
                case 2:{
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    onLoad();
                    String msgReason = (String) msg.obj;
                    // Skipped once detached, since the toast needs an activity.
                    if (getActivity()!=null) Toast.makeText(getActivity(),msgReason,Toast.LENGTH_SHORT).show();
                }break;
            }
        }
    };
}
