/*
 * Lists the user's activities for one status, taken from the order_type argument, in a
 * pull-to-refresh list that can end, open or share each entry. getData requests the list with a
 * signed user id, and the Login handler replaces the rows and stops the refresh indicator. Ending
 * an activity asks for confirmation, calls delact through jieshuHandler and reloads the list when
 * that succeeds. Sharing sends a WeChat mini-program card, or first starts a WeChat login when no
 * openid is stored. The list reloads on every onResume.
 */
package com.alteto.android.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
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

import com.alteto.android.MyApplication;
import com.alteto.android.R;
import com.alteto.android.activity.huodong.HuoDongDetailActivity;
import com.alteto.android.adapter.SeeActAdapter;
import com.alteto.android.bean.GetActListBean;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.utils;
import com.alteto.android.view.XListView;
import com.alteto.android.wxapi.Constants;
import com.mylhyl.circledialog.CircleDialog;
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

public class SeeActsFragment extends BaseFragment implements XListView.IXListViewListener  {
    private View view;
    /**
     * Read from the arguments (0 if absent); it picks the status sent to the server and, when it
     * is 1, turns off opening the detail page.
     */
    private int orderType;

    private XListView listView;

    private SeeActAdapter adapter;
    private List<GetActListBean.DataBean> getBean;

    private SharedPreferenceutils sharedPreferenceutils;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_see_act, container, false);
        sharedPreferenceutils = new SharedPreferenceutils(getActivity(), "account");
        // getArguments() must be non-null here, so the fragment has to be created with arguments.
        orderType = getArguments().getInt("order_type", 0);
        // Created before initView because the adapter is built around this list.
        getBean = new ArrayList<>();
        initView();
        getData();
        return view;
    }

    private void initView(){
        listView = (XListView) view.findViewById(R.id.listView);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);


        listView = (XListView)view.findViewById(R.id.listView);
        // Pull-up loading is off, so onLoadMore is never relied on and only pull-down refresh
        // reloads.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        adapter = new SeeActAdapter(getActivity(), orderType, getBean);
        listView.setAdapter(adapter);
        adapter.setOnClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int postion) {
                // Confirmation dialog; only the positive button ends the activity, and the
                // negative one just closes it.
                new CircleDialog.Builder()
                        .setTitle("结束活动")
                        .setTitleColor(Color.parseColor("#000000"))
                        .setText("确定结束活动?")
                        .setTextColor(Color.parseColor("#000000"))
                        .setPositive("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Uses the position captured when the dialog was opened to find
                                // the activity id.
                                jeishu(getBean.get(postion).getId());
                            }
                        })
                        .setNegative("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show(getChildFragmentManager());
            }
        });
        adapter.setOnitemListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int postion) {
                // With order type 1, tapping a row opens nothing.
                if (orderType == 1){
                    return;
                }
                Intent intent = new Intent(getActivity(), HuoDongDetailActivity.class);
                intent.putExtra("actid", getBean.get(postion).getId());
                startActivity(intent);

            }
        });

        adapter.setOnShareClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int postion) {
                // Without a stored openid, tapping share starts a WeChat login instead, and the
                // user has to tap again afterwards.
                if (TextUtils.isEmpty(sharedPreferenceutils.getOppenid())){

                    wxlogin();
                    return;
                }
                //分享
                String path="pages/activeDetail/activeDetail?id=" + getBean.get(postion).getId();
                UMImage thumb = new UMImage(getActivity(), getBean.get(postion).getPicTitle());

                UMMin umMin = new UMMin(MyApplication.MinPath);
                umMin.setThumb(thumb);
                umMin.setTitle(getBean.get(postion).getName());
                umMin.setDescription(getBean.get(postion).getIntroduce());
                umMin.setPath(path);
                umMin.setUserName(MyApplication.MinName);


                Config.setMiniPreView();

                // Shares the mini-program card to WeChat, with authListener reporting the outcome
                // in a toast.
                new ShareAction(getActivity()).withMedia(umMin)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(authListener).share();
            }
        });

    }

    UMShareListener authListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), " 分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(), " 分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), " 分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onLoadMore() {

    }

    /**
     * registerApp has to run before sendReq. The static isfenxiang flag is set here and left for
     * other code to read.
     */
    private void wxlogin(){
        Constants.wx_api = WXAPIFactory.createWXAPI(getActivity(), null);
        Constants.wx_api.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "bsn_wxlogin";
        Constants.isfenxiang = true;
        Constants.wx_api.sendReq(req);
    }

    @SuppressLint("HandlerLeak")
    public Handler jieshuHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Guards against a response arriving after the fragment is detached, when
            // getActivity() would be null and the toast could not be shown.
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    String strdata = (String) msg.obj;
                    Log.e("appdebug", "数据---"+strdata);
                    GetActListBean getActListBean = GsonUtil.parseJsonWithGson(strdata, GetActListBean.class);
                    if (getActListBean.getCode().equals("00")){
                        // After the server confirms the activity has ended, the whole list is
                        // fetched again rather than the row being removed locally.
                        getData();
                    }else {
                        Toast.makeText(getActivity(), getActListBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String str1 = (String) msg.obj;
                    Toast.makeText(getActivity(), str1, Toast.LENGTH_SHORT).show();
                    break;

            }
        }
    };

    private void jeishu(String actId){
        String userid = sharedPreferenceutils.getUserId();//用户id
        String code = utils.subMD5(utils.MD5(userid + utils.getDate()));//加密


        Api.delact(getContext(), userid, code, actId, jieshuHandler);
    }

    @SuppressLint("HandlerLeak")
    public Handler Login = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    String strdata = (String) msg.obj;
                    Log.e("appdebug", "数据---"+strdata);
                    GetActListBean getActListBean = GsonUtil.parseJsonWithGson(strdata, GetActListBean.class);
                    // On success the rows are replaced wholesale, which keeps the list the adapter
                    // holds as the same object.
                    if (getActListBean.getCode().equals("00")){
                        getBean.clear();
                        getBean.addAll(getActListBean.getData());
                        adapter.notifyDataSetChanged();

                    }else {
                        Toast.makeText(getActivity(), getActListBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    // Runs for both success and error codes, while a transport failure (what 2)
                    // only stops the refresh.
                    onLoad();
                    break;
                case 2:
                    String str = (String) msg.obj;
                    Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
                    listView.stopRefresh();
                    break;

            }
        }
    };

    private void getData(){
        String userid = sharedPreferenceutils.getUserId();//用户id
        String code = utils.subMD5(utils.MD5(userid + utils.getDate()));//加密
        // The status is order type plus one, sent as a string: order type 0 becomes "1" and order
        // type 1 becomes "2".
        String status = (orderType + 1) + "";


        // The empty string is passed as the fifth argument of getactlist.
        Api.getactlist(getContext(), userid, code, status, "", Login);
    }

    private void onLoad() {
        listView.stopRefresh();//下拉刷新停止
        listView.stopLoadMore();//上滑加载停止
        // Stamps the refresh header with the current time from utils.getTime.
        listView.setRefreshTime(utils.getTime());
    }
    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every return to the fragment; together with the call in onCreateView, the
        // first display sends two list requests.
        onRefresh();
    }
}
