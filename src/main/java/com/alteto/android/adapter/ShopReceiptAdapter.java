/*
 * Lists order-taking items as check-box rows in the order-cancel row layout. Each bind sets the
 * box from the bean's flag and the title from its name. A click on the box reports the box, its
 * state after the click and the row position to a check-change listener, so the host can update
 * the flag.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alteto.android.R;
import com.alteto.android.bean.ShopTypesBean;
import com.alteto.android.inter.OnCheckChangeListener;

import java.util.List;

/**
 * Order-taking items with a check box each; a tap on the box reports its new state and position.
 */
public class ShopReceiptAdapter extends BaseAdapter {
    private Context context;
    private List<ShopTypesBean.DataBean> list;
    private OnCheckChangeListener onCheckChangeListener;

    public ShopReceiptAdapter(Context context, List<ShopTypesBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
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
            convertView = View.inflate(context, R.layout.item_order_cancel, null);
        }
        final CheckBox checkbox = convertView.findViewById(R.id.checkbox);
        ShopTypesBean.DataBean bean = list.get(position);
        // Setting the box from the bean on every bind means a recycled row never keeps the
        // previous item's tick.
        checkbox.setChecked(bean.getIsCheck());
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(bean.getName());
        // A click listener, not a change listener, so binding a row does not report a change.
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked is read inside the click, after the box has already toggled, so the
                // listener receives the new state: a box that was shown unchecked reports true.
                onCheckChangeListener.onClick(checkbox, checkbox.isChecked(), position);
            }
        });
        return convertView;
    }
}
