/*
 * Binds a list of tag strings to a RecyclerView, one text view per tag, and forwards taps on a tag
 * to a shared click listener. The host passes the list in the constructor and may set the listener
 * at any time, because the null check runs at tap time rather than at bind time.
 */
package com.alteto.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alteto.android.R;
import com.alteto.android.inter.OnClickListener;

import java.util.List;

/**
 * Shop feature tags; a tap on a tag goes to the listener when one is set.
 */
public class HomeNearbyShopTagAdapter extends RecyclerView.Adapter<HomeNearbyShopTagAdapter.ViewHolder> {
    /**
     * Held by reference, so the host's later edits to this list show once it notifies the adapter.
     */
    private List<String> list;
    private OnClickListener onClickListener;

    public HomeNearbyShopTagAdapter(List<String> list) {
        this.list = list;
    }

    public void setOnClickLitener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(parent.getContext(), R.layout.item_home_shop_tag, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_tag.setText(list.get(position));
        // A new listener is set on each bind. It passes on the tapped view only, not the position,
        // so the receiver tells tags apart through the view.
        holder.tv_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the text view lookup so each bind skips findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_tag;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_tag = itemView.findViewById(R.id.tv_tag);
        }
    }
}
