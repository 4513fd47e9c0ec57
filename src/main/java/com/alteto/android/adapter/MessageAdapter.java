/*
 * Fills a ListView of message categories, reusing rows through a ViewHolder kept in each row's
 * tag. For each entry it loads the icon URL with Glide, shows a count badge from nums, and sets
 * the name. When a detail object exists, it also shows the detail's title and a time text built by
 * utils.getDistanceTime from its ctime.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteto.android.R;
import com.alteto.android.bean.MessageDataBean;
import com.alteto.android.utils.utils;
import com.bumptech.glide.Glide;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private List<MessageDataBean.DataBean> list;
    private Context context;
    private ViewHolder viewHolder;

    public MessageAdapter(Context context, List<MessageDataBean.DataBean> list) {
        this.context = context;
        this.list = list;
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_message, null);
            viewHolder.img_head = convertView.findViewById(R.id.img_head);
            viewHolder.tv_tag = convertView.findViewById(R.id.tv_tag);
            viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
            viewHolder.tv_time = convertView.findViewById(R.id.tv_time);
            viewHolder.tv_content = convertView.findViewById(R.id.tv_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MessageDataBean.DataBean dataBean = list.get(position);
        Glide.with(context.getApplicationContext()).load(dataBean.getImg()).into(viewHolder.img_head);
        // nums is a string. "0" hides the badge. Any other value is parsed as an int: above 99 it
        // shows "99+", otherwise the raw text. For example, "150" gives "99+" and "7" gives "7". A
        // non-numeric value makes parseInt throw NumberFormatException.
        if (dataBean.getNums().equals("0")) {
            viewHolder.tv_tag.setVisibility(View.GONE);
        } else {
            viewHolder.tv_tag.setVisibility(View.VISIBLE);
            if (Integer.parseInt(dataBean.getNums()) > 99) {
                viewHolder.tv_tag.setText("99+");
            } else {
                viewHolder.tv_tag.setText(dataBean.getNums());
            }
        }
        viewHolder.tv_title.setText(dataBean.getName());
        // A null detail clears both texts so that a recycled row does not keep the previous
        // entry's title and time.
        if (dataBean.getDetail() != null) {
            viewHolder.tv_content.setText(dataBean.getDetail().getTitle());
            String timeFormatText = utils.getDistanceTime(dataBean.getDetail().getCtime());
            viewHolder.tv_time.setText(timeFormatText);
        } else {
            viewHolder.tv_content.setText("");
            viewHolder.tv_time.setText("");
        }
        return convertView;
    }

    class ViewHolder {
        ImageView img_head;
        TextView tv_tag;
        TextView tv_title;
        TextView tv_time;
        TextView tv_content;
    }
}
