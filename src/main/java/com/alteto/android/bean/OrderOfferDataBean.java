/*
 * Holds the quotes that shops offered for one order: code, msg, and info as a list of InfoBean
 * rows, one row per quote. Each row carries shop name, place, distance and price as strings, so
 * sorting by price or distance needs parsing by the caller. Rows share no state, and each accessor
 * only reads or writes its field.
 */
package com.alteto.android.bean;

import java.util.List;

/** Reply of the shop quotes of an order. */
public class OrderOfferDataBean {

    private String code;
    private String msg;
    /**
     * Null until set. The setter keeps the list it is given rather than a copy.
     */
    private List<InfoBean> info;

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

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * One quote row. Its own msg field is separate from the msg of the reply above.
     */
    public static class InfoBean {

        private String id;
        private String type;
        private String shopName;
        private String imgurl1;
        private String province;
        private String city;
        private String addr;
        /**
         * distance is text, so a plain string sort puts "10" before "9". Parse the values before
         * sorting by them.
         */
        private String distance;
        /**
         * price is text too, so it must also be parsed before any total or comparison.
         */
        private String price;
        private String msg;
        private String usetime;
        private String ctime;
        /**
         * jjType, cou and star_fd are stored and returned as they arrive, with no checks here.
         */
        private String jjType;
        private String cou;
        private String star_fd;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getImgurl1() {
            return imgurl1;
        }

        public void setImgurl1(String imgurl1) {
            this.imgurl1 = imgurl1;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getUsetime() {
            return usetime;
        }

        public void setUsetime(String usetime) {
            this.usetime = usetime;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getJjType() {
            return jjType;
        }

        public void setJjType(String jjType) {
            this.jjType = jjType;
        }

        public String getCou() {
            return cou;
        }

        public void setCou(String cou) {
            this.cou = cou;
        }

        public String getStar_fd() {
            return star_fd;
        }

        public void setStar_fd(String star_fd) {
            this.star_fd = star_fd;
        }
    }
}
