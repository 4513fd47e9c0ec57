/*
 * Binds a list of activity records into reusable `item_see_act` rows for a `ListView`, caching
 * each row's child views in a holder stored as the row's tag. Each bind loads the background
 * image, shows the sell count, formats the current and original prices to two decimals, and sets
 * the share icon and review badge from the record's status. It then wires four click targets and
 * applies the `orderType` styling last, so that styling overrides the visibility the status branch
 * set. Share, end-button and whole-row taps go to three separate listeners, each set by its own
 * setter and null-checked before use; the customer-detail button opens `KeHuDetailActivity`
 * itself.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteto.android.R;
import com.alteto.android.activity.huodong.KeHuDetailActivity;
import com.alteto.android.bean.GetActListBean;
import com.alteto.android.inter.OnItemClickListener;
import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class SeeActAdapter extends BaseAdapter {
    /**
     * The backing list is kept by reference, so `getCount`, `getItem` and every bind read its
     * current contents.
     */
    private List<GetActListBean.DataBean> getBean;
    private Context context;
    /**
     * The value 1 selects the greyed, finished look; any other value shows the end button and the
     * `v_c` view.
     */
    private int orderType;
    /**
     * Reassigned on every `getView` call, so it only ever refers to the holder of the row bound
     * most recently.
     */
    private ViewHolder viewHolder;
    /**
     * Receives taps on the end button (`iv_jieshu`) together with the row position.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Receives taps anywhere on the whole row (`rl_item`) together with the row position.
     */
    private OnItemClickListener onitemListener;
    /**
     * Receives taps on the share icon together with the row position.
     */
    private OnItemClickListener onShareClickListener;

    public void setOnShareClickListener(OnItemClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    public SeeActAdapter(Context context, int orderType, List<GetActListBean.DataBean> getBean) {
        this.orderType = orderType;
        this.context = context;
        this.getBean = getBean;
    }

    public void setOnClickLitener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnitemListener(OnItemClickListener onitemListener) {
        this.onitemListener = onitemListener;
    }

    @Override
    public int getCount() {
        return getBean.size();
    }

    @Override
    public Object getItem(int i) {
        return getBean.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so callers must identify rows by position rather than by id.
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        // Inflation and view lookups happen only for a fresh row; a recycled row reuses the holder
        // from its tag and skips `findViewById`.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_see_act, null);
            viewHolder.iv_kehumingxi = convertView.findViewById(R.id.iv_kehumingxi); //客户明细
            viewHolder.iv_shenhezhong = convertView.findViewById(R.id.iv_shenhezhong);   //审核中
            viewHolder.iv_fenxiang = convertView.findViewById(R.id.iv_fenxiang); //分享
            viewHolder.tv_qianggourenshu = convertView.findViewById(R.id.tv_qianggourenshu);    //抢购人数
            viewHolder.rl_bg = convertView.findViewById(R.id.rl_bg);    //背景
            viewHolder.iv_jieshu = convertView.findViewById(R.id.iv_jieshu);    //结束按钮
            viewHolder.v_b = convertView.findViewById(R.id.v_b);
            viewHolder.tv_yuanjia = convertView.findViewById(R.id.tv_yuanjia);  //原价
            viewHolder.tv_activity_title = convertView.findViewById(R.id.tv_activity_title); //活动标题
            viewHolder.tv_jiage = convertView.findViewById(R.id.tv_jiage);      //价格
            viewHolder.huodong_title = convertView.findViewById(R.id.huodong_title); //活动标签
            viewHolder.tv_time = convertView.findViewById(R.id.tv_time);        //时间
            viewHolder.v_c = convertView.findViewById(R.id.v_c);
            viewHolder.rl_item = convertView.findViewById(R.id.rl_item);          //整个条目
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Glide.with(context).load(getBean.get(i).getPicTitle()).into(viewHolder.rl_bg);
        viewHolder.tv_qianggourenshu.setText("已有" + getBean.get(i).getSellNum() + "人抢购");
        String s = "<font color='#ff0000'>【活动】</font>" + getBean.get(i).getName();
        viewHolder.tv_activity_title.setText(Html.fromHtml(s));
        // "0.00" always prints at least one integer digit and exactly two decimals, for example 5
        // becomes "5.00" and 12.5 becomes "12.50".
        DecimalFormat df = new DecimalFormat("0.00");
        String price_new = df.format(new BigDecimal(getBean.get(i).getPrice_now()));
        String price_old = df.format(new BigDecimal(getBean.get(i).getPrice_old()));
        // Only the new price is coloured red through `Html.fromHtml`; the original price below is
        // set as plain text.
        String s1 = "￥" + "<font color='#ff0000'>" + price_new + "</font>";
        viewHolder.tv_jiage.setText(Html.fromHtml(s1));
        viewHolder.tv_yuanjia.setText("￥" + price_old);
        // The strike-through flag is added to the existing paint flags, keeping anti-alias.
        viewHolder.tv_yuanjia.getPaint().setFlags(viewHolder.tv_yuanjia.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        viewHolder.tv_time.setText("活动时间:" + getBean.get(i).getBegtime() + "至" + getBean.get(i).getEndtime());
        // Status "1" shows the review badge and a grey, disabled share icon, while status "2"
        // hides the badge and enables the normal icon; only these two values change these views.
        if (TextUtils.equals("1", getBean.get(i).getStatus())) {//审核中时
            viewHolder.iv_shenhezhong.setVisibility(View.VISIBLE);
             viewHolder.iv_fenxiang.setImageResource(R.mipmap.icon_hui_fenxiang);
            viewHolder.iv_fenxiang.setEnabled(false);
        } else if (TextUtils.equals("2", getBean.get(i).getStatus())) {//进行中
            viewHolder.iv_shenhezhong.setVisibility(View.GONE);
            viewHolder.iv_fenxiang.setImageResource(R.mipmap.fenxiang);
            viewHolder.iv_fenxiang.setEnabled(true);
        }

        // Listeners are set again on every bind so that the captured `i` always matches the record
        // now shown in this recycled row.
        viewHolder.iv_fenxiang.setOnClickListener(new View.OnClickListener() {//分享
            @Override
            public void onClick(View view) {
                if (onShareClickListener != null) {
                    onShareClickListener.onClick(view, i);
                }
            }
        });

        viewHolder.iv_kehumingxi.setOnClickListener(new View.OnClickListener() {//客户明细
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,
                        KeHuDetailActivity.class);
                // The record's id travels to the detail screen under the "actid" extra.
                intent.putExtra("actid", getBean.get(i).getId());
                context.startActivity(intent);
            }
        });

        viewHolder.iv_jieshu.setOnClickListener(new View.OnClickListener() {//结束
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(view, i);
                }
            }
        });
        viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onitemListener != null) {
                    onitemListener.onClick(view, i);
                }
            }
        });
        // Ended style: saturation 0 turns the background fully grey, and both small views, the
        // share icon and the end button are hidden under an ended label.
        if (orderType == 1) {
            setHui(viewHolder.rl_bg, 0);
            viewHolder.v_b.setVisibility(View.GONE);
            viewHolder.v_c.setVisibility(View.GONE);
            viewHolder.iv_fenxiang.setVisibility(View.GONE);
            viewHolder.iv_jieshu.setVisibility(View.GONE);
            viewHolder.huodong_title.setText("活动已结束");
         } else {
            viewHolder.v_b.setVisibility(View.GONE);
            viewHolder.v_c.setVisibility(View.VISIBLE);
            viewHolder.iv_fenxiang.setVisibility(View.GONE);
            viewHolder.iv_jieshu.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Holds the child views of one inflated row so rebinding does not search the layout again.
     */
    class ViewHolder {
        ImageView iv_kehumingxi;  //客户明细
        ImageView iv_shenhezhong;  //审核中
        ImageView iv_fenxiang;  //分享
        TextView tv_qianggourenshu; //抢购人数
        ImageView rl_bg;    //背景
        ImageView iv_jieshu;
        View           v_b;
        TextView       tv_yuanjia;  //原价
        TextView       tv_activity_title;//活动标题
        TextView       tv_jiage;    //价格
        TextView       huodong_title; //活动标签
        TextView       tv_time;     //时间
        View v_c;
        RelativeLayout rl_item;  //整个
    }

    // 按饱和度置灰图片
    public void setHui(ImageView ima, float i) {
        // A saturation of 0 gives greyscale and 1 leaves colours unchanged; the new filter
        // replaces any filter already on the view.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(i);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
        ima.setColorFilter(colorFilter);
    }
}
