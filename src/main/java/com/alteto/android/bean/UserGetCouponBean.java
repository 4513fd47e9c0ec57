/*
 * Holds a reply of a code, a message and a list of coupon rows. Each row carries an id, a name, a
 * picture title, current and old prices, a count and two time strings, all as strings with no
 * parsing, so price and time handling falls to the reader.
 */
package com.alteto.android.bean;

import java.util.List;

/** Reply of the user's coupons. */
public class UserGetCouponBean {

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

    /** c: count of buyers. */
    public static class DataBean {

        /**
         * The id stays a string, so ids compare as text.
         */
        private String id;
        private String name;
        private String picTitle;
        /**
         * Both prices are strings; a reader comparing them must parse first, since string order
         * puts "10" before "9".
         */
        private String price_now;
        private String price_old;
        private String c;
        /**
         * Both times are raw strings with no format enforced here; either stays null if never set.
         */
        private String endtime;
        private String usetime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicTitle() {
            return picTitle;
        }

        public void setPicTitle(String picTitle) {
            this.picTitle = picTitle;
        }

        public String getPrice_now() {
            return price_now;
        }

        public void setPrice_now(String price_now) {
            this.price_now = price_now;
        }

        public String getPrice_old() {
            return price_old;
        }

        public void setPrice_old(String price_old) {
            this.price_old = price_old;
        }

        public String getC() {
            return c;
        }

        public void setC(String c) {
            this.c = c;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getUsetime() {
            return usetime;
        }

        public void setUsetime(String usetime) {
            this.usetime = usetime;
        }
    }
}
