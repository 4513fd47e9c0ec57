/*
 * Lists the signed-in user's orders with status 6 in a pull-to-refresh XListView. getdata builds a
 * key from the MD5 of the user id plus the date and calls Api.userSerchList with getOrderList as
 * the reply handler. A reply with code "00" replaces dataList, which the adapter shares; other
 * codes and failures show a toast. Loading happens in onResume, through onRefresh, which also
 * tells OrderFragment.instance to update its counts, and whenever the page becomes visible.
 * Tapping an order opens OrderTestingActivity for type "9" and OrderDetailActivity for every other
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

public class ToBeEvaluatedFragment extends BaseFragment implements XListView.IXListViewListener {
    private Dialog mWeiboDialog;
    public MineReleaseAdapter adapter;
    public XListView listView;
    private View view;
    private Context context = getActivity();
    private SharedPreferenceutils sharedPreferenceutils;
    public List<OrderListDataBean.DataBean> dataList = new ArrayList<>();
    /**
     * Status filter, sent to the server as "6" and given to the adapter as well.
     */
    private int state = 6;

    @SuppressLint("HandlerLeak")
    public Handler getOrderList = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String i1 = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    OrderListDataBean o1 = GsonUtil.parseJsonWithGson(i1, OrderListDataBean.class);
                    // Stops the refresh header before parsing the result, so it closes on both
                    // success and server error.
                    onLoad();
                    // Only code "00" counts as success; any other code keeps the old list and
                    // shows the server's message.
                    if (o1.getCode().equals("00")) {
                        dataList.clear();
                        dataList.addAll(o1.getData());
                        adapter.notifyDataSetChanged();
                    } else if (getActivity() != null) {
                        Toast.makeText(getActivity(), o1.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    onLoad();
                    String i2 = (String) msg.obj;
                    // Skipped when the fragment is no longer attached, since the toast needs the
                    // activity.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), i2, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }

    };


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine_release, container, false);
        sharedPreferenceutils = new SharedPreferenceutils(getActivity(), "account");
        initView();
        return view;
    }

    /**
     * 初始化
     */
    private void initView() {
        listView = (XListView) view.findViewById(R.id.listView);
        // Paging is off, which is why onLoadMore has no body.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        adapter = new MineReleaseAdapter(getActivity(), dataList, state);
        listView.setAdapter(adapter);
        adapter.setOnClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                OrderListDataBean.DataBean dataBean = dataList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", dataBean.getId());
                bundle.putString("type", "待评价");
                bundle.putString("identity", "user");
                // Unlike the status 4 page, no extra status key is added here; only the id, the
                // label and the identity are passed.
                if (dataBean.getType().equals("9")) {
                    startActivity(new Intent(getActivity(), OrderTestingActivity.class).putExtras(bundle));
                } else {
                    startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtras(bundle));
                }
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only once the fragment is attached, because the request needs the activity.
        if (isVisibleToUser && getActivity() != null) {
            getdata();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches on every resume, so the list reflects changes made on the screens it opens.
        onRefresh();
    }

    private void onLoad() {
        // Closes both pull indicators and records the current time on the header.
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(utils.getTime());
    }

    @Override
    public void onRefresh() {
        getdata();
        // The order tab counts are updated only if an OrderFragment instance is alive.
        if (OrderFragment.instance != null) {
            OrderFragment.instance.getTitleNum();
        }
    }

    @Override
    public void onLoadMore() {
    }

    private void getdata() {
        String mUserid = sharedPreferenceutils.getUserId();
        String mDate = utils.getDate();
        // The user id and today's date are joined, hashed with MD5 and shortened with subMD5 to
        // form the request key.
        String mKey = mUserid + mDate;
        String mSign = utils.MD5(mKey);
        final String subKey = utils.subMD5(mSign);
        // Results arrive asynchronously in getOrderList.
        Api.userSerchList(getActivity(), mUserid, subKey, String.valueOf(state), getOrderList);
    }
}
