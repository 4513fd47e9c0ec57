/*
 * Lists staff reward rows under one header row. getItemViewType marks position 0 as the header and
 * every other position as a detail row, storing the result in currentType, which
 * onCreateViewHolder reads to choose between the title layout and the detail layout. Only detail
 * rows are bound: each shows its position as the rank, plus the name, C1, C2 and Sa values of the
 * staffReward entry with the same index.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alteto.android.R;
import com.alteto.android.bean.GetActDataBean;

import java.util.List;

public class JiLiDetailViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 头部
     */
    public static final int Location = 0;
    /**
     * 明细
     */
    public static final int Banner = 1;

    private Context mContext;

    private List<GetActDataBean.DataBean.StaffRewardBean> staffReward;
    public JiLiDetailViewAdapter(Context mContext, List<GetActDataBean.DataBean.StaffRewardBean> staffReward) {
        this.mContext = mContext;
        this.staffReward = staffReward;
    }

    /**
     * Set by getItemViewType and read by onCreateViewHolder, so the position queried last decides
     * which holder is created.
     */
    public int currentType = 0;// 初始类型为0

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        if (currentType == Location) {// 头部
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jiangli_detail_title, parent, false);
            viewHolder = new JiLiTitleViewHolder(view);
        } else if (currentType == Banner) {// 明细
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jiangli_detail, parent, false);
            viewHolder = new JiLiDetailViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Uses the type stored on the holder, so header rows bind nothing.
        if (holder.getItemViewType() == Banner) {
            ((JiLiDetailViewHolder) holder).tv_paiming.setText(position+"");
            ((JiLiDetailViewHolder) holder).tv_xingming.setText(staffReward.get(position).getName());
            ((JiLiDetailViewHolder) holder).tv_yijikehu.setText(staffReward.get(position).getC1()+"");
            ((JiLiDetailViewHolder) holder).tv_erjikehu.setText(staffReward.get(position).getC2()+"");
            ((JiLiDetailViewHolder) holder).tv_jiangjing.setText(staffReward.get(position).getSa()+"");
        }
    }

    @Override
    public int getItemCount() {
        // The header is counted within the list size. With 4 entries the rows are the header
        // followed by detail rows 1 to 3, which show entries 1 to 3.
        return staffReward.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            currentType = Location;
        } else {
            currentType = Banner;
        }
        return currentType;
    }

    /**
     * Has no fields, because the header layout is static.
     */
    class JiLiTitleViewHolder extends RecyclerView.ViewHolder {

        public JiLiTitleViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the five text views once per inflated view, so binding only sets text.
     */
    class JiLiDetailViewHolder extends RecyclerView.ViewHolder {

        TextView tv_paiming;
        TextView tv_xingming;
        TextView tv_yijikehu;
        TextView tv_erjikehu;
        TextView tv_jiangjing;

        public JiLiDetailViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_paiming = itemView.findViewById(R.id.tv_paiming);
            tv_xingming = itemView.findViewById(R.id.tv_xingming);
            tv_yijikehu = itemView.findViewById(R.id.tv_yijikehu);
            tv_erjikehu = itemView.findViewById(R.id.tv_erjikehu);
            tv_jiangjing = itemView.findViewById(R.id.tv_jiangjing);
        }
    }
}
