/*
 * Binds shop search results into reusable `item_serch_shop` rows, each showing an image loaded
 * from `OkgoUtils.URL_IMAGEPATH` plus the shop's path, name, rating, address, order count,
 * distance and an authentication badge. The shop's '#'-separated feature string becomes a tag
 * list, shown in a nested `RecyclerView` that gets a new `MyLayoutManager` and
 * `HomeNearbyShopTagAdapter` on every bind. Three routes report a tap: a click on the content
 * layout, a finger lifted over the tag list, and a click passed on by the tag adapter. All three
 * call the single listener with the content view and row position. That listener is called without
 * a null check, so `setOnClickLitener` must run before the user can tap.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alteto.android.R;
import com.alteto.android.bean.SerchShopDataBean;
import com.alteto.android.inter.OnClickListener;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.OkgoUtils;
import com.alteto.android.view.MyLayoutManager;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class SerchShopAdapter extends BaseAdapter {
    /**
     * Overwritten on each `getView` call; it refers to the holder of the row bound most recently.
     */
    private ViewHolder viewHolder;
    private List<SerchShopDataBean.DataBean> list;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public SerchShopAdapter(Context context, List<SerchShopDataBean.DataBean> list) {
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
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so rows are told apart by position only.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated and its views are looked up once, then the holder is stored in
        // the tag for reuse.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_serch_shop, null);
            viewHolder.ll_content = convertView.findViewById(R.id.ll_content);
            viewHolder.img_shop = convertView.findViewById(R.id.img_shop);
            viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
            viewHolder.recyclerView = convertView.findViewById(R.id.recyclerView);//特色
            viewHolder.tv_score = convertView.findViewById(R.id.tv_score);
            viewHolder.tv_singular = convertView.findViewById(R.id.tv_singular);
            viewHolder.img_authentication = convertView.findViewById(R.id.img_authentication);
            viewHolder.tv_address = convertView.findViewById(R.id.tv_address);
            viewHolder.tv_distance = convertView.findViewById(R.id.tv_distance);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SerchShopDataBean.DataBean dataBean = list.get(position);

        //店铺照片
        Glide.with(context.getApplicationContext()).load(OkgoUtils.URL_IMAGEPATH + dataBean.getImgurl1()).into(viewHolder.img_shop);
        //店铺名称
        viewHolder.tv_title.setText(dataBean.getShopName());
        //店铺评分
        viewHolder.tv_score.setText(dataBean.getStar() + "分");
        viewHolder.tv_address.setText(dataBean.getAddr());
        //店铺特色
        List<String> tagList = new ArrayList<>();
        // `split("#")` turns "a#b" into two tags and drops trailing empty parts, so "a#b#" also
        // gives two; an empty string gives one empty tag.
        String[] name = dataBean.getJjType().split("#");
        for (int i = 0; i < name.length; i++) {
            tagList.add(name[i]);
        }

        // A recycled row reuses the same `RecyclerView`, so a new layout manager and tag adapter
        // are attached here to replace the previous row's tags.
        MyLayoutManager layoutManager = new MyLayoutManager();
        layoutManager.setAutoMeasureEnabled(true);
        viewHolder.recyclerView.setLayoutManager(layoutManager);
        HomeNearbyShopTagAdapter tagAdapter = new HomeNearbyShopTagAdapter(tagList);
        viewHolder.recyclerView.setAdapter(tagAdapter);

        //是否认证
        if (dataBean.getIfhz().equals("1")) {
            viewHolder.img_authentication.setVisibility(View.VISIBLE);
        } else {
            viewHolder.img_authentication.setVisibility(View.GONE);
        }
        viewHolder.tv_singular.setText(dataBean.getListNum() + "单");

        // Concatenating with "" turns the distance into text whatever its type.
        viewHolder.tv_distance.setText("" + dataBean.getDis());
        // Copied into a final local so the anonymous listeners below can capture this row's
        // content view.
        final LinearLayout llContent = viewHolder.ll_content;

        viewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These handlers pass the content view captured at bind time for this row,
                // together with its position.
                onItemClickListener.onClick(llContent, position);
            }
        });
        // Returning true consumes every touch on the tag list, so the list never scrolls or
        // handles the touch itself; only `ACTION_UP` is turned into a row tap.
        viewHolder.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    onItemClickListener.onClick(llContent, position);
                }
                return true;
            }
        });
        // A tap reported by the tag adapter is forwarded as a tap on the whole row.
        tagAdapter.setOnClickLitener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(llContent, position);
            }
        });
        return convertView;
    }

    class ViewHolder {
        private LinearLayout ll_content;
        private ImageView    img_shop;
        private TextView     tv_title;
        private RecyclerView recyclerView;
        private TextView     tv_score;
        private TextView     tv_singular;
        private ImageView    img_authentication;
        private TextView     tv_address;
        private TextView     tv_distance;
    }
}
