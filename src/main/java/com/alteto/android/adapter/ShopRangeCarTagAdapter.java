/*
 * Shows the chosen car models as horizontal tags in a RecyclerView, each tag with its name and a
 * delete mark. Taps on the delete mark go to the item listener with the tag's position. The list
 * is the host's own and is held by reference, so what the host does after a tap shows once it
 * notifies the adapter.
 */
package com.alteto.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alteto.android.R;
import com.alteto.android.bean.ShopCarCheckBean;
import com.alteto.android.inter.OnItemClickListener;

import java.util.List;

/**
 * Chosen car models as removable tags; a tap on a delete mark reports the tag's position.
 */
public class ShopRangeCarTagAdapter extends RecyclerView.Adapter<ShopRangeCarTagAdapter.ViewHolder> {
    private List<ShopCarCheckBean.DataBeanXX.DataBeanX.DataBean> list;
    private OnItemClickListener onItemClickListener;

    public ShopRangeCarTagAdapter(List<ShopCarCheckBean.DataBeanXX.DataBeanX.DataBean> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the shared range-tag layout, which has a text view and a delete image.
        return new ViewHolder(View.inflate(parent.getContext(), R.layout.item_shop_range_tag, null));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The tag shows the model's name field.
        holder.tv_tag_text.setText(list.get(position).getName());
        // position is the value captured at bind time. The listener passes on the delete mark and
        // that index, and what happens next is up to the host.
        holder.img_tag_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(holder.img_tag_delete, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds both views found once at creation, so binding only sets text and the listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_tag_text;
        ImageView img_tag_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_tag_text = itemView.findViewById(R.id.tv_tag_text);
            img_tag_delete = itemView.findViewById(R.id.img_tag_delete);
        }
    }
}
