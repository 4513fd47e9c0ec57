/*
 * Lists an order's goods as read-only numbered rows of name text and styles the last row
 * differently; it sets no listeners and never changes the list.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alteto.android.R;
import com.alteto.android.bean.OrderDetailDataBean;

import java.util.List;

public class OrderTestAdapter extends BaseAdapter {

    private Context context;
    private  List<OrderDetailDataBean.DataBean.ListGoodsBean.InfoBean> list;
    private ViewHolder viewHolder;

    public OrderTestAdapter(Context context, List<OrderDetailDataBean.DataBean.ListGoodsBean.InfoBean> listGoodsBean) {
        this.context = context;
        this.list = listGoodsBean;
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
    public View getView(int position, View convertView, ViewGroup parent) {

        // Reuses the holder stored in the view's tag when a row is recycled, so the findViewById
        // lookups run only once for each inflated row.
        if (convertView==null){
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_order_test, null);
            viewHolder.tv_position = (TextView) convertView.findViewById(R.id.tv_position);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        OrderDetailDataBean.DataBean.ListGoodsBean.InfoBean infoBean = list.get(position);

        // The last row gets its own pair of backgrounds on both the number and the name; with 4
        // items only position 3 uses them, and the other rows use the shared pair.
        if (position == list.size()-1){
            viewHolder.tv_position.setBackground(context.getResources().getDrawable(R.drawable.order_commodity_top_left_bottom) );
            viewHolder.tv_name.setBackground(context.getResources().getDrawable(R.drawable.order_commodity_top_bottom_right) );
        }else{
            viewHolder.tv_position.setBackground(context.getResources().getDrawable(R.drawable.order_commodity_top_left_right) );
            viewHolder.tv_name.setBackground(context.getResources().getDrawable(R.drawable.order_commodity_left_top_right) );
        }

        // Rows are numbered from 1, so position 0 shows "1".
        viewHolder.tv_position.setText(String.valueOf(position+1));
        viewHolder.tv_name.setText(infoBean.getGoods());

        return convertView;
    }

    class  ViewHolder{
        TextView tv_position,tv_name;
    }
}
