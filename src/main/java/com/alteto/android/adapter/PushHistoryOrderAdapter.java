/*
 * Binds each order in a caller-supplied list to a history row showing the car image, name, plate,
 * service label, a status text, a tag image and a time line. The row's views are looked up once
 * and cached in a ViewHolder stored in the row's tag. A status text is picked from ustatus and
 * then often replaced by later branches that also choose the tag and time. Those branches test
 * ustatus first, and then the order's shop id against userId and its status. Taps on a row's
 * content are forwarded with the row position to the listener set through setOnClickLitener.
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
import com.alteto.android.bean.OrderListDataBean;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.OkgoUtils;
import com.alteto.android.utils.utils;
import com.alteto.android.view.CornerTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.List;

public class PushHistoryOrderAdapter extends BaseAdapter {

	private Context context;
	private List<OrderListDataBean.DataBean> list;
	/**
	 * Holder for the row being bound; it is reassigned on every getView call, so it only refers to
	 * the current row during that call.
	 */
	private ViewHolder viewHolder;
	/**
	 * Compared with each order's shop id to choose the tag, status text and time line for orders
	 * whose ustatus is not 0 or 10 to 13.
	 */
	private String userId;

	/**
	 * Must be set before any row's content is tapped, because each tap calls it directly with the
	 * tapped view and the row position.
	 */
	private OnItemClickListener onItemClickListener;

	public void setOnClickLitener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public PushHistoryOrderAdapter(Context context, List<OrderListDataBean.DataBean> list,String userId) {
		this.context = context;
		this.list = list;
		this.userId = userId;
	}

	@Override
	public int getCount() {
		// Reads the caller's list directly, so changes to that list show once the adapter is
		// notified of them.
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated and its child views looked up once; a recycled row takes the
		// holder from its tag, so the lookups run only for new rows.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_push_history_order, null);
			viewHolder.img_tag = (ImageView) convertView.findViewById(R.id.img_tag);
			viewHolder.ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content);
			viewHolder.img_head = (ImageView) convertView.findViewById(R.id.img_head);
			viewHolder.tv_carName = (TextView) convertView.findViewById(R.id.tv_carName);
			viewHolder.tv_carId = (TextView) convertView.findViewById(R.id.tv_carId);
			viewHolder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			viewHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
			viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			viewHolder.ll_orderPrice = (LinearLayout) convertView.findViewById(R.id.ll_orderPrice);
			viewHolder.tv_orderPrice = (TextView) convertView.findViewById(R.id.tv_orderPrice);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final OrderListDataBean.DataBean dataBean = list.get(position);
		// Glide is given the application context, so the load follows the app's lifecycle rather
		// than a screen's; the image path is the base URL plus carimg, with a corner transform of
		// utils.dip2px(2).
		Glide.with(context.getApplicationContext())
				.load(OkgoUtils.URL_IMAGEPATH + dataBean.getCarimg())
				.transform(new BitmapTransformation[]{new CornerTransform(context, utils.dip2px(2))})
				.into(viewHolder.img_head);

		viewHolder.tv_carName.setText(dataBean.getCar());
		viewHolder.tv_carId.setText("车牌号：" + dataBean.getCarnum());
		//1小保养2大保养3轮胎4维修5钣金喷漆6装饰7电器8汽车玻璃9免费车辆检测10机动车年检11洗车
		switch (Integer.parseInt(dataBean.getType())) {
			// getType must hold an integer string, or parseInt throws NumberFormatException;
			// values 1 to 11 map to the labels listed above.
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

		// This switch only sets a first status text. For ustatus 0 the block further down replaces
		// it. Values not listed here clear the text.
		switch (Integer.parseInt(dataBean.getUstatus())) {
			// This type test covers only 4, while the block below also counts 9, so ustatus 0 with
			// type 9 gets 已报价 here and 已回复 there.
			case 0:
				if (dataBean.getType().equals("4")) {
					viewHolder.tv_status.setText("已回复");
				} else {
					viewHolder.tv_status.setText("已报价");
				}
				break;
			case 1:
				viewHolder.tv_status.setText("待施工");
				break;
			case 4:
				viewHolder.tv_status.setText("待完成");
				break;
			case 5:
				viewHolder.tv_status.setText("待付款");
				break;
			case 6:
				viewHolder.tv_status.setText("待评价");
				break;
			case 7:
				viewHolder.tv_status.setText("已完成");
				break;
			case 10:
				viewHolder.tv_status.setText("已过期");
				break;
			case 11:
				viewHolder.tv_status.setText("已删除");
				break;
			case 12:
				viewHolder.tv_status.setText("已取消");
				break;
			case 13:
				viewHolder.tv_status.setText("已退款");
				break;
			default:
				viewHolder.tv_status.setText("");
				break;
		}

		// ustatus 0 shows the waiting tag, and for type 4 or 9 a reply label, otherwise a quote
		// label, each timed by ctime.
		if (dataBean.getUstatus().equals("0")) {
			viewHolder.img_tag.setImageDrawable(context.getDrawable(R.mipmap.img_dengdai));
			if (dataBean.getType().equals("4") || dataBean.getType().equals("9")) {
				viewHolder.tv_status.setText("已回复");
				viewHolder.tv_time.setText("回复时间：" + dataBean.getCtime());
			} else {
				viewHolder.tv_status.setText("已报价");
				viewHolder.tv_time.setText("报价时间：" + dataBean.getCtime());
			}
		} else if (dataBean.getUstatus().equals("10") || dataBean.getUstatus().equals("11") || dataBean.getUstatus().equals("12") || dataBean.getUstatus().equals("13")) {
			viewHolder.img_tag.setImageDrawable(context.getDrawable(R.mipmap.img_yiguanbi));
			if (dataBean.getUstatus().equals("10")) {
				viewHolder.tv_time.setText("过期时间：" + dataBean.getEndtime());
			} else if (dataBean.getUstatus().equals("11")) {
				viewHolder.tv_time.setText("删除时间：" + dataBean.getEndtime());
			} else if (dataBean.getUstatus().equals("12")) {
				viewHolder.tv_time.setText("取消时间：" + dataBean.getEndtime());
			} else if (dataBean.getUstatus().equals("13")) {
				viewHolder.tv_time.setText("退款时间：" + dataBean.getEndtime());
			}
		} else {
			// Any other ustatus lands here. Orders whose shop id equals userId are split by
			// status: 2 shows the finished tag and end time, and 1 shows the hired tag and create
			// time. Other status values clear the tag and time.
			if (dataBean.getShopid().equals(userId)) {
				if (dataBean.getStatus().equals("2")) {
					viewHolder.img_tag.setImageDrawable(context.getDrawable(R.mipmap.img_dacheng));
					viewHolder.tv_time.setText("完工时间：" + dataBean.getEndtime());
				} else if (dataBean.getStatus().equals("1")) {
					// For status 1 the text from the switch is replaced by the same type-based
					// label as ustatus 0, with ctime, under the hired tag.
					if (dataBean.getType().equals("4") || dataBean.getType().equals("9")) {
						viewHolder.tv_status.setText("已回复");
						viewHolder.tv_time.setText("回复时间：" + dataBean.getCtime());
					} else {
						viewHolder.tv_status.setText("已报价");
						viewHolder.tv_time.setText("报价时间：" + dataBean.getCtime());
					}
					viewHolder.img_tag.setImageDrawable(context.getDrawable(R.mipmap.img_yiguyong));
				} else {
					viewHolder.img_tag.setImageDrawable(null);
					viewHolder.tv_time.setText("");
				}
			} else if (!dataBean.getUstatus().equals("0")) {
				if (!dataBean.getShopid().equals(userId)) {
					viewHolder.img_tag.setImageDrawable(context.getDrawable(R.mipmap.img_yiguyong));
					if (dataBean.getType().equals("4") || dataBean.getType().equals("9")) {
						viewHolder.tv_status.setText("已回复");
						viewHolder.tv_time.setText("回复时间：" + dataBean.getCtime());
					} else {
						viewHolder.tv_status.setText("已报价");
						viewHolder.tv_time.setText("报价时间：" + dataBean.getCtime());
					}
				}
			}
		}

		// A new listener is set on every bind so a recycled row reports the position it now shows,
		// not the one it was first built for.
		viewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClickListener.onClick(v, position);
			}
		});

		return convertView;
	}

	/**
	 * Child views found when a row is inflated, kept in the row's tag for reuse.
	 */
	class ViewHolder {
		ImageView img_tag, img_head;
		TextView tv_carName, tv_carId, tv_type, tv_status, tv_time, tv_orderPrice;
		LinearLayout ll_orderPrice, ll_content;
	}
}
