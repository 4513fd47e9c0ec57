/*
 * Feeds a ListView of areas from the host's list of AreaDataBean.DataBean, one plain text row per
 * area. getView reuses a recycled row when it gets one, sets the area name, and picks the text
 * color from the bean's check flag. The highlight therefore moves only when the host changes the
 * flags and the rows are drawn again.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alteto.android.R;
import com.alteto.android.bean.AreaDataBean;

import java.util.List;

/**
 * Rows of the area drop-down; the checked area is shown in blue. Taps go through the list's own
 * item listener.
 */
public class AreaPopAdapter extends BaseAdapter {
    private Context context;
    /**
     * The host's list is stored as given, so changes the host makes to it show up in getCount and
     * in the rows.
     */
    private List<AreaDataBean.DataBean> list;

    public AreaPopAdapter(Context context, List<AreaDataBean.DataBean> list) {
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
        // Every row reports id 0, so ids cannot tell rows apart and callers go by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_plain_text, null);
        }
        TextView tv_text = convertView.findViewById(R.id.tv_text);
        AreaDataBean.DataBean bean = list.get(position);
        tv_text.setText(bean.getArea_name());
        // Checked rows use rgb(101,167,254) and all others rgb(51,51,51); both branches set a
        // color, so a recycled row never keeps its old highlight.
        tv_text.setTextColor(bean.isCheck() ? Color.rgb(101, 167, 254) : Color.rgb(51, 51, 51));
        return convertView;
    }
}
