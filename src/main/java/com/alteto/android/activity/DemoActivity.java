/*
 * Fills an image banner with the bannerlist part of the home data fetched for the saved user.
 * onCreate configures the indicator, adapter and autoplay interval and starts the request. The
 * getHomeData handler then sets the page margin, reveal width and page style and creates the
 * banner with the list, but only on reply code "00". A what 2 reply shows its error text as a
 * toast.
 */
package com.alteto.android.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alteto.android.R;
import com.alteto.android.adapter.ImageResourceAdapter;
import com.alteto.android.bean.HomeBean;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.utils;
import com.alteto.android.viewHolder.ImageResourceViewHolder;
import com.zhpan.bannerview.BannerViewPager;

public class DemoActivity extends BaseActivity {

    /**
     * Each banner page shows one bannerlist entry through ImageResourceViewHolder.
     */
    private BannerViewPager<HomeBean.DataBean.BannerlistBean, ImageResourceViewHolder> mViewPager;

    private SharedPreferenceutils sharedPreferenceutils;   //保存用户信息
    private HomeBean homeBean;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sharedPreferenceutils = new SharedPreferenceutils(this,"account");

        mViewPager = findViewById(R.id.banner_view);
        // The request starts before the banner is configured. The handler runs on the main looper,
        // so create() cannot run until onCreate has finished setting the adapter and indicator.
        getdata();



        int width = getResources().getDimensionPixelOffset(R.dimen.dp_4);
        int height = getResources().getDimensionPixelOffset(R.dimen.dp_5);
        mViewPager.setIndicatorSlideMode(4)
                .setIndicatorSliderRadius(width, height)
                .setAdapter(new ImageResourceAdapter(this))
                .setInterval(5000);

    }



    /**
     * 获取主页数据
     * */
    private void getdata() {
        String userId = sharedPreferenceutils.getUserId();
        String md5 = utils.subMD5(utils.MD5(userId + utils.getDate()));
        // Sends fixed province and city strings along with a userId and token built as in
        // CustomerServiceActivity.
        Api.getHomeData(this, userId, md5, "黑龙江省", "哈尔滨市", getHomeData);
    }
    /**
     * 获取主页数据
     */
    @SuppressLint("HandlerLeak")
    public Handler getHomeData = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String homeBeanData = (String) msg.obj;
                    homeBean = GsonUtil.parseJsonWithGson(homeBeanData, HomeBean.class);
                    // On any code other than "00", nothing happens and the banner is never
                    // created.
                    if (homeBean.getCode().equals("00")) {
                        mViewPager
                                .setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dp_15))
                                .setRevealWidth(getResources().getDimensionPixelOffset(R.dimen.dp_10))
                                .setPageStyle(8)
                                .create(homeBean.getData().getBannerlist());
                    }
                    break;
                case 2:
                    String msgEr = (String) msg.obj;
                    Toast.makeText(DemoActivity.this, msgEr, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_demo;
    }
}
