/*
 * Lists selectable titled items in a ListView, checking each row's box from the bean's check flag
 * and reusing rows through a tagged ViewHolder. Taps on the title or the checkbox both report the
 * row's ll_content and position to the single listener; the adapter never changes the flag itself.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteto.android.R;
import com.alteto.android.bean.ShopServiceBean;
import com.alteto.android.inter.OnItemClickListener;

import java.util.List;

public class OrderCancelAdapter extends BaseAdapter {
    private Context context;
    private List<ShopServiceBean.DataBean> list;
    /**
     * Reassigned on each getView call, so it points at the holder bound last.
     */
    private ViewHolder viewHolder;
    private OnItemClickListener onItemClickListener;

    public OrderCancelAdapter(Context context, List<ShopServiceBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Called without a null check in both handlers, so it must be set before rows can be tapped.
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
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_order_cancel, null);
            viewHolder.ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content);
            viewHolder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ShopServiceBean.DataBean bean = list.get(position);

        // Set on both branches so a recycled row drops the previous item's check.
        if (bean.getCheck()) {
            viewHolder.checkbox.setChecked(true);
        } else {
            viewHolder.checkbox.setChecked(false);
        }

        viewHolder.tv_title.setText(bean.getTitle());
        // Copies the current holder into a final local so each handler keeps this row's views even
        // after the field moves on to another row.
        final ViewHolder holder = viewHolder;

        viewHolder.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes ll_content rather than the tapped view, so the listener receives the same
                // view whether the title or the checkbox was tapped.
                onItemClickListener.onClick(holder.ll_content, position);
            }
        });
        // A CheckBox toggles itself on screen before this runs, but the bean keeps its old flag
        // until the listener updates it.
        viewHolder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(holder.ll_content, position);
            }
        });

        return convertView;
    }

    class ViewHolder {
        LinearLayout ll_content;
        CheckBox checkbox;
        TextView tv_title;

    }
}
