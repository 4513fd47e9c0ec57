/*
 * Keeps a grid view and a brand list handed in by the caller, but setData binds nothing, so the
 * grid shows only what its layout defines.
 */
package com.alteto.android.viewHolder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alteto.android.R;
import com.alteto.android.bean.CarBrandBean;
import com.alteto.android.view.MyGridView;

import java.util.List;

public class HotViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    private MyGridView gridView;
    private List<CarBrandBean.DataBeanX.DataBean> gridBean;


    public HotViewHolder(View view, Context mContext, List<CarBrandBean.DataBeanX.DataBean> gridBean) {
        super(view);
        this.mContext = mContext;
        this.gridBean = gridBean;
        gridView = (MyGridView) view.findViewById(R.id.gridView);
    }

    /**
     * Empty, so calling it changes nothing on screen.
     */
    public void setData() {
    }

}
