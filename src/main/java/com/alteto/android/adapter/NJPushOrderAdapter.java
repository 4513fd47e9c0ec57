/*
 * Binds one order per RecyclerView row from a caller-owned list, showing the car image, name,
 * plate and a fixed service label, then filling the status label, time and total according to the
 * status given at construction. Under status 0 each bind starts a countdown toward the order's
 * cancel time. The running timers are kept in a SparseArray keyed by the hashCode of the row's
 * time TextView, so rebinding a recycled holder first cancels the timer it already had.
 * cancelAllTimers stops every stored timer. Row taps reach the optional listener with the bound
 * position.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alteto.android.R;
import com.alteto.android.bean.OrderListDataBean;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.CountDownUtil;
import com.alteto.android.utils.OkgoUtils;
import com.alteto.android.utils.utils;
import com.alteto.android.view.CornerTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.text.ParseException;
import java.util.List;

public class NJPushOrderAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Fixed for the adapter's life, so every row goes through the same switch branch; only status
     * 0 ever creates timers, and values other than 0 to 3 match no case.
     */
    private int status;
    /**
     * Held by reference, not copied; getItemCount and every bind read it directly.
     */
    public List<OrderListDataBean.DataBean> dataList;
    private OnItemClickListener itemClickListener;

    // 倒计时器，按 tv_time 的 hashCode 存放
    private SparseArray<CountDownUtil> countDownCounters;

    public NJPushOrderAdapter(Context context, int status, List<OrderListDataBean.DataBean> dataList) {
        this.context = context;
        this.status = status;
        this.dataList = dataList;
        this.countDownCounters = new SparseArray<>();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the item gets the parent's layout
        // params while RecyclerView does the attaching.
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_release, parent, false);
        return new viewHolder2(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final viewHolder2 viewHolder = (viewHolder2) holder;
        // Loads through the application context, so the request is not bound to an Activity's
        // lifecycle; the path is URL_IMAGEPATH followed by carimg, and string concatenation turns
        // a null carimg into the text "null".
        Glide.with(context.getApplicationContext())
                .load(OkgoUtils.URL_IMAGEPATH + dataList.get(position).getCarimg())
                .transform(new BitmapTransformation[]{new CornerTransform(context, utils.dip2px(2))})
                .into(viewHolder.img_head);
        viewHolder.tv_carName.setText(dataList.get(position).getCar());
        // Holders are recycled, so these views are reset on every bind; cases 1 to 3 turn tv_total
        // back on.
        viewHolder.tv_cancel.setVisibility(View.GONE);
        viewHolder.tv_bjtitle.setVisibility(View.GONE);
        viewHolder.tv_total.setVisibility(View.GONE);
        viewHolder.tv_carId.setText("车牌号：" + dataList.get(position).getCarnum());
        viewHolder.tv_type.setText("服务项目：" + "机动车年检");
        // Stays 0 when canceltime cannot be parsed, which case 0 treats like an expired order. For
        // example, a cancel time 90,000 ms ahead of now gives time = 90000, which becomes the
        // first argument of the new CountDownUtil.
        long time = 0;
        try {
            // 距离取消时间的剩余毫秒数
            time = utils.dateToStamp(dataList.get(position).getCanceltime()) - System.currentTimeMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        viewHolder.tv_time.setVisibility(View.VISIBLE);
        switch (status) {
            case 0:
                // 待报价
                viewHolder.tv_bjNum.setText("待报价");
                // 取消之前可能存在的定时器
                CountDownUtil oldCounter = countDownCounters.get(viewHolder.tv_time.hashCode());
                if (oldCounter != null) {
                    oldCounter.cancel();
                }
                // An order already past its cancel time (time <= 0) gets no new timer, and tv_time
                // is cleared.
                if (time > 0) {
                    CountDownUtil countDown = new CountDownUtil(time, 1000, viewHolder.tv_time);
                    countDown.start();
                    // put overwrites any entry under the same key, so the map keeps at most one
                    // timer per tv_time.
                    countDownCounters.put(viewHolder.tv_time.hashCode(), countDown);
                } else {
                    viewHolder.tv_time.setText("");
                }
                break;
            case 1:
                // 已付款
                viewHolder.tv_bjNum.setText("已付款");
                viewHolder.tv_total.setVisibility(View.VISIBLE);
                viewHolder.tv_total.setText("订单总计：￥" + dataList.get(position).getPrice_final() + "元");
                // This text is not overwritten by a countdown, because only status 0 starts timers
                // and status never changes.
                viewHolder.tv_time.setText("付款时间：" + dataList.get(position).getPaytime());
                break;
            case 2:
                // 待评价/交易成功
                if (TextUtils.equals("6", dataList.get(position).getStatus())) {
                    viewHolder.tv_bjNum.setText("待评价");
                } else if (TextUtils.equals("7", dataList.get(position).getStatus())) {
                    viewHolder.tv_bjNum.setText("交易成功");
                } else {
                    viewHolder.tv_bjNum.setText("");
                }
                viewHolder.tv_total.setVisibility(View.VISIBLE);
                viewHolder.tv_time.setText("完工时间：" + dataList.get(position).getEndtime());
                viewHolder.tv_total.setText("订单总计：￥" + dataList.get(position).getPrice_final() + "元");
                break;
            case 3:
                // 已报价/已关闭
                if (TextUtils.equals("1", dataList.get(position).getStatus())) {
                    if (TextUtils.equals("0", dataList.get(position).getUstatus())) {
                        viewHolder.tv_bjNum.setText("已报价");
                    } else {
                        viewHolder.tv_bjNum.setText("已关闭");
                    }
                } else {
                    viewHolder.tv_bjNum.setText("");
                }
                viewHolder.tv_time.setVisibility(View.VISIBLE);
                viewHolder.tv_total.setVisibility(View.VISIBLE);
                viewHolder.tv_time.setText("报价时间：" + dataList.get(position).getCtime());
                viewHolder.tv_total.setText("订单总计：￥" + dataList.get(position).getPricefinal() + "元");
                break;
        }
        // Set anew on each bind so the captured position matches the current data; with no
        // listener set, the tap does nothing.
        viewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    // 取消所有倒计时
    public void cancelAllTimers() {
        if (countDownCounters == null) return;
        for (int i = 0, size = countDownCounters.size(); i < size; i++) {
            CountDownTimer timer = countDownCounters.get(countDownCounters.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    /**
     * Looks up every child view once per holder so that binds only set values.
     */
    class viewHolder2 extends RecyclerView.ViewHolder {
        LinearLayout ll_content;
        ImageView img_head;
        TextView tv_carName;
        TextView tv_carId;
        TextView tv_type;
        TextView tv_bjNum;
        TextView tv_bjtitle;
        TextView tv_time;
        TextView tv_total;
        TextView tv_cancel;
        LinearLayout ll_orderPrice;
        TextView tv_orderPrice;

        public viewHolder2(@NonNull View itemView) {
            super(itemView);
            ll_content = (LinearLayout) itemView.findViewById(R.id.ll_content);
            img_head = (ImageView) itemView.findViewById(R.id.img_head);
            tv_carName = (TextView) itemView.findViewById(R.id.tv_carName);
            tv_carId = (TextView) itemView.findViewById(R.id.tv_carId);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_bjNum = (TextView) itemView.findViewById(R.id.tv_bjNum);
            tv_bjtitle = (TextView) itemView.findViewById(R.id.tv_bjtitle);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_total = (TextView) itemView.findViewById(R.id.tv_total);
            tv_cancel = (TextView) itemView.findViewById(R.id.tv_cancel);
            ll_orderPrice = (LinearLayout) itemView.findViewById(R.id.ll_orderPrice);
            tv_orderPrice = (TextView) itemView.findViewById(R.id.tv_orderPrice);
        }
    }
}
