/*
 * Feeds a list or grid with recommended shop beans and hands the building of each row to the
 * static shop-row builder of HomeNearbyShopAdapter, so both shop lists share one row. The recycled
 * view is passed through to that builder, along with the row's image, name, star, type and
 * address. A tap on the row goes to the item listener together with the row's position.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alteto.android.bean.HomeBean;
import com.alteto.android.inter.OnItemClickListener;

import java.util.List;

/**
 * Recommended shops of the home page, in the nearby shops' row without the distance.
 */
public class HomeRecommendShopAdapter extends BaseAdapter {
    private Context context;
    private List<HomeBean.DataBean.ShopBean> list;
    private OnItemClickListener onItemClickListener;

    public HomeRecommendShopAdapter(Context context, List<HomeBean.DataBean.ShopBean> list) {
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
        // The star is turned into text by string concatenation, so a star of 4 goes in as "4".
        HomeBean.DataBean.ShopBean bean = list.get(position);
        return HomeNearbyShopAdapter.shopRow(context, convertView, bean.getImgurl1(), bean.getShopName(),
                "" + bean.getStar(), bean.getJjType(), bean.getAddr(), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is final so the anonymous listener can capture it. A fresh
                        // listener is built on every getView call, so it always matches the row
                        // currently shown.
                        onItemClickListener.onClick(v, position);
                    }
                });
    }
}
