/*
 * Shows a list of activities fetched for the current user, driven by a chain of handlers.
 * LocationUtils reports coordinates to getLocation, which stores them and signals handler. handler
 * signs the request and calls Api.userActList with Login as the reply handler. Login replaces the
 * shared list behind the adapter and stops the pull-to-refresh spinner, and pull-to-refresh
 * repeats the request through getData. The left title button's label and target depend on the
 * stored shop type and staff id; the right one opens MytTicketActivity, and tapping a row opens
 * HuoDongDetailActivity for that row's id.
 */
package com.alteto.android.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alteto.android.R;
import com.alteto.android.activity.huodong.HuoDongDetailActivity;
import com.alteto.android.activity.huodong.ManagementActivity;
import com.alteto.android.activity.huodong.MytTicketActivity;
import com.alteto.android.activity.huodong.YuanGongYeMianActivity;
import com.alteto.android.adapter.ActivitysRcvAdapter;
import com.alteto.android.bean.UserActListBean;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.LocationUtils;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.utils;
import com.alteto.android.view.XListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ShareFragment extends BaseFragment implements XListView.IXListViewListener, View.OnClickListener {

    private View view;
    private SharedPreferenceutils sharedPreferenceutils;
    /**
     * Read from the "account" preferences in onCreateView; the value "1" selects the 核销 label for
     * the left button, and any other value selects 管理.
     */
    private String shopType = "";
    private TextView tv_left;
    private TextView tv_title;
    private TextView tv_right;
    private RecyclerView listView;
    private SmartRefreshLayout refreshLayout;
    public ActivitysRcvAdapter adapter;

    /**
     * Owned by this fragment and handed to the adapter by reference, so Login clears and refills
     * it in place and then only has to notify the adapter.
     */
    private List<UserActListBean.DataBean> dataBeanArrayList=new ArrayList<>();

    /**
     * Created in initHandler before location starts, because getLocation forwards to it; its
     * message 0 sends the list request.
     */
    public Handler handler;

    //定位sdk的核心定位类
    private LocationUtils locationUtils;
    /**
     * Filled from the location result; they stay empty, and are sent empty, until a result
     * arrives.
     */
    public String province = "";
    public String city = "";
    /**
     * Empty until the location result arrives. handler then substitutes fixed defaults for any
     * that are still empty, while getData sends them as they are, which gives "," when both are
     * empty.
     */
    private String latitude = "";
    private String longitude = "";

    /**
     * Receives the list response: what 1 carries the JSON body, and what 2 carries a failure text
     * that is shown as a toast.
     */
    @SuppressLint("HandlerLeak")
    public Handler Login = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Replies can arrive after the fragment has left its activity or lost its view;
            // returning here avoids touching views or using a null context.
            if (getActivity() == null || getView() == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    UserActListBean userActListBean = GsonUtil.parseJsonWithGson((String) msg.obj, UserActListBean.class);
                    // Only code "00" replaces the list; any other code leaves the old rows in
                    // place and shows the server's message.
                    if (userActListBean.getCode().equals("00")) {
                        dataBeanArrayList.clear();
                        dataBeanArrayList.addAll(userActListBean.getData());
                        adapter.notifyDataSetChanged();
                        Log.e("haiyang", dataBeanArrayList.size() + "");
                    } else {
                        Toast.makeText(getActivity(), userActListBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 2:
                    String fail = (String) msg.obj;
                    Toast.makeText(getActivity(), fail, Toast.LENGTH_SHORT).show();
                    break;
            }
            // Runs for every message that passes the guard, including unknown what values, so the
            // spinner stops on success, error code and failure alike.
            refreshLayout.finishRefresh();
        }
    };

    /**
     * Receives the location result from LocationUtils; only what 0 is handled, and its bundle
     * supplies the four location fields before the list request is triggered.
     */
    @SuppressLint("HandlerLeak")
    public Handler getLocation = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Bundle data = msg.getData();

                    latitude = data.getString("latitude");
                    longitude = data.getString("longitude");
                    province = data.getString("province");
                    city = data.getString("city");

                    // The request goes through handler rather than a direct call, so the default
                    // coordinates are filled in first.
                    handler.sendEmptyMessage(0);

                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view =  inflater.inflate(R.layout.fragment_activitys, container, false);

        // Shop type is read once here, before initView, which uses it to label the left button.
        sharedPreferenceutils = new SharedPreferenceutils(getActivity(), "account");
        shopType = sharedPreferenceutils.getShopType();
        initView();

        return view;
    }

    private void initView() {
        tv_left = (TextView)view.findViewById(R.id.tv_left);
        tv_title = (TextView)view.findViewById(R.id.tv_title);
        tv_right = (TextView)view.findViewById(R.id.tv_right);

        listView = (RecyclerView) view.findViewById(R.id.listView);

        listView = (RecyclerView)view.findViewById(R.id.listView);

        refreshLayout = (SmartRefreshLayout)view.findViewById(R.id.refreshLayout);

        adapter = new ActivitysRcvAdapter(getActivity(),dataBeanArrayList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);

        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);

        adapter.setOnClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(getActivity(), HuoDongDetailActivity.class);
                intent.putExtra("actid",dataBeanArrayList.get(position).getId());
                startActivity(intent);
            }
        });

        // Example: shopType "1" gives the label 核销, and anything else, including empty, gives 管理.
        // Combined with the staff-id check below, a type "1" shop with no staff id ends up with
        // the left button hidden, while any other type always shows 管理.
        if (shopType.equals("1")){
            tv_left.setText("核销");
        }else {
            tv_left.setText("管理");
        }

        //有员工id时显示员工核销，否则按“管理”显示
        if (!TextUtils.isEmpty(sharedPreferenceutils.getStaffid())
                && tv_left.getText().toString().endsWith("核销")) {
            tv_left.setVisibility(View.VISIBLE);
        } else if (tv_left.getText().toString().endsWith("管理")) {
            tv_left.setVisibility(View.VISIBLE);
        } else {
            tv_left.setVisibility(View.GONE);
        }

        // initHandler must run before startLocation, since a location result is forwarded to
        // handler and would hit a null field otherwise.
        initHandler();
        //开始定位
        //定位，获取经纬度
        locationUtils = new LocationUtils();
        locationUtils.initLocation(getContext(), getLocation);
        locationUtils.startLocation();

        // Only pull-to-refresh is enabled; it reloads through getData.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getData();
            }
        });

    }

    /**
     * The XListView listener callback reloads the same way as pull-to-refresh.
     */
    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Tapping tv_left re-checks the conditions used when labelling it. With 核销 and a staff id it
     * opens the staff page; with 管理 it opens the management page; otherwise it hides the button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_left: //核销或管理
                //有员工id时为员工核销
                if (!TextUtils.isEmpty(sharedPreferenceutils.getStaffid())
                        && tv_left.getText().toString().endsWith("核销")) {
                    Intent hxIntent = new Intent(getActivity(), YuanGongYeMianActivity.class);
                    startActivity(hxIntent);
                    tv_left.setVisibility(View.VISIBLE);
                } else if (tv_left.getText().toString().endsWith("管理")) {
                    Intent manageIntent = new Intent(getActivity(), ManagementActivity.class);
                    startActivity(manageIntent);
                    tv_left.setVisibility(View.VISIBLE);
                } else {
                    tv_left.setVisibility(View.GONE);
                }

                break;
            case R.id.tv_right: //我的券
                Intent myCardIntent = new Intent(getActivity(), MytTicketActivity.class);
                startActivity(myCardIntent);
                break;
        }
    }

    /**
     * Builds the handler that sends the list request once location is known. The sign is the user
     * id joined to utils.getDate(), passed through MD5 and then subMD5.
     */
    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what){
                    case 0:
                        String uid = sharedPreferenceutils.getUserId();
                        String sign = utils.subMD5(utils.MD5(uid + utils.getDate()));
                        // Only empty coordinates are replaced by these fixed values; province and
                        // city are sent as received.
                        if (latitude.equals("")){
                            latitude = "45.7576";
                        }
                        if (longitude.equals("")){
                            longitude = "126.66535";
                        }
                        String location = latitude+","+longitude;
                        Log.e("haiyang",location);

                        Api.userActList(getContext(), uid,sign, location, province, city, Login);
                        break;
                }
            }
        };
    }

    /**
     * Repeats the request with the stored coordinates and the same sign derivation, but without
     * the default substitution; Login handles its reply.
     */
    private void getData() {
        String uid = sharedPreferenceutils.getUserId();
        String sign = utils.subMD5(utils.MD5(uid + utils.getDate()));
        String location = latitude+","+longitude;
        Log.e("haiyang",location);

        Api.userActList(getContext(), uid,sign, location, province, city, Login);
    }
}
