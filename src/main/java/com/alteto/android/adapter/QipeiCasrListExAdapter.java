package com.alteto.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteto.android.R;
import com.alteto.android.bean.QipeiAllcarDataBean;
import com.alteto.android.inter.OnItemDataClickListener;
import com.alteto.android.view.CornerTransform;
import com.bumptech.glide.Glide;

import java.util.List;

public class QipeiCasrListExAdapter extends BaseExpandableListAdapter{
    //创建界面中的两个Item的控制器对象
    private GroupViewHolder groupViewHolder = null;
    private ChildViewHolder childViewHolder = null;
    private Context context;
    private List<QipeiAllcarDataBean.DataBeanX> dataList;
    private OnItemDataClickListener onItemDataClickListener;

    public QipeiCasrListExAdapter(Context context, List<QipeiAllcarDataBean.DataBeanX> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setOnClickLitener(OnItemDataClickListener onItemDataClickListener){
        this.onItemDataClickListener = onItemDataClickListener;
    }

    @Override
    public int getGroupCount() {
        return dataList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's getData() must return a non-null list, or the count and getChild calls
        // fail.
        return dataList.get(groupPosition).getData().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dataList.get(groupPosition).getData().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, so child ids repeat across groups: child 0 of every
        // group has id 0.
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            // The view is inflated without a parent, so the list view sets its layout params when
            // it attaches the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_title, null);
            groupViewHolder.catalog = convertView.findViewById(R.id.catalog);
            convertView.setTag(groupViewHolder);
        }else{
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // Reads through getGroup, so the cast always matches the element type of dataList.
        QipeiAllcarDataBean.DataBeanX groupData = (QipeiAllcarDataBean.DataBeanX)getGroup(groupPosition);
        groupViewHolder.catalog.setText(groupData.getZm());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_content, null);
            childViewHolder.img_car = convertView.findViewById(R.id.img_car);
            childViewHolder.tv_title = convertView.findViewById(R.id.tv_title);
            convertView.setTag(childViewHolder);
        }else{
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // getChild returns the DataBean at the two positions, so the cast holds for any element of
        // the nested lists.
        QipeiAllcarDataBean.DataBeanX.DataBean childData = (QipeiAllcarDataBean.DataBeanX.DataBean)getChild(groupPosition, childPosition);
        //设置自定义view的数据
        Glide.with(context.getApplicationContext())
                .load("https://cdn.example/brand/"+childData.getImg())
                .transform(new CornerTransform(context,5))
                .into(childViewHolder.img_car);
        // The image request above is asynchronous; the brand text is set right away.
        childViewHolder.tv_title.setText(childData.getBrand());

        return convertView;


    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // True lets the list deliver child click events for every child.
        return true;
    }

    class GroupViewHolder{
        TextView catalog;
    }

    class ChildViewHolder{
        ImageView img_car;
        TextView tv_title;
    }

    /**
     * 根据首字母的ASCII码值获取对应分组的位置，找不到时返回-1
     */
    public int getPositionForSection(int section) {
        // Groups are scanned in order and the first match wins. Example: labels "A", "b", "C" and
        // section 'B' (66): "b".toUpperCase() gives 'B', so the result is 1. Every label must be
        // non-null and non-empty, since charAt(0) is read.
        for (int i = 0; i < getGroupCount(); i++) {
            String listName = dataList.get(i).getZm();
            char firstChar = listName.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        // Returned when no label matches, and also when there are no groups.
        return -1;
    }
}
