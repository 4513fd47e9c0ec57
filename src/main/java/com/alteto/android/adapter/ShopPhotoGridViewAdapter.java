/*
 * Backs a photo-picking grid of item_shop_photo_gridview cells, one per ShopPhotoBean.DataBean. A
 * cell whose bean holds a bitmap shows it and hides the img_pic placeholder, and tapping it opens
 * PicPreviewActivity with the bean's local path. A cell without a bitmap shows the placeholder,
 * and tapping it calls the item listener so the host can supply a photo. The delete mark is
 * visible only when isBitmap() is true, and tapping it reports the position to the delete
 * listener. Both listeners must be set before a cell can be tapped.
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

import java.util.List;

public class ShopPhotoGridViewAdapter extends BaseAdapter {

    private Context context;
    private List<ShopPhotoBean.DataBean> list;

    public ShopPhotoGridViewAdapter(Context context, List<ShopPhotoBean.DataBean> list) {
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
        // Clearing the image with null matters on a recycled cell, which would otherwise keep the
        // previous bean's photo.
        if (dataBean.getBitmap() != null) {
            viewHolder.img_pic.setVisibility(View.GONE);
            viewHolder.img_view.setImageBitmap(dataBean.getBitmap());
        } else {
            viewHolder.img_pic.setVisibility(View.VISIBLE);
            viewHolder.img_view.setImageBitmap(null);
        }

        // Visibility follows the isBitmap flag, not whether getBitmap is non-null. For example, a
        // bean holding a bitmap with isBitmap false shows the photo but no delete mark.
        if (dataBean.isBitmap()) {
            viewHolder.img_tag_delete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.img_tag_delete.setVisibility(View.GONE);
        }

        viewHolder.rl_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // getBitmap is read at tap time, so a bean given a bitmap after this bind already
                // opens the preview on the next tap.
                if (dataBean.getBitmap() == null) {  //没有图片时回调点击
                    onItemClickListener.onClick(view, position);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);//1-网络图片,2-本地图片
                    // Only the path is passed, so the preview shows the file at img_path, not the
                    // bitmap held in the bean.
                    bundle.putString("path", dataBean.getImg_path());
                    context.startActivity(new Intent(context, PicPreviewActivity.class).putExtras(bundle));
                }
            }
        });

        viewHolder.img_tag_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the position is passed; the host removes the item and refreshes. The view
                // passed is the tapped delete mark of this row.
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
