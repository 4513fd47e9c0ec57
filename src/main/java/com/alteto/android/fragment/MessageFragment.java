/*
 * Shows a list of messages under an ad banner whose ads depend on the user's province and city.
 * onCreateView builds the list adapter and the internal handler. Each onResume, which a reshow
 * after hiding also runs, starts a location fix, requests the message list into getIndexData and
 * refreshes the message count in MainActivity. When getLocation gets a fix, it stores the place
 * and posts to handler, which requests the banners into getMessageBanner, and that then rebuilds
 * the banner through setBanner. So the banner is only loaded after a location result arrives,
 * while the message list loads without one.
 */
package com.alteto.android.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alteto.android.R;
import com.alteto.android.activity.MainActivity;
import com.alteto.android.activity.NoticeListActivity;
import com.alteto.android.activity.ShopDetailActivity;
import com.alteto.android.adapter.MessageAdapter;
import com.alteto.android.bean.MessageDataBean;
import com.alteto.android.bean.QipeiBannerDataBean;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.LocationUtils;
import com.alteto.android.utils.OkgoUtils;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.utils;
import com.bumptech.glide.Glide;
import com.lw.banner.Banner;
import com.lw.banner.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */
public class MessageFragment extends BaseFragment {
    /**
     * The hosting activity, captured in onCreateView; used for API calls, intents and toasts.
     */
    private Context context;
    private Banner banner;
    private ListView listView;
    private MessageAdapter adapter;
    /**
     * Preferences file "account"; every request here reads the user id from it.
     */
    private SharedPreferenceutils sharedPreferenceutils;
    private LocationUtils locationUtils;
    private String latitude = "";
    private String longitude = "";
    /**
     * Empty until getLocation receives a fix; read when the banner request is sent.
     */
    public String province = "";//经纬度转换后的省
    public String city = "";//经纬度转换后的市

    /**
     * Kept in the same order as list, so a banner click position indexes straight back into this
     * list.
     */
    private List<QipeiBannerDataBean.DataBean> bannerList = new ArrayList<>();//广告数组
    private List<String> list = new ArrayList<>();//广告图片链接数组
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place and then
     * notifyDataSetChanged makes the adapter show the new data.
     */
    private List<MessageDataBean.DataBean> messageList = new ArrayList<>();//消息列表数组

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        context = getActivity();
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");

        initView(view);
        // handler must exist before the first location result arrives; onCreateView runs before
        // onResume starts location, so this order holds.
        initHandler();//初始化handler

        return view;
    }

    private void initView(View view) {
        banner = (Banner) view.findViewById(R.id.banner);
        listView = (ListView) view.findViewById(R.id.listView);
        //初始化消息列表
        adapter = new MessageAdapter(context, messageList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MessageDataBean.DataBean bean = (MessageDataBean.DataBean) parent.getAdapter().getItem(position);
                // Only entries with detailType "1" open NoticeListActivity, passing the name as
                // title and the message type; any other entry ignores the click.
                if (bean.getDetailType().equals("1")){
                    Bundle bundle = new Bundle();
                    bundle.putString("title", bean.getName());
                    bundle.putString("type", bean.getType());//设置该消息类型
                    // A non-null detail is also required, although only name and type are passed
                    // on.
                    if (bean.getDetail() != null) {
                        startActivity(new Intent(context, NoticeListActivity.class)
                                .putExtras(bundle));
                    }
                }
            }
        });

    }


    //开始定位
    private void initLocation() {
        // A new LocationUtils is created on every resume, and its result is delivered to
        // getLocation.
        locationUtils = new LocationUtils();
        locationUtils.initLocation(context, getLocation);
        locationUtils.startLocation();
    }

    @SuppressLint("HandlerLeak")
    public Handler getLocation = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 carries the location bundle; any other value is ignored.
            if (msg.what == 0) {
                Bundle bundle = msg.getData();
                latitude = bundle.getString("latitude");
                longitude = bundle.getString("longitude");
                province = bundle.getString("province");
                city = bundle.getString("city");
                // Starts the banner request now that province and city are set, so banners are
                // only refreshed after a location result.
                handler.sendEmptyMessage(0);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        initLocation();//初始化定位
        String userId = sharedPreferenceutils.getUserId();
        // Request signature: the MD5 of user id plus date, passed through subMD5; the same recipe
        // is used for every request in this file.
        String mysign = utils.subMD5(utils.MD5(userId + utils.getDate()));
        Api.getIndexData(context, userId, mysign, getIndexData);//获取消息列表
        // The static instance may be null when MainActivity is not alive, so the count refresh is
        // skipped then.
        if (MainActivity.instance != null) {
            //刷新消息数
            ((MainActivity) MainActivity.instance).getMessageNum();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A show after hide does not call onResume, so it is called here to rerun the full
        // refresh.
        if (!hidden) {
            //获取消息列表
            onResume();
        }
    }

    public Handler handler;

    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    String userId = sharedPreferenceutils.getUserId();
                    String mysign = utils.subMD5(utils.MD5(userId + utils.getDate()));
                    // Requests banner type "51" for the stored province and city.
                    Api.getBannerByType(context, userId, mysign, province, city, "51", getMessageBanner);
                }
            }
        };
    }

    //Banner
    @SuppressLint("HandlerLeak")
    public Handler getMessageBanner = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 1 carries the JSON body as a string; what 2 carries error text that is shown as
            // a toast.
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    QipeiBannerDataBean bean = GsonUtil.parseJsonWithGson(result, QipeiBannerDataBean.class);
                    // "00" is the success code; any other code shows the server's message.
                    if (bean.getCode().equals("00")) {
                        bannerList.clear();
                        bannerList.addAll(bean.getData());
                        // Cleared because setBanner only appends, which would otherwise pile up
                        // URLs across refreshes.
                        list.clear();
                        setBanner();

                    } else {
                        Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    result = (String) msg.obj;
                    Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    //获取消息列表
    @SuppressLint("HandlerLeak")
    public Handler getIndexData = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    MessageDataBean bean = GsonUtil.parseJsonWithGson(result, MessageDataBean.class);
                    if (bean.getCode().equals("00")) {
                        messageList.clear();
                        messageList.addAll(bean.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    result = (String) msg.obj;
                    Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    //设置广告栏
    private void setBanner() {
        //设置轮播
        banner.setImageLoader(new GlideImageLoader());
        for (int i = 0; i < bannerList.size(); i++) {
            // Full image URL is the image path prefix plus the relative imgUrl of each ad.
            list.add(OkgoUtils.URL_IMAGEPATH + bannerList.get(i).getImgUrl());
        }
        banner.setImages(list);
        banner.isAutoPlay(true);
        banner.startAutoPlay();
        // Runs after the loader and images are set, so the banner starts with the current URL
        // list.
        banner.init();
        banner.setOnItemClickListener(new Banner.OnItemClickListener() {
            @Override
            public void callBack(int postion) {
                // postion indexes bannerList, which has the same order as the URLs given to
                // setImages.
                QipeiBannerDataBean.DataBean bean = bannerList.get(postion);
                //点击广告栏，跳转到商家详情
                if (!bean.getShopid().equals("")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", bean.getShopid());
                    startActivity(new Intent(context, ShopDetailActivity.class)
                            .putExtras(bundle));
                }
            }
        });
    }

    //图片加载类
    public class GlideImageLoader implements ImageLoaderInterface<ImageView> {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Loading through the application context ties the request to the app rather than to
            // this fragment.
            Glide.with(context.getApplicationContext())
                    .load(path)
                    .into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            // Plain view for each banner page; styling and loading happen in displayImage.
            ImageView imageView = new ImageView(context);
            return imageView;
        }
    }
}
