/*
 * Shows shop service tags, each as a title with a delete icon. The type given at construction
 * controls the icon: 1 hides it and any other value shows it. Tapping the icon passes the icon
 * view and the row position to the listener from setOnItemClickListener. That listener has to be
 * set before any tap, because the click handler calls it directly.
 */
package com.alteto.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alteto.android.R;
import com.alteto.android.bean.ShopServiceBean;
import com.alteto.android.inter.OnItemClickListener;

import java.util.List;

//店铺服务标签的适配器
public class JoinShopServiceAdapter extends RecyclerView.Adapter<JoinShopServiceAdapter.ViewHolder> {
    private List<ShopServiceBean.DataBean> list;
    private OnItemClickListener onItemClickListener;
    private int type;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public JoinShopServiceAdapter(List<ShopServiceBean.DataBean> list, int type) {
        this.type = type;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        // Inflated with no parent, so the layout_ attributes of the item root are not applied as
        // layout params.
        View view = View.inflate(parent.getContext(),R.layout.item_shop_range_tag,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final ShopServiceBean.DataBean dataBean = list.get(position);
        // Both branches set visibility because a recycled holder may still carry the other state.
        if (type==1){
            holder.img_tag_delete.setVisibility(View.GONE);
        }else {
            holder.img_tag_delete.setVisibility(View.VISIBLE);
        }
        holder.tv_tag_text.setText(dataBean.getTitle());
        // A new listener is attached on each bind so the captured position belongs to the row now
        // shown.
        holder.img_tag_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(holder.img_tag_delete,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tv_tag_text;
        ImageView img_tag_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view=itemView;
            tv_tag_text = (TextView) view.findViewById(R.id.tv_tag_text);
            img_tag_delete = (ImageView) view.findViewById(R.id.img_tag_delete);
        }
    }
}
