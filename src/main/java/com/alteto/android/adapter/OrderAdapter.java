/*
 * Shows the option list of an order in a ListView, one row per option bean, reusing rows through a
 * tagged ViewHolder. Each row's checkbox follows ifdefault, a count stepper appears only when ifcn
 * is "1", and rows with a showstr caption are drawn taller with divider views shown. Taps on the
 * row or checkbox go to one listener, and taps on the minus and plus texts go to two others, each
 * with the row position. The adapter never changes a bean, so whatever a tap alters is up to those
 * listeners.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteto.android.R;
import com.alteto.android.bean.OrderDataBean;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.utils;

import java.util.List;

public class OrderAdapter extends BaseAdapter {
    private Context context;
    private List<OrderDataBean.DataBean.OptionBean> list;
    /**
     * Scratch holder, reassigned on each getView call to the holder of the row being bound.
     */
    private ViewHolder viewHolder;
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onItemAddClickListener;
    private OnItemClickListener onItemSubClickListener;
    private String type;

    public OrderAdapter(Context context, List<OrderDataBean.DataBean.OptionBean> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    /**
     * All three listeners are called without a null check, so each must be set before the user can
     * tap a row, checkbox or stepper.
     */
    public void setOnClickLitener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnAddClickLitener(OnItemClickListener onItemAddClickListener) {
        this.onItemAddClickListener = onItemAddClickListener;
    }

    public void setOnSubClickLitener(OnItemClickListener onItemSubClickListener) {
        this.onItemSubClickListener = onItemSubClickListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_order, null);
            viewHolder.rl_content = (RelativeLayout) convertView.findViewById(R.id.rl_content);
            viewHolder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_showstr = (TextView) convertView.findViewById(R.id.tv_showstr);
            viewHolder.rl_num = (RelativeLayout) convertView.findViewById(R.id.rl_num);
            viewHolder.tv_sub = (TextView) convertView.findViewById(R.id.tv_sub);
            viewHolder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            viewHolder.tv_add = (TextView) convertView.findViewById(R.id.tv_add);
            viewHolder.view = convertView.findViewById(R.id.view);
            viewHolder.view1 = convertView.findViewById(R.id.view1);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OrderDataBean.DataBean.OptionBean bean = list.get(position);
        // Both branches set the checkbox because a recycled row may carry the previous option's
        // state; only "1" checks it.
        if (bean.getIfdefault().equals("1")) {
            viewHolder.checkbox.setChecked(true);
        } else {
            viewHolder.checkbox.setChecked(false);
        }
        viewHolder.tv_name.setText(bean.getValue());
        viewHolder.tv_showstr.setText(bean.getShowstr());
        // String.valueOf keeps setText on its text overload; a bare int would be read as a string
        // resource id.
        viewHolder.tv_num.setText(String.valueOf(bean.getNums()));
        // Only "1" shows the plus/minus stepper; GONE removes its space in every other case.
        if (bean.getIfcn().equals("1")) {
            viewHolder.rl_num.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rl_num.setVisibility(View.GONE);
        }

        // A null or empty caption gives the compact 45dp row with both dividers and the caption
        // hidden; any other caption gives 90dp with them shown. Both branches set the height
        // explicitly because a recycled row keeps its last layout params.
        if (bean.getShowstr() == null || bean.getShowstr().equals("")) {
            // The cast holds only while rl_content sits directly inside a LinearLayout in
            // item_order; any other parent type throws ClassCastException here.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.rl_content.getLayoutParams();
            layoutParams.height = utils.dip2px(45);
            viewHolder.rl_content.setLayoutParams(layoutParams);

            viewHolder.view.setVisibility(View.GONE);
            viewHolder.view1.setVisibility(View.GONE);

            viewHolder.tv_showstr.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.rl_content.getLayoutParams();
            layoutParams.height = utils.dip2px(90);
            viewHolder.rl_content.setLayoutParams(layoutParams);

            viewHolder.view.setVisibility(View.VISIBLE);
            viewHolder.view1.setVisibility(View.VISIBLE);

            viewHolder.tv_showstr.setVisibility(View.VISIBLE);
        }

        // The handlers pass the clicked view, not the viewHolder field, which points to the holder
        // of the row bound last. position is the final parameter captured for this row.
        viewHolder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(view, position);
            }
        });
        viewHolder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(view, position);
            }
        });
        viewHolder.tv_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemSubClickListener.onClick(view, position);
            }
        });
        viewHolder.tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemAddClickListener.onClick(view, position);
            }
        });

        return convertView;
    }

    /**
     * Child views of one item_order row, found once when the row is inflated.
     */
    class ViewHolder {
        RelativeLayout rl_content;
        CheckBox checkbox;
        TextView tv_name;
        TextView tv_showstr;
        RelativeLayout rl_num;
        TextView tv_sub;
        TextView tv_num;
        TextView tv_add;
        View view;
        View view1;
    }
}
