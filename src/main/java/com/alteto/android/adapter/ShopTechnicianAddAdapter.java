/*
 * Shows technician cards in a list or grid, each with the technician's name and skill and a delete
 * mark. A card is inflated only when no recycled one is given, and every bind sets the texts and a
 * new listener on the delete mark. A tap on the mark reports the mark's view and the card's
 * position to the item listener.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteto.android.R;
import com.alteto.android.bean.ShopTechnicianAddBean;
import com.alteto.android.inter.OnItemClickListener;

import java.util.List;

/**
 * Technician cards (name and skill); a tap on a card's delete mark reports its position.
 */
public class ShopTechnicianAddAdapter extends BaseAdapter {
    private Context context;
    private List<ShopTechnicianAddBean.DataBean> list;
    private OnItemClickListener onItemClickListener;

    public ShopTechnicianAddAdapter(Context context, List<ShopTechnicianAddBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickLitener(OnItemClickListener onItemClickListener) {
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
            // Every value below is set again on each call, so reusing a recycled card is enough.
            convertView = View.inflate(context, R.layout.item_shop_technician, null);
        }
        ShopTechnicianAddBean.DataBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.tv_skill)).setText(bean.getSkill());
        // final so the listener below can pass this exact view on.
        final ImageView img_tag_delete = convertView.findViewById(R.id.img_tag_delete);
        img_tag_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured in this getView call, which belongs to the card
                // now shown.
                onItemClickListener.onClick(img_tag_delete, position);
            }
        });
        return convertView;
    }
}
