/*
 * Lists selectable items in item_shop_parts rows. Each row shows an image with rounded corners, a
 * name and a checkbox. The image comes from a fixed brand image address plus the item's img value,
 * and the checkbox mirrors the bean's isCheck flag on every bind. A tap on either the row body or
 * the checkbox goes to the one listener from setOnItemClickLitener, always with rl_content and the
 * position. The adapter never writes isCheck, so the host must update the bean and refresh for the
 * selection to hold when rows are rebound.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteto.android.R;
import com.alteto.android.bean.ShopDstypeBean;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.view.CornerTransform;
import com.bumptech.glide.Glide;

import java.util.List;

public class ShopPartsAdapter extends BaseAdapter {

    private Context context;
    private List<ShopDstypeBean.DataBeanX.DataBean> dataList;

    public ShopPartsAdapter(Context context, List<ShopDstypeBean.DataBeanX.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickLitener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getCount() {
        // Reads size directly, so dataList must not be null.
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Shared across rows. The click handlers below keep the row's own holder from bind time,
     * so the view passed back belongs to the tapped row.
     */
    private ViewHolder viewHolder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled convertView keeps its cached holder in the tag; only a null one is inflated
        // and looked up.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_shop_parts, null);
            viewHolder.rl_content = convertView.findViewById(R.id.rl_content);
            viewHolder.imageView = convertView.findViewById(R.id.imageView);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.checkbox = convertView.findViewById(R.id.checkbox);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ShopDstypeBean.DataBeanX.DataBean dataBean = dataList.get(position);
        // The CornerTransform built with argument 5 rounds the image's corners before Glide sets
        // it into the row's image view.
        Glide.with(context.getApplicationContext())
                .load("https://media-store.example/brand/" + dataBean.getImg())
                .transform(new CornerTransform(context, 5)).into(viewHolder.imageView);

        viewHolder.tv_name.setText(dataBean.getName());
        // Set on every bind because a recycled row would otherwise keep the previous item's
        // checked state.
        viewHolder.checkbox.setChecked(dataBean.isCheck());
        final ViewHolder holder = viewHolder;
        viewHolder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(holder.rl_content, position);
            }
        });

        // A CheckBox toggles its own checked state before this listener runs. The callback gets
        // the same rl_content view as a body tap, so the host cannot tell the two taps apart.
        viewHolder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(holder.rl_content, position);
            }
        });

        return convertView;
    }

    class ViewHolder {
        RelativeLayout rl_content;
        ImageView imageView;
        TextView tv_name;
        CheckBox checkbox;
    }

}
