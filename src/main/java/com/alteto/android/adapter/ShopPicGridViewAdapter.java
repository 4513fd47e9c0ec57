/*
 * Backs a grid of item_shop_photo_gridview cells whose images come from either the server or a
 * local file. Glide loads OkgoUtils.URL_IMAGEPATH plus img_path when isNetWork() is true, and the
 * file at img_path otherwise. An empty img_path marks an empty slot: it shows the img_pic
 * placeholder, and a tap calls the item listener. A filled cell opens PicPreviewActivity instead.
 * The delete mark follows isBitmap() and reports the position to the delete listener.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alteto.android.R;
import com.alteto.android.activity.PicPreviewActivity;
import com.alteto.android.bean.ShopPhotoBean;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.OkgoUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

public class ShopPicGridViewAdapter extends BaseAdapter {

    private Context context;
    private List<ShopPhotoBean.DataBean> list;

    public ShopPicGridViewAdapter(Context context, List<ShopPhotoBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnClickLitener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private OnItemClickListener onDeleteClickListener;

    public void setDeleteClickLitener(OnItemClickListener listener) {
        this.onDeleteClickListener = listener;
    }

    @Override
    public int getCount() {
        // Reads size directly, so the list must not be null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, so callers read beans from their own list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated; a recycled one brings its holder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_shop_photo_gridview, null);
            viewHolder.rl_img = convertView.findViewById(R.id.rl_img);
            viewHolder.img_view = convertView.findViewById(R.id.img_view);
            viewHolder.img_pic = convertView.findViewById(R.id.img_pic);
            viewHolder.img_tag_delete = convertView.findViewById(R.id.img_tag_delete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ShopPhotoBean.DataBean dataBean = list.get(position);
        // Each bind starts a new load into the cell's image view, so a recycled cell is refilled
        // for its current bean.
        if (dataBean.isNetWork()) {
            Glide.with(context.getApplicationContext()).load(OkgoUtils.URL_IMAGEPATH + dataBean.getImg_path()).into(viewHolder.img_view);
        } else {
            Glide.with(context.getApplicationContext()).load(new File(dataBean.getImg_path())).into(viewHolder.img_view);
        }

        // The placeholder depends only on whether img_path is empty, so img_path must not be null.
        if (!dataBean.getImg_path().equals("")) {
            viewHolder.img_pic.setVisibility(View.GONE);
        } else {
            viewHolder.img_pic.setVisibility(View.VISIBLE);
        }

        // Visibility follows the isBitmap flag, independent of isNetWork and the path.
        if (dataBean.isBitmap()) {
            viewHolder.img_tag_delete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.img_tag_delete.setVisibility(View.GONE);
        }

        viewHolder.rl_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Cases are chosen in this order. isNetWork and isBitmap both true previews by
                // "uri" as type 1. Any other bean with a non-empty path previews by "path" as type
                // 2. An empty path calls the item listener. For example, a network bean with
                // isBitmap false and path "x.jpg" is previewed as type 2 with path "x.jpg".
                if (dataBean.isNetWork() && dataBean.isBitmap()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);//1-网络图片,2-本地图片
                    bundle.putString("uri", OkgoUtils.URL_IMAGEPATH + dataBean.getImg_path());
                    context.startActivity(new Intent(context, PicPreviewActivity.class).putExtras(bundle));
                } else {
                    if (!dataBean.getImg_path().equals("")) {  //有图片跳转到图片预览页面
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 2);//1-网络图片,2-本地图片
                        bundle.putString("path", dataBean.getImg_path());
                        context.startActivity(new Intent(context, PicPreviewActivity.class).putExtras(bundle));
                    } else {    //没有图片时回调点击
                        // Reached for any bean with an empty path, whatever its isNetWork flag.
                        onItemClickListener.onClick(view, position);
                    }
                }

            }
        });

        viewHolder.img_tag_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the position captured at bind time together with the tapped delete mark.
                onDeleteClickListener.onClick(view, position);
            }
        });

        return convertView;
    }


    /**
     * Shared by all cells and overwritten on each getView; the click listeners use their own view
     * argument and captured bean, not this field.
     */
    private ViewHolder viewHolder;

    class ViewHolder {
        RelativeLayout rl_img;
        ImageView img_view;
        ImageView img_pic;
        ImageView img_tag_delete;
    }

}
