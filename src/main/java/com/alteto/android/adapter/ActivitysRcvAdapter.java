/*
 * Shows the same activity items as ActivitysAdapter, but in a RecyclerView. onCreateViewHolder
 * inflates item_activitys into a baseViewHolder, which looks up the child views once.
 * onBindViewHolder then fills them from the item at the given position. Current and old prices are
 * formatted to two decimals, and the old price is drawn struck through. Row taps go to the
 * listener set by setOnClickLitener, together with the bound position.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alteto.android.R;
import com.alteto.android.bean.UserActListBean;
import com.alteto.android.inter.OnItemClickListener;
import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ActivitysRcvAdapter extends RecyclerView.Adapter{
    private Context context;

    private OnItemClickListener onItemClickListener;//接口

    private List<UserActListBean.DataBean> dataBeanArrayList = new ArrayList<>();

    public ActivitysRcvAdapter(Context context, List<UserActListBean.DataBean> list) {
        this.context = context;
        this.dataBeanArrayList = list;
    }

    public void setOnClickLitener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params from the
        // parent, while leaving RecyclerView to attach the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_activitys, parent, false);
        return new baseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // This cast holds because onCreateViewHolder only ever creates baseViewHolder instances.
        baseViewHolder baseViewHolder = (baseViewHolder) holder;
        baseViewHolder.tv_qianggou.setText("已有"+dataBeanArrayList.get(position).getSellNum()+"人抢购");
        Glide.with(context.getApplicationContext()).load(dataBeanArrayList.get(position).getPicTitle()).into(baseViewHolder.rb_bg);
        baseViewHolder.tv_time.setText("活动时间:"+ dataBeanArrayList.get(position).getBegtime()+"至"+dataBeanArrayList.get(position).getEndtime());
        // Unlike the ListView adapter, the title here has only the red prefix and no trailing
        // text.
        String htmlString="<font color='#ff0000'>【活动】</font>"  + dataBeanArrayList.get(position).getName();
        baseViewHolder.tv_activity_title.setText(Html.fromHtml(htmlString));
        String htmlString1="距离"+ "<font color='#ff0000'>"+ dataBeanArrayList.get(position).getDis()+ "</font>";
        baseViewHolder.tv_juli.setText(Html.fromHtml(htmlString1));
        // The "0.00" pattern always gives exactly two decimals with half-even rounding. For
        // example, 12.5 becomes 12.50, 3 becomes 3.00 and 2.345 becomes 2.34.
        DecimalFormat df = new DecimalFormat("0.00");      //格式化小数
        String value1 = df.format(new BigDecimal(dataBeanArrayList.get(position).getPrice_now()));  //返回的是String类型的
        String value2 = df.format(new BigDecimal(dataBeanArrayList.get(position).getPrice_old()));  //返回的是String类型的
        String htmlString2="￥"+"<font color='#ff0000'>" + value1+ "</font>";
        baseViewHolder.tv_jiage.setText(Html.fromHtml(htmlString2));
        baseViewHolder.tv_yuanjia.setText("￥"+value2);
        // The strike-through flag is added to the paint's existing flags. It runs on
        // every bind so the old price is always drawn crossed out.
        baseViewHolder.tv_yuanjia.setPaintFlags(baseViewHolder.tv_yuanjia.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The listener reports the position captured at bind time. If there is no listener, the
        // tap is ignored.
        baseViewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeanArrayList.size();
    }

    /**
     * Looks up each child view once when a row is created, so binds only set content.
     */
    class baseViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_qianggou;
        private RelativeLayout rl_item;
        private ImageView rb_bg;
        private TextView tv_activity_title;
        private TextView tv_jiage;
        private TextView tv_time;
        private TextView tv_juli;
        private ImageView tv_exit;
        private TextView tv_yuanjia;

        public baseViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_qianggou = itemView.findViewById(R.id.tv_qianggou);
            tv_activity_title = itemView.findViewById(R.id.tv_activity_title);
            tv_jiage = itemView.findViewById(R.id.tv_jiage);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_juli = itemView.findViewById(R.id.tv_juli);
            tv_exit = itemView.findViewById(R.id.tv_exit);

            rl_item = itemView.findViewById(R.id.rl_item);

            rb_bg = itemView.findViewById(R.id.rb_bg);
            tv_yuanjia = itemView.findViewById(R.id.tv_yuanjia);
        }
    }
}
