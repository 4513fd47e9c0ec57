/*
 * Holds a status code, a message and a list of promotion entries whose every field is text.
 * Prices, counts, status and the two time fields are all stored as strings, so any comparison or
 * sorting by value needs parsing first; nothing here checks how the two time fields relate.
 */
package com.alteto.android.bean;

import java.util.List;

/** Reply of a list of promotions. */
public class GetActListBean {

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

        private String id;
        private String name;
        private String picTitle;
        /**
         * Both prices are text; comparing them as strings orders by characters, so "9" sorts after
         * "10", and they must be parsed to compare amounts.
         */
        private String price_now;
        private String price_old;
        private String sellNum;
        /**
         * Status is text, so callers compare it with equals against string values, since == on
         * strings compares references.
         */
        private String status;
        /**
         * Both time fields are plain strings with no parsing here, so their format is whatever was
         * set.
         */
        private String begtime;
        private String endtime;
        /**
         * Free text stored unchanged; it is null when never set.
         */
        private String introduce;
        private String buyReward;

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

        public String getSellNum() {
            return sellNum;
        }

        public void setSellNum(String sellNum) {
            this.sellNum = sellNum;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getBegtime() {
            return begtime;
        }

        public void setBegtime(String begtime) {
            this.begtime = begtime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getBuyReward() {
            return buyReward;
        }

        public void setBuyReward(String buyReward) {
            this.buyReward = buyReward;
        }
    }
}
