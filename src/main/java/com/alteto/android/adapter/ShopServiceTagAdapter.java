package com.alteto.android.adapter;

import com.alteto.android.bean.ShopServiceBean;

import java.util.List;

/**
 * Chosen repair services as removable tags: the join-service tags with their delete mark shown.
 */
public class ShopServiceTagAdapter extends JoinShopServiceAdapter {

    public ShopServiceTagAdapter(List<ShopServiceBean.DataBean> list) {
        super(list, 2);
    }
}
