/*
 * Lists the purchase log entries for one activity and lets the user phone the person behind any
 * entry. The activity id and an order type come from the fragment arguments. getData maps the type
 * to "1" or "2" and calls Api.shopactlog. The reply handler refills the shared list, shows the
 * total head count and amount in red, and stops the refresh. Tapping a row opens a confirmation
 * dialog that places a call to that entry's phone number after a runtime permission check.
 */
package com.alteto.android.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alteto.android.R;
import com.alteto.android.adapter.KeHuDetailAdapter;
import com.alteto.android.bean.StaffActLogBean;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.utils;
import com.alteto.android.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class KeHuFragment extends BaseFragment implements View.OnClickListener, XListView.IXListViewListener {
    private View view;
    private XListView listView;
    private List<StaffActLogBean.DataBean> dataBeanArrayList = new ArrayList<>();
    /**
     * Static, so every instance shares one helper; each onCreateView replaces it with one bound to
     * the current activity.
     */
    private static SharedPreferenceutils sharedPreferenceutils;

    private TextView tv_total_num;
    private TextView tv_total_price;

    /**
     * Read from the "order_type" argument; 0, which is also the default when the key is absent,
     * selects query type "1", and any other value selects "2".
     */
    private int orderType;

    private KeHuDetailAdapter adapter;
    private String actid;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_kehu, container, false);
        sharedPreferenceutils = new SharedPreferenceutils(getActivity(), "account");

        // Arguments must be set before the view is created; without them getInt throws a
        // NullPointerException.
        Bundle arguments = getArguments();
        orderType = arguments.getInt("order_type", 0);
        actid = arguments.getString("actid");

        listView = view.findViewById(R.id.listView);
        tv_total_num = view.findViewById(R.id.tv_total_num);
        tv_total_price = view.findViewById(R.id.tv_total_price);
        initView();
        getData();
        return view;
    }


    private void initView() {
        // Load-more is disabled, so onLoadMore stays empty and only pull-down refresh calls
        // getData again.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        adapter = new KeHuDetailAdapter(getContext(), dataBeanArrayList);
        listView.setAdapter(adapter);
        adapter.setOnClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The phone number comes from the entry at the same position, since the adapter
                // renders dataBeanArrayList.
                commonDialog(dataBeanArrayList.get(position).getPhone());
            }
        });
    }


    private void getData() {
        String userId = sharedPreferenceutils.getUserId();
        String md5 = utils.MD5(userId + utils.getDate());
        String token = utils.subMD5(md5);

        String type = "";
        // For example, order_type 0 sends "1" and order_type 3 sends "2".
        if (orderType == 0) {
            type = "1";
        } else {
            type = "2";
        }
        // The reply arrives in Login: what 1 with JSON, what 2 with an error message.
        Api.shopactlog(getContext(), actid, type, userId, token, Login);
    }

    /**
     * Empty; clicks delivered here have no effect.
     */
    @Override
    public void onClick(View view) {

    }

    @SuppressLint("HandlerLeak")
    public android.os.Handler Login = new android.os.Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1: {
                    String data = (String) msg.obj;
                    Log.e("devtag",data);
                    StaffActLogBean StaffActLogBean = GsonUtil.parseJsonWithGson(data, StaffActLogBean.class);
                    // On "00" the list is refilled in place, so the adapter, which holds the same
                    // list, sees the new entries.
                    if (StaffActLogBean.getCode().equals("00")) {
                        dataBeanArrayList.clear();
                        dataBeanArrayList.addAll(StaffActLogBean.getData());

                        // Html.fromHtml renders the value in red; with a getListAll() of 12 the
                        // line reads 总计人数: followed by a red 12 and then 人购买.
                        String strOrderMsg = "总计人数:<font color='#ff0000'>" + StaffActLogBean.getListAll() + "</font>人购买";
                        tv_total_num.setText(Html.fromHtml(strOrderMsg));
                        String priceStr = "金额总计:<font color='#ff0000'>" + StaffActLogBean.getAmountAll() + "</font>元";
                        tv_total_price.setText(Html.fromHtml(priceStr));
                        adapter.notifyDataSetChanged();
                    } else if (getActivity() != null) {
                        Toast.makeText(getActivity(), StaffActLogBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case 2: {
                    String msgInfo = (String) msg.obj;
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), msgInfo, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
            // Runs for every message type, so a failed request still ends the pull-to-refresh
            // animation.
            listView.stopRefresh();
        }
    };

    @Override
    public void onRefresh() {//下拉刷新
        getData();
    }

    @Override
    public void onLoadMore() {//加载更多

    }

    private void commonDialog(String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("拨打电话");
        builder.setMessage("确定拨打电话吗？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //版本大于等于23，判断权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (getContext().checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getContext(), "请到设置里面开启拨打电话权限", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // ACTION_CALL places the call without showing the dialer first, and the
                // confirmation dialog is the step before it.
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
            }
        });
        builder.create().show();
    }

}
