/*
 * Lists the user's orders with state 0 and an extra type value "2" in a pull-to-refresh XListView,
 * and lets the user open an order's NJBaoJiaListAcitivity screen or cancel it. getdata signs a
 * request with the stored user id and current date and sends it through Api.userSerchList2. The
 * getOrderList handler refills dataList in place and notifies the adapter. A cancel tap opens
 * OrderCancelDialog; choosing options sends Api.doCancelList, and the doCancelList handler reloads
 * on success. Loads run on view creation, on resume, on pull-down and when the page is hidden, and
 * each refresh updates the title counts of OrderFragment.instance and NJOrderActivity.instance
 * when they are set.
 */
package com.alteto.android.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import com.alteto.android.activity.nianjian.NJBaoJiaListAcitivity;
import com.alteto.android.activity.nianjian.NJOrderActivity;
import com.alteto.android.adapter.MineReleaseAdapter;
import com.alteto.android.bean.OrderListDataBean;
import com.alteto.android.bean.StateData;
import com.alteto.android.dialog.OrderCancelDialog;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.inter.OnThreeStringSelectListener;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;
import com.alteto.android.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class NJMineReleaseFragment extends BaseFragment implements XListView.IXListViewListener {

    private View view;

    public XListView listView;
    public MineReleaseAdapter adapter;
    /**
     * Handed to the adapter at construction and afterwards only cleared and refilled, never
     * reassigned; positions from the adapter's click callbacks index into it.
     */
    public List<OrderListDataBean.DataBean> dataList = new ArrayList<>();

    private SharedPreferenceutils sharedPreferenceutils;
    private Dialog mWeiboDialog;
    /**
     * Never changed in this class, so the adapter is built with 0 and every request sends state
     * "0".
     */
    private int state = 0;

    /**
     * Kept in a field so the doCancelList handler can dismiss the dialog opened by the latest
     * cancel tap.
     */
    private OrderCancelDialog orderCancelDialog;

    /**
     * Set to true only after the view and adapter exist; setUserVisibleHint checks it because the
     * hint can arrive before onCreateView.
     */
    protected boolean isInit = false;
    protected boolean isLoad = false;


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine_release, container, false);
        sharedPreferenceutils = new SharedPreferenceutils(getActivity(), "account");
        // initView must run before getdata, since the reply handler uses listView and adapter.
        initView();
        isInit = true;
        getdata();
        return view;
    }

    private void initView() {
        listView = (XListView) view.findViewById(R.id.listView);
        // Pull-up loading is off, matching the empty onLoadMore; only pull-down refresh reaches
        // onRefresh.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        adapter = new MineReleaseAdapter(getActivity(), dataList, state);
        listView.setAdapter(adapter);
        adapter.setOnClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                final OrderListDataBean.DataBean dataBean = dataList.get(position);
                Bundle value = new Bundle();
                // The tapped order's id is passed to NJBaoJiaListAcitivity under the key "id".
                value.putString("id", dataBean.getId());
                startActivity(new Intent(getActivity(), NJBaoJiaListAcitivity.class).putExtras(value));
            }
        });

        adapter.setOnCalcelClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The order is captured at tap time, so the id sent on confirm is the one tapped
                // even if a refresh refills dataList meanwhile.
                final OrderListDataBean.DataBean dataBean = dataList.get(position);
                orderCancelDialog = new OrderCancelDialog(getActivity());
                orderCancelDialog.show();
                orderCancelDialog.setOnThreeStringSelectListener(new OnThreeStringSelectListener() {

                    @Override
                    public void onOptionsSelect(String option1, String option2, String option3) {
                        // Stored in mWeiboDialog so whichever doCancelList case runs can close it.
                        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), "请稍后...");

                        String userid = sharedPreferenceutils.getUserId();
                        String nowtime = utils.getDate();
                        // The signature is subMD5 of the MD5 of the user id followed by the
                        // current date string, built the same way in getdata.
                        String md5userid = utils.MD5(userid + nowtime);
                        String signature = utils.subMD5(md5userid);

                        // Only option1 and option2 are sent; option3 from the dialog is not used.
                        Api.doCancelList(getActivity(), userid, signature, dataBean.getId(), option1, option2, doCancelList);


                    }
                });

            }
        });

    }

    //    在setuservisiblehint中判断当前Fragment是否是用户可见状态
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On hide, isLoad is set just before the check, so the condition depends only on isInit:
        // the list reloads if the fragment is attached and the adapter's timers stop. On show, the
        // adapter only redraws its current rows.
        if (!isVisibleToUser) {
            isLoad = true;
            if (isInit && isLoad) {
                //做你要做的事，这里就是网络请求数据，然后给listview赋值
                if (getActivity() != null) {
                    getdata();
                }
                if (adapter != null) {
                    adapter.cancelAllTimers();
                }
            }
        } else {
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume goes through onRefresh, so returning from NJBaoJiaListAcitivity reloads the
        // list and both sets of title counts.
        onRefresh();
    }

    /**
     * Ends both pull indicators and stamps the refresh time; both getOrderList cases call it so
     * the header stops on failure too.
     */
    private void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(utils.getTime());
    }

    @Override
    public void onRefresh() {
        getdata();
        // Each static instance is only updated when it is set, so this works whether the fragment
        // is hosted by OrderFragment or NJOrderActivity.
        if (OrderFragment.instance != null)
            OrderFragment.instance.getTitleNum();
        if (NJOrderActivity.instance != null)
            NJOrderActivity.instance.getTitleNum();
    }

    private void getdata() {
        String userid = sharedPreferenceutils.getUserId();
        String nowtime = utils.getDate();
        String md5userid = utils.MD5(userid + nowtime);
        String signature = utils.subMD5(md5userid);

        // Besides the state filter, the fixed value "2" is sent as an extra parameter; the reply
        // goes to getOrderList.
        Api.userSerchList2(getActivity(), userid, signature, String.valueOf(state), "2", getOrderList);
    }

    @Override
    public void onLoadMore() {

    }

    //=======================================================================================================================
    //获取订单列表==========================================

    @SuppressLint("HandlerLeak")
    public Handler getOrderList = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 carries the JSON reply in obj and what 2 an error message; other values are
            // ignored.
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    // Closes mWeiboDialog, which only the cancel flow sets.
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    OrderListDataBean bean = GsonUtil.parseJsonWithGson(result, OrderListDataBean.class);

                    onLoad();
                    // Code "00" replaces the whole list with the server's data; other codes show
                    // the server's msg, skipped once the fragment is detached.
                    if (bean.getCode().equals("00")) {
                        dataList.clear();
                        dataList.addAll(bean.getData());
                        adapter.notifyDataSetChanged();

                    } else if (getActivity() != null) {
                        Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    onLoad();
                    String erroMsg = (String) msg.obj;
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), erroMsg, Toast.LENGTH_SHORT).show();
                    }
                    break;

            }
        }
    };

    //取消订单列表===================================................................................................
    @SuppressLint("HandlerLeak")
    public Handler doCancelList = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    StateData bean = GsonUtil.parseJsonWithGson(result, StateData.class);
                    // The cancel dialog is dismissed whatever code the server returns.
                    orderCancelDialog.dismiss();
                    if (bean.getCode().equals("00")) {
                        Toast.makeText(getActivity(), "取消成功", Toast.LENGTH_SHORT).show();
                        // A successful cancel reloads the list and both hosts' counts through
                        // onRefresh.
                        onRefresh();

                    } else {
                        Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String erroMsg = (String) msg.obj;
                    Toast.makeText(getActivity(), erroMsg, Toast.LENGTH_SHORT).show();
                    break;

            }
        }
    };

}
