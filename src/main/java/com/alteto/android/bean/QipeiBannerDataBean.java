/*
 * Holds a list of banners, each with an image address and a shop id, together with the reply's
 * code and msg. The beans only store these strings, and every check is left to callers.
 */
package com.alteto.android.bean;

import java.util.List;

/** Reply of a banner list. */
public class QipeiBannerDataBean {

    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String imgUrl;
        /**
         * shopid may be null or empty for a banner, and nothing here checks it before use.
         */
        private String shopid;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getShopid() {
            return shopid;
        }

        public void setShopid(String shopid) {
            this.shopid = shopid;
        }
    }
}
