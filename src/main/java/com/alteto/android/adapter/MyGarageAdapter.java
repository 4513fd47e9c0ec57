/*
 * Binds the user's cars from a List of MyCarBean.DataBean to item_mygarage rows, reusing widgets
 * through a holder stored in each row's tag. getView loads the car image and fills brand, model
 * and licence. It picks icon, text and color for the verified and default indicators from whether
 * getIfrz() and getIsdefault() equal "1". The delete and default areas carry the row position as
 * their tag, and their click handlers read it back and pass it to the listeners set through
 * setOnClickLitener and setDefaultClickLitener.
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
import com.alteto.android.bean.MyCarBean;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.view.CornerTransform;
import com.bumptech.glide.Glide;

import java.util.List;

public class MyGarageAdapter extends BaseAdapter {
    private Context context;
    private List<MyCarBean.DataBean> list;
    /**
     * Both listeners are called from the click handlers without a null check, so they must be set
     * before a row's delete or default area is tapped.
     */
    private OnItemClickListener delItemClickLitener,defaultItemClickLitener;
    /**
     * Holder of the row bound last; getView reassigns it on every call.
     */
    private ViewHolder viewHolder;
    public MyGarageAdapter(Context context, List<MyCarBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Although its name is generic, this setter installs the listener for taps on the delete area.
     */
    public void setOnClickLitener(OnItemClickListener onClickLitener){
        delItemClickLitener=onClickLitener;
    }
    public void setDefaultClickLitener(OnItemClickListener onClickLitener){
        defaultItemClickLitener=onClickLitener;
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

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates and looks up the widgets only when no recycled view is supplied; otherwise the
        // holder saved in the tag is reused.
        if (view==null){
            viewHolder=new ViewHolder();
            view=View.inflate(context, R.layout.item_mygarage,null);
            viewHolder.img_car=view.findViewById(R.id.img_car);
            viewHolder.tv_carname=view.findViewById(R.id.tv_carname);
            viewHolder.img_rz=view.findViewById(R.id.img_rz);
            viewHolder.tv_rz=view.findViewById(R.id.tv_rz);
            viewHolder.tv_detail=view.findViewById(R.id.tv_detail);
            viewHolder.tv_carcode=view.findViewById(R.id.tv_carcode);
            viewHolder.ll_delete=view.findViewById(R.id.ll_delete);
            viewHolder.ll_default=view.findViewById(R.id.ll_default);
            viewHolder.img_default=view.findViewById(R.id.img_default);
            viewHolder.tv_default=view.findViewById(R.id.tv_default);
            view.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)view.getTag();
        }
        MyCarBean.DataBean dataBean=list.get(i);
        // Builds the URL from a fixed host prefix plus getCarfonturl() and applies a
        // CornerTransform with 5, passed as is rather than converted from dp.
        Glide.with(context.getApplicationContext())
                .load("https://media.example/"+dataBean.getCarfonturl())
                .transform(new CornerTransform(context, 5))
                .into(viewHolder.img_car);
        viewHolder.tv_carname.setText(dataBean.getBrand());
        viewHolder.tv_detail.setText(dataBean.getCarmodel());
        viewHolder.tv_carcode.setText(dataBean.getLicense());
        // Any value other than "1" counts as unverified, and a null getIfrz() throws
        // NullPointerException; both branches set icon, text and color, so a recycled row keeps
        // nothing from its previous car.
        if(dataBean.getIfrz().equals("1")){
            viewHolder.img_rz.setImageDrawable(context.getResources().getDrawable(R.mipmap.img_car_authentication));
            viewHolder.tv_rz.setText("车辆已认证");
            viewHolder.tv_rz.setTextColor(context.getResources().getColor(R.color.blue));
        }else {
            viewHolder.img_rz.setImageDrawable(context.getResources().getDrawable(R.mipmap.img_car_noauthentication));
            viewHolder.tv_rz.setText("车辆未认证");
            viewHolder.tv_rz.setTextColor(Color.rgb(175, 178, 183));
        }
        // The default flag follows the same pattern: "1" gives the checked icon with orange text
        // rgb(252, 97, 43), and anything else gives the normal icon with black text.
        if(dataBean.getIsdefault().equals("1")){
            viewHolder.img_default.setImageDrawable(context.getResources().getDrawable(R.mipmap.img_car_checked));
            viewHolder.tv_default.setText("已默认");
            viewHolder.tv_default.setTextColor(Color.rgb(252,97,43));
        }else {
            viewHolder.img_default.setImageDrawable(context.getResources().getDrawable(R.mipmap.img_car_normal));
            viewHolder.tv_default.setText("未默认");
            viewHolder.tv_default.setTextColor(Color.rgb(0, 0, 0));
        }
        // The position is stored on the view and read inside the handler, so a recycled row
        // reports its current binding; a row rebound from position 0 to 4 reports 4.
        viewHolder.ll_delete.setTag(i);
        viewHolder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = (int) view.getTag();
                delItemClickLitener.onClick(view,index);
            }
        });
        viewHolder.ll_default.setTag(i);
        viewHolder.ll_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = (int) view.getTag();
                // Passes the tapped default area and its tagged position to the default listener.
                defaultItemClickLitener.onClick(view,index);
            }
        });
        return view;
    }
    class ViewHolder{
        private ImageView img_car,img_rz,img_default;
        private TextView tv_carname,tv_rz,tv_detail,tv_carcode,tv_default;
        private LinearLayout ll_delete,ll_default;
    }
}
