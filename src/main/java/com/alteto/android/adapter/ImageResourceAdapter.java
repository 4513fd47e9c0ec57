/*
 * Supplies BannerlistBean pages to the zhpan banner view. Every page inflates item_slide_mode and
 * gets an ImageResourceViewHolder that holds this adapter's context. Binding passes the item, its
 * position and the page count on to bindData.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.view.View;

import com.alteto.android.R;
import com.alteto.android.bean.HomeBean;
import com.alteto.android.viewHolder.ImageResourceViewHolder;
import com.zhpan.bannerview.BaseBannerAdapter;

public class ImageResourceAdapter extends BaseBannerAdapter<HomeBean.DataBean.BannerlistBean, ImageResourceViewHolder> {
    private Context context;
    public ImageResourceAdapter(Context context){
        this.context = context;
    }
    @Override
    protected void onBind(ImageResourceViewHolder holder, HomeBean.DataBean.BannerlistBean bannerlistBean, int position, int size) {
        holder.bindData(bannerlistBean, position, size);
    }

    @Override
    public ImageResourceViewHolder createViewHolder(View itemView, int viewType) {
        return new ImageResourceViewHolder(itemView, context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_slide_mode;
    }
}
