/*
 * Lists business range categories as rows with a check box and a title, reusing the order-cancel
 * row layout. Each bind sets the box from the bean's flag and fits one listener to both the title
 * and the box. That listener only reports the position, so the host keeps the flags and the
 * on-screen state follows them on the next bind.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alteto.android.R;
import com.alteto.android.bean.ShopDstypeBean;
import com.alteto.android.inter.OnItemClickListener;

import java.util.List;

/**
 * Business range categories with a check box that follows the bean's check flag; a tap only reports
 * the position, the host sets the flags.
 */
public class ShopRangeAddAdapter extends BaseAdapter {
    private Context context;
    private List<ShopDstypeBean.DataBeanX> list;
    private OnItemClickListener onItemClickListener;

    public ShopRangeAddAdapter(Context context, List<ShopDstypeBean.DataBeanX> list) {
        this.context = context;
        this.list = list;
    }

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
            // Shares the layout of the order-cancel rows: a content wrapper, a check box and a
            // title.
            convertView = View.inflate(context, R.layout.item_order_cancel, null);
        }
        final View ll_content = convertView.findViewById(R.id.ll_content);
        CheckBox checkbox = convertView.findViewById(R.id.checkbox);
        TextView tv_title = convertView.findViewById(R.id.tv_title);
        ShopDstypeBean.DataBeanX bean = list.get(position);
        // The box is set from the flag on every bind, so a recycled row shows this bean's state
        // rather than the last one it showed.
        checkbox.setChecked(bean.isCheck());
        tv_title.setText(bean.getName());
        // One listener serves the title and the box alike, and it passes the content wrapper
        // rather than the tapped view, so the host receives the same view whichever one was hit. A
        // tap on the box also toggles it on screen by itself, before the host changes the flag.
        // The next bind sets it from the flag again.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(ll_content, position);
            }
        };
        tv_title.setOnClickListener(click);
        checkbox.setOnClickListener(click);
        return convertView;
    }
}
