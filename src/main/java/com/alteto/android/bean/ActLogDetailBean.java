/*
 * Holds one record as a code/msg/data triple: the outer class keeps the code and msg strings and a
 * single nested DataBean, and DataBean keeps 32 independent properties, all String except the int
 * c. Values enter only through the setters, or through anything that writes the private fields
 * directly, and leave through the matching getters. Nothing is validated, parsed or cross-checked
 * along the way. No method depends on another having run first, and instances share no state.
 */
package com.alteto.android.bean;

import java.io.Serializable;

public class ActLogDetailBean implements Serializable{

    /**
     * code and msg are kept as raw strings and nothing here interprets them, so checking a code
     * against an expected value is left to callers.
     */
    private String code;
    private String msg;
    /**
     * data stays null until setData is called, so getData can return null and callers must check
     * before reading any DataBean property.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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
     * Static nested, so a DataBean can be built and passed around without an ActLogDetailBean; it
     * has only the implicit no-argument constructor, and every field starts null except c, which
     * starts at 0.
     */
    public static class DataBean {

        private String id;
        private String userid;
        private String rewardLevel;
        private String addr;
        private String city;
        /**
         * Prices and the reward amounts are Strings, not numbers, so any arithmetic needs parsing
         * first: Double.parseDouble on a null price throws NullPointerException, and on "" it
         * throws NumberFormatException.
         */
        private String price_old;
        private String shopName;
        private String actStatus;
        private String rewardShareID;
        private String rewardStaffID;
        /**
         * rewardStaffAmount, rewardBuyAmount and rewardShareAmount are separate strings with no
         * sum or check kept between them, so setting one leaves the others unchanged.
         */
        private String rewardStaffAmount;
        private String rewardBuyAmount;
        private String rewardShareAmount;
        /**
         * usetime, endtime and ctime are plain strings, and no date parsing, ordering or
         * comparison happens in this class.
         */
        private String usetime;
        private String status;
        private String connectPhone;
        private String imgurl1;
        private String phone;
        private String ifhz;
        private String dis;
        private String picTitle;
        /**
         * price_now and price_old sit side by side with nothing computed from them: with price_old
         * "100" and price_now "80", both stay strings, and any difference of 20 has to be worked
         * out by the caller after parsing.
         */
        private String price_now;

        /**
         * addrPoints is a single string, and any splitting or parsing of its contents happens
         * outside this class.
         */
        private String addrPoints;
        private String endtime;
        private String province;
        /**
         * c is the only primitive field, so an unset c reads as 0 and getC cannot tell a stored 0
         * from a value that was never set.
         */
        private int c;

        private String carNum;
        private String actid;
        private String name;
        private String shopid;
        private String woshopid;

        public String getCarNum() {
            return carNum;
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }

        public int getC() {
            return c;
        }

        /**
         * Any int is accepted, including negatives; no range is checked.
         */
        public void setC(int c) {
            this.c = c;
        }

        /**
         * The ctime field is declared after these accessors, which has no effect because Java
         * resolves a field by its class, not by its position in the source.
         */
        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        private String ctime;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getPrice_old() {
            return price_old;
        }

        public void setPrice_old(String price_old) {
            this.price_old = price_old;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getAddrPoints() {
            return addrPoints;
        }

        public void setAddrPoints(String addrPoints) {
            this.addrPoints = addrPoints;
        }

        public String getPicTitle() {
            return picTitle;
        }

        public void setPicTitle(String picTitle) {
            this.picTitle = picTitle;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getRewardLevel() {
            return rewardLevel;
        }

        public void setRewardLevel(String rewardLevel) {
            this.rewardLevel = rewardLevel;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getActStatus() {
            return actStatus;
        }

        public void setActStatus(String actStatus) {
            this.actStatus = actStatus;
        }

        public String getRewardShareID() {
            return rewardShareID;
        }

        public void setRewardShareID(String rewardShareID) {
            this.rewardShareID = rewardShareID;
        }

        public String getRewardStaffID() {
            return rewardStaffID;
        }

        public void setRewardStaffID(String rewardStaffID) {
            this.rewardStaffID = rewardStaffID;
        }

        public String getRewardStaffAmount() {
            return rewardStaffAmount;
        }

        public void setRewardStaffAmount(String rewardStaffAmount) {
            this.rewardStaffAmount = rewardStaffAmount;
        }

        public String getRewardBuyAmount() {
            return rewardBuyAmount;
        }

        public void setRewardBuyAmount(String rewardBuyAmount) {
            this.rewardBuyAmount = rewardBuyAmount;
        }

        public String getRewardShareAmount() {
            return rewardShareAmount;
        }

        public void setRewardShareAmount(String rewardShareAmount) {
            this.rewardShareAmount = rewardShareAmount;
        }

        public String getUsetime() {
            return usetime;
        }

        public void setUsetime(String usetime) {
            this.usetime = usetime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getConnectPhone() {
            return connectPhone;
        }

        public void setConnectPhone(String connectPhone) {
            this.connectPhone = connectPhone;
        }

        public String getImgurl1() {
            return imgurl1;
        }

        public void setImgurl1(String imgurl1) {
            this.imgurl1 = imgurl1;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getIfhz() {
            return ifhz;
        }

        public void setIfhz(String ifhz) {
            this.ifhz = ifhz;
        }

        public String getDis() {
            return dis;
        }

        public void setDis(String dis) {
            this.dis = dis;
        }

        public String getPrice_now() {
            return price_now;
        }

        public void setPrice_now(String price_now) {
            this.price_now = price_now;
        }

        public String getActid() {
            return actid;
        }

        public void setActid(String actid) {
            this.actid = actid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShopid() {
            return shopid;
        }

        public void setShopid(String shopid) {
            this.shopid = shopid;
        }

        /**
         * woshopid and shopid are independent fields, so setting one never updates the other.
         */
        public String getWoshopid() {
            return woshopid;
        }

        public void setWoshopid(String woshopid) {
            this.woshopid = woshopid;
        }
    }
}
