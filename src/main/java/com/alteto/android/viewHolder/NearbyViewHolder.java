/*
 * Shows a row with a title bar and a MyListView of HomeNearShopDataBean entries. The constructor
 * finds the views and opens the "account" preferences. setData then picks the title and visibility
 * from the stored shop type, binds a HomeNearbyShopAdapter to the list, and opens
 * ShopDetailActivity for a tapped entry, passing its id as "shopId".
 */
package com.alteto.android.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alteto.android.R;
import com.alteto.android.activity.ShopDetailActivity;
import com.alteto.android.adapter.HomeNearbyShopAdapter;
import com.alteto.android.bean.HomeNearShopDataBean;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.view.MyListView;

import java.util.List;

public class NearbyViewHolder extends RecyclerView.ViewHolder {

    private TextView tv_title;
    private MyListView listView;
    private RelativeLayout rl_title;
    private Context mContext;
    private List<HomeNearShopDataBean.DataBean> list;
    private SharedPreferenceutils sharedPreferenceutils;

    public NearbyViewHolder(View itemView, Context context, List<HomeNearShopDataBean.DataBean> list) {
        super(itemView);
        rl_title = itemView.findViewById(R.id.rl_title);
        tv_title = itemView.findViewById(R.id.tv_title);
        listView = itemView.findViewById(R.id.listView);
        // Reads the same "account" preferences that WXEntryActivity's login handler writes the
        // shop type into.
        sharedPreferenceutils = new SharedPreferenceutils(context,"account");
        mContext = context;
        this.list = list;
    }

    public void setData(){
        // Shop types "2", "3" and "5" take the else branch. Any other value keeps the list and
        // shows the title bar only when the list has at least one entry, so an empty list hides
        // it.
        if (!sharedPreferenceutils.getShopType().equals("2") && !sharedPreferenceutils.getShopType().equals("3") && !sharedPreferenceutils.getShopType().equals("5")){
            tv_title.setText("推荐服务商");
            if (list.size() > 0)
                rl_title.setVisibility(View.VISIBLE);
            else rl_title.setVisibility(View.GONE);
        }else{
            tv_title.setText("推荐店铺");
            // This empties the same list object passed to the constructor, so the adapter below
            // gets nothing to show and the caller's list is emptied as well.
            list.clear();
            rl_title.setVisibility(View.GONE);
        }

        // A new adapter and click listener are built on every setData call, so a rebound holder
        // always reflects the current list contents.
        final HomeNearbyShopAdapter adapter = new HomeNearbyShopAdapter(mContext,list);
        listView.setAdapter(adapter);
        adapter.setOnClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // getItem returns Object, so the entry is cast back to its bean type to read the
                // id sent to the detail screen.
                HomeNearShopDataBean.DataBean item = (HomeNearShopDataBean.DataBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("shopId",item.getId());
                mContext.startActivity(new Intent(mContext, ShopDetailActivity.class).putExtras(bundle));
            }
        });
    }
}
