/*
 * RecyclerView adapter listing GetActListBean.DataBean activities. onCreateViewHolder inflates
 * item_yuangong_yemian and baseViewHolder looks its views up once. onBindViewHolder then fills
 * them with the Glide-loaded cover, the sold count, an HTML-styled title and price, and the
 * activity period. Taps on the row and on the share icon go, with their position, to listeners
 * that may be unset. The performance-detail icon opens YiJiDetailActivity with the activity id.
 * orderType is fixed at construction.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alteto.android.R;
import com.alteto.android.activity.huodong.YiJiDetailActivity;
import com.alteto.android.bean.GetActListBean;
import com.alteto.android.inter.OnItemClickListener;
import com.bumptech.glide.Glide;

import java.util.List;

public class YuanGongRcvYeMianAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<GetActListBean.DataBean> getBean;
    /**
     * Set once by the constructor and read in onBindViewHolder, where the share icon's visibility
     * is decided.
     */
    private int orderType = 0;

    public void setOnShareClickListener(OnItemClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    /**
     * Optional. While it is null, taps on the share icon do nothing.
     */
    private OnItemClickListener onShareClickListener;

    public YuanGongRcvYeMianAdapter(Context context, List<GetActListBean.DataBean> getBean, int orderType) {
        this.context = context;
        this.getBean = getBean;
        this.orderType = orderType;
    }

    /**
     * Optional. While it is null, row taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnClickLitener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout_ attributes on the layout's root are not resolved
        // against the RecyclerView.
        View view = View.inflate(context, R.layout.item_yuangong_yemian, null);
        RecyclerView.ViewHolder holder = new baseViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates baseViewHolder instances.
        baseViewHolder baseViewHolder = (baseViewHolder) holder;
        // Glide ties the load to context and puts the picture loaded from getPicTitle into rl_bg,
        // which is an ImageView.
        Glide.with(context).load(getBean.get(position).getPicTitle()).into(baseViewHolder.rl_bg);
        baseViewHolder.tv_qianggourenshu.setText("已经购买" + getBean.get(position).getSellNum() + "人");
        // Html.fromHtml turns the font tags into coloured spans. For a name X, the title reads
        // "【活动】X购买分享得红包", with the prefix and suffix in #ff0000.
        String s = "<font color='#ff0000'>【活动】</font>" + getBean.get(position).getName() + "<font color='#ff0000'>购买分享得红包</font>";
        baseViewHolder.tv_activity_title.setText(Html.fromHtml(s));
        // The price is inserted exactly as getPrice_now returns it. YuanGongYeMianAdapter instead
        // formats it to two decimals.
        String s1 = "价格:￥<font color='#ff0000'>" + getBean.get(position).getPrice_now() + "</font>";
        baseViewHolder.tv_jiage.setText(Html.fromHtml(s1));
        baseViewHolder.tv_time.setText("活动时间:" + getBean.get(position).getBegtime() + "至" + getBean.get(position).getEndtime());
        // Both branches set GONE, so the share icon is hidden for any orderType.
        if (orderType == 0) {
            baseViewHolder.iv_fenxiang.setVisibility(View.GONE);
        } else {
            baseViewHolder.iv_fenxiang.setVisibility(View.GONE);
        }
        // Listeners are set again on each bind so a recycled holder reports the position it now
        // shows. That position is fixed at bind time, so moved items need a rebind.
        baseViewHolder.iv_fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareClickListener != null) {
                    onShareClickListener.onClick(v, position);
                }
            }
        });
        baseViewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v, position);
                }
            }
        });
        baseViewHolder.iv_yejimingxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "actid" extra gives YiJiDetailActivity the id of the activity whose detail
                // icon was tapped.
                Intent intent = new Intent(context, YiJiDetailActivity.class);
                intent.putExtra("actid", getBean.get(position).getId());
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return getBean.size();
    }


    class baseViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_item;
        ImageView iv_yejimingxi;
        ImageView iv_fenxiang;
        ImageView rl_bg;
        TextView tv_activity_title;
        TextView tv_jiage;
        TextView tv_time;
        TextView tv_qianggourenshu;

        public baseViewHolder(@NonNull View itemView) {
            super(itemView);
            rl_item = itemView.findViewById(R.id.rl_item);
            iv_yejimingxi = itemView.findViewById(R.id.iv_yejimingxi);
            iv_fenxiang = itemView.findViewById(R.id.iv_fenxiang);
            rl_bg = itemView.findViewById(R.id.rl_bg);
            tv_activity_title = itemView.findViewById(R.id.tv_activity_title);
            tv_jiage = itemView.findViewById(R.id.tv_jiage);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_qianggourenshu = itemView.findViewById(R.id.tv_qianggourenshu);
        }
    }
}
