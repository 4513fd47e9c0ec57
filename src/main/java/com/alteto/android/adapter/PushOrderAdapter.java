/*
 * Binds each order in a caller-supplied list to a row showing the car image, name, plate, service
 * label, a status badge, an optional price and a time line. The status given to the constructor
 * applies to the whole list and picks which time field every row shows. For status 0 that time is
 * a countdown to the order's cancel time. Countdown timers are kept in a SparseArray keyed by the
 * row's time TextView, so rebinding a recycled row cancels its old timer, and cancelAllTimers
 * stops them all. Each order's own status picks the badge text and whether the final price is
 * shown.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class PushOrderAdapter extends BaseAdapter {

	private Context context;
	private List<OrderListDataBean.DataBean> list;
	private ViewHolder viewHolder;
	/**
	 * List-wide status set at construction; each order's own status is read separately from its
	 * data.
	 */
	private int status;

	private OnItemClickListener onItemClickListener;

	/**
	 * Timers keyed by the hashCode of a row's time TextView, so a recycled row has one slot and a
	 * later bind of that row finds its previous timer.
	 */
	private SparseArray<CountDownUtil> countDownCounters;

	public void setOnClickLitener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public PushOrderAdapter(Context context, List<OrderListDataBean.DataBean> list, int status) {
		this.context = context;
		this.list = list;
		this.status = status;
		countDownCounters = new SparseArray<>();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Timers keep running until cancelled, so this stops every stored one; entries stay in the
	 * array, and a later status 0 bind replaces the one for its row.
	 */
	public void cancelAllTimers() {
		if (countDownCounters == null) {
			return;
		}
		for (int i = 0, length = countDownCounters.size(); i < length; i++) {
			CountDownTimer countDownCounterAdapter = countDownCounters.get(countDownCounters.keyAt(i));
			if (countDownCounterAdapter != null) {
				countDownCounterAdapter.cancel();
			}
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Views are looked up only when a row is first inflated; recycled rows reuse the holder
		// from their tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_push_order, null);
			viewHolder.ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content);
			viewHolder.img_head = (ImageView) convertView.findViewById(R.id.img_head);
			viewHolder.tv_carName = (TextView) convertView.findViewById(R.id.tv_carName);
			viewHolder.tv_carId = (TextView) convertView.findViewById(R.id.tv_carId);
			viewHolder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			viewHolder.tv_bjNum = (TextView) convertView.findViewById(R.id.tv_bjNum);
			viewHolder.tv_bjtitle = (TextView) convertView.findViewById(R.id.tv_bjtitle);
			viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			viewHolder.ll_orderPrice = (LinearLayout) convertView.findViewById(R.id.ll_orderPrice);
			viewHolder.tv_orderPrice = (TextView) convertView.findViewById(R.id.tv_orderPrice);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final OrderListDataBean.DataBean dataBean = list.get(position);
		// Loaded through the application context, from the image base URL plus carimg, with
		// corners from utils.dip2px(2).
		Glide.with(context.getApplicationContext())
				.load(OkgoUtils.URL_IMAGEPATH + dataBean.getCarimg())
				.transform(new BitmapTransformation[]{new CornerTransform(context, utils.dip2px(2))})
				.into(viewHolder.img_head);

		viewHolder.tv_carName.setText(dataBean.getCar());

		// milliseconds left until the order's cancel time
		long ctime;
		// A cancel time ten minutes ahead gives 600000 ms; a past time gives a negative value, and
		// an unparseable one gives 0, both treated as expired below.
		try {
			ctime = utils.dateToStamp(dataBean.getCanceltime());
			ctime = ctime - System.currentTimeMillis();
		} catch (ParseException e) {
			ctime = 0;
			e.printStackTrace();
		}

		switch (this.status) {
			case 0:
				// Cancelling first keeps at most one timer per TextView, so an old order's
				// countdown cannot keep running beside the new one.
				CountDownUtil countDownCounter = countDownCounters.get(viewHolder.tv_time.hashCode());
				if (countDownCounter != null) {
					countDownCounter.cancel();
				}
				// An expired order gets no new timer, and its time text is cleared.
				if (ctime > 0) {
					// Counts down the remaining ctime in 1000 ms steps, stored under the same key
					// so the next bind or cancelAllTimers can stop it.
					countDownCounter = new CountDownUtil(ctime, 1000, viewHolder.tv_time);
					countDownCounter.start();
					countDownCounters.put(viewHolder.tv_time.hashCode(), countDownCounter);
				} else {
					viewHolder.tv_time.setText("");
				}
				break;
			// Other list statuses show one date field each; 5 and 6 both show endtime.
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
				viewHolder.tv_time.setText("报价时间：" + dataBean.getCtime());
				break;
			default:
				break;
		}
		viewHolder.tv_carId.setText("车牌号：" + dataBean.getCarnum());

		// The first row gets a larger top margin and the last a larger bottom margin (10 against 5
		// through utils.dip2px); a one-row list counts as first, so its bottom margin is 5.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.ll_content.getLayoutParams();
		if (position == 0) {
			layoutParams.setMargins(utils.dip2px(10), utils.dip2px(10), utils.dip2px(10), utils.dip2px(5));
		} else if (position == list.size() - 1) {
			layoutParams.setMargins(utils.dip2px(10), utils.dip2px(5), utils.dip2px(10), utils.dip2px(10));
		} else {
			layoutParams.setMargins(utils.dip2px(10), utils.dip2px(5), utils.dip2px(10), utils.dip2px(5));
		}
		viewHolder.ll_content.setLayoutParams(layoutParams);

		//1小保养2大保养3轮胎4维修5钣金喷漆6装饰7电器8汽车玻璃9免费车辆检测10机动车年检11洗车
		switch (Integer.parseInt(dataBean.getType())) {
			// getType must hold an integer string, or parseInt throws NumberFormatException.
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
				break;
			case 10:
				viewHolder.tv_type.setText("服务项目：机动车年检");
				break;
			case 11:
				viewHolder.tv_type.setText("服务项目：洗车");
				break;
		}

		// Hidden before the switch so a recycled row that showed a price does not keep it; only
		// order status 6 and 7 show price_final.
		viewHolder.ll_orderPrice.setVisibility(View.GONE);
		switch (Integer.parseInt(dataBean.getStatus())) {
			// Status 0 is labelled by type: 4 and 9 await a reply, others await a quote; every
			// listed status uses the same text color.
			case 0:
				if (dataBean.getType().equals("4") || dataBean.getType().equals("9")) {
					viewHolder.tv_bjNum.setText("待回复");
				} else {
					viewHolder.tv_bjNum.setText("待报价");
				}
				viewHolder.tv_bjNum.setTextColor(Color.rgb(246, 146, 21));
				break;
			case 1:
				viewHolder.tv_bjNum.setText("待施工");
				viewHolder.tv_bjNum.setTextColor(Color.rgb(246, 146, 21));
				break;
			case 4:
				viewHolder.tv_bjNum.setText("施工中");
				viewHolder.tv_bjNum.setTextColor(Color.rgb(246, 146, 21));
				break;
			case 5:
				viewHolder.tv_bjNum.setText("待收款");
				viewHolder.tv_bjNum.setTextColor(Color.rgb(246, 146, 21));
				break;
			case 6:
				viewHolder.tv_bjNum.setText("待评价");
				viewHolder.tv_bjNum.setTextColor(Color.rgb(246, 146, 21));
				viewHolder.ll_orderPrice.setVisibility(View.VISIBLE);
				viewHolder.tv_orderPrice.setText(dataBean.getPrice_final());
				break;
			case 7:
				viewHolder.tv_bjNum.setText("已完成");
				viewHolder.tv_bjNum.setTextColor(Color.rgb(246, 146, 21));
				viewHolder.ll_orderPrice.setVisibility(View.VISIBLE);
				viewHolder.tv_orderPrice.setText(dataBean.getPrice_final());
				break;
		}

		// The title view is hidden on every row of this list.
		viewHolder.tv_bjtitle.setVisibility(View.GONE);

		// Set again on each bind so a recycled row reports its current position to the listener,
		// which must be set before any tap.
		viewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClickListener.onClick(v, position);
			}
		});

		return convertView;
	}

	/**
	 * Child views found at inflation and kept in the row's tag.
	 */
	class ViewHolder {
		ImageView img_head;
		TextView tv_carName, tv_carId, tv_type, tv_bjNum, tv_bjtitle, tv_time, tv_orderPrice;
		LinearLayout ll_orderPrice, ll_content;
	}
}
