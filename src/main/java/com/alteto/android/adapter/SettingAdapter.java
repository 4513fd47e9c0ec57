/*
 * Binds settings menu entries into `item_setting` rows, each showing the icon given by the entry's
 * drawable resource id and its name. A tap on the row background reports the row and its position
 * to a listener. That listener is called without a null check, so it must be set with
 * `setOnClickLitener` before the user can tap.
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
import com.alteto.android.bean.HomeMenuBean;
import com.alteto.android.inter.OnItemClickListener;

import java.util.List;

public class SettingAdapter extends BaseAdapter {
    /**
     * Reassigned on each bind; it holds the holder of the most recently bound row.
     */
    private ViewHolder viewHolder;
    private List<HomeMenuBean.Menu> list;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public SettingAdapter(Context context, List<HomeMenuBean.Menu> list) {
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
        // All rows share id 0, so rows are identified by position.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // Views are looked up only when a row is first inflated; recycled rows take the holder
        // from their tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_setting, null);
            viewHolder.ll_bg = convertView.findViewById(R.id.ll_bg);
            viewHolder.imageView = convertView.findViewById(R.id.imageView);
            viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HomeMenuBean.Menu menu = list.get(position);
        // `getImgage` supplies a drawable resource id, which is resolved through the context's
        // resources.
        viewHolder.imageView.setImageDrawable(context.getResources().getDrawable(menu.getImgage()));
        viewHolder.tv_title.setText(menu.getName());

        // The row click passes the view that was tapped; the position is captured per bind.
        viewHolder.ll_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick((LinearLayout) v, position);
            }
        });
        return convertView;
    }

    class ViewHolder {
        LinearLayout ll_bg;
        ImageView    imageView;
        TextView      tv_title;

    }
}
