/*
 * Lists the points history in the layout of the cash history, showing each entry's detail, its id
 * after a label, its time and a signed amount. Rows are inflated only when no recycled one is
 * given. The sign and colour of the amount depend on the entry's type.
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

/**
 * Points (鸟币) history in the cash history's row; type "1" is income, anything else spending.
 */
public class WalletNiaobiListAdapter extends BaseAdapter {
    private Context context;
    private List<WalletDataBean.DataBeanX.DataBean> list;

    public WalletNiaobiListAdapter(Context context, List<WalletDataBean.DataBeanX.DataBean> list) {
        this.context = context;
        this.list = list;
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
        if (convertView == null) {
            // Reuses the cash history's row layout, which has its title, id, time and amount
            // views.
            convertView = View.inflate(context, R.layout.item_wallet_xianjin, null);
        }
        WalletDataBean.DataBeanX.DataBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(bean.getDetail());
        ((TextView) convertView.findViewById(R.id.tv_orderId)).setText("订单号：" + bean.getId());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(bean.getCtime());
        TextView tv_xianjin = convertView.findViewById(R.id.tv_xianjin);
        // Type "1" shows a plus sign in orange and any other type a minus sign in blue. A balance
        // of 20 with type "1" shows "+20鸟币". Both branches set the text and the colour so a
        // recycled row is fully reset.
        if (bean.getType().equals("1")) {
            tv_xianjin.setText("+" + bean.getBalance() + "鸟币");
            tv_xianjin.setTextColor(Color.rgb(246, 146, 21));
        } else {
            tv_xianjin.setText("-" + bean.getBalance() + "鸟币");
            tv_xianjin.setTextColor(Color.rgb(101, 167, 254));
        }
        return convertView;
    }
}
