package com.alteto.android.bean;

/** Extras of an order push: the order's id and its order type. */
public class AliPushDataBean {

    private String listid;
    private String orderType;

    public String getListid() {
        return listid;
    }

    public void setListid(String listid) {
        this.listid = listid;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
