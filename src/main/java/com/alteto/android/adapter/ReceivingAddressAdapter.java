/*
 * Lists saved receiving addresses, showing the name, the phone, the province, city, area and
 * street joined together, and a default marker. The default marker uses a checked image and
 * colored text when getIfdefault() is "1", and a normal image with black text for any other value.
 * Three areas in each row (set default, edit, delete) each report the row position to their own
 * OnItemClickListener. All three listeners are called without null checks, so they must be set
 * before any tap. Views are reused through a holder kept in each row's tag.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteto.android.R;
import com.alteto.android.bean.ReceivingListDataBean;
import com.alteto.android.inter.OnItemClickListener;

import java.util.List;

public class ReceivingAddressAdapter extends BaseAdapter {
    private Context context;
    private List<ReceivingListDataBean.DataBean> dataList;
    /**
     * Overwritten on each getView and only meaningful during that call.
     */
    private ViewHolder viewHolder;
    /**
     * Receives taps on the set-default area with the row position.
     */
    private OnItemClickListener onItemDefaultClickListener;
    /**
     * Receives taps on the edit area with the row position.
     */
    private OnItemClickListener onItemUpdataClickListener;
    /**
     * Receives taps on the delete area with the row position.
     */
    private OnItemClickListener onItemDeleteClickListener;

    public ReceivingAddressAdapter(Context context, List<ReceivingListDataBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setDefaultOnClickLitener(OnItemClickListener onItemDefaultClickListener){
        this.onItemDefaultClickListener = onItemDefaultClickListener;
    }

    public void setUpdataOnClickLitener(OnItemClickListener onItemUpdataClickListener){
        this.onItemUpdataClickListener = onItemUpdataClickListener;
    }

    public void setDeleteOnClickLitener(OnItemClickListener onItemDeleteClickListener){
        this.onItemDeleteClickListener = onItemDeleteClickListener;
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
        // Views are inflated only when no recycled row is offered; otherwise the holder from the
        // tag is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_receiving_address, null);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.tv_phone = convertView.findViewById(R.id.tv_phone);
            viewHolder.tv_address = convertView.findViewById(R.id.tv_address);
            viewHolder.tv_default = convertView.findViewById(R.id.tv_default);
            viewHolder.img_default = convertView.findViewById(R.id.img_default);
            viewHolder.ll_default = convertView.findViewById(R.id.ll_default);
            viewHolder.ll_updata = convertView.findViewById(R.id.ll_updata);
            viewHolder.ll_delete = convertView.findViewById(R.id.ll_delete);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ReceivingListDataBean.DataBean bean = dataList.get(position);
        viewHolder.tv_name.setText(bean.getName());
        viewHolder.tv_phone.setText(bean.getPhone());
        // The parts are joined without separators: "P", "C", "A", "X" becomes "PCAX". Java string
        // concatenation writes a null part as "null".
        String detailAddress = bean.getProvince()+bean.getCity()+bean.getArea()+bean.getAddr();
        viewHolder.tv_address.setText(detailAddress);
        // getIfdefault() must not be null, since equals is called on it. Both branches set the
        // image and the color, so a recycled row never keeps another row's default look.
        if(bean.getIfdefault().equals("1")){
            viewHolder.img_default.setImageDrawable(context.getResources().getDrawable(R.mipmap.img_car_checked));
            viewHolder.tv_default.setTextColor(Color.rgb(252,97,43));
        }else{
            viewHolder.img_default.setImageDrawable(context.getResources().getDrawable(R.mipmap.img_car_normal));
            viewHolder.tv_default.setTextColor(Color.rgb(0,0,0));
        }

        // All three handlers are replaced on each bind, so a recycled view reports its current
        // position.
        viewHolder.ll_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemDefaultClickListener.onClick(v,position);
            }
        });
        viewHolder.ll_updata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemUpdataClickListener.onClick(v,position);
            }
        });
        viewHolder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemDeleteClickListener.onClick(v,position);
            }
        });
        return convertView;
    }

    class ViewHolder{
        TextView tv_name;
        TextView tv_phone;
        TextView tv_address;
        TextView tv_default;
        ImageView img_default;
        LinearLayout ll_default;
        LinearLayout ll_updata;
        LinearLayout ll_delete;
    }
}
