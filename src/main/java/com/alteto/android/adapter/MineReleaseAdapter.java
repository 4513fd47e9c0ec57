/*
 * Binds a list of order records to rows of the item_mine_release layout for one tab, whose number
 * is passed in as status. getView reuses rows through a ViewHolder kept in the view tag. It fills
 * the image, car, plate, service type and order state, and picks the time line by tab. On tab 0 it
 * starts a per-row countdown to the cancel time and stores it in countDownCounters, so a recycled
 * row can stop its old countdown and cancelAllTimers can stop them all. Row taps and cancel taps
 * go, with the row position, to the two listeners set through the setter methods.
 */
package com.alteto.android.adapter;

import android.content.Context;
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

import java.text.ParseException;
import java.util.List;

public class MineReleaseAdapter extends BaseAdapter {

    private Context context;
    /**
     * Backing data, read directly by getCount, getItem and getView, so it must not be null.
     */
    private List<OrderListDataBean.DataBean> list;
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onItemCancelClickListener;
    /**
     * Holder of the row most recently bound; it is reassigned on every getView, so the click
     * handlers capture dataBean and position rather than reading this field.
     */
    private ViewHolder viewHolder;
    /**
     * Tab number fixed at construction: 0 shows the cancel view, the bid title and a live
     * countdown, while other values choose a static time label in getView.
     */
    private int status;

    // 用于跟踪每个item对应的倒计时器
    private SparseArray<CountDownUtil> countDownCounters;

    public MineReleaseAdapter(Context context, List<OrderListDataBean.DataBean> list, int status) {
        this.context = context;
        this.list = list;
        this.status = status;
        // Keys are hash codes of tv_time views, so there is one entry per row view, not per data
        // item.
        this.countDownCounters = new SparseArray<>();
    }

    public void setOnClickLitener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnCalcelClickLitener(OnItemClickListener onItemClickListener) {
        this.onItemCancelClickListener = onItemClickListener;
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
        // Every row reports id 0.
        return 0;
    }

    // 清理所有计时器的方法
    public void cancelAllTimers() {
        if (countDownCounters == null) return;

        // Cancels each stored timer; the entries stay in the array after cancelling.
        for (int i = 0; i < countDownCounters.size(); i++) {
            int key = countDownCounters.keyAt(i);
            CountDownUtil timer = countDownCounters.get(key);
            if (timer != null) {
                timer.cancel();
            }
        }
    }


    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A null view means there is no row to recycle, so one is inflated and its child views are
        // cached in a holder stored as the tag; otherwise the tag's holder is reused.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.item_mine_release, null);
            viewHolder.ll_content = view.findViewById(R.id.ll_content);
            viewHolder.img_head = (ImageView) view.findViewById(R.id.img_head);
            viewHolder.tv_carName = (TextView) view.findViewById(R.id.tv_carName);
            viewHolder.tv_carId = (TextView) view.findViewById(R.id.tv_carId);
            viewHolder.tv_type = (TextView) view.findViewById(R.id.tv_type);
            viewHolder.tv_bjNum = (TextView) view.findViewById(R.id.tv_bjNum);
            viewHolder.tv_bjtitle = (TextView) view.findViewById(R.id.tv_bjtitle);
            viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
            viewHolder.ll_orderPrice = view.findViewById(R.id.ll_orderPrice);
            viewHolder.tv_orderPrice = view.findViewById(R.id.tv_orderPrice);
            viewHolder.tv_total = view.findViewById(R.id.tv_total);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Set on every bind so a recycled row never keeps the visibility of its previous item;
        // type 10 below may hide the cancel view again.
        if (status == 0) {
            viewHolder.tv_cancel.setVisibility(View.VISIBLE);
            viewHolder.tv_bjtitle.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_cancel.setVisibility(View.GONE);
            viewHolder.tv_bjtitle.setVisibility(View.GONE);
        }
        final OrderListDataBean.DataBean dataBean = list.get(position);

        // The image URL is the server image path prefix plus carimg, with corners rounded by a 2
        // dp radius converted to pixels.
        Glide.with(context.getApplicationContext())
                .load(OkgoUtils.URL_IMAGEPATH+dataBean.getCarimg())
                .transform(new CornerTransform(context, utils.dip2px(2)))
                .into(viewHolder.img_head);
        viewHolder.tv_carName.setText(dataBean.getCar());
        // Milliseconds left until canceltime. For example, a canceltime 90 seconds from now gives
        // about 90000, and a past time gives a negative value. A parse failure leaves 0, and on
        // tab 0 both non-positive cases blank the time text.
        long mouSecond = 0;
        try {
            mouSecond = utils.dateToStamp(dataBean.getCanceltime());
            mouSecond = mouSecond - System.currentTimeMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The total view is hidden for every tab.
        viewHolder.tv_total.setVisibility(View.GONE);
        switch (status) {
            case 0:
                // 取消该控件上之前的计时器
                CountDownUtil oldCounter = countDownCounters.get(viewHolder.tv_time.hashCode());
                // Must run before any new countdown starts, or the countdown of the item this row
                // showed before would keep targeting the same tv_time.
                if (oldCounter != null) {
                    oldCounter.cancel();
                }
                
                if (mouSecond > 0) {
                    // Built from the remaining milliseconds, a 1000 ms interval and this row's
                    // tv_time, then kept under the same key that was just checked.
                    CountDownUtil countDownUtil = new CountDownUtil(mouSecond, 1000, viewHolder.tv_time);
                    countDownUtil.start();
                    // 保存计时器引用
                    countDownCounters.put(viewHolder.tv_time.hashCode(), countDownUtil);
                } else {
                    viewHolder.tv_time.setText("");
                }
                break;
            case 1:
                viewHolder.tv_time.setText("预约时间：" + dataBean.getYytime());
                break;
            case 4:
                viewHolder.tv_time.setText("开工时间：" + dataBean.getStarttime());
                break;
            case 5:
                viewHolder.tv_time.setText("完工时间：" + dataBean.getEndtime());
                break;
            case 6:
                viewHolder.tv_time.setText("完工时间：" + dataBean.getEndtime());
                break;
            case 7:
                // Only tab 7 shows the final price; an order with status "10" gets an expiry label
                // and any other gets a completion label, both taken from endtime.
                viewHolder.ll_orderPrice.setVisibility(View.VISIBLE);
                viewHolder.tv_orderPrice.setText(dataBean.getPrice_final());
                if (dataBean.getStatus().equals("10")) {
                    viewHolder.tv_time.setText("过期时间：" + dataBean.getEndtime());
                } else {
                    viewHolder.tv_time.setText("完工时间：" + dataBean.getEndtime());
                }
                break;
            case 12:
                viewHolder.tv_time.setText("取消时间："+dataBean.getCtime());
                break;
            case 13:
                viewHolder.tv_time.setText("退款时间：" + dataBean.getEndtime());
                break;
            default:
                break;
        }
        viewHolder.tv_carId.setText("车牌号：" + dataBean.getCarnum());
        // type must be a decimal string, or parseInt throws NumberFormatException; values outside
        // 1 to 11 set no text here.
        switch (Integer.parseInt(dataBean.getType())) {
            case 1:
                viewHolder.tv_type.setText("服务项目：小保养");
                viewHolder.tv_bjtitle.setText("人报价");
                break;
            case 2:
                viewHolder.tv_type.setText("服务项目：大保养");
                viewHolder.tv_bjtitle.setText("人报价");
                break;
            case 3:
                viewHolder.tv_type.setText("服务项目：轮胎");
                viewHolder.tv_bjtitle.setText("人报价");
                break;
            case 4:
                viewHolder.tv_type.setText("服务项目：维修");
                viewHolder.tv_bjtitle.setText("人回复");
                break;
            case 5:
                viewHolder.tv_type.setText("服务项目：钣金喷漆");
                viewHolder.tv_bjtitle.setText("人报价");
                break;
            case 6:
                viewHolder.tv_type.setText("服务项目：装饰");
                viewHolder.tv_bjtitle.setText("人报价");
                break;
            case 7:
                viewHolder.tv_type.setText("服务项目：电器");
                viewHolder.tv_bjtitle.setText("人报价");
                break;
            case 8:
                viewHolder.tv_type.setText("服务项目：汽车玻璃");
                viewHolder.tv_bjtitle.setText("人报价");
                break;
            case 9:
                viewHolder.tv_type.setText("服务项目：免费车辆检测");
                viewHolder.tv_bjtitle.setText("人回复");
                break;
            case 10:
                viewHolder.tv_type.setText("服务项目：机动车年检");
                viewHolder.tv_bjtitle.setText("人报价");
                // Runs after the tab check, so for type 10 the cancel view is hidden even on tab
                // 0.
                viewHolder.tv_cancel.setVisibility(View.GONE);
                break;
            case 11:
                viewHolder.tv_type.setText("服务项目：洗车");
                viewHolder.tv_bjtitle.setText("人报价");
                break;
        }

        // The order status string is parsed the same way as type: status 0 shows the bid count,
        // the other listed statuses show a fixed state label, and 7, 10, 12 and 13 also get a dark
        // gray text color.
        switch (Integer.parseInt(dataBean.getStatus())) {
            case 0:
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
                break;
            case 7:
                viewHolder.tv_bjNum.setText("已完成");
                viewHolder.tv_bjNum.setTextColor(Color.rgb(47, 48, 53));
                break;
            case 10:
                viewHolder.tv_bjNum.setText("已过期");
                viewHolder.tv_bjNum.setTextColor(Color.rgb(47, 48, 53));
                break;
            case 12:
                viewHolder.tv_bjNum.setText("已取消");
                viewHolder.tv_bjNum.setTextColor(Color.rgb(47, 48, 53));
                break;
            case 13:
                viewHolder.tv_bjNum.setText("已退款");
                viewHolder.tv_bjNum.setTextColor(Color.rgb(47, 48, 53));
                break;
        }

        viewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expired (10), cancelled (12) and refunded (13) orders only show a toast; any
                // other status reaches the item listener, which must already have been set through
                // setOnClickLitener.
                if (dataBean.getStatus().equals("10")) {
                    Toast.makeText(context, "订单已过期，无法查看", Toast.LENGTH_SHORT).show();
                } else if (dataBean.getStatus().equals("12")) {
                    Toast.makeText(context, "订单已取消，无法查看", Toast.LENGTH_SHORT).show();
                } else if (dataBean.getStatus().equals("13")) {
                    Toast.makeText(context, "订单已退款，无法查看", Toast.LENGTH_SHORT).show();
                } else {
                    onItemClickListener.onClick(view, position);
                }
            }
        });

        viewHolder.tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires setOnCalcelClickLitener to have been called; after binding, the cancel
                // view is visible only on tab 0 for types other than 10.
                onItemCancelClickListener.onClick(view, position);
            }
        });

        return view;
    }

    /**
     * Caches a row's child views so they are looked up once per inflated row.
     */
    class ViewHolder {
        ImageView img_head;
        LinearLayout ll_content;
        TextView tv_carName;
        TextView tv_carId;
        TextView tv_type;
        TextView tv_bjNum;
        TextView tv_bjtitle;
        TextView tv_time;
        TextView tv_cancel;
        TextView tv_orderPrice;
        TextView tv_total;
        LinearLayout ll_orderPrice;
    }
}
