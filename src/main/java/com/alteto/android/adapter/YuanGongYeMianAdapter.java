/*
 * ListView version of the activity list. getView inflates item_yuangong_yemian only when no
 * recycled row is offered and keeps its views in a ViewHolder tag. It binds each
 * GetActListBean.DataBean's cover image, buy count, HTML title, two-decimal price and period. The
 * share icon appears only when orderType is 0. Row taps go, with the position, to a listener that
 * may be unset. The performance-detail icon opens YiJiDetailActivity for that activity's id.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteto.android.R;
import com.alteto.android.activity.huodong.YiJiDetailActivity;
import com.alteto.android.bean.GetActListBean;
import com.alteto.android.inter.OnItemClickListener;
import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class YuanGongYeMianAdapter extends BaseAdapter {
    /**
     * Overwritten by every getView call, so it only refers to the row being bound.
     */
    private ViewHolder viewHolder;
    private Context context;
    private List<GetActListBean.DataBean> getBean;
    /**
     * Set by the constructor. A value of 0 shows the share icon on every row, and any other value
     * hides it.
     */
    private int orderType = 0;
    //region 构造方法

    public YuanGongYeMianAdapter(Context context, List<GetActListBean.DataBean> getBean, int orderType) {
        this.context = context;
        this.getBean = getBean;
        this.orderType = orderType;
    }

    /**
     * Optional. While it is null, row taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnClickLitener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //endregion
    @Override
    public int getCount() {
        return getBean.size();
    }

    @Override
    public Object getItem(int position) {
        return getBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation and the eight lookups happen only for a new row. Recycled rows reuse the
        // cached holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_yuangong_yemian, null);
            viewHolder.rl_item = convertView.findViewById(R.id.rl_item);
            viewHolder.iv_yejimingxi = convertView.findViewById(R.id.iv_yejimingxi);
            viewHolder.iv_fenxiang = convertView.findViewById(R.id.iv_fenxiang);
            viewHolder.rl_bg = convertView.findViewById(R.id.rl_bg);
            viewHolder.tv_activity_title = convertView.findViewById(R.id.tv_activity_title);
            viewHolder.tv_jiage = convertView.findViewById(R.id.tv_jiage);
            viewHolder.tv_time = convertView.findViewById(R.id.tv_time);
            viewHolder.tv_qianggourenshu = convertView.findViewById(R.id.tv_qianggourenshu);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Glide.with(context).load(getBean.get(position).getPicTitle()).into(viewHolder.rl_bg);
        // The number shown comes from getBuyReward, whereas YuanGongRcvYeMianAdapter shows
        // getSellNum.
        viewHolder.tv_qianggourenshu.setText("已经购买" + getBean.get(position).getBuyReward() + "人");
        String s = "<font color='#ff0000'>【活动】</font>" + getBean.get(position).getName() + "<font color='#ff0000'>购买分享得红包</font>";
        viewHolder.tv_activity_title.setText(Html.fromHtml(s));
        // BigDecimal with the "0.00" pattern always prints two decimals. For example, 12.5 becomes
        // 12.50 and 8 becomes 8.00. With DecimalFormat's default HALF_EVEN rounding, 3.125 becomes
        // 3.12. The decimal separator follows the default locale.
        String s1 = "价格:￥<font color='#ff0000'>" + new DecimalFormat("0.00").format(new BigDecimal(getBean.get(position).getPrice_now())) + "</font>";
        viewHolder.tv_jiage.setText(Html.fromHtml(s1));
        viewHolder.tv_time.setText("活动时间:" + getBean.get(position).getBegtime() + "至" + getBean.get(position).getEndtime());
        if (orderType == 0) {
            viewHolder.iv_fenxiang.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_fenxiang.setVisibility(View.GONE);
        }
        // The listener is replaced on every call, so a recycled row reports the position it
        // currently shows.
        viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v, position);
                }
            }
        });
        viewHolder.iv_yejimingxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "actid" extra tells YiJiDetailActivity which activity's records to show.
                Intent intent = new Intent(context, YiJiDetailActivity.class);
                intent.putExtra("actid", getBean.get(position).getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        RelativeLayout rl_item;
        ImageView iv_yejimingxi;
        ImageView iv_fenxiang;
        ImageView rl_bg;
        TextView tv_activity_title;
        TextView tv_jiage;
        TextView tv_time;
        TextView tv_qianggourenshu;
    }
}
