/*
 * Lists the entries of one car group under a catalog header that appears only above the first row.
 * The type string picks the mode. With "range", a checkbox reflecting getCheck is shown and taps
 * go to the listener from setOnClickLitener. With any other value or null, the checkbox is hidden
 * and taps go to the listener from setOnItemClickLitener. The adapter never changes a bean's check
 * state itself, so the callback has to update the bean and notify the adapter for the checkbox to
 * follow.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteto.android.R;
import com.alteto.android.bean.ShopCarCheckBean;
import com.alteto.android.inter.OnItemClickListener;

import java.util.List;

public class AddMyCarDetailAdapter extends BaseAdapter {
    private Context context;
    private List<ShopCarCheckBean.DataBeanXX.DataBeanX.DataBean> list;
    /**
     * Shared by all getView calls and reassigned on each one. It is not a per-row value.
     */
    private ViewHolder viewHolder;
    private OnItemClickListener onItemClickListener;//接口
    private OnItemClickListener onItemToActivityClickListener;//接口

    /**
     * The same header text is used for every row, though only row 0 makes it visible.
     */
    private String title;
    private String type;

    public AddMyCarDetailAdapter(Context context, String title, List<ShopCarCheckBean.DataBeanXX.DataBeanX.DataBean> list, String type) {
        this.context = context;
        this.title = title;
        this.list = list;
        this.type = type;
    }

    public void setOnClickLitener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemClickLitener(OnItemClickListener listener) {
        this.onItemToActivityClickListener = listener;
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
        if(convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_add_car_detail,null);
            viewHolder.rl_title_bg = convertView.findViewById(R.id.rl_title_bg);
            viewHolder.catalog = convertView.findViewById(R.id.catalog);
            viewHolder.rl_title = convertView.findViewById(R.id.rl_title);
            viewHolder.title = convertView.findViewById(R.id.title);
            viewHolder.checkbox = convertView.findViewById(R.id.checkbox);

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        /**
         * 赋值
         */
        final ShopCarCheckBean.DataBeanXX.DataBeanX.DataBean mContent = list.get(position);
        viewHolder.catalog.setText(this.title);

        // Visibility is set in both branches on every bind. Otherwise a recycled view that once
        // held row 0 would keep showing the header at another position.
        if (position == 0){
            viewHolder.rl_title_bg.setVisibility(View.VISIBLE);
            viewHolder.catalog.setVisibility(View.VISIBLE);
        }else {
            viewHolder.rl_title_bg.setVisibility(View.GONE);
            viewHolder.catalog.setVisibility(View.GONE);
        }
        viewHolder.title.setText(mContent.getName());

        // For example, type "range" shows the checkbox, while "car" or null hides it.
        if (type != null) {
            if (type.equals("range")) {
                viewHolder.checkbox.setVisibility(View.VISIBLE);
            } else {
                viewHolder.checkbox.setVisibility(View.GONE);
            }
        }else {
            viewHolder.checkbox.setVisibility(View.GONE);
        }

        // The checked state is applied even when the checkbox is hidden, which keeps a recycled
        // row in step with its current bean.
        viewHolder.checkbox.setChecked(mContent.getCheck());

        final RelativeLayout rowTitle = viewHolder.rl_title;
        viewHolder.rl_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (type != null) {
                    if (type.equals("range")) {
                        // Neither branch checks its listener for null. The setter matching the
                        // mode must be called before rows can be tapped.
                        onItemClickListener.onClick(rowTitle, position);
                    } else {
                        onItemToActivityClickListener.onClick(rowTitle, position);
                    }
                } else {
                    onItemToActivityClickListener.onClick(rowTitle, position);
                }
            }
        });

        // A checkbox tap is routed exactly like a row tap, so the receiving code gets the same
        // callback whichever of the two is touched.
        viewHolder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type != null) {
                    if (type.equals("range")) {
                        onItemClickListener.onClick(rowTitle, position);
                    } else {
                        onItemToActivityClickListener.onClick(rowTitle, position);
                    }
                } else {
                    onItemToActivityClickListener.onClick(rowTitle, position);
                }
            }
        });


        return convertView;
    }


    static class ViewHolder {
        private RelativeLayout rl_title_bg;
        private TextView catalog;
        private RelativeLayout rl_title;
        private TextView title;
        private CheckBox checkbox;
    }
}
