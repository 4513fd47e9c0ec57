/*
 * Lists customer service phone numbers in plain text rows, each with a fixed label in front, and
 * reports taps on a row's text with that row's position. The text view's click listener is
 * replaced on each bind, so a recycled row reports its current position.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alteto.android.R;
import com.alteto.android.bean.CustomerServiceDataBean;
import com.alteto.android.inter.OnItemClickListener;

import java.util.List;

/**
 * Customer service numbers; a tap on a number reports its position.
 */
public class CustomerServiceAdapter extends BaseAdapter {
    private Context context;
    private List<CustomerServiceDataBean.DataBean> list;
    private OnItemClickListener onItemClickListener;

    public CustomerServiceAdapter(Context context, List<CustomerServiceDataBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The click handler calls this listener with no null check, so it must be set before a number
     * can be tapped.
     */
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
            convertView = View.inflate(context, R.layout.item_plain_text, null);
        }
        final TextView tv_text = convertView.findViewById(R.id.tv_text);
        // The label is joined to tel by string concatenation, so a null tel shows as the word
        // "null".
        tv_text.setText("客服电话：" + list.get(position).getTel());
        tv_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is reported on the text view itself, not on the whole row.
                onItemClickListener.onClick(tv_text, position);
            }
        });
        return convertView;
    }
}
