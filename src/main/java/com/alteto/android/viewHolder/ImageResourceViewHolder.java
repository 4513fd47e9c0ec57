/*
 * Page holder for the zhpan banner view: each time a banner entry is bound, it finds the
 * banner_image view and has Glide load OkgoUtils.URL_IMAGEPATH joined to the entry's image path
 * into it, using the context given to the constructor.
 */
package com.alteto.android.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alteto.android.R;
import com.alteto.android.bean.HomeBean;
import com.alteto.android.utils.OkgoUtils;
import com.bumptech.glide.Glide;
import com.zhpan.bannerview.BaseViewHolder;

public class ImageResourceViewHolder extends BaseViewHolder<HomeBean.DataBean.BannerlistBean> {
    private Context context;

    public ImageResourceViewHolder(@NonNull View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    @Override
    public void bindData(HomeBean.DataBean.BannerlistBean data, int position, int pageSize) {
        ImageView imageView = findView(R.id.banner_image);
        Glide.with(context).load(OkgoUtils.URL_IMAGEPATH+data.getImgUrl()).into(imageView);
    }
}
