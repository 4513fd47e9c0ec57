/*
 * Renders a list of rated comment entries in a RecyclerView. Each row shows a round avatar, a
 * nickname, a time, a star rating, a text and an optional grid of photos. onCreateViewHolder
 * inflates item_shopdet_evl, and the ViewHolder looks up its child views once. onBindViewHolder
 * passes the bean at the position to ViewHolder.setData, which refills every view, because holders
 * are reused across rows. Tapping a photo in the grid opens PicPreviewActivity with that photo's
 * full address. The adapter keeps the list object passed to its constructor rather than a copy of
 * it.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.alteto.android.R;
import com.alteto.android.activity.PicPreviewActivity;
import com.alteto.android.bean.ShopDetailDataBean;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.OkgoUtils;
import com.alteto.android.utils.utils;
import com.alteto.android.view.CircleImageView;
import com.alteto.android.view.MyGridView;
import com.alteto.android.view.RatingBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.ArrayList;
import java.util.List;

public class ShopDetEvlAdapter extends RecyclerView.Adapter<ShopDetEvlAdapter.ViewHolder> {


    private Context context;
    private List<ShopDetailDataBean.DataBean.EvlBean.InfoBeanX> list;


    public ShopDetEvlAdapter(Context context, List<ShopDetailDataBean.DataBean.EvlBean.InfoBeanX> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Not part of the RecyclerView contract; a helper for callers, which throws for an index
     * outside the list just like list.get.
     */
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the parent's layout params,
        // and leaves attaching the view to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopdet_evl, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.setData(list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows, so onBindViewHolder is never reached with a null list.
        return list != null ? list.size() : 0;
    }

    /**
     * Non-static so setData can reach the adapter's context for Glide, resources and starting the
     * preview activity.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_content;
        CircleImageView img_head;
        TextView tv_title;

        TextView tv_time;
        RatingBar evlL_rating_bar;

        TextView tv_content;
        MyGridView gridView_evl;

        public ViewHolder(View view) {
            super(view);
            ll_content = view.findViewById(R.id.ll_content);
            img_head = view.findViewById(R.id.img_head);
            tv_title = view.findViewById(R.id.tv_title);
            tv_time = view.findViewById(R.id.tv_time);
            evlL_rating_bar = view.findViewById(R.id.evlL_rating_bar);
            tv_content = view.findViewById(R.id.tv_content);
            gridView_evl = view.findViewById(R.id.gridView_evl);

            // Set once per holder, which makes the bar display-only; setData only changes its
            // rating.
            evlL_rating_bar.setScrollable(false);
            evlL_rating_bar.setClickable(false);
        }

        public void setData(ShopDetailDataBean.DataBean.EvlBean.InfoBeanX itemBean) {
            // Loads the avatar from the image base address plus the relative headimg path as a
            // center-cropped Bitmap. The custom target swaps Glide's default drawable for a
            // circular RoundedBitmapDrawable built from that bitmap.
            Glide.with(context.getApplicationContext()).load(OkgoUtils.URL_IMAGEPATH + itemBean.getHeadimg()).asBitmap().centerCrop().into(new BitmapImageViewTarget(img_head) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    img_head.setImageDrawable(circularBitmapDrawable);
                }
            });

            tv_title.setText(itemBean.getNikename());
            tv_time.setText(itemBean.getCtime());
            // The star field goes through utils.subFloat and is then parsed; Float.valueOf throws
            // NumberFormatException if the result is not a number.
            evlL_rating_bar.setRating(Float.valueOf(utils.subFloat(itemBean.getStar())));

            // TextUtils.isEmpty is true for both null and "", so both cases show the fixed default
            // text.
            if (TextUtils.isEmpty(itemBean.getContent())) {
                tv_content.setText("默认好评");
            } else {
                tv_content.setText(itemBean.getContent());
            }

            // imgs holds relative image paths joined by '#'; an empty value hides the grid. For
            // example, "a.jpg#b.jpg" splits into ["a.jpg", "b.jpg"], while a trailing '#' adds no
            // empty entry because split drops trailing empty strings.
            if (itemBean.getImgs().equals("")) {
                gridView_evl.setVisibility(View.GONE);
            } else {
                gridView_evl.setVisibility(View.VISIBLE);
                final List<String> evlImages = new ArrayList<>();
                String[] partArr = itemBean.getImgs().split("#");
                for (int i = 0; i < partArr.length; i++) {
                    evlImages.add(partArr[i]);
                }
                // A fresh adapter is built on every bind, so a reused row never shows the previous
                // entry's photos.
                OrderDetailPhotoAdapter orderDetailPhotoAdapter = new OrderDetailPhotoAdapter(context, evlImages);
                gridView_evl.setAdapter(orderDetailPhotoAdapter);
                orderDetailPhotoAdapter.setOnClickLitener(new OnItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        bundle.putString("uri", OkgoUtils.URL_IMAGEPATH + evlImages.get(position));
                        context.startActivity(new Intent(context, PicPreviewActivity.class).putExtras(bundle));
                    }
                });
            }
        }

    }


}
