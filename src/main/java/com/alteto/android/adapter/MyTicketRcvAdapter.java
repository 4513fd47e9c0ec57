/*
 * Binds a list of coupon records into a RecyclerView of ticket cards, inflating one item layout
 * per row. The constructor fixes orderType for the whole adapter, so every row takes the same
 * branch of the switch in onBindViewHolder. That branch picks the badge image, decides whether the
 * time line shows the end time or the use time, and decides whether setHui greys the picture. Row
 * clicks go to the listener given to setOnClickLitener, which may be set after construction or
 * never.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alteto.android.R;
import com.alteto.android.bean.UserGetCouponBean;
import com.alteto.android.inter.OnItemClickListener;
import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class MyTicketRcvAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Set once in the constructor. 0, 1 and 2 select the branches in onBindViewHolder; any other
     * value leaves the badge as inflated and the picture in colour.
     */
    private int orderType;
    /**
     * Backs getItemCount and every bind. The adapter keeps the reference it was given, so the list
     * must stay non-null and its size must match what the RecyclerView was last told.
     */
    private List<UserGetCouponBean.DataBean> userDataBean;
    private OnItemClickListener onItemClickListener;



    public MyTicketRcvAdapter(Context context, int orderType, List<UserGetCouponBean.DataBean> userDataBean) {
        this.context = context;
        this.orderType = orderType;
        this.userDataBean = userDataBean;

    }

    /**
     * Replaces any earlier listener. Rows that are already bound use the new one too, because the
     * click handler reads this field only when the click happens.
     */
    public void setOnClickLitener(OnItemClickListener listener) {
        this.onItemClickListener=listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null root means the layout_ parameters on the item layout's root are
        // not applied; the layout manager supplies default ones instead.
        View view = View.inflate(context, R.layout.item_my_ticket, null);
        return new baseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        baseViewHolder viewHolder = (baseViewHolder) holder;
        // The picture goes into rl_bg, which is the same view that setHui greys for orderType 2.
        Glide.with(context).load(userDataBean.get(position).getPicTitle()).into(viewHolder.rl_bg);
        viewHolder.tv_qiangourenshu.setText("已有" + userDataBean.get(position).getC() + "人抢购");
        // The title is HTML so that the bracketed prefix shows in red while the name keeps the
        // view's own text colour; Html.fromHtml turns the font tag into a colour span.
        String title="<font color='#ff0000'>【活动】</font>"+userDataBean.get(position).getName();
        viewHolder.tv_activity_title.setText(Html.fromHtml(title));
        // Both prices pass through BigDecimal and the 0.00 pattern, so each always shows two
        // decimals: 12.5 becomes 12.50 and 3 becomes 3.00.
        DecimalFormat format=new DecimalFormat("0.00");
        String str_nowtxt=format.format(new BigDecimal(userDataBean.get(position).getPrice_now()));
        String str_oldtxt=format.format(new BigDecimal(userDataBean.get(position).getPrice_old()));
        String text="价格:￥<font color='#ff0000'>" + str_nowtxt + "</font>";
        viewHolder.tv_jiage.setText(Html.fromHtml(text));
        viewHolder.tv_yuanjia.setText("原价￥" + str_oldtxt);
        // Strike-through is added to the existing paint flags, so flags such as anti-aliasing
        // are kept.
        viewHolder.tv_yuanjia.getPaint().setFlags(viewHolder.tv_yuanjia.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.tv_shijian.setText("截止时间:" + userDataBean.get(position).getEndtime());
        // The handler reports the clicked rl_item view together with the position this bind
        // received.
        viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onClick(v,position);
                }
            }
        });
        //0待使用，1已使用，2已过期
        switch (orderType) {
            case 0:
                viewHolder.iv_quan_type.setVisibility(View.INVISIBLE);
                break;
            case 1:
                viewHolder.iv_quan_type.setVisibility(View.VISIBLE);
                viewHolder.iv_quan_type.setBackgroundResource(R.mipmap.yishiyong);
                // Overwrites the end-time text set above, so used tickets show when they were used
                // instead.
                viewHolder.tv_shijian.setText("使用时间:" + userDataBean.get(position).getUsetime());
                break;
            case 2:
                viewHolder.iv_quan_type.setVisibility(View.VISIBLE);
                viewHolder.iv_quan_type.setBackgroundResource(R.mipmap.yishixiao);
                // Saturation 0 turns the picture grey. No branch resets the filter, and this holds
                // because every row in the adapter shares one orderType.
                setHui(viewHolder.rl_bg, 0);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return userDataBean.size();
    }


    /**
     * Looks up the row's views once, when the row is inflated, so that later binds reuse them.
     */
    class baseViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_item;
        TextView tv_time;
        ImageView iv_bg;
        ImageView tv_exit;
        ImageView iv_quan_type;
        ImageView rl_bg;
        TextView tv_qiangourenshu;
        TextView tv_activity_title;
        TextView tv_shijian;
        TextView tv_jiage, tv_yuanjia;
        public baseViewHolder(@NonNull View itemView) {
            super(itemView);
            rl_item=itemView.findViewById(R.id.rl_item);
            iv_quan_type = itemView.findViewById(R.id.iv_quan_type);
            rl_bg = itemView.findViewById(R.id.rl_bg);
            tv_qiangourenshu = itemView.findViewById(R.id.tv_qiangourenshu);
            tv_activity_title = itemView.findViewById(R.id.tv_activity_title);
            tv_shijian = itemView.findViewById(R.id.tv_shijian);
            tv_jiage = itemView.findViewById(R.id.tv_jiage);
            tv_yuanjia = itemView.findViewById(R.id.tv_yuanjia);

        }
    }


    /**
     * 去色
     */
    public void setHui(ImageView ivwByte, float sat) {
        // A new ColorMatrix is the identity. setSaturation(0) maps each colour to a
        // luminance-weighted grey, while 1 would leave the colours unchanged.
        ColorMatrix cm = new ColorMatrix();
        // 设置饱和度
        cm.setSaturation(sat);
        ivwByte.setColorFilter(new ColorMatrixColorFilter(cm));
    }
}
