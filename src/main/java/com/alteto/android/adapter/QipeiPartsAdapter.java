/*
 * Lists part entries, each showing an image with rounded corners (radius 5) and a name, with the
 * checkbox always hidden. The image is loaded by Glide from a fixed base address plus getImg(). A
 * tap on a row's content area is reported with its position to one OnItemClickListener, which must
 * be set before any tap because it is called without a null check. Views are reused through a
 * holder stored in each row's tag.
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

public class QipeiPartsAdapter extends BaseAdapter {
    private Context context;
    private List<ShopDstypeBean.DataBeanX.DataBean> dataList;
    /**
     * Holds only the holder of the row being bound and is overwritten on each getView.
     */
    private ViewHolder viewHolder;
    private OnItemClickListener onItemClickListener;

    public QipeiPartsAdapter(Context context, List<ShopDstypeBean.DataBeanX.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setOnItemClickLitener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    //获取数据源总个数
    @Override
    public int getCount() {
        return dataList.size();
    }

    //获取每个item
    @Override
    public Object getItem(final int position) {
        return dataList.get(position);
    }

    //每个列表的id
    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    //设置item的样式（布局信息）
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Views are inflated only when no recycled row is offered; otherwise the tagged holder is
        // reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_shop_parts, null);
            viewHolder.rl_content = convertView.findViewById(R.id.rl_content);
            viewHolder.imageView = convertView.findViewById(R.id.imageView);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.checkbox = convertView.findViewById(R.id.checkbox);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ShopDstypeBean.DataBeanX.DataBean dataBean = dataList.get(position);
        // The application context ties the request to the app's lifecycle rather than to an
        // activity.
        Glide.with(context.getApplicationContext())
                .load("https://cdn.example/brand/"+dataBean.getImg())
                .transform(new CornerTransform(context,5))
                .into(viewHolder.imageView);
        viewHolder.tv_name.setText(dataBean.getName());
        // Hidden on every bind, so no row ever shows the checkbox.
        viewHolder.checkbox.setVisibility(View.GONE);
        viewHolder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // v is the content area itself, and position is the one captured when the row was
                // last bound.
                onItemClickListener.onClick(v,position);
            }
        });
        return convertView;
    }

    class ViewHolder{
        RelativeLayout rl_content;
        ImageView imageView;
        TextView tv_name;
        CheckBox checkbox;
    }
}
