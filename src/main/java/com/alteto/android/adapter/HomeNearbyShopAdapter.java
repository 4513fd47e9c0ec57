/*
 * Lists nearby shops on the home page. getView takes the image path, name, star, tags, address and
 * distance from each bean and passes them to the static shopRow. shopRow fills a new or recycled
 * row, including a nested RecyclerView of tags. A tap on the row content or on any tag ends in the
 * same click listener, which reports the row's position to the listener set on the adapter.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alteto.android.R;
import com.alteto.android.bean.HomeNearShopDataBean;
import com.alteto.android.inter.OnClickListener;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.OkgoUtils;
import com.alteto.android.view.MyLayoutManager;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Nearby shops on the home page; a tap on the row or on a tag reports the row's position.
 */
public class HomeNearbyShopAdapter extends BaseAdapter {
    private Context context;
    private List<HomeNearShopDataBean.DataBean> list;
    private OnItemClickListener onItemClickListener;

    public HomeNearbyShopAdapter(Context context, List<HomeNearShopDataBean.DataBean> list) {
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
        HomeNearShopDataBean.DataBean bean = list.get(position);
        // star is turned into text by concatenation whatever its type, so a star of 4.5 shows as
        // "4.5分".
        return shopRow(context, convertView, bean.getImgurl1(), bean.getShopName(), "" + bean.getStar(),
                bean.getJjType(), bean.getAddr(), bean.getDis(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onClick(v, position);
                    }
                });
    }

    /**
     * Fills one shop row (also used by HomeRecommendShopAdapter); jjType holds the tags joined by "#",
     * and a null distance hides the distance.
     */
    static View shopRow(Context context, View convertView, String imgurl1, String shopName, String star,
                        String jjType, String addr, String dis, final View.OnClickListener click) {
        // A row is inflated only when none is recycled. Every view below is refilled either way,
        // so no data from the previous shop stays.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home_shop, null);
        }
        final View ll_content = convertView.findViewById(R.id.ll_content);
        // The image address is OkgoUtils.URL_IMAGEPATH followed by imgurl1.
        Glide.with(context.getApplicationContext()).load(OkgoUtils.URL_IMAGEPATH + imgurl1)
                .into((ImageView) convertView.findViewById(R.id.img_shop));
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(shopName);
        ((TextView) convertView.findViewById(R.id.tv_score)).setText(star + "分");
        ((TextView) convertView.findViewById(R.id.tv_address)).setText(addr);
        TextView tv_distance = convertView.findViewById(R.id.tv_distance);
        // Only null hides the distance; an empty string leaves the view visible and blank.
        tv_distance.setVisibility(dis == null ? View.GONE : View.VISIBLE);
        tv_distance.setText(dis);

        List<String> tagList = new ArrayList<>();
        // A null or empty jjType gives no tags. "a#b#c" gives three tags, and because split drops
        // trailing empty strings, "a#b#" gives two.
        if (jjType != null && !jjType.equals("")) {
            for (String tag : jjType.split("#")) {
                tagList.add(tag);
            }
        }
        RecyclerView recyclerView = convertView.findViewById(R.id.recyclerView);
        // A new layout manager and tag adapter are set on each fill, so a recycled row loses the
        // previous shop's tags.
        MyLayoutManager layoutManager = new MyLayoutManager();
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        HomeNearbyShopTagAdapter tagAdapter = new HomeNearbyShopTagAdapter(tagList);
        recyclerView.setAdapter(tagAdapter);
        tagAdapter.setOnClickLitener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tag tap is passed on as a tap on ll_content, so the host sees the same view as
                // for a tap on the row.
                click.onClick(ll_content);
            }
        });
        // The row and its tags share one listener, so both report the same position.
        ll_content.setOnClickListener(click);
        return convertView;
    }
}
