/*
 * Shows a swipeable preview of the image URLs passed in the "bannerList" intent extra; init runs
 * before initView because the adapter reads that list.
 */
package com.alteto.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alteto.android.R;
import com.alteto.android.utils.AtyContainer;
import com.bumptech.glide.Glide;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;

/**
 * Banner图预览页面
 */

public class BannerPreviewActivity extends BaseActivity {

    private Context context;
    private XBanner banner;
    private ArrayList<String> bannerList;

    public BannerPreviewActivity() {
        super();
        this.context = this;
        this.bannerList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyContainer.getInstance().addActivity(this);

        init();
        initView();
    }

    private void init() {
        bannerList = getIntent().getStringArrayListExtra("bannerList");
    }

    private void initView() {
        banner = (XBanner) findViewById(R.id.banner);
        // XBanner gets the list as its data, and the adapter loads each page by position from the
        // same list; URLs are used as given, with no host prefix.
        banner.setData(bannerList, null);
        banner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView img = (ImageView) view;
                // CENTER_INSIDE shows the whole image without cropping.
                img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                Glide.with(context.getApplicationContext()).load(bannerList.get(position)).into(img);
            }
        });
        // Tapping any image closes the preview.
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(this);
    }

    protected int getLayoutId() {
        return R.layout.activity_banner_preview;
    }
}
