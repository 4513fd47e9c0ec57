package com.alteto.android.inter;

import android.view.View;

import com.alteto.android.bean.ShopServiceBean;

import java.util.List;

/** Service items chosen in a service dialog. */
public interface ShopServiceClickListener {
    void onClick(View view, List<ShopServiceBean.DataBean> checkList);
}
