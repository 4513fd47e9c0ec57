/*
 * Lists one row per YuanGongMingBean.DataBean, showing its plate number, phone, time and reward,
 * each after a fixed label. A row is inflated from item_yeji only when no recycled view is
 * offered, and it is reused through the ViewHolder kept in its tag.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteto.android.R;
import com.alteto.android.bean.YuanGongMingBean;

import java.util.List;

public class YiJiDetailAdapter extends BaseAdapter {
    /**
     * Overwritten by every getView call, so it only refers to the row being bound.
     */
    private ViewHolder viewHolder;
    private Context context;
    private List<YuanGongMingBean.DataBean> data;
    //region 构造方法

    public YiJiDetailAdapter(Context context, List<YuanGongMingBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }
    //endregion

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, which matters only if hasStableIds were made to return true.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are looked up only for a newly inflated row. A recycled row gets them back from
        // its tag, so findViewById is not repeated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_yeji, null);
            viewHolder.iv_user = convertView.findViewById(R.id.iv_user);
            viewHolder.tv_chepai = convertView.findViewById(R.id.tv_chepai);
            viewHolder.tv_dianhua = convertView.findViewById(R.id.tv_dianhua);
            viewHolder.tv_shijian = convertView.findViewById(R.id.tv_shijian);
            viewHolder.tv_jiangli = convertView.findViewById(R.id.tv_jiangli);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_chepai.setText("车牌:" + data.get(position).getCarNum());
        viewHolder.tv_dianhua.setText("电话:" + data.get(position).getPhone());
        viewHolder.tv_shijian.setText("时间:" + data.get(position).getCtime());
        // A reward of 5 is shown as "成功奖励:￥5元". The value is joined as returned, with no number
        // formatting.
        viewHolder.tv_jiangli.setText("成功奖励:￥" + data.get(position).getRewardStaffAmount() + "元");
        return convertView;
    }

    class ViewHolder {
        ImageView iv_bg;
        ImageView iv_user;
        TextView tv_chepai;
        TextView tv_dianhua;
        TextView tv_shijian;
        TextView tv_jiangli;
    }
}
