/*
 * Shows each referrer bean as a name-and-phone row in a list. A row is inflated only when no
 * recycled one is given. The adapter keeps the host's list by reference and reads it on every
 * count and bind, so changes show after notifyDataSetChanged.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alteto.android.R;
import com.alteto.android.bean.ShopDataBean;

import java.util.List;

/**
 * Referrers of the shop's business data: name and phone.
 */
public class ShopDataAdapter extends BaseAdapter {
    private Context context;
    private List<ShopDataBean.DataBeanX.TjrBean.TjrarrBean> list;

    public ShopDataAdapter(Context context, List<ShopDataBean.DataBeanX.TjrBean.TjrarrBean> list) {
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
        // Both text views are set on every call, so a reused row never keeps the previous
        // referrer's text.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_name_phone, null);
        }
        ShopDataBean.DataBeanX.TjrBean.TjrarrBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.tv_phone)).setText(bean.getPhone());
        return convertView;
    }
}
