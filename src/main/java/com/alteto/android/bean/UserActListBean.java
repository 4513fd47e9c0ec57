/*
 * Holds the response for a list of activities. The envelope has msg, code and a list of DataBean
 * summaries, each with simple getters and setters that store and return values unchanged. The
 * outer class implements Serializable. Unset strings and the list read back as null, and unset
 * ints as 0.
 */
package com.alteto.android.bean;

import java.io.Serializable;
import java.util.List;

public class UserActListBean implements Serializable {

    private String msg;
    private String code;
    /**
     * The list of activity summaries. It is null until set, which is a different case from an
     * empty result list.
     */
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

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One activity summary in the list. Compared with the detail record, it adds dis, llNum,
     * sellNum and picTitle, and it has no address, shop name or log entries.
     */
    public static class DataBean {

        private int actNum;
        private String begtime;
        private int buyReward;
        private String city;
        private String ctime;
        /**
         * Kept as a string, so any numeric use requires parsing and a null check first.
         */
        private String dis;
        private String endtime;
        private String id;
        private String introduce;
        private String code;
        /**
         * limitNum, llNum and sellNum are ints, so each reads 0 when absent from the data.
         */
        private int limitNum;
        private int llNum;
        private String name;
        private String picType;
        /**
         * Prices are strings here too, so a missing price is null rather than 0.
         */
        private String price_now;
        private String price_old;
        private String province;
        private int sellNum;
        private int shareReward;
        private String shopid;
        private int staffReward;
        private String status;
        private String yytime;
        /**
         * A plain string with no default, so it reads null when unset.
         */
        private String picTitle;

        public String getPicTitle() {
            return picTitle;
        }

        public void setPicTitle(String picTitle) {
            this.picTitle = picTitle;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getPrice_old() {
            return price_old;
        }

        public void setPrice_old(String price_old) {
            this.price_old = price_old;
        }
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
        public String getYytime() {
            return yytime;
        }

        public void setYytime(String yytime) {
            this.yytime = yytime;
        }

        public String getPrice_now() {
            return price_now;
        }

        public void setPrice_now(String price_now) {
            this.price_now = price_now;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }



        public int getLimitNum() {
            return limitNum;
        }

        public void setLimitNum(int limitNum) {
            this.limitNum = limitNum;
        }

        public int getActNum() {
            return actNum;
        }

        public void setActNum(int actNum) {
            this.actNum = actNum;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getStaffReward() {
            return staffReward;
        }

        public void setStaffReward(int staffReward) {
            this.staffReward = staffReward;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShopid() {
            return shopid;
        }

        public void setShopid(String shopid) {
            this.shopid = shopid;
        }

        public int getShareReward() {
            return shareReward;
        }

        public void setShareReward(int shareReward) {
            this.shareReward = shareReward;
        }

        public int getBuyReward() {
            return buyReward;
        }

        public void setBuyReward(int buyReward) {
            this.buyReward = buyReward;
        }

        public int getLlNum() {
            return llNum;
        }

        public void setLlNum(int llNum) {
            this.llNum = llNum;
        }

        public String getDis() {
            return dis;
        }

        public void setDis(String dis) {
            this.dis = dis;
        }

        public String getPicType() {
            return picType;
        }

        public void setPicType(String picType) {
            this.picType = picType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public int getSellNum() {
            return sellNum;
        }

        public void setSellNum(int sellNum) {
            this.sellNum = sellNum;
        }

        public String getBegtime() {
            return begtime;
        }

        public void setBegtime(String begtime) {
            this.begtime = begtime;
        }
    }
}
