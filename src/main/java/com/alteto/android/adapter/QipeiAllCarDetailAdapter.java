/*
 * Shows a list of strings in which only the first row also shows a header block: a background, a
 * catalog label with the given title, and a "query all" view. Each row displays its string with
 * the checkbox hidden. Clicks on the "query all" view go to an OnClickListener, and clicks on a
 * row's title area go to an OnItemClickListener together with the row position. Views are looked
 * up once per inflated row and kept in a ViewHolder stored in the row's tag.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteto.android.R;
import com.alteto.android.inter.OnClickListener;
import com.alteto.android.inter.OnItemClickListener;

import java.util.List;

public class QipeiAllCarDetailAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    private String title;
    /**
     * Holder of the row bound most recently; each getView call overwrites it, so click handlers
     * must not read this field later.
     */
    private ViewHolder viewHolder;
    /**
     * Called without a null check when a row's title area is tapped, so it has to be set before
     * the list is shown.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Called without a null check when the "query all" view is tapped, so it has to be set before
     * the list is shown.
     */
    private OnClickListener onClickListener;

    public QipeiAllCarDetailAdapter(Context context,String title, List<String> list) {
        this.context = context;
        this.title = title;
        this.list = list;
    }

    public void setOnClickLitener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    public void setOnItemClickLitener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    //获取数据源总个数
    @Override
    public int getCount() {
        // The list is kept by reference and must not be null; changes to it appear only after the
        // adapter is told to refresh.
        return list.size();
    }

    //获取每个item
    @Override
    public Object getItem(final int position) {
        return list.get(position);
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
        // A new row is inflated only when no recycled view is offered, and its holder rides in the
        // tag so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_add_car_detail, null);
            viewHolder.rl_title_bg = convertView.findViewById(R.id.rl_title_bg);
            viewHolder.catalog = convertView.findViewById(R.id.catalog);
            viewHolder.rl_title = convertView.findViewById(R.id.rl_title);
            viewHolder.tv_queryAll = convertView.findViewById(R.id.tv_queryAll);
            viewHolder.title = convertView.findViewById(R.id.title);
            viewHolder.checkbox = convertView.findViewById(R.id.checkbox);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String map = list.get(position);
        // The title is written on every row, but the label is only visible on row 0.
        viewHolder.catalog.setText(title);
        // Both branches are required because views are recycled: without the GONE branch, row 0's
        // view reused for row 7 would still show the header there.
        if(position == 0){
            viewHolder.rl_title_bg.setVisibility(View.VISIBLE);
            viewHolder.catalog.setVisibility(View.VISIBLE);
            viewHolder.tv_queryAll.setVisibility(View.VISIBLE);
        }else{
            viewHolder.rl_title_bg.setVisibility(View.GONE);
            viewHolder.catalog.setVisibility(View.GONE);
            viewHolder.tv_queryAll.setVisibility(View.GONE);
        }
        viewHolder.title.setText(map);
        viewHolder.checkbox.setVisibility(View.GONE);
        // A final copy of the current holder, because the field is reassigned on the next bind and
        // the handlers must keep this row's views.
        final ViewHolder holder = viewHolder;
        viewHolder.tv_queryAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(holder.tv_queryAll);
            }
        });
        // The handler is replaced on each bind, so a recycled view reports its current position,
        // which is captured when the row is bound.
        viewHolder.rl_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(holder.rl_title,position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        private RelativeLayout rl_title_bg;
        private TextView catalog;
        private RelativeLayout rl_title;
        private TextView tv_queryAll;
        private TextView title;
        private CheckBox checkbox;
    }
}
