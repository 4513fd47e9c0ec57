/*
 * Lays out a grid of photo slots, one per ShopPhotoBean.DataBean. A slot with a bitmap shows the
 * image, and tapping it opens PicPreviewActivity with the bean's image path. A slot without one
 * shows the placeholder picture and hands the tap to the listener set through setOnClickLitener.
 * The delete tag's visibility follows the bean's isBitmap flag, and its taps go to the listener
 * set through setDeleteClickLitener. Neither listener is null-checked, so both must be set before
 * the grid can be tapped.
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

public class WorkCompleteGridViewAdapter extends BaseAdapter {
    private ViewHolder viewHolder;
    private Context context;
    private List<ShopPhotoBean.DataBean> list;
    //region 构造方法

    public WorkCompleteGridViewAdapter(Context context, List<ShopPhotoBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Receives taps on slots whose bean has no bitmap, with the slot's position. It must be
     * non-null by the time such a slot is tapped.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnClickLitener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives taps on a slot's delete tag, with the slot's position. It must be non-null whenever
     * a delete tag is visible.
     */
    private OnItemClickListener onDeleteClickListener;

    public void setDeleteClickLitener(OnItemClickListener onItemClickListener) {
        this.onDeleteClickListener = onItemClickListener;
    }

    //endregion
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; getView reads beans straight from the list instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_work_complete_gridview, null);
            viewHolder.rl_img = convertView.findViewById(R.id.rl_img);
            viewHolder.img_view = convertView.findViewById(R.id.img_view);
            viewHolder.img_pic = convertView.findViewById(R.id.img_pic);
            viewHolder.img_tag_delete = convertView.findViewById(R.id.img_tag_delete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ShopPhotoBean.DataBean dataBean = list.get(position);
        // Both the image and the placeholder are set in each branch. A recycled cell may still
        // carry the previous bean's bitmap or hidden placeholder, and this clears it.
        if (dataBean.getBitmap() != null) {
            viewHolder.img_pic.setVisibility(View.GONE);
            viewHolder.img_view.setImageBitmap(dataBean.getBitmap());
        } else {
            viewHolder.img_pic.setVisibility(View.VISIBLE);
            viewHolder.img_view.setImageBitmap(null);
        }
        // The delete tag follows isBitmap, a flag read separately from whether getBitmap returns
        // non-null.
        if (dataBean.isBitmap()) {
            viewHolder.img_tag_delete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.img_tag_delete.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind, so a recycled cell acts on its current bean and
        // position rather than the ones it was created for.
        viewHolder.rl_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean.getBitmap() == null) {
                    onItemClickListener.onClick(v, position);
                } else {
                    Bundle bundle = new Bundle();
                    // Extras carry type 2 and the bean's image path for PicPreviewActivity to
                    // read.
                    bundle.putInt("type", 2);
                    bundle.putString("path", dataBean.getImg_path());
                    context.startActivity(new Intent(context, PicPreviewActivity.class).putExtras(bundle));
                }
            }
        });
        viewHolder.img_tag_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteClickListener.onClick(v, position);
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView img_view;
        ImageView img_pic;
        ImageView img_tag_delete;
        RelativeLayout rl_img;
    }
}
