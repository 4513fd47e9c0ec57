/*
 * Shows a grid of images whose relative paths are appended to OkgoUtils.URL_IMAGEPATH and loaded
 * with Glide. onCreateViewHolder inflates item_shopdet_pic_gridview, and GridViewHolder.setData
 * loads the image. onBindViewHolder wires a tap on the cell's ll_content to the listener stored by
 * setOnItemClickLitener, passing the position. That listener must be set before any cell is
 * tapped.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alteto.android.R;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.OkgoUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class ShopDetPicGridViewAdapter extends RecyclerView.Adapter<ShopDetPicGridViewAdapter.GridViewHolder> {

    private Context context;
    private List<String> list;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickLitener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public ShopDetPicGridViewAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no parent, the layout_* attributes on the item layout's root are not applied;
        // RecyclerView gives the view default layout params instead.
        View view = View.inflate(context, R.layout.item_shopdet_pic_gridview, null);
        GridViewHolder viewHolder = new GridViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, final int position) {
        holder.setData(list.get(position));
        // Replaced on every bind, so a recycled cell reports the position of its current item.
        // That position is the one captured when the cell was bound.
        holder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(holder.ll_content, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list yields zero cells, so onBindViewHolder never reads a null list.
        return list != null ? list.size() : 0;
    }


    public class GridViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_content;
        ImageView img_title;

        public GridViewHolder(View view) {
            super(view);
            ll_content = view.findViewById(R.id.ll_content);
            img_title = view.findViewById(R.id.img_title);
        }

        public void setData(String url) {

            // Uses the application context, so the request follows the application lifecycle
            // rather than an activity's. Binding a new load into the same ImageView replaces the
            // pending request from a recycled cell.
            Glide.with(context.getApplicationContext()).load(OkgoUtils.URL_IMAGEPATH + url).into(img_title);
        }
    }


}
