/*
 * Shows each phone bean as a row with the name and the number, in the same name-and-phone layout
 * as the referrer rows. A row is inflated only when no recycled one is given. The host's list is
 * read on every count and bind, so changes to it show after the host notifies the adapter.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alteto.android.R;
import com.alteto.android.bean.ShopPhoneBean;

import java.util.List;

/**
 * The shop's phone numbers, each with its kind (座机/手机号); removal goes through the swipe menu.
 */
public class ShopPhoneAdapter extends BaseAdapter {
    private Context context;
    private List<ShopPhoneBean.DataBean> list;

    public ShopPhoneAdapter(Context context, List<ShopPhoneBean.DataBean> list) {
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
        // The layout is shared with the referrer list. Both text views are overwritten below, so a
        // recycled row never shows stale values.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_name_phone, null);
        }
        ShopPhoneBean.DataBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.tv_phone)).setText(bean.getPhone());
        return convertView;
    }
}
