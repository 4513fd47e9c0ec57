/*
 * Shows an order's goods as numbered rows, each with a name and a checkbox. The order type and
 * viewer identity, both fixed at construction, decide whether the checkbox is shown and whether it
 * can be tapped. Each row's checked state comes from the item's checked flag. Taps on a checkbox
 * go with the row position to the listener set through setOnClickLitener, which must be set before
 * any tap.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteto.android.R;
import com.alteto.android.bean.OrderOfferDetailDataBean;
import com.alteto.android.inter.OnItemClickListener;

import java.util.List;

public class OrderOfferTestAdapter extends BaseAdapter {

    private Context context;
    private List<OrderOfferDetailDataBean.DataBean.ListGoodsBean.InfoBeanX> list;
    private OnItemClickListener onItemClickListener;
    private ViewHolder viewHolder;
    /**
     * Compared against fixed status strings on every bind, so neither type nor identity may be
     * null.
     */
    private String type = "";
    private String identity = "";

    public OrderOfferTestAdapter(Context context, List<OrderOfferDetailDataBean.DataBean.ListGoodsBean.InfoBeanX> list, String type, String identity) {
        this.context = context;
        this.list = list;
        this.type = type;
        this.identity = identity;
    }

    public void setOnClickLitener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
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
            convertView = View.inflate(context, R.layout.item_order_test, null);
            viewHolder.tv_position = (TextView) convertView.findViewById(R.id.tv_position);
            viewHolder.rl_content = (RelativeLayout) convertView.findViewById(R.id.rl_content);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        OrderOfferDetailDataBean.DataBean.ListGoodsBean.InfoBeanX infoBean = list.get(position);

        // The last row uses a different pair of backgrounds from all the rows above it; with 3
        // items only position 2 gets them.
        if (position == list.size() - 1) {
            viewHolder.tv_position.setBackground(context.getResources().getDrawable(R.drawable.order_commodity_top_left_bottom));
            viewHolder.rl_content.setBackground(context.getResources().getDrawable(R.drawable.order_commodity_top_bottom_right));

        } else {
            viewHolder.tv_position.setBackground(context.getResources().getDrawable(R.drawable.order_commodity_top_left_right));
            viewHolder.rl_content.setBackground(context.getResources().getDrawable(R.drawable.order_commodity_left_top_right));
        }

        // Numbering starts at 1, so position 0 shows "1".
        viewHolder.tv_position.setText(String.valueOf(position + 1));
        viewHolder.tv_name.setText(infoBean.getGoods());


        // With type "待完成" the checkbox is shown, and only identity "shop" may tap it; any other
        // identity sees it disabled.
        if (type.equals("待完成")) {
            viewHolder.checkbox.setVisibility(View.VISIBLE);

            if (identity.equals("shop")) {
                viewHolder.checkbox.setEnabled(true);
            } else {
                viewHolder.checkbox.setEnabled(false);
            }

        }

        // These statuses show the checkbox only as a record of the state and disable it. For types
        // not named here or above, visibility and enabled state stay as the layout or the last
        // bind left them.
        if (type.equals("待收款") || type.equals("待付款") || type.equals("交易完成") || type.equals("待评价") || type.equals("历史订单") || type.equals("达成交易")) {
            viewHolder.checkbox.setVisibility(View.VISIBLE);
            viewHolder.checkbox.setEnabled(false);
        }

        // Only the exact value "1" checks the box; any other value unchecks it. getChecked() must
        // not return null.
        if (infoBean.getChecked().equals("1")) {
            viewHolder.checkbox.setChecked(true);
        } else {
            viewHolder.checkbox.setChecked(false);
        }

        // A new listener is set on each bind so the captured position matches the row now shown;
        // the view is passed on as a CheckBox.
        viewHolder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick((CheckBox) view, position);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tv_position, tv_name;
        RelativeLayout rl_content;
        CheckBox checkbox;
    }
}
