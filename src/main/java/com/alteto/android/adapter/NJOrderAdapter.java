/*
 * Binds order records for a single status into RecyclerView rows built from the item_mine_release
 * layout. onBindViewHolder loads the car image, fills the car, plate, service and city text, and
 * hides the cancel, title and total views. It then switches on the status given to the constructor
 * to choose the state label and whether the time line shows the payment time or the end time.
 * Clicks go to the optional listener from setItemClickListener. dataList is public, so callers can
 * change the backing list directly and must then notify the adapter.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.alteto.android.utils.OkgoUtils;
import com.alteto.android.utils.utils;
import com.alteto.android.view.CornerTransform;
import com.bumptech.glide.Glide;

import java.util.List;

public class NJOrderAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Fixed for the adapter. 1, 2 and 3 are handled in onBindViewHolder; any other value leaves
     * tv_bjNum as inflated and keeps the payment-time line.
     */
    private int status;
    public List<OrderListDataBean.DataBean> dataList;
    private OnItemClickListener itemClickListener;

    public NJOrderAdapter(Context context, int status, List<OrderListDataBean.DataBean> dataList) {
        this.context = context;
        this.status = status;
        this.dataList = dataList;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the item root's layout
        // parameters without attaching the view; the RecyclerView attaches it itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_mine_release, parent, false);
        return new viewHolder2(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        viewHolder2 viewHolder = (viewHolder2) holder;
        // The URL is the shared base path plus the relative carimg, and the corners are rounded by
        // 2dp converted to pixels.
        Glide.with(context.getApplicationContext()).load(OkgoUtils.URL_IMAGEPATH + dataList.get(position).getCarimg())
                .transform(new CornerTransform(context, utils.dip2px(2))).into(viewHolder.img_head);
        viewHolder.tv_carName.setText(dataList.get(position).getCar());
        // These visibilities are set on every bind, so rows of this adapter always show the city
        // line and never the cancel, title or total views.
        viewHolder.tv_cancel.setVisibility(View.GONE);
        viewHolder.tv_bjtitle.setVisibility(View.GONE);
        viewHolder.tv_total.setVisibility(View.GONE);
        viewHolder.tv_yixiangchengshi.setVisibility(View.VISIBLE);
        viewHolder.tv_carId.setText("车牌号：" + dataList.get(position).getCarnum());
        viewHolder.tv_type.setText("服务项目：机动车年检");
        viewHolder.tv_yixiangchengshi.setText("意向城市:" + dataList.get(position).getProvince() + " " + dataList.get(position).getCity());
        // The payment time is the default; cases 2 and 3 overwrite it with the end time.
        viewHolder.tv_time.setText("付款时间：" + dataList.get(position).getPaytime());
        switch (status) {
            case 1:
                viewHolder.tv_bjNum.setText("待完成");
                break;
            case 2:
                viewHolder.tv_bjNum.setText("待评价");
                // The completion time shown here uses getEndtime, as in case 3.
                viewHolder.tv_time.setText("完成时间：" + dataList.get(position).getEndtime());
                break;
            case 3:
                // The record's own status is compared as a string. TextUtils.equals accepts null,
                // so a null status gets the completed label instead of throwing. For example,
                // status "12" shows the closed label and "5" the completed one.
                if (TextUtils.equals("10", dataList.get(position).getStatus()) || TextUtils.equals("12", dataList.get(position).getStatus())) {
                    viewHolder.tv_bjNum.setText("已关闭");
                } else {
                    viewHolder.tv_bjNum.setText("已完成");
                }
                viewHolder.tv_time.setText("完成时间：" + dataList.get(position).getEndtime());
                break;
        }
        // The null check lets rows be bound before any listener is set. The position reported is
        // the one this bind received.
        viewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class viewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_content;
        public viewHolder(@NonNull View itemView) {
            super(itemView);
            ll_content = itemView.findViewById(R.id.ll_content);

        }
    }

    /**
     * Looks up each view of the item layout once per inflated row, so that binds only set values.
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
        TextView tv_cancel;
        LinearLayout ll_orderPrice;
        TextView tv_orderPrice;
        TextView tv_total;
        TextView tv_yixiangchengshi;

        public viewHolder2(@NonNull View itemView) {
            super(itemView);
            ll_content = itemView.findViewById(R.id.ll_content);
            img_head = itemView.findViewById(R.id.img_head);
            tv_carName = itemView.findViewById(R.id.tv_carName);
            tv_carId = itemView.findViewById(R.id.tv_carId);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_bjNum = itemView.findViewById(R.id.tv_bjNum);
            tv_bjtitle = itemView.findViewById(R.id.tv_bjtitle);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_cancel = itemView.findViewById(R.id.tv_cancel);
            ll_orderPrice = itemView.findViewById(R.id.ll_orderPrice);
            tv_orderPrice = itemView.findViewById(R.id.tv_orderPrice);
            tv_total = itemView.findViewById(R.id.tv_total);
            tv_yixiangchengshi = itemView.findViewById(R.id.tv_yixiangchengshi);
        }
    }
}
