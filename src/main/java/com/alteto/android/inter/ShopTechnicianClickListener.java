package com.alteto.android.inter;

import android.view.View;

import com.alteto.android.bean.ShopTechnicianAddBean;

import java.util.List;

/** Technicians confirmed in the technician dialog. */
public interface ShopTechnicianClickListener {
    void onClick(View view, List<ShopTechnicianAddBean.DataBean> list);
}
