/*
 * Lists shop offers for an order, one row per offer, showing the shop image, name, distance,
 * service tags, estimated hours, score, order count and address. Depending on the offer type, the
 * row shows either the quoted price or the shop's message. Each row sends taps to the
 * OnItemClickListener set through setOnClickLitener, always passing the row's content layout and
 * position. Taps on the content layout, a touch released on the tag list, and a tap on a tag all
 * go this way, so the whole row acts as one target.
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
import com.alteto.android.bean.OrderOfferDataBean;
import com.alteto.android.inter.OnClickListener;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.OkgoUtils;
import com.alteto.android.utils.utils;
import com.alteto.android.view.CornerTransform;
import com.alteto.android.view.MyLayoutManager;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class OrderOfferAdapter extends BaseAdapter {

    private Context context;
    private List<OrderOfferDataBean.InfoBean> list;
    private ViewHolder viewHolder;
    /**
     * Must be set before any row is tapped, because every click path calls it directly.
     */
    private OnItemClickListener onItemClickListener;

    public OrderOfferAdapter(Context context, List<OrderOfferDataBean.InfoBean> list) {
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
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_order_offer, null);
            viewHolder.ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content);
            viewHolder.tv_carName = (TextView) convertView.findViewById(R.id.tv_carName);
            viewHolder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
            viewHolder.img_head = (ImageView) convertView.findViewById(R.id.img_head);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
            viewHolder.tv_singular = (TextView) convertView.findViewById(R.id.tv_singular);
            viewHolder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            viewHolder.ll_baojia = (LinearLayout) convertView.findViewById(R.id.ll_baojia);
            viewHolder.tv_baojia = (TextView) convertView.findViewById(R.id.tv_baojia);
            viewHolder.recyclerView = (RecyclerView) convertView.findViewById(R.id.recyclerView);
            viewHolder.ll_shop_message = (LinearLayout) convertView.findViewById(R.id.ll_shop_message);
            viewHolder.tv_shop_message = (TextView) convertView.findViewById(R.id.tv_shop_message);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OrderOfferDataBean.InfoBean bean = list.get(position);
        // The image URL is the base image path followed by the bean's first image name; corners
        // are rounded by 2dp converted to pixels.
        Glide.with(context.getApplicationContext())
                .load(OkgoUtils.URL_IMAGEPATH + bean.getImgurl1())
                .transform(new CornerTransform(context, utils.dip2px(2)))
                .into(viewHolder.img_head);
        viewHolder.tv_carName.setText(bean.getShopName());
        viewHolder.tv_distance.setText(bean.getDistance());
        // Tags come from the "#"-separated type string, so "A#B" gives two tags, A and B. This
        // local list hides the adapter's field of the same name within this method.
        String[] split = bean.getJjType().split("#");
        List<String> list = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            list.add(split[i]);
        }
        // A new layout manager and tag adapter are built on every bind, so a recycled row never
        // keeps another offer's tags.
        MyLayoutManager myLayoutManager = new MyLayoutManager();
        myLayoutManager.setAutoMeasureEnabled(true);
        viewHolder.recyclerView.setLayoutManager(myLayoutManager);
        final HomeNearbyShopTagAdapter adapter = new HomeNearbyShopTagAdapter(list);
        viewHolder.recyclerView.setAdapter(adapter);
        // An empty hours value shows as 0 hours instead of leaving a gap in the label.
        if (bean.getUsetime().equals(""))
            viewHolder.tv_time.setText("预计工时0小时");
        else
            viewHolder.tv_time.setText("预计工时" + bean.getUsetime() + "小时");
        // Score and order count get fixed unit suffixes appended to the raw values.
        viewHolder.tv_score.setText(bean.getStar_fd() + "分");
        viewHolder.tv_singular.setText(bean.getCou() + "单");
        viewHolder.tv_address.setText(bean.getAddr());
        viewHolder.tv_baojia.setText(bean.getPrice());
        viewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This passes the tapped view itself, and the position captured per bind.
                onItemClickListener.onClick(v, position);
            }
        });
        // A final copy of this row's content layout, so the listeners below report it rather than
        // whatever the shared holder field points to later.
        final LinearLayout ll_content = viewHolder.ll_content;
        // Only ACTION_UP triggers the row click, once per finished touch on the tag list.
        // Returning true marks every event as handled, so the list's own touch handling does not
        // run.
        viewHolder.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        onItemClickListener.onClick(ll_content, position);
                        break;
                }
                return true;
            }
        });
        // A tap on a single tag is sent on as a tap on the whole row, with the row's content
        // layout and position.
        adapter.setOnClickLitener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(ll_content, position);
            }
        });
        // Types "4" and "9" hide the price section and show the shop message. Other types hide
        // the shop message.
        if (bean.getType().equals("4") || bean.getType().equals("9")) {
            viewHolder.ll_baojia.setVisibility(View.GONE);
            viewHolder.ll_shop_message.setVisibility(View.VISIBLE);
            viewHolder.tv_shop_message.setText("商家留言：" + bean.getMsg());
        } else {
            viewHolder.ll_baojia.setVisibility(View.VISIBLE);
            viewHolder.ll_shop_message.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        LinearLayout ll_content, ll_baojia, ll_shop_message;
        TextView tv_carName;
        TextView tv_distance;
        ImageView img_head;
        TextView tv_time;
        TextView tv_score;
        TextView tv_singular;
        TextView tv_address;
        TextView tv_baojia, tv_shop_message;
        RecyclerView recyclerView;
    }
}
