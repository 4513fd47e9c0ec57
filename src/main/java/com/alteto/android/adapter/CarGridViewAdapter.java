/*
 * Fills a grid of car brands from a list of DataBeanX. Each cell shows a brand image, loaded by
 * Glide with rounded corners, and the brand name. A tap on a cell calls the
 * OnItemDataClickListener with 0 and the cell position.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteto.android.R;
import com.alteto.android.bean.ShopCarCheckBean;
import com.alteto.android.inter.OnItemDataClickListener;
import com.alteto.android.view.CornerTransform;
import com.bumptech.glide.Glide;

import java.util.List;

public class CarGridViewAdapter extends BaseAdapter {
    private Context context;

    private ViewHolder viewHolder;

    private OnItemDataClickListener onItemDataClickListener;//接口

    private List<ShopCarCheckBean.DataBeanXX.DataBeanX> list;

    public CarGridViewAdapter(Context context, List<ShopCarCheckBean.DataBeanXX.DataBeanX> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 添加回调接口
     */
    public void setOnClickLitener(OnItemDataClickListener onItemDataClickListener) {
        this.onItemDataClickListener = onItemDataClickListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so code that needs the item must read it from its own
        // list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_car_gridview,null);
            viewHolder.ll_content = convertView.findViewById(R.id.ll_content);
            viewHolder.img_title = convertView.findViewById(R.id.img_title);
            viewHolder.tv_content = convertView.findViewById(R.id.tv_content);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The cell image address is a fixed base path followed by getImg. CornerTransform with 5
        // is applied to it before the image is shown.
        ShopCarCheckBean.DataBeanXX.DataBeanX brandBean = list.get(position);

        // 设置项目图片
        Glide.with(context.getApplicationContext()).load("https://images.example/brand/" + brandBean.getImg())
                .transform(new CornerTransform(context, 5)).into(viewHolder.img_title);
        viewHolder.tv_content.setText(brandBean.getBrand());

        viewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check, so setOnClickLitener must be called before any cell is
                // tapped. The middle argument is always 0 here.
                onItemDataClickListener.onClick(v,0,position);
            }
        });
        return convertView;
    }

    /**
     * Caches the three child views per cell so recycled cells skip the lookups.
     */
    class ViewHolder {
        LinearLayout ll_content;
        ImageView img_title;
        TextView tv_content;
    }

}
