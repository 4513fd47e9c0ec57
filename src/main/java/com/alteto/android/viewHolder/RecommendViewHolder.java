/*
 * Shows a row of recommended shops from HomeBean.DataBean.ShopBean in a MyListView. setData hides
 * the title bar when the list is empty and binds a HomeRecommendShopAdapter to the list. Tapping
 * an entry opens ShopDetailActivity with that shop's id under the "shopId" extra.
 */
package com.alteto.android.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alteto.android.R;
import com.alteto.android.activity.ShopDetailActivity;
import com.alteto.android.adapter.HomeRecommendShopAdapter;
import com.alteto.android.bean.HomeBean;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.view.MyListView;

import java.util.List;

public class RecommendViewHolder extends RecyclerView.ViewHolder {

    private MyListView listView;
    private RelativeLayout rl_title;
    private Context mContext;
    private List<HomeBean.DataBean.ShopBean> list;

    public RecommendViewHolder(View itemView, Context context, List<HomeBean.DataBean.ShopBean> list) {
        super(itemView);
        rl_title = itemView.findViewById(R.id.rl_title);
        listView = itemView.findViewById(R.id.listView);
        mContext = context;
        this.list = list;
    }

    public void setData(){
        // Unlike the nearby row, no shop-type check applies here: visibility depends only on
        // whether the list has entries.
        if (list.size() > 0)
            rl_title.setVisibility(View.VISIBLE);
        else rl_title.setVisibility(View.GONE);
        // A fresh adapter and listener are created on each setData, so the row shows the list's
        // current contents.
        final HomeRecommendShopAdapter adapter = new HomeRecommendShopAdapter(mContext,list);
        listView.setAdapter(adapter);
        adapter.setOnClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The adapter returns Object, so the item is cast to its bean to read the id
                // passed to the detail screen.
                HomeBean.DataBean.ShopBean item = (HomeBean.DataBean.ShopBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("shopId",item.getId());
                mContext.startActivity(new Intent(mContext, ShopDetailActivity.class).putExtras(bundle));
            }
        });
    }
}
