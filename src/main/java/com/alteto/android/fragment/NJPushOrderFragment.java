/*
 * Shows one tab of the shop-side orders in a pull-to-refresh list. The order_type argument chooses
 * the tab and is mapped to a state code for Api.shopSerchList2. Replies reach the shopSerchList
 * Handler, which refills the shared dataList and notifies NJPushOrderAdapter; on tab 2 it also
 * fills the bottom summary texts from the reply's countDetail. Refreshes, including the one forced
 * in onResume, refetch the list and ask NJPushOrderActivtiy, when present, to update its title
 * counts. Tapping a row opens NJPushOrderDetailActivity; on tab 3 the rows are filtered first and
 * a different id is sent.
 */
package com.alteto.android.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteto.android.R;
import com.alteto.android.activity.nianjian.NJPushOrderActivtiy;
import com.alteto.android.activity.nianjian.NJPushOrderDetailActivity;
import com.alteto.android.adapter.NJPushOrderAdapter;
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

public class NJPushOrderFragment extends BaseFragment {

    private View view;

    @BindView(R.id.rv_recyclerView)
    RecyclerView rvRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * orderType comes from the arguments. stateType is derived from it in getdata (0→0, 1→1, 2→6,
     * 3→7) and keeps its previous value for any other type.
     */
    private int orderType, stateType;

    private SharedPreferenceutils sharedPreferenceutils;
    /**
     * Shared with the adapter by reference and only cleared and refilled, so the adapter keeps
     * reading the same list object.
     */
    public List<OrderListDataBean.DataBean> dataList = new ArrayList<>();
    private NJPushOrderAdapter njOrderAdapter;

    private Dialog mWeiboDialog;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @BindView(R.id.tv_gongji_num)
    TextView tv_gongji_num;

    @BindView(R.id.tv_gongji)
    TextView tv_gongji;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_nj_order, container, false);
        ButterKnife.bind(this, view);
        // This throws if no arguments were set. A missing key gives 0, which getdata maps to state
        // 0.
        orderType = getArguments().getInt("order_type", 0);

        sharedPreferenceutils = new SharedPreferenceutils(getActivity(), "account");
        njOrderAdapter = new NJPushOrderAdapter(getContext(), orderType, dataList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvRecyclerView.setLayoutManager(linearLayoutManager);
        rvRecyclerView.setAdapter(njOrderAdapter);
        njOrderAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // On tab 3 only rows whose status is "1" and ustatus is "0" react to a tap, and
                // they send the row's orderid rather than its id as offerId. Other rows ignore the
                // tap.
                if (orderType == 3) {
                    if (TextUtils.equals("1", dataList.get(position).getStatus()) &&
                            TextUtils.equals("0", dataList.get(position).getUstatus())) {
                        Intent intent = new Intent(getContext(), NJPushOrderDetailActivity.class);
                        // The tab number is sent as a String extra, not an int.
                        intent.putExtra("orderType", orderType + "");
                        intent.putExtra("offerId", dataList.get(position).getOrderid());
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(getContext(), NJPushOrderDetailActivity.class);
                    intent.putExtra("orderType", orderType + "");
                    intent.putExtra("offerId", dataList.get(position).getId());
                    startActivity(intent);
                }
            }
        });
        getdata();
        // Only tab 2 turns the summary bar visible. The handler refills its texts on each
        // successful reply.
        if (orderType == 2) {
            ll_bottom.setVisibility(View.VISIBLE);
        }
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getdata();
            // instance can be null when the activity is gone, so the title counts are refreshed
            // only when it is set.
            if (NJPushOrderActivtiy.instance != null) {
                NJPushOrderActivtiy.instance.getTitleNum();
            }
        });
        return view;
    }

    private void getdata() {
        String ustoken = sharedPreferenceutils.getUserId();
        String time = utils.getDate();
        String md5 = utils.MD5(ustoken + time);
        // The sign is the MD5 of the user id joined to the current date string, passed through
        // utils.subMD5.
        String sign = utils.subMD5(md5);
        switch (orderType) {
            case 0:
                stateType = 0;
                break;
            case 1:
                stateType = 1;
                break;
            case 2:
                stateType = 6;
                break;
            case 3:
                stateType = 7;
                break;
        }

        // The empty string and the fixed "2" are passed as they stand, and the reply is posted to
        // shopSerchList.
        Api.shopSerchList2(getActivity(), ustoken, sign, String.valueOf(stateType), "", "2", shopSerchList);
    }

    /**
     * 获取订单列表
     */
    @SuppressLint("HandlerLeak")
    public Handler shopSerchList = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A what of 1 carries the raw JSON reply; a what of 2 carries an error text
                    // for a toast.
                    String data = (String) msg.obj;

                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    OrderListDataBean orderListDataBean = GsonUtil.parseJsonWithGson(data, OrderListDataBean.class);
                    switch (orderListDataBean.getCode()) {
                        case "00":
                            // On tab 2 the two countDetail values are wrapped in red font tags and
                            // rendered with Html.fromHtml. For example, values 3 and 120 display
                            // as 共计: 3单 and 总计:￥ 120元, with the numbers in red.
                            if (orderType == 2) {
                                String number = "共计: <font color='#ff0000'>" +
                                        orderListDataBean.getCountDetail().getLn() + "</font>" + "单";
                                String gongji = "总计:￥ <font color='#ff0000'>" +
                                        orderListDataBean.getCountDetail().getLa() + "</font>" + "元";
                                tv_gongji_num.setText(Html.fromHtml(number));
                                tv_gongji.setText(Html.fromHtml(gongji));
                            }
                            // Clearing first means a reply with fewer rows drops the stale ones
                            // instead of appending.
                            dataList.clear();
                            dataList.addAll(orderListDataBean.getData());
                            njOrderAdapter.notifyDataSetChanged();
                            break;
                        default:
                            // getActivity() is null once the fragment is detached, so the toast is
                            // skipped then.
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
            // Called after every message, so the refresh header stops even for unknown what
            // values.
            refreshLayout.finishRefresh();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every return to the foreground. This fires the refresh listener and
        // refetches the list.
        refreshLayout.autoRefresh();
    }
}
