/*
 * Shows each car model in the host's list as one plain text row holding the model's detail string,
 * and reuses recycled rows. The list is stored as given, so the count and the rows follow whatever
 * the host puts in it.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alteto.android.R;
import com.alteto.android.bean.CarModelsBean;

import java.util.List;

/**
 * Car models of one series; the list's item listener reads the tapped bean through getItem.
 */
public class CarTypeAdapter extends BaseAdapter {
    private Context context;
    private List<CarModelsBean.DataBean> list;

    public CarTypeAdapter(Context context, List<CarModelsBean.DataBean> list) {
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
        // Every row reports id 0; rows are told apart by position, through getItem.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_plain_text, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_text)).setText(list.get(position).getDetail());
        return convertView;
    }
}
