/*
 * Turns the home banner list into an auto-playing Banner carousel. setData adds
 * OkgoUtils.URL_IMAGEPATH in front of each entry's image path and draws every page through the
 * inner GlideImageLoader with 2dp rounded corners. A tap reads the entry at the same index and,
 * when its shop id is not blank, opens ShopDetailActivity with that id under "shopId". Nothing is
 * shown until setData is called after construction.
 */
package com.alteto.android.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alteto.android.R;
import com.alteto.android.activity.ShopDetailActivity;
import com.alteto.android.bean.HomeBean;
import com.alteto.android.utils.OkgoUtils;
import com.alteto.android.utils.PageScaleYTransformer;
import com.alteto.android.utils.utils;
import com.alteto.android.view.CornerTransform;
import com.bumptech.glide.Glide;
import com.lw.banner.Banner;
import com.lw.banner.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class BannerViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    private Banner banner;
    private List<HomeBean.DataBean.BannerlistBean> list;
    private List<String> bannerList = new ArrayList<>();

    public BannerViewHolder(View view, Context mContext, List<HomeBean.DataBean.BannerlistBean> list) {
        super(view);
        this.mContext = mContext;
        this.list = list;
        banner = (Banner) view.findViewById(R.id.banner);
    }

    public void setData() {
        // GlideImageLoader is a non-static inner class so it can reach mContext for the corner
        // transform.
        banner.setImageLoader(new GlideImageLoader());
        banner.setPageTransformer(true, new PageScaleYTransformer());
        // Pages sit 10dp apart, and the neighbouring pages show a 20dp strip on each side; dip2px
        // converts these dp values to pixels.
        banner.setPageMargin(utils.dip2px(10));
        banner.setRightPageWidth(utils.dip2px(20));
        banner.setLeftPageWidth(utils.dip2px(20));

        // bannerList is a field, so it is cleared first; otherwise calling setData twice would append
        // every URL again and the pages would no longer line up with list positions.
        bannerList.clear();
        for (int i = 0; i < list.size(); i++) {
            bannerList.add(OkgoUtils.URL_IMAGEPATH + list.get(i).getImgUrl());
        }

        banner.setImages(bannerList);
        banner.startAutoPlay();
        banner.init();
        banner.setOnItemClickListener(new Banner.OnItemClickListener() {
            @Override
            public void callBack(int position) {
                // The click position indexes list directly, which works because bannerList was
                // filled with one URL per list entry, in the same order.
                final HomeBean.DataBean.BannerlistBean bean = list.get(position);
                // A blank shop id leaves the tap with no effect.
                if (!bean.getShopid().equals("")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", bean.getShopid());
                    mContext.startActivity(new Intent(mContext, ShopDetailActivity.class).putExtras(bundle));
                }
            }
        });
    }

    public class GlideImageLoader implements ImageLoaderInterface<ImageView> {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Loading through the application context ties the Glide request to the app rather
            // than to one activity.
            Glide.with(context.getApplicationContext()).load(path)
                    .transform(new CornerTransform(mContext, utils.dip2px(2)))
                    .into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            return new ImageView(context);
        }
    }

}
