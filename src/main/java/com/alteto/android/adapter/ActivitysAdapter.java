/*
 * Fills the rows of an adapter-backed list from a list of UserActListBean.DataBean. Each row is
 * inflated from item_activitys and reused through a ViewHolder stored as the view's tag. Every
 * bind writes the sold count, a Glide-loaded picture, the time range, and HTML-coloured title,
 * distance and current price. A tap on the row container is forwarded with the row position to the
 * listener given to setOnClickLitener. The caller's list is held by reference, so changes to it
 * show after the caller notifies the adapter.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteto.android.R;
import com.alteto.android.bean.UserActListBean;
import com.alteto.android.inter.OnItemClickListener;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ActivitysAdapter extends BaseAdapter{
    private Context context;

    /**
     * Shared across getView calls and reassigned on each one, so it only points at the row
     * currently being bound.
     */
    private ViewHolder viewHolder;

    private OnItemClickListener onItemClickListener;//接口

    /**
     * The empty list is replaced by the constructor argument. A null argument would make getCount
     * throw.
     */
    private List<UserActListBean.DataBean> dataBeanArrayList = new ArrayList<>();

    public ActivitysAdapter(Context context, List<UserActListBean.DataBean> list) {
        this.context = context;
        this.dataBeanArrayList = list;
    }

    public void setOnClickLitener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return dataBeanArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBeanArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated and its child lookups are cached once. A recycled row gets the
        // cached holder back from its tag.
        if(convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_activitys,null);
            viewHolder.tv_qianggou = convertView.findViewById(R.id.tv_qianggou);
            viewHolder.tv_activity_title = convertView.findViewById(R.id.tv_activity_title);
            viewHolder.tv_jiage = convertView.findViewById(R.id.tv_jiage);
            viewHolder.tv_time = convertView.findViewById(R.id.tv_time);
            viewHolder.tv_juli = convertView.findViewById(R.id.tv_juli);
            viewHolder.tv_exit = convertView.findViewById(R.id.tv_exit);

            viewHolder.rl_item = convertView.findViewById(R.id.rl_item);

            viewHolder.rb_bg = convertView.findViewById(R.id.rb_bg);

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // bind on every call so recycled rows show the current item
        viewHolder.tv_qianggou.setText("已有"+dataBeanArrayList.get(position).getSellNum()+"人抢购");
        // Glide is tied to the application context, so the load is not bound to the lifecycle of
        // the hosting screen.
        Glide.with(context.getApplicationContext()).load(dataBeanArrayList.get(position).getPicTitle()).into(viewHolder.rb_bg);
        viewHolder.tv_time.setText("活动时间:"+ dataBeanArrayList.get(position).getBegtime()+"至"+dataBeanArrayList.get(position).getEndtime());
        // Html.fromHtml turns the font tags into coloured spans. For example, a name "A" shows a
        // red 【活动】, then plain A, then red 购买分享得红包.
        String htmlString="<font color='#ff0000'>【活动】</font>"  + dataBeanArrayList.get(position).getName() + "<font color='#ff0000'>购买分享得红包</font>";
        viewHolder.tv_activity_title.setText(Html.fromHtml(htmlString));
        Log.e("devlog",""+htmlString);


        // For example, a distance of 350 shows as 距离350m with only 350 in red.
        String htmlString1="距离"+ "<font color='#ff0000'>"+ dataBeanArrayList.get(position).getDis()+ "</font>m";
        viewHolder.tv_juli.setText(Html.fromHtml(htmlString1));
        String htmlString2="￥"+ "<font color='#ff0000'>" + dataBeanArrayList.get(position).getPrice_now()+ "</font>";
        viewHolder.tv_jiage.setText(Html.fromHtml(htmlString2));

        // A new listener is made on every bind and captures this call's position, so a recycled
        // row reports the item it now shows. With no listener set, the tap is ignored.
        viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onClick(v, position);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        private TextView tv_qianggou;
        private RelativeLayout rl_item;
        private ImageView rb_bg;
        private TextView tv_activity_title;
        private TextView tv_jiage;
        private TextView tv_time;
        private TextView tv_juli;
        private ImageView tv_exit;

    }
}
