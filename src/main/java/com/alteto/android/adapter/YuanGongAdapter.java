/*
 * Lists staff entries, putting each GetStaffListBean.DataBean's name, phone and pwd value into
 * three TextViews. A ViewHolder is tagged onto each inflated row. Its views are looked up again on
 * every getView call, before the texts are set.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alteto.android.R;
import com.alteto.android.bean.GetStaffListBean;
import com.alteto.android.inter.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class YuanGongAdapter extends BaseAdapter {
    private ViewHolder viewHolder;
    /**
     * The constructor replaces this empty ArrayList with the caller's list, so the adapter reads
     * that list directly.
     */
    private List<GetStaffListBean.DataBean> dataBeanList = new ArrayList<>();
    private Context context;
    //region 构造方法

    public YuanGongAdapter(Context context, List<GetStaffListBean.DataBean> dataBeanList) {
        this.context = context;
        this.dataBeanList = dataBeanList;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnClickLitener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    //endregion

    @Override
    public int getCount() {
        return dataBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_yuangong, null);
            // The holder is tagged while its fields are still empty. The lookups after the if/else
            // fill it for both new and recycled rows.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // These lookups run on every bind, so a recycled row finds the same three views again each
        // time.
        viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
        viewHolder.tv_phone = convertView.findViewById(R.id.tv_phone);
        viewHolder.tv_psw = convertView.findViewById(R.id.tv_psw);
        viewHolder.tv_name.setText(dataBeanList.get(position).getName());
        viewHolder.tv_phone.setText(dataBeanList.get(position).getPhone());
        viewHolder.tv_psw.setText(dataBeanList.get(position).getPwd());
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_phone;
        TextView tv_psw;
    }
}
