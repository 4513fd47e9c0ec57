package com.alteto.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alteto.android.R;
import com.alteto.android.bean.ShopCollcetionDataBean;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.OkgoUtils;
import com.alteto.android.view.MyLayoutManager;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds saved shops into reusable `item_shop_collection` rows, showing the image loaded from
 * `OkgoUtils.URL_IMAGEPATH` plus the shop's path, the name, one contact number, a '#'-separated
 * tag list, the joined address and a time value. The tag list is shown in a nested `RecyclerView`
 * that receives a new layout manager and adapter on every bind.
 */
public class ShopCollectionAdapter extends BaseAdapter {
    /**
     * Overwritten on each bind; it refers only to the holder of the latest row.
     */
    private ViewHolder viewHolder;
    private List<ShopCollcetionDataBean.DataBean> list;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public ShopCollectionAdapter(Context context, List<ShopCollcetionDataBean.DataBean> list) {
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
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row has id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates and caches the views only for a new row; a recycled row supplies its holder
        // through the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_shop_collection, null);
            viewHolder.ll_content = convertView.findViewById(R.id.ll_content);
            viewHolder.img_head = convertView.findViewById(R.id.img_head);
            viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
            viewHolder.tv_type = convertView.findViewById(R.id.tv_type);
            viewHolder.tv_phone = convertView.findViewById(R.id.tv_phone);
            viewHolder.tv_address = convertView.findViewById(R.id.tv_address);
            viewHolder.tv_time = convertView.findViewById(R.id.tv_time);
            viewHolder.recyclerView = convertView.findViewById(R.id.recyclerView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ShopCollcetionDataBean.DataBean dataBean = list.get(position);
        Glide.with(context.getApplicationContext()).load(OkgoUtils.URL_IMAGEPATH + dataBean.getImgurl1()).into(viewHolder.img_head);
        viewHolder.tv_title.setText(dataBean.getShopName());

        // Both contact fields are split on '#', and the first part of each is used. For example,
        // phone "1391#1392" shows "1391". When the phone value is empty or starts with '#',
        // `phone[0]` is "" and the first landline part is shown instead.
        String[] tel = dataBean.getConnectTel().split("#");
        String[] phone = dataBean.getConnectPhone().split("#");
        if (!phone[0].equals("")) {
            viewHolder.tv_phone.setText("电话："+phone[0]);
        } else {
            viewHolder.tv_phone.setText("电话："+tel[0]);
        }
        List<String> tagList = new ArrayList<>();
        // When JjType is null the tag list stays empty, so a recycled row shows no tags.
        if (dataBean.getJjType() != null) {
            String[] name = dataBean.getJjType().split("#");
            for (int i = 0; i < name.length; i++) {
                tagList.add(name[i]);
            }
        }

        // The recycled `RecyclerView` gets a new layout manager and adapter each bind so that it
        // shows only this shop's tags.
        MyLayoutManager layoutManager = new MyLayoutManager();
        layoutManager.setAutoMeasureEnabled(true);
        viewHolder.recyclerView.setLayoutManager(layoutManager);
        HomeNearbyShopTagAdapter tagAdapter = new HomeNearbyShopTagAdapter(tagList);
        viewHolder.recyclerView.setAdapter(tagAdapter);
        dataBean.getProvince();
        String city = dataBean.getCity();
        String county = dataBean.getCounty();
        String addr = dataBean.getAddr();
        // The address joins city, county and street with no separator; a null part appears as the
        // text "null" through string concatenation.
        viewHolder.tv_address.setText(city + county + addr);
        viewHolder.tv_time.setText(dataBean.getCtime());

        return convertView;
    }

    /**
     * Caches the child views of one inflated row for reuse across binds.
     */
    class ViewHolder {
        LinearLayout ll_content;
        ImageView    img_head;
        TextView      tv_title;
        TextView      tv_type;
        TextView      tv_phone;
        TextView      tv_address;
        TextView      tv_time;
        RecyclerView recyclerView;


    }
}
