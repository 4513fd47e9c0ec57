/*
 * Lists a shop's activities in a RecyclerView with pull-to-refresh, filtered by the "order_type"
 * argument. getData asks Api.getactlist for status orderType + 1 and passes the Login handler,
 * which on code "00" keeps the whole reply in getActListBean and copies its data into getBean, the
 * list the adapter shows. Tapping a row opens HuoDongDetailActivity, except when orderType is 1.
 * The share button first needs a stored WeChat openid: without one it starts a WeChat
 * authorization request, and with one it shares a mini-program card built from the row's data
 * through the UMeng share API.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alteto.android.MyApplication;
import com.alteto.android.R;
import com.alteto.android.activity.huodong.HuoDongDetailActivity;
import com.alteto.android.adapter.YuanGongRcvYeMianAdapter;
import com.alteto.android.bean.GetActListBean;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.utils;
import com.alteto.android.wxapi.Constants;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.util.ArrayList;
import java.util.List;

public class YuanGongFragment extends BaseFragment {
    private RecyclerView listView;
    private SmartRefreshLayout refreshLayout;
    private View view;
    private YuanGongRcvYeMianAdapter adapter;
    private SharedPreferenceutils sharedPreferenceutils;
    /**
     * Last successful reply, read by the share button; it is set only when the code is "00".
     */
    private GetActListBean getActListBean;
    private List<GetActListBean.DataBean> getBean = new ArrayList<>();
    /**
     * Page type taken from the arguments; it sets the requested status and whether rows can be
     * opened.
     */
    private int orderType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_ticket, container, false);
        sharedPreferenceutils = new SharedPreferenceutils(getActivity(), "account");
        // Requires arguments to be set, since getArguments() is used without a check; a missing
        // key gives 0.
        orderType = getArguments().getInt("order_type", 0);
        Log.e("haiyang", orderType + "");
        initView();
        // Called after initView because the reply handler uses adapter and refreshLayout.
        getData();
        return view;
    }

    private void getData() {
        String mUserid = sharedPreferenceutils.getUserId();
        String shopid = sharedPreferenceutils.getShopid();
        String mDate = utils.getDate();
        String mKey = mUserid + mDate;
        String mSign = utils.MD5(mKey);
        final String subKey = utils.subMD5(mSign);
        // Addition runs left to right, so orderType 0 gives 1 + "" = "1" and orderType 1 gives
        // "2"; the status sent is always one more than the page type.
        String ActState = orderType + 1 + "";
        Log.e("haiyangssss", ActState + "----");
        Log.e("haiyangssss", shopid + "----");
        Api.getactlist(getContext(), mUserid, subKey, ActState, shopid, Login);
    }

    /**
     * 初始化
     */
    private void initView() {
        listView = (RecyclerView) view.findViewById(R.id.listView);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        // The adapter shares getBean, which the handler clears and refills in place.
        adapter = new YuanGongRcvYeMianAdapter(getActivity(), getBean, orderType);
        LinearLayoutManager linearLayoutManager =  new LinearLayoutManager(getContext());
        listView.setLayoutManager(linearLayoutManager);
        listView.setAdapter(adapter);
        adapter.setOnClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Rows on the page of type 1 do not open a detail screen.
                if (orderType == 1) {
                    return;
                }
                Intent intent = new Intent(getActivity(), HuoDongDetailActivity.class);
                intent.putExtra("actid", getBean.get(position).getId());
                startActivity(intent);
            }
        });

        // Only pull-down refresh is enabled; there is no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });

        adapter.setOnShareClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // With no openid saved, the share is replaced by a WeChat authorization request,
                // and the user has to tap share again afterwards.
                if (TextUtils.isEmpty(sharedPreferenceutils.getOppenid())) {
                    wxlogin();
                    return;
                }
                // The row position indexes into getActListBean's data, which holds the same items
                // as getBean; for an id of 12 the path becomes
                // "pages/activeDetail/activeDetail?id=12".
                String strpath = "pages/activeDetail/activeDetail?id=" + getActListBean.getData().get(position).getId();
                UMImage thumb = new UMImage(getActivity(), getActListBean.getData().get(position).getPicTitle());
                UMMin umMin = new UMMin(MyApplication.MinPath);
                umMin.setThumb(thumb);
                umMin.setTitle(getActListBean.getData().get(position).getName());
                umMin.setDescription(getActListBean.getData().get(position).getIntroduce());
                umMin.setPath(strpath);
                umMin.setUserName(MyApplication.MinName);
                Config.setMiniPreView();
                // Shares to WeChat, and the result is reported through authListener.
                new ShareAction(getActivity())
                        .withMedia(umMin)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(authListener)
                        .share();
            }
        });


    }

    private void wxlogin() {
        // The WeChat API object is stored in the static Constants.wx_api, so it is shared with
        // other code.
        Constants.wx_api = WXAPIFactory.createWXAPI(getActivity(), null);
        Constants.wx_api.registerApp("YOUR_WX_APP_ID");// 将该app注册到微信
        final SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for access to the user's profile; WeChat sends the state string
        // back with its reply.
        req.scope = "snsapi_userinfo";
        req.state = "bsn_wxlogin";
        // Sets the shared flag Constants.isfenxiang before the request is sent.
        Constants.isfenxiang = true;
        Constants.wx_api.sendReq(req);
    }

    @SuppressLint("HandlerLeak")
    public Handler Login = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String i1 = (String) msg.obj;
                    Log.e("haiyang", "数据---" + i1);
                    GetActListBean o1 = GsonUtil.parseJsonWithGson(i1, GetActListBean.class);
                    if (o1.getCode().equals("00")) {
                        getActListBean = o1;
                        getBean.clear();
                        getBean.addAll(o1.getData());
                        adapter.notifyDataSetChanged();
                    } else if (getActivity() != null) {
                        Toast.makeText(getActivity(), o1.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    // The refresh spinner is closed on every path, whether the code was "00" or
                    // not.
                    refreshLayout.finishRefresh();
                    break;
                case 2:
                    String i2 = (String) msg.obj;
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), i2, Toast.LENGTH_SHORT).show();
                    }
                    // Errors also end the refresh, so the pull-down can be tried again.
                    refreshLayout.finishRefresh();
                    break;
            }
        }
    };

    /**
     * Shows a toast for success, failure and cancel; the start callback does nothing.
     */
    UMShareListener authListener = new UMShareListener() {
        //分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {}

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(), "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "分享取消", Toast.LENGTH_SHORT).show();
        }
    };

}
