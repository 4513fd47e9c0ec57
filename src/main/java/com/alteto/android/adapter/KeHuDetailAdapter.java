/*
 * Fills a ListView with customer records using the convertView/ViewHolder pattern. A new row
 * inflates item_kehu and caches its views in a ViewHolder stored as the view's tag, while a
 * recycled row gets its holder back from the tag. Each call loads the head image with Glide, sets
 * the plate, phone and time text, and hooks tv_boda to forward the view and position to the
 * optional listener.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteto.android.R;
import com.alteto.android.bean.StaffActLogBean;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.view.CircleImageView;
import com.alteto.android.utils.OkgoUtils;
import com.alteto.android.view.CornerTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.ArrayList;
import java.util.List;

public class KeHuDetailAdapter extends BaseAdapter {
    private List<StaffActLogBean.DataBean> dataBeanArrayList = new ArrayList<>();
    private Context context;
    /**
     * Holds only the holder of the row handled most recently. Each row's own holder lives in its
     * view tag.
     */
    private ViewHolder viewHolder;
    private OnItemClickListener onItemClickListener;

    public KeHuDetailAdapter(Context context, List<StaffActLogBean.DataBean> dataBeanArrayList) {
        this.context = context;
        this.dataBeanArrayList = dataBeanArrayList;
    }

    public void setOnClickLitener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return dataBeanArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataBeanArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(this.context, R.layout.item_kehu, null);
            viewHolder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
            viewHolder.iv_user = (CircleImageView) convertView.findViewById(R.id.iv_user);
            viewHolder.tv_chepai = (TextView) convertView.findViewById(R.id.tv_chepai);
            viewHolder.tv_dianhua = (TextView) convertView.findViewById(R.id.tv_dianhua);
            viewHolder.tv_shijian = (TextView) convertView.findViewById(R.id.tv_shijian);
            viewHolder.tv_boda = (TextView) convertView.findViewById(R.id.tv_boda);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The URL is OkgoUtils.URL_IMAGEPATH plus headimg. The image is loaded as a bitmap and
        // passed through CornerTransform(context, 5) before it goes into iv_user. Using the
        // application context ties the load to the application lifecycle rather than to a
        // screen's.
        Glide.with(context.getApplicationContext()).load(OkgoUtils.URL_IMAGEPATH + dataBeanArrayList.get(position).getHeadimg()).asBitmap()
                .transform(new BitmapTransformation[]{new CornerTransform(context, 5)}).into(viewHolder.iv_user);
        // Each text gets a fixed prefix in front of the field value.
        viewHolder.tv_chepai.setText("车牌:" + dataBeanArrayList.get(position).getCarNum());
        viewHolder.tv_dianhua.setText("电话:" + dataBeanArrayList.get(position).getPhone());
        viewHolder.tv_shijian.setText("时间:" + dataBeanArrayList.get(position).getCtime());
        // A fresh listener is set each time, because a recycled row now stands for a different
        // position.
        viewHolder.tv_boda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets rows work when no listener was set.
                if (null != KeHuDetailAdapter.this.onItemClickListener) {
                    KeHuDetailAdapter.this.onItemClickListener.onClick(v, position);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        RelativeLayout rl_item;
        CircleImageView iv_user;
        TextView tv_chepai, tv_dianhua, tv_shijian;
        TextView tv_boda;
    }
}
