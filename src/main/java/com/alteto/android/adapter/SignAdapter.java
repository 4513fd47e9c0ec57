/*
 * Shows the sign-in days, each with its title and its points in a badge. Rows are inflated only
 * when no recycled one is given. Every bind sets both the badge text and its colours, so a
 * recycled row never keeps another day's look.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alteto.android.R;
import com.alteto.android.bean.SignDataBean;

import java.util.List;

/**
 * The sign-in days: day title and its points; a signed day (ifqd "1") is shown in blue.
 */
public class SignAdapter extends BaseAdapter {
    private Context context;
    private List<SignDataBean.DataBean> list;

    public SignAdapter(Context context, List<SignDataBean.DataBean> list) {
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
            convertView = View.inflate(context, R.layout.item_sign, null);
        }
        SignDataBean.DataBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(bean.getTitle());
        TextView tv_nb = convertView.findViewById(R.id.tv_nb);
        // Points get a leading plus sign, so 5 points show as "+5".
        tv_nb.setText("+" + bean.getNb());
        // Calling equals on the literal means a null ifqd counts as not signed instead of
        // throwing.
        boolean signed = "1".equals(bean.getIfqd());
        // Signed days get a blue badge with white text, and other days a light grey badge with
        // dark grey text. Both colours are set in every case so that a reused row is reset.
        tv_nb.setBackgroundColor(signed ? Color.rgb(101, 167, 254) : Color.rgb(238, 238, 238));
        tv_nb.setTextColor(signed ? Color.WHITE : Color.rgb(51, 51, 51));
        return convertView;
    }
}
