/*
 * Lists shops, showing each shop's image, name, view count, address, distance and a row of tags
 * inside a nested RecyclerView. The tags come from getJjType() split on '#'. A tap on the row, a
 * finger lift on the tag list, or a click reported by the tag adapter all send the same content
 * view and position to one OnItemClickListener, so a tap anywhere in the row acts as a row click.
 * That listener must be set before the list is used, since every path calls it without a null
 * check.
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
import com.alteto.android.bean.QipeiScreenDataBean;
import com.alteto.android.inter.OnClickListener;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.OkgoUtils;
import com.alteto.android.view.MyLayoutManager;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class QipeiScreenAdapter extends BaseAdapter {
    private Context context;
    private List<QipeiScreenDataBean.DataBean> list;
    private OnItemClickListener onItemClickListener;
    /**
     * Overwritten on each bind; the handlers below use the final local copies instead.
     */
    private ViewHolder viewHolder;

    public QipeiScreenAdapter(Context context, List<QipeiScreenDataBean.DataBean> list){
        this.context = context;
        this.list = list;
    }

    public void setOnClickLitener(OnItemClickListener onItemClickListener){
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_qipei_screen, null);
            viewHolder.ll_content = convertView.findViewById(R.id.ll_content);
            viewHolder.img_shop = convertView.findViewById(R.id.img_shop);
            viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
            viewHolder.tv_browse = convertView.findViewById(R.id.tv_browse);
            viewHolder.recyclerView = convertView.findViewById(R.id.recyclerView);
            viewHolder.tv_address = convertView.findViewById(R.id.tv_address);
            viewHolder.tv_distance = convertView.findViewById(R.id.tv_distance);

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        QipeiScreenDataBean.DataBean dataBean = list.get(position);
        // The address is the base path constant from OkgoUtils followed by the shop's image name.
        Glide.with(context.getApplicationContext()).load(OkgoUtils.URL_IMAGEPATH+dataBean.getHeadimg()).into(viewHolder.img_shop);
        viewHolder.tv_title.setText(dataBean.getShopName());
        // The count is appended to a fixed label prefix by string concatenation.
        viewHolder.tv_browse.setText("浏览量:"+dataBean.getLlcount());
        viewHolder.tv_address.setText(dataBean.getAddr());
        viewHolder.tv_distance.setText(dataBean.getDis());

        List<String> tabList = new ArrayList<String>();
        // Example: "a#b#c" gives three tags. split drops trailing empty strings, so "a#b#" gives
        // two. An empty string gives one empty tag, and a null value makes the call fail.
        String[] tabType = dataBean.getJjType().split("#");
        for(int i= 0;i<tabType.length;i++){
            tabList.add(tabType[i]);
        }
        // A fresh layout manager and tag adapter are built on every bind, so a recycled row never
        // keeps the previous shop's tags.
        final MyLayoutManager manager = new MyLayoutManager();
        // Auto-measure lets the nested list take its height from its content inside the list row.
        manager.setAutoMeasureEnabled(true);
        viewHolder.recyclerView.setLayoutManager(manager);
        HomeNearbyShopTagAdapter adapter = new HomeNearbyShopTagAdapter(tabList);
        viewHolder.recyclerView.setAdapter(adapter);

        // Final copy so all three handlers report this row's content view rather than whatever the
        // holder field points to later.
        final LinearLayout ll_content = viewHolder.ll_content;
        viewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(ll_content,position);
            }
        });
        // Returning true consumes every event that reaches this listener, so the RecyclerView's
        // own onTouchEvent, such as scrolling, does not run for them. Only ACTION_UP counts as a
        // tap.
        viewHolder.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    onItemClickListener.onClick(ll_content,position);
                }
                return true;
            }
        });
        // Clicks that the tag adapter reports are forwarded as a click on the whole row.
        adapter.setOnClickLitener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(ll_content,position);
            }
        });

        return convertView;
    }

    class ViewHolder{
        LinearLayout ll_content;
        ImageView img_shop;
        TextView tv_title;
        TextView tv_browse;
        RecyclerView recyclerView;
        TextView tv_address;
        TextView tv_distance;
    }
}
