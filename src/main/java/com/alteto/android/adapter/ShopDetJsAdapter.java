/*
 * Fills a list of item_shopdet_js rows from JsBean entries. Each row shows the entry's name and
 * its jn value behind a fixed label. getView inflates a row only when no recycled view is offered,
 * and caches its child views in a ViewHolder stored as the view's tag.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteto.android.R;
import com.alteto.android.bean.ShopDetailDataBean;
import com.alteto.android.inter.OnItemClickListener;

import java.util.List;

public class ShopDetJsAdapter extends BaseAdapter {

    private Context context;
    private List<ShopDetailDataBean.DataBean.JsBean> list;

    public ShopDetJsAdapter(Context context, List<ShopDetailDataBean.DataBean.JsBean> list) {
        this.context = context;
        this.list = list;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnClickLitener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getCount() {
        // Reads size directly, so the list passed in must not be null.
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

    /**
     * Shared by all rows and reassigned on each getView call; after a call it holds the holder of
     * the row just bound.
     */
    private ViewHolder viewHolder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means no row can be recycled, so one is inflated and its lookups are
        // cached. Otherwise the cached holder comes back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_shopdet_js, null);
            viewHolder.img_js_head = convertView.findViewById(R.id.img_js_head);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.tv_jn = convertView.findViewById(R.id.tv_jn);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ShopDetailDataBean.DataBean.JsBean itemBean = list.get(position);
        viewHolder.tv_name.setText(itemBean.getName());
        // String concatenation turns a null jn into the text "null" after the label.
        viewHolder.tv_jn.setText("主要技能：" + itemBean.getJn());

        return convertView;
    }

    class ViewHolder {
        ImageView img_js_head;
        TextView tv_name;
        TextView tv_jn;
    }

}
