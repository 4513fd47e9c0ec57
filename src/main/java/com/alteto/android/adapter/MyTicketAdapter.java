/*
 * Shows coupon or deal items from a List of UserGetCouponBean.DataBean in item_my_ticket rows,
 * reusing widgets through a holder stored in each view's tag. getView loads a picture into rl_bg
 * and fills the buyer count, an HTML title with red markers, a two-decimal price and an end time.
 * It forwards row taps to the optional listener. The orderType given to the constructor applies to
 * every row: 0 hides the iv_quan_type badge, 1 shows one badge image, and 2 shows another and
 * turns the picture grey with setHui.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteto.android.R;
import com.alteto.android.bean.UserGetCouponBean;
import com.alteto.android.inter.OnItemClickListener;
import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class MyTicketAdapter extends BaseAdapter {
    private Context context;
    private List<UserGetCouponBean.DataBean> userDataBean;
    /**
     * Fixed for the adapter's lifetime; only 0, 1 and 2 change the badge, and other values leave
     * it as the layout or a recycled row set it.
     */
    private int orderType;
    private OnItemClickListener onItemClickListener;
    private ViewHolder viewHolder;
    public MyTicketAdapter(Context context, int orderType, List<UserGetCouponBean.DataBean> userDataBean) {
        this.context = context;
        this.orderType= orderType;
        this.userDataBean = userDataBean;
    }
    public void setOnClickLitener(OnItemClickListener onClickLitener) {
        onItemClickListener = onClickLitener;
    }

    @Override
    public int getCount() {
        return userDataBean.size();
    }

    @Override
    public Object getItem(int i) {
        return userDataBean.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.item_my_ticket, null);
            viewHolder.rl_item = view.findViewById(R.id.rl_item);
            viewHolder.iv_quan_type = view.findViewById(R.id.iv_quan_type);
            viewHolder.rl_bg = view.findViewById(R.id.rl_bg);
            viewHolder.tv_qiangourenshu = view.findViewById(R.id.tv_qiangourenshu);
            viewHolder.tv_activity_title = view.findViewById(R.id.tv_activity_title);
            viewHolder.tv_shijian = view.findViewById(R.id.tv_shijian);
            viewHolder.tv_jiage = view.findViewById(R.id.tv_jiage);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        Glide.with(context).load(userDataBean.get(i).getPicTitle()).into(viewHolder.rl_bg);
        viewHolder.tv_qiangourenshu.setText("已有" + userDataBean.get(i).getC() + "人抢购");
        String s = "<font color='#ff0000'>" + "【活动】" + "</font>" + userDataBean.get(i).getName() + "<font color='#ff0000'>" + "购买分享得红包" + "</font>";
        viewHolder.tv_activity_title.setText(Html.fromHtml(s));
        // getPrice_now() goes through BigDecimal into a 0.00 DecimalFormat, so "12.5" shows as
        // 12.50, "7" as 7.00 and "3.145" as 3.14 under the default half-even rounding; a
        // non-numeric string throws NumberFormatException.
        String s2 = "价格:￥<font color='#ff0000'>" + new DecimalFormat("0.00").format(new BigDecimal(userDataBean.get(i).getPrice_now())) + "</font>";
        viewHolder.tv_jiage.setText(Html.fromHtml(s2));
        viewHolder.tv_shijian.setText("截止时间:" + userDataBean.get(i).getEndtime());
        viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; when none is set, taps do nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(view, i);
                }
            }
        });
        switch (orderType){
            case 0:
                viewHolder.iv_quan_type.setVisibility(View.GONE);
                break;
            case 1:
                viewHolder.iv_quan_type.setVisibility(View.VISIBLE);
                viewHolder.iv_quan_type.setBackgroundResource(R.mipmap.yishiyong);
                break;
            case 2:
                viewHolder.iv_quan_type.setVisibility(View.VISIBLE);
                viewHolder.iv_quan_type.setBackgroundResource(R.mipmap.yishixiao);
                // Saturation 0 makes the picture greyscale; rows of type 0 or 1 never clear the
                // filter, which holds up because every row of one adapter shares the same
                // orderType.
                setHui(viewHolder.rl_bg,0);
                break;
        }

        return view;
    }
    /**
     * Applies a ColorMatrix with the given saturation as the image's color filter: 0 gives
     * greyscale, 1 leaves colors unchanged and values in between fade them.
     */
    public void setHui(ImageView mImageView, float level) {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(level);
        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
        mImageView.setColorFilter(colorMatrixColorFilter);
    }
    class ViewHolder {
        RelativeLayout rl_item;
        ImageView iv_quan_type, rl_bg, iv_bg, tv_exit;
        TextView tv_qiangourenshu, tv_activity_title, tv_time, tv_shijian, tv_jiage;
    }
}
