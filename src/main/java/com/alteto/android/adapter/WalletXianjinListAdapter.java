/*
 * Shows wallet cash records in a list. getView inflates item_wallet_xianjin only when no recycled
 * row is offered, caches its four TextViews in a ViewHolder stored as the row's tag, then fills
 * them from the DataBean at that position. The amount's sign and colour depend on the record's
 * type: "1" is shown as an addition and every other value as a deduction.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alteto.android.R;
import com.alteto.android.bean.WalletDataBean;

import java.util.List;

public class WalletXianjinListAdapter extends BaseAdapter {
    /**
     * Holds the holder of the row most recently bound. Each getView call overwrites it, so it only
     * means something during that call.
     */
    private ViewHolder viewHolder;
    private Context context;
    /**
     * Kept by reference, so getCount and getView see the caller's later changes once
     * notifyDataSetChanged is called.
     */
    private List<WalletDataBean.DataBeanX.DataBean> list;
    //region 构造方法

    public WalletXianjinListAdapter(Context context, List<WalletDataBean.DataBeanX.DataBean> list) {
        this.context = context;
        this.list = list;
    }
    //endregion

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
        // Every row reports id 0. ListView only relies on ids when hasStableIds returns true, and
        // BaseAdapter returns false by default.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no row can be reused, so the layout is inflated and its views
        // are looked up once. Otherwise the holder is read back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_wallet_xianjin, null);
            viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
            viewHolder.tv_xianjin = convertView.findViewById(R.id.tv_xianjin);
            viewHolder.tv_orderId = convertView.findViewById(R.id.tv_orderId);
            viewHolder.tv_time = convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        WalletDataBean.DataBeanX.DataBean bean = list.get(position);
        viewHolder.tv_title.setText(bean.getDetail());
        viewHolder.tv_orderId.setText("订单号：" + bean.getId());
        viewHolder.tv_time.setText(bean.getCtime());
        // getType must not return null here. With balance 20, type "1" gives "+20元" and any other
        // type gives "-20元" in the second colour.
        if (bean.getType().equals("1")) {
            viewHolder.tv_xianjin.setText("+" + bean.getBalance() + "元");
            viewHolder.tv_xianjin.setTextColor(Color.rgb(246, 146, 21));
        } else {
            viewHolder.tv_xianjin.setText("-" + bean.getBalance() + "元");
            viewHolder.tv_xianjin.setTextColor(Color.rgb(101, 167, 254));
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_title;
        TextView tv_orderId;
        TextView tv_time;
        TextView tv_xianjin;
    }
}
