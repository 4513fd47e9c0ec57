/*
 * Fills a ListView-style list of shop quotes, reusing row views through a holder stored in each
 * row's tag. Each row shows a rounded shop image, the name, distance, address, price and quote
 * time, and then either the price block or a shop message, chosen by the quote type. A click on
 * the row content and a release on the nested RecyclerView both report the row position to the
 * listener from setOnClickLitener. Neither handler checks that listener for null, so it has to be
 * set before rows are tapped.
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
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.OkgoUtils;
import com.alteto.android.utils.utils;
import com.alteto.android.view.CornerTransform;
import com.bumptech.glide.Glide;

import java.util.List;

public class NJBaoJiaListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read by index in getCount, getItem and getView; the adapter keeps the reference it was
     * given.
     */
    private List<OrderOfferDataBean.InfoBean> list;
    /**
     * This is a shared field that is reassigned on every getView. The listeners below do not read it
     * when they fire; the touch listener uses a view captured at bind time.
     */
    private ViewHolder viewHolder;
    /**
     * Both row handlers read this field when they fire, not when the row is bound.
     */
    private OnItemClickListener onItemClickListener;

    public NJBaoJiaListAdapter(Context context, List<OrderOfferDataBean.InfoBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnClickLitener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no row to reuse: inflate one, look up all its views
        // once and store the holder as the tag. A recycled row gets its holder back from that tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_nj_baojia_list, null);
            viewHolder.ll_content = convertView.findViewById(R.id.ll_content);
            viewHolder.tv_carName = convertView.findViewById(R.id.tv_carName);
            viewHolder.tv_distance = convertView.findViewById(R.id.tv_distance);
            viewHolder.img_head = convertView.findViewById(R.id.img_head);
            viewHolder.tv_time = convertView.findViewById(R.id.tv_time);
            viewHolder.tv_score = convertView.findViewById(R.id.tv_score);
            viewHolder.tv_singular = convertView.findViewById(R.id.tv_singular);
            viewHolder.tv_address = convertView.findViewById(R.id.tv_address);
            viewHolder.ll_baojia = convertView.findViewById(R.id.ll_baojia);
            viewHolder.tv_baojia = convertView.findViewById(R.id.tv_baojia);
            viewHolder.recyclerView = convertView.findViewById(R.id.recyclerView);
            viewHolder.ll_shop_message = convertView.findViewById(R.id.ll_shop_message);
            viewHolder.tv_shop_message = convertView.findViewById(R.id.tv_shop_message);
            viewHolder.tv_baojia_time = convertView.findViewById(R.id.tv_baojia_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final OrderOfferDataBean.InfoBean infoBean = list.get(position);
        // Loading through the application context ties the request to the application rather than
        // to an Activity. The URL is the shared base path joined to the relative imgurl1, and the
        // corners are rounded by 2dp converted to pixels.
        Glide.with(context.getApplicationContext())
                .load(OkgoUtils.URL_IMAGEPATH + infoBean.getImgurl1())
                .transform(new CornerTransform(context, utils.dip2px(2)))
                .into(viewHolder.img_head);
        viewHolder.tv_carName.setText(infoBean.getShopName());
        viewHolder.tv_distance.setText(infoBean.getDistance());
        // These three views are hidden on every bind, so a recycled row never shows them.
        viewHolder.tv_score.setVisibility(View.GONE);
        viewHolder.tv_singular.setVisibility(View.GONE);
        viewHolder.tv_time.setVisibility(View.GONE);
        // Province, city and address are joined with no separator between them.
        viewHolder.tv_address.setText(infoBean.getProvince() + infoBean.getCity() + infoBean.getAddr());
        // The price gets the currency suffix appended as text, so a price of 150 shows as 150元.
        viewHolder.tv_baojia.setText(infoBean.getPrice() + "元");
        viewHolder.tv_baojia_time.setText("报价时间:" + infoBean.getCtime());
        viewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(v, position);
            }
        });
        // The row's content view is passed as the click source, so the listener gets the same view
        // for a tap on the nested list as for a direct content click.
        final LinearLayout ll_content = viewHolder.ll_content;
        // Returning true consumes each event delivered to the nested list. Only ACTION_UP fires
        // the row click, so a down, two moves and an up give exactly one callback.
        viewHolder.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    onItemClickListener.onClick(ll_content, position);
                }
                return true;
            }
        });
        // getType must be non-null or equals throws. For types "4" and "9" the message text is
        // filled and its container shown. Other types hide ll_shop_message.
        if (infoBean.getType().equals("4") || infoBean.getType().equals("9")) {
            viewHolder.ll_baojia.setVisibility(View.GONE);
            viewHolder.ll_shop_message.setVisibility(View.VISIBLE);
            viewHolder.tv_shop_message.setText("商家留言：" + infoBean.getMsg());
        } else {
            // Both containers are set on every bind, so a recycled row that last showed the other
            // quote type is reset.
            viewHolder.ll_baojia.setVisibility(View.VISIBLE);
            viewHolder.ll_shop_message.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * A plain holder stored in each row's tag. recyclerView is used only to attach the touch
     * listener.
     */
    class ViewHolder {
        LinearLayout ll_content;
        TextView tv_carName;
        TextView tv_distance;
        ImageView img_head;
        TextView tv_time;
        TextView tv_score;
        TextView tv_singular;
        TextView tv_baojia_time;
        TextView tv_address;
        LinearLayout ll_baojia;
        TextView tv_baojia;
        RecyclerView recyclerView;
        LinearLayout ll_shop_message;
        TextView tv_shop_message;
    }
}
