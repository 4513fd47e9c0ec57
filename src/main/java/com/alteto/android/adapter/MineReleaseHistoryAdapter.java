/*
 * Binds a list of order records to item_mine_release rows for a list view, reusing each row's
 * widgets through a holder kept in the view's tag. getView fills the car image, name, plate and
 * service label from the record's numeric type. It then resets the status area and fills it from
 * the numeric status, showing a finish, expiry, cancel or refund time and, for some statuses, a
 * price block. Row taps go to the listener set by setOnClickLitener, except for statuses 10, 12
 * and 13, which show a toast instead; taps on tv_cancel go to the listener set by
 * setOnCalcelClickLitener. cancelAllTimers stops every timer held in countDownCounters.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alteto.android.R;
import com.alteto.android.bean.OrderListDataBean;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.CountDownUtil;
import com.alteto.android.utils.OkgoUtils;
import com.alteto.android.utils.utils;
import com.alteto.android.view.CornerTransform;
import com.bumptech.glide.Glide;

import java.util.List;

public class MineReleaseHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<OrderListDataBean.DataBean> list;
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onItemCancelClickListener;
    /**
     * Holds the holder of the row bound most recently; getView overwrites it on every call, so the
     * click listeners rely on the captured dataBean and position rather than on this field.
     */
    private ViewHolder viewHolder;
    /**
     * Int-keyed map of timers, created empty in the constructor and read by cancelAllTimers.
     */
    private SparseArray<CountDownUtil> countDownCounters;
    public MineReleaseHistoryAdapter(Context context, List<OrderListDataBean.DataBean> list) {
        this.context = context;
        this.list = list;
        countDownCounters = new SparseArray<>();
    }

    /**
     * Sets the listener for row taps; it is called without a null check, so it must be set before
     * a row whose status is not 10, 12 or 13 is tapped.
     */
    public void setOnClickLitener(OnItemClickListener onClickLitener){
        onItemClickListener=onClickLitener;
    }
    /**
     * Sets the listener for taps on tv_cancel, which is also called without a null check.
     */
    public void setOnCalcelClickLitener(OnItemClickListener onClickLitener){
        onItemCancelClickListener=onClickLitener;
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }
    /**
     * Walks the SparseArray by index, using keyAt to fetch each timer, and cancels each non-null
     * one; the entries stay in the map afterwards.
     */
    public void cancelAllTimers() {
        if (countDownCounters == null) {
            return;
        }
        for (int i = 0, length = countDownCounters.size(); i < length; i++) {
            CountDownUtil cdt = countDownCounters.get(countDownCounters.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A null view means there is no row to recycle: inflate the layout, look up each widget
        // once and store them in a holder as the view's tag, which the else branch reads back.
        if(view ==null){
            viewHolder=new ViewHolder();
            view=View.inflate(context, R.layout.item_mine_release,null);
            viewHolder.ll_content=view.findViewById(R.id.ll_content);
            viewHolder.img_head=view.findViewById(R.id.img_head);
            viewHolder.tv_carName=view.findViewById(R.id.tv_carName);
            viewHolder.tv_carId=view.findViewById(R.id.tv_carId);
            viewHolder.tv_type=view.findViewById(R.id.tv_type);
            viewHolder.tv_bjNum=view.findViewById(R.id.tv_bjNum);
            // Saves the layout's own text colors before any status switches to dark grey, so the
            // reset further down can restore them when this row is reused.
            viewHolder.bjNumColors=viewHolder.tv_bjNum.getTextColors();
            viewHolder.tv_bjtitle=view.findViewById(R.id.tv_bjtitle);
            viewHolder.tv_time=view.findViewById(R.id.tv_time);
            viewHolder.tv_cancel=view.findViewById(R.id.tv_cancel);
            viewHolder.tv_total=view.findViewById(R.id.tv_total);
            viewHolder.ll_orderPrice=view.findViewById(R.id.ll_orderPrice);
            viewHolder.tv_price_state=view.findViewById(R.id.tv_price_state);
            viewHolder.tv_orderPrice=view.findViewById(R.id.tv_orderPrice);
            view.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)view.getTag();
        }
        final OrderListDataBean.DataBean dataBean=list.get(i);
        // Loads OkgoUtils.URL_IMAGEPATH followed by getCarimg() through a CornerTransform built
        // with 2 dp converted to pixels, giving Glide the application context.
        Glide.with(context.getApplicationContext())
                .load(OkgoUtils.URL_IMAGEPATH+dataBean.getCarimg())
                .transform(new CornerTransform(context, utils.dip2px(2)))
                .into(viewHolder.img_head);
        viewHolder.tv_carName.setText(dataBean.getCar());
        // tv_total, tv_cancel and tv_bjtitle are hidden for every row, whatever its type or
        // status.
        viewHolder.tv_total.setVisibility(View.GONE);
        viewHolder.tv_cancel.setVisibility(View.GONE);
        viewHolder.tv_bjtitle.setVisibility(View.GONE);
        viewHolder.tv_carId.setText("车牌号："+dataBean.getCarnum());
        // getType() goes through Integer.parseInt, so a null or non-numeric value throws
        // NumberFormatException; types outside 1 to 11 set no label and leave a recycled row's
        // earlier tv_type text.
        switch (Integer.parseInt(dataBean.getType())){
            case 1:
                viewHolder.tv_type.setText("服务项目：小保养");
                break;
            case 2:
                viewHolder.tv_type.setText("服务项目：大保养");
                break;
            case 3:
                viewHolder.tv_type.setText("服务项目：轮胎");
                break;
            case 4:
                viewHolder.tv_type.setText("服务项目：维修");
                viewHolder.tv_bjtitle.setText("人回复");
                break;
            case 5:
                viewHolder.tv_type.setText("服务项目：钣金喷漆");
                break;
            case 6:
                viewHolder.tv_type.setText("服务项目：装饰");
                break;
            case 7:
                viewHolder.tv_type.setText("服务项目：电器");
                break;
            case 8:
                viewHolder.tv_type.setText("服务项目：汽车玻璃");
                break;
            case 9:
                viewHolder.tv_type.setText("服务项目：免费车辆检测");
                viewHolder.tv_bjtitle.setText("人回复");
                break;
            case 10:
                viewHolder.tv_type.setText("服务项目：机动车年检");
                break;
            case 11:
                viewHolder.tv_type.setText("服务项目：洗车");
                break;
        }
        // getStatus() must be numeric too. tv_time, the price block and the text color are reset
        // here so statuses 0, 1, 4 and 5 show none of a recycled row's values. Unlisted statuses
        // keep tv_bjNum's old text.
        viewHolder.tv_time.setText("");
        viewHolder.ll_orderPrice.setVisibility(View.GONE);
        viewHolder.tv_bjNum.setTextColor(viewHolder.bjNumColors);
        switch (Integer.parseInt(dataBean.getStatus())){
            case 0:
                // Status 0 shows the getBjnum() value through String.valueOf, so a count of 3
                // displays as 3.
                viewHolder.tv_bjNum.setText(String.valueOf(dataBean.getBjnum()));
                break;
            case 1:
                viewHolder.tv_bjNum.setText("已付定金");
                break;
            case 4:
                viewHolder.tv_bjNum.setText("待完成");
                break;
            case 5:
                viewHolder.tv_bjNum.setText("结算尾款");
                break;
            case 6:
                viewHolder.tv_bjNum.setText("待评价");
                // Statuses 6, 7, 10, 12 and 13 switch tv_bjNum to rgb(47, 48, 53); the reset
                // before the switch brings back the saved colors on the next binding.
                viewHolder.tv_bjNum.setTextColor(Color.rgb(47, 48, 53));
                viewHolder.tv_time.setText("完工时间："+dataBean.getEndtime());
                // Statuses 6, 7 and 13 show the price block: 6 and 7 label it as the order total
                // with getPrice_final(), 13 as the refund amount with getPrice_tk().
                viewHolder.ll_orderPrice.setVisibility(View.VISIBLE);
                viewHolder.tv_price_state.setText("订单总计：");
                viewHolder.tv_orderPrice.setText(dataBean.getPrice_final());
                viewHolder.tv_orderPrice.setText(dataBean.getPrice_final());
                break;
            case 7:
                viewHolder.tv_bjNum.setText("已完成");
                viewHolder.tv_time.setText("完工时间："+dataBean.getEndtime());
                viewHolder.ll_orderPrice.setVisibility(View.VISIBLE);
                viewHolder.tv_price_state.setText("订单总计：");
                viewHolder.tv_orderPrice.setText(dataBean.getPrice_final());
                viewHolder.tv_bjNum.setTextColor(Color.rgb(47, 48, 53));
                break;
            case 10:
                viewHolder.tv_bjNum.setText("已过期");
                // Statuses 10, 12 and 13 each prefix getEndtime() with expiry, cancel or refund
                // wording, so the one field carries the time for each of them.
                viewHolder.tv_time.setText("过期时间："+dataBean.getEndtime());
                viewHolder.ll_orderPrice.setVisibility(View.GONE);
                viewHolder.tv_bjNum.setTextColor(Color.rgb(47, 48, 53));
                break;
            case 12:
                viewHolder.tv_bjNum.setText("已取消");
                viewHolder.tv_time.setText("取消时间："+dataBean.getEndtime());
                viewHolder.ll_orderPrice.setVisibility(View.GONE);
                viewHolder.tv_bjNum.setTextColor(Color.rgb(47, 48, 53));
                break;
            case 13:
                viewHolder.tv_bjNum.setText("已退款");
                viewHolder.tv_time.setText("退款时间："+dataBean.getEndtime());
                viewHolder.ll_orderPrice.setVisibility(View.VISIBLE);
                viewHolder.tv_price_state.setText("退款金额：");
                viewHolder.tv_orderPrice.setText(dataBean.getPrice_tk());
                viewHolder.tv_bjNum.setTextColor(Color.rgb(47, 48, 53));
                break;
        }
        // The listener captures this call's dataBean and i, so a tap reports the record bound at
        // that time even after the shared viewHolder field has moved on; each bind replaces the
        // previous listener.
        viewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Statuses "10", "12" and "13" only show a short toast matching the expired,
                // cancelled or refunded label in tv_bjNum and never reach onItemClickListener.
                if(dataBean.getStatus().equals("10")||dataBean.getStatus().equals("12")||dataBean.getStatus().equals("13")){
                    if(dataBean.getStatus().equals("10")){
                        Toast.makeText(context,"订单已过期，无法查看",Toast.LENGTH_SHORT).show();
                    }
                    if(dataBean.getStatus().equals("12")){
                        Toast.makeText(context,"订单已取消，无法查看",Toast.LENGTH_SHORT).show();
                    }
                    if(dataBean.getStatus().equals("13")){
                        Toast.makeText(context,"订单已退款，无法查看",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    // view is the tapped row's content view; i is this row's position.
                    onItemClickListener.onClick(view,i);
                }
            }
        });
        viewHolder.tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Passes the tapped tv_cancel view and the position captured when the row was
               // bound.
               onItemCancelClickListener.onClick(view,i);
            }
        });

        return view;
    }
    /**
     * Widget references for one row, plus tv_bjNum's default colors captured at inflate time; each
     * inflated view keeps one holder in its tag.
     */
    class ViewHolder{
        LinearLayout ll_content,ll_orderPrice;
        ColorStateList bjNumColors;
        ImageView img_head;
        TextView tv_carName,tv_carId,tv_type,tv_time,tv_bjNum,tv_bjtitle,tv_cancel,tv_total,tv_orderPrice,tv_price_state;
    }
}
