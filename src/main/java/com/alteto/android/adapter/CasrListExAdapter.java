/*
 * Feeds an ExpandableListView of car brands grouped by letter. Each group header shows the group's
 * letter text and each child is a brand. Group 0 reports at most one child, a grid built by
 * CarGridViewAdapter from all of group 0's brands; every other group reports one row per brand
 * with its logo and name. Two child view types keep these two layouts from being recycled into
 * each other. getPositionForSection maps a letter code to the first group whose text starts with
 * that letter.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteto.android.R;
import com.alteto.android.bean.ShopCarCheckBean;
import com.alteto.android.inter.OnItemDataClickListener;
import com.alteto.android.view.CornerTransform;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Brands under their letters. Group 0 is the hot-brand group: its brands show as one grid child whose
 * taps go to the OnItemDataClickListener as (0, brand). Rows of the other groups are taken by the
 * list's own child click listener.
 */
public class CasrListExAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<ShopCarCheckBean.DataBeanXX> dataList;
    /**
     * Handed to each grid adapter built in getChildView, so it must be set before group 0 is
     * drawn; a grid uses the listener that was current when it was built.
     */
    private OnItemDataClickListener onItemDataClickListener;

    public CasrListExAdapter(Context context, List<ShopCarCheckBean.DataBeanXX> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setOnClickLitener(OnItemDataClickListener onItemDataClickListener) {
        this.onItemDataClickListener = onItemDataClickListener;
    }

    @Override
    public int getGroupCount() {
        return dataList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int size = dataList.get(groupPosition).getData().size();
        // With 8 brands, group 0 reports 1 child (the grid) and any other group reports 8; an
        // empty group 0 reports 0, so no grid is drawn.
        return groupPosition == 0 ? Math.min(size, 1) : size;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // For group 0 this returns a single brand bean, even though the child on screen is the
        // whole grid.
        return dataList.get(groupPosition).getData().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Type 0 is the grid child and type 1 a brand row. With getChildTypeCount returning 2, the
        // list passes back only a convertView of the same type.
        return groupPosition == 0 ? 0 : 1;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_title, null);
        }
        ((TextView) convertView.findViewById(R.id.catalog)).setText(dataList.get(groupPosition).getZm());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (groupPosition == 0) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_car_hot_grid, null);
            }
            // A new grid adapter is built on each call, so the grid always shows the current group
            // 0 data and listener.
            CarGridViewAdapter gridViewAdapter = new CarGridViewAdapter(context, dataList.get(0).getData());
            gridViewAdapter.setOnClickLitener(onItemDataClickListener);
            ((GridView) convertView.findViewById(R.id.gridView)).setAdapter(gridViewAdapter);
            return convertView;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_content, null);
        }
        ShopCarCheckBean.DataBeanXX.DataBeanX childData = dataList.get(groupPosition).getData().get(childPosition);
        // The logo address is a fixed base address followed by the bean's img value, and
        // CornerTransform rounds its corners by 5.
        Glide.with(context.getApplicationContext())
                .load("https://cdn.example/brand/" + childData.getImg())
                .transform(new CornerTransform(context, 5))
                .into((ImageView) convertView.findViewById(R.id.img_car));
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(childData.getBrand());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 根据首字母的ASCII码值获取对应分组的位置，找不到时返回-1
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getGroupCount(); i++) {
            // Compares the first character of the upper-cased letter text with section as a char
            // code. For example, section 66 matches a group whose text starts with "b" or "B".
            if (dataList.get(i).getZm().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        // Returns -1 when no group matches, which includes an empty list.
        return -1;
    }
}
