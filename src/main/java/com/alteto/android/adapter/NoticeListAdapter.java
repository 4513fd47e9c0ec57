/*
 * Fills ListView rows with notices, reusing each inflated row through a ViewHolder stored as the
 * view's tag. Each row shows the title, a relative time derived from ctime by
 * utils.getDistanceTime, the content, and a marker that appears only for unread notices.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteto.android.R;
import com.alteto.android.bean.NoticeListDataBean;
import com.alteto.android.utils.utils;

import java.util.List;

public class NoticeListAdapter extends BaseAdapter {
    private Context context;
    private List<NoticeListDataBean.DataBean> list;
    /**
     * Scratch slot overwritten on every getView call; it holds no per-row state between calls.
     */
    private ViewHolder viewHolder;

    public NoticeListAdapter(Context context, List<NoticeListDataBean.DataBean> list) {
        this.context = context;
        this.list = list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with no parent, so the row's layout params come from the ListView when it
            // adds the row.
            convertView = View.inflate(context, R.layout.item_noticelist, null);
            viewHolder.view_tag = convertView.findViewById(R.id.view_tag);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.img_into = (ImageView) convertView.findViewById(R.id.img_into);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        NoticeListDataBean.DataBean bean = list.get(position);

        viewHolder.tv_title.setText(bean.getTitle());

        String times = utils.getDistanceTime(bean.getCtime());
        viewHolder.tv_time.setText(times);


        viewHolder.tv_content.setText(bean.getContent());
        // Only "1" counts as read; INVISIBLE keeps the marker's space so the text does not shift,
        // and a null ifread throws NullPointerException from equals.
        if (bean.getIfread().equals("1")) {
            viewHolder.view_tag.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.view_tag.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        View view_tag;
        TextView tv_title;
        TextView tv_time;
        TextView tv_content;
        ImageView img_into;
    }
}
