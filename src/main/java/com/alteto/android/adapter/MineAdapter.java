/*
 * Renders a menu list from HomeMenuBean.Menu entries. Each row shows a drawable looked up by
 * resource id and a name, and rows are reused through a ViewHolder kept in the view tag. Only the
 * first row gets the mine_bg background. Taps on a row's ll_bg go to the listener from
 * setOnClickLitener, which must be set before any tap because it is called without a check.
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

public class MineAdapter extends BaseAdapter {
    private List<HomeMenuBean.Menu> list;
    private Context context;
    /**
     * Holds only the holder of the row handled most recently. Each row's own holder lives in its
     * view tag.
     */
    private ViewHolder viewHolder;
    private OnItemClickListener onItemClickListener;

    public void setOnClickLitener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MineAdapter(Context context,List<HomeMenuBean.Menu> list){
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
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (null==convertView){
            viewHolder = new ViewHolder();
            convertView = View.inflate(context,R.layout.item_mine,null);
            viewHolder.ll_bg = convertView.findViewById(R.id.ll_bg);
            viewHolder.imageView = convertView.findViewById(R.id.imageView);
            viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        HomeMenuBean.Menu menu = list.get(position);
        // getImgage is used as a drawable resource id.
        viewHolder.imageView.setImageDrawable(context.getResources().getDrawable(menu.getImgage()));
        viewHolder.tv_title.setText(menu.getName());
        // The else branch clears the background so that a row recycled from position 0 loses
        // mine_bg.
        if (position==0){
            viewHolder.ll_bg.setBackground(context.getResources().getDrawable(R.drawable.mine_bg));
        }else {
            viewHolder.ll_bg.setBackground(null);
        }
        // Rebuilt on every call so the captured position matches the row now shown.
        viewHolder.ll_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(v,position);
            }
        });
        return convertView;
    }
    class ViewHolder{
        ImageView imageView;
        TextView tv_title;
        LinearLayout ll_bg;
    }
}
