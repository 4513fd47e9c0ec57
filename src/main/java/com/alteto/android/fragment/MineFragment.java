/*
 * Shows the "Me" tab: a header with avatar and nickname above a menu whose entries depend on the
 * user's shop state. Each onResume, and each reshow after hiding, sends three requests: shop
 * settle-in messages (type "1") to getMsg, shop join messages (type "2") to getJoinMsg, and user
 * info to getMyInfo. getMyInfo saves the shop-in state, join state and WeChat id to preferences,
 * then init rebuilds the menu from those saved states. titles, images and activities are parallel
 * lists filled together by init, and onclick uses one click position to index both titles and
 * activities. Responses arrive on Handlers, and two of them return early when the fragment has no
 * activity.
 */
package com.alteto.android.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.alteto.android.R;
import com.alteto.android.activity.AddMyCarActivity;
import com.alteto.android.activity.CustomerServiceActivity;
import com.alteto.android.activity.JoinInActivity;
import com.alteto.android.activity.MainActivity;
import com.alteto.android.activity.MyCarActivity;
import com.alteto.android.activity.MyShopActivity;
import com.alteto.android.activity.SettingActivity;
import com.alteto.android.activity.ShopCollectionActivity;
import com.alteto.android.activity.ShopDataActivity;
import com.alteto.android.activity.ShopIntoActivity;
import com.alteto.android.activity.WalletActivity;
import com.alteto.android.activity.WebViewActivity;
import com.alteto.android.activity.nianjian.NianJianRuZhuActivity;
import com.alteto.android.adapter.MineAdapter;
import com.alteto.android.bean.HomeMenuBean;
import com.alteto.android.bean.MyInfoBean;
import com.alteto.android.bean.ShopMsgBean;
import com.alteto.android.dialog.ShopJoinInDialog;
import com.alteto.android.dialog.ShopSettledInDialog;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.OkgoUtils;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的
 */
public class MineFragment extends BaseFragment {
    /**
     * The hosting activity, captured in onCreateView; used for API calls, toasts and Glide.
     */
    private Context context;
    /**
     * Preferences file "account": user id, shop-in and join states, WeChat id, shop type and car
     * id are read or written through it.
     */
    private SharedPreferenceutils sharedPreferenceutils;

    private ListView listview;
    private ImageView img_head;
    private TextView tv_username;

    private MineAdapter adapter;
    /**
     * Last user-info response, replaced on every successful getMyInfo reply.
     */
    private MyInfoBean myInfoBean;

    /**
     * The adapter holds this same list object; init clears and refills it in place.
     */
    private List<HomeMenuBean.Menu> dataList = new ArrayList<>();//菜单列表
    /**
     * titles, images and activities are filled together, so index i in each describes the same
     * menu entry.
     */
    private List<String> titles = new ArrayList<>();
    private List<Integer> images = new ArrayList<>();
    private List<Class> activities = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        context = getActivity();
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");

        initView(view);
        return view;
    }

    private void initView(View view) {
        // Replaced below by the header's view, so the nickname is written into the list header.
        tv_username = (TextView) view.findViewById(R.id.tv_username);
        listview = (ListView) view.findViewById(R.id.listview);

        //listview头部
        View headView  = LayoutInflater.from(context).inflate(R.layout.layout_mine_head, null);
        tv_username = headView.findViewById(R.id.tv_username);
        img_head = headView.findViewById(R.id.img_head);
        listview.addHeaderView(headView);

        adapter = new MineAdapter(context, dataList);
        listview.setAdapter(adapter);
        // The position from the adapter is used as-is as an index into titles and activities.
        adapter.setOnClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                onclick(position);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        String userId = sharedPreferenceutils.getUserId();
        // Request signature: the MD5 of user id plus date, passed through subMD5; each request in
        // this file builds it the same way.
        String mysign = utils.subMD5(utils.MD5(userId + utils.getDate()));
        //获取店铺的信息
        Api.getOnceMeg(getActivity(), userId, mysign, "1", getMsg);

        //获取加盟店铺的信息
        Api.getOnceMeg(getActivity(), userId, mysign, "2", getJoinMsg);

        // Fetches user info, whose reply rebuilds the menu.
        getdata();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Unlike onResume, a reshow also refreshes the message count in MainActivity when the
        // static instance exists, then repeats the same three requests.
        if (!hidden) {
            if (MainActivity.instance != null) {
                //刷新消息数
                ((MainActivity) MainActivity.instance).getMessageNum();
            }

            String userId = sharedPreferenceutils.getUserId();
            String mysign = utils.subMD5(utils.MD5(userId + utils.getDate()));
            //获取店铺的信息
            Api.getOnceMeg(getActivity(), userId, mysign, "1", getMsg);

            //获取加盟店铺的信息
            Api.getOnceMeg(getActivity(), userId, mysign, "2", getJoinMsg);

            getdata();
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler getMsg = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply may arrive after the fragment has left its activity; it is then dropped so
            // that no dialog or toast is made without one.
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    //获取店铺消息
                    String result = (String) msg.obj;
                    ShopMsgBean bean = GsonUtil.parseJsonWithGson(result, ShopMsgBean.class);
                    if (bean.getCode().equals("00")) {
                        // Only the first entry is checked: a res of "1" shows the settle-in result
                        // dialog; "0", any other value or an empty list shows nothing.
                        if (bean.getData().size() != 0) {
                            if (!bean.getData().get(0).getRes().equals("0")) {
                                if (bean.getData().get(0).getRes().equals("1")) {
                                    //店铺入驻审核结果回调
                                    new ShopSettledInDialog(getActivity(), bean).show();
                                }
                            }
                        }
                    } else {
                        // A code other than "00" shows the server message; what 2 shows the error
                        // text from the request.
                        Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    result = (String) msg.obj;
                    Toast.makeText(getActivity(), result, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    public Handler getJoinMsg = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    //获取加盟店铺消息
                    String result = (String) msg.obj;
                    ShopMsgBean bean = GsonUtil.parseJsonWithGson(result, ShopMsgBean.class);
                    if (bean.getCode().equals("00")) {
                        // Same rule as getMsg: only a first entry with res "1" shows the join
                        // result dialog.
                        if (bean.getData().size() != 0) {
                            if (!bean.getData().get(0).getRes().equals("0")) {
                                if (bean.getData().get(0).getRes().equals("1")) {
                                    //店铺加盟审核回调
                                    new ShopJoinInDialog(getActivity(), bean).show();
                                }
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    result = (String) msg.obj;
                    Toast.makeText(getActivity(), result, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    public Handler getMsgConfirm = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A success reply is read and ignored; only failure text from what 2 is shown.
                case 1:
                    String result = (String) msg.obj;
                    break;
                case 2:
                    result = (String) msg.obj;
                    Toast.makeText(getActivity(), result, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    //我的接口
    @SuppressLint("HandlerLeak")
    public Handler getMyInfo = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    myInfoBean = GsonUtil.parseJsonWithGson(result, MyInfoBean.class);
                    if (myInfoBean.getCode().equals("00")) {
                        //获取店铺信息（入驻）
                        if (myInfoBean.getData().getStatus().equals("1")) {
                            sharedPreferenceutils.setShopinState(myInfoBean.getData().getStatus());
                        } else {
                            sharedPreferenceutils.setShopinState("0");
                        }

                        //获取店铺信息（加盟）
                        if (myInfoBean.getData().getHzstatus().equals("2")) {
                            sharedPreferenceutils.setJoinState("1");
                        } else {
                            sharedPreferenceutils.setJoinState("0");
                        }

                        // Saves the WeChat id from the reply for use elsewhere.
                        sharedPreferenceutils.setWxId(myInfoBean.getData().getAppwxid());

                        // Must run after both states are saved, because init picks the menu from
                        // the saved values.
                        init();//初始化菜单列表
                        tv_username.setText(myInfoBean.getData().getNikename());

                        // Avatar URL is the image path prefix plus headimg, loaded as a bitmap and
                        // center-cropped.
                        Glide.with(context.getApplicationContext())
                                .load(OkgoUtils.URL_IMAGEPATH + myInfoBean.getData().getHeadimg())
                                .asBitmap()
                                .centerCrop()
                                .into(new BitmapImageViewTarget(img_head) {

                                    @Override
                                    protected void setResource(Bitmap resource) {
                                        // Overrides the default bitmap set so that the avatar is
                                        // shown as a circle.
                                        RoundedBitmapDrawable circularBitmapDrawable =
                                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                        circularBitmapDrawable.setCircular(true);
                                        img_head.setImageDrawable(circularBitmapDrawable);
                                    }
                                });
                    } else {
                        Toast.makeText(context, myInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    result = (String) msg.obj;
                    Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
                    break;

            }
        }
    };

    private void getdata() {
        String userId = sharedPreferenceutils.getUserId();
        String mysign = utils.subMD5(utils.MD5(userId + utils.getDate()));
        Api.getMyInfo(context, userId, mysign, getMyInfo);
    }


    /**
     * Rebuilds the menu from the saved states. Shop-in "0" with join "0" gives 8 entries including
     * shop and inspection-station sign-up; shop-in "1" with join "0" gives 7 entries including
     * "我要加盟"; both "1" gives 7 entries with "经营数据". Shop-in "0" with join "1" matches no branch,
     * so all lists stay empty and the menu is blank.
     */
    private void init() {
        // All four lists are cleared first, so repeated replies replace the menu instead of
        // appending to it.
        titles.clear();
        images.clear();
        activities.clear();
        dataList.clear();
        if (sharedPreferenceutils.getShopinState().equals("0")
                && sharedPreferenceutils.getJoinState().equals("0")) {
            titles.add("使用指南");
            titles.add("钱包余额");
            titles.add("我的爱车");
            titles.add("店铺入驻");
            titles.add("机动车检测站入驻");
            titles.add("我的收藏");
            titles.add("客服");
            titles.add("设置");

            images.add(R.mipmap.img_guide);
            images.add(R.mipmap.img_wallet);
            images.add(R.mipmap.img_love_car);
            images.add(R.mipmap.img_shop);
            images.add(R.mipmap.img_setting);
            images.add(R.mipmap.img_collection);
            images.add(R.mipmap.img_customer_service);
            images.add(R.mipmap.img_setting);

            activities.add(WebViewActivity.class);
            activities.add(WalletActivity.class);
            activities.add(MyCarActivity.class);
            activities.add(ShopIntoActivity.class);
            activities.add(NianJianRuZhuActivity.class);
            activities.add(ShopCollectionActivity.class);
            activities.add(CustomerServiceActivity.class);
            activities.add(SettingActivity.class);
        } else if (sharedPreferenceutils.getShopinState().equals("1")
                && sharedPreferenceutils.getJoinState().equals("0")) {
            titles.add("使用指南");
            titles.add("钱包余额");
            titles.add("我的店铺");
            titles.add("我的收藏");
            titles.add("我要加盟");
            titles.add("客服");
            titles.add("设置");

            images.add(R.mipmap.img_guide);
            images.add(R.mipmap.img_wallet);
            images.add(R.mipmap.img_shop);
            images.add(R.mipmap.img_collection);
            images.add(R.mipmap.img_join_in);
            images.add(R.mipmap.img_customer_service);
            images.add(R.mipmap.img_setting);

            activities.add(WebViewActivity.class);
            activities.add(WalletActivity.class);
            activities.add(MyShopActivity.class);
            activities.add(ShopCollectionActivity.class);
            activities.add(JoinInActivity.class);
            activities.add(CustomerServiceActivity.class);
            activities.add(SettingActivity.class);
        } else if (sharedPreferenceutils.getShopinState().equals("1")
                && sharedPreferenceutils.getJoinState().equals("1")) {//加盟
            titles.add("使用指南");
            titles.add("钱包余额");
            titles.add("我的店铺");
            titles.add("我的收藏");
            titles.add("经营数据");
            titles.add("客服");
            titles.add("设置");

            images.add(R.mipmap.img_guide);
            images.add(R.mipmap.img_wallet);
            images.add(R.mipmap.img_shop);
            images.add(R.mipmap.img_collection);
            images.add(R.mipmap.img_shop_data);
            images.add(R.mipmap.img_customer_service);
            images.add(R.mipmap.img_setting);

            activities.add(WebViewActivity.class);
            activities.add(WalletActivity.class);
            activities.add(MyShopActivity.class);
            activities.add(ShopCollectionActivity.class);
            activities.add(ShopDataActivity.class);
            activities.add(CustomerServiceActivity.class);
            activities.add(SettingActivity.class);
        }

        // Builds one Menu item per title, pairing it with the image at the same index; the target
        // activity is not stored in the item.
        for (int i = 0; i < titles.size(); i++) {
            HomeMenuBean.Menu menu = new HomeMenuBean.Menu();
            menu.setName(titles.get(i));
            menu.setImgage(images.get(i));

            dataList.add(menu);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The target class comes from activities at the clicked position, so a position is only valid
     * after init has filled that list.
     */
    private void onclick(int position) {
        Class clazz = activities.get(position);
        Bundle bundle = new Bundle();
        // When shop type is "1", the car entry checks for a car first; for any other shop type the
        // class at the position is always opened.
        if (sharedPreferenceutils.getShopType().equals("1")) {
            if (clazz != null) {
                if (clazz == MyCarActivity.class) {
                    //没有爱车时先添加爱车
                    String carId = sharedPreferenceutils.getIfCar();
                    // A car id of "" or "0" means there is no car yet, so the add-car screen opens
                    // instead of the car list.
                    if (carId.equals("") || carId.equals("0")) {
                        startActivity(new Intent(context, AddMyCarActivity.class));
                    } else {
                        startActivity(new Intent(context, MyCarActivity.class));
                    }
                } else {
                    // "使用指南" passes page type "7" and "邀请有礼" passes "8"; any other title starts
                    // the activity with an empty bundle.
                    if (titles.get(position).equals("使用指南")){
                        bundle.putString("type", "7");//设置页面类型
                    } else if (titles.get(position).equals("邀请有礼")){
                        bundle.putString("type", "8");//设置页面类型
                    }
                    startActivity(new Intent(context, clazz).putExtras(bundle));
                }
            }
        } else {
            if (titles.get(position).equals("使用指南")){
                bundle.putString("type", "7");//设置页面类型
            } else if (titles.get(position).equals("邀请有礼")){
                bundle.putString("type", "8");//设置页面类型
            }
            startActivity(new Intent(context, clazz).putExtras(bundle));
        }
    }
}
