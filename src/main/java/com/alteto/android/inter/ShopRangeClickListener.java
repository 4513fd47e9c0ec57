package com.alteto.android.inter;

import android.view.View;

import com.alteto.android.bean.ShopDstypeBean;

/** Business scope chosen in the range dialog. */
public interface ShopRangeClickListener {
    void onClick(View view, int position, ShopDstypeBean.DataBeanX checkData);
}
