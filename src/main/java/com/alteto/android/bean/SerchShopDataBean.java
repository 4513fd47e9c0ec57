/*
 * Holds one shop-search response: an int total, a code and msg string pair, and a list of per-shop
 * DataBean records. Each record is a flat set of fields that is read and written only through
 * plain getters and setters. No method validates, converts or copies anything, so every value
 * comes back exactly as last set. Unset reference fields read as null and the int fields read as
 * 0. The outer class does not implement Serializable while DataBean does, so a single record can
 * go through Java object serialization but writing the wrapper throws NotSerializableException.
 */
package com.alteto.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索商户接口返回内容实体类
 */
public class SerchShopDataBean {

    /**
     * total is a primitive int, so a response that never sets it reads as 0, not null. It is
     * stored apart from data and nothing here checks it against data.size(), so total 25 alongside
     * a 10-element list is kept as given.
     */
    private int total;
    /**
     * Response-level code and msg; DataBean has its own separate code field, so getCode on the
     * wrapper and getCode on a record can return different values.
     */
    private String code;
    private String msg;
    /**
     * Null until setData is called, so code iterating getData() has to handle null as well as an
     * empty list.
     */
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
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
     * Returns the stored list reference itself, so adding or removing elements through the
     * returned list changes what every later getData() call sees.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes the caller makes to that
     * list show through getData(); passing null puts the field back to its unset state.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Implements Serializable so one record can be written with Java object serialization; every
     * field is a String, a Double or an int, all of which serialize. No serialVersionUID is
     * declared, so the runtime computes one from the class structure, and adding, removing or
     * retyping a field makes previously serialized records fail to read with
     * InvalidClassException.
     */
    public static class DataBean implements Serializable{

        private String shopName;
        private String shopType2;
        /**
         * ordernum, like listNum further down, is a primitive int, so a record that never had it
         * set reads 0 and cannot be told apart from a real 0.
         */
        private int ordernum;
        private String shid;
        private String carType_assist;
        private String id;
        private String zzurl;
        private String carType;
        private String ifyh;
        private String amount_nb;
        private String dis;
        private String jdstr;
        private String connectPhone;
        private String shopType;
        private String pwd;
        private String ifxc;
        private String connectName;
        /**
         * Each field with the _pre suffix, here and below through shopIntroduce_pre, is
         * independent of the same-named field without the suffix; setting connectTel never touches
         * connectTel_pre or the reverse, so code that needs both has to set each one.
         */
        private String connectTel_pre;
        private String jjType_pre;
        private String imgurl3_pre;
        private String imgurl2_pre;
        private String zzurl_pre;
        private String imgurl5_pre;
        private String imgurl1_pre;
        private String imgurl4_pre;
        private String nikename;
        private String shopIntroduce_pre;
        private String phone;
        private String jdtype;
        private String hzstatus;
        /**
         * imgurl1 to imgurl5 are five separate fields declared out of numeric order, not a list;
         * code that handles all of them must call each of the five getters, and a sixth would need
         * its own field and accessor pair.
         */
        private String imgurl4;
        private String iflogoff;
        private String imgurl5;
        private String connectTel;
        private String imgurl2;
        private String iflb;
        private String imgurl3;
        private String addr;
        private String imgurl1;
        private String city;
        /**
         * amount is a boxed Double and is null until set, so unboxing it, as in double a =
         * getAmount(), throws NullPointerException on an unset record. amount_nb is a separate
         * String field and nothing here keeps the two in step.
         */
        private Double amount;
        private String shname;
        private String level;
        private String logStatus;
        private String province;
        private String changeStatus;
        /**
         * collecTimes, callTimes and heartTimes are held as String rather than a number; a caller
         * needing arithmetic must parse them, and Integer.parseInt throws NumberFormatException on
         * null or on non-numeric text.
         */
        private String collecTimes;
        private String freeBY;
        private String status;
        private String code;
        private String ifhz;
        /**
         * ctime, like approveTime, is stored as plain text with no date parsing or format check,
         * so it holds whatever string the setter was given.
         */
        private String ctime;
        private String entryID;
        private String contractStatus;
        private String content;
        private String county;
        private String callTimes;
        private String approveTime;
        private String heartTimes;
        private String ewm;

        /**
         * These accessors sit above the jjType field they use; a field may be referenced inside a
         * method before its textual declaration, so this order compiles and behaves the same as
         * any other placement.
         */
        public String getJjType() {
            return jjType;
        }

        public void setJjType(String jjType) {
            this.jjType = jjType;
        }

        private String jjType;


        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getJdtype() {
            return jdtype;
        }

        public void setJdtype(String jdtype) {
            this.jdtype = jdtype;
        }

        public String getHzstatus() {
            return hzstatus;
        }

        public void setHzstatus(String hzstatus) {
            this.hzstatus = hzstatus;
        }

        public String getImgurl4() {
            return imgurl4;
        }

        public void setImgurl4(String imgurl4) {
            this.imgurl4 = imgurl4;
        }

        public String getIflogoff() {
            return iflogoff;
        }

        public void setIflogoff(String iflogoff) {
            this.iflogoff = iflogoff;
        }

        public String getImgurl5() {
            return imgurl5;
        }

        public void setImgurl5(String imgurl5) {
            this.imgurl5 = imgurl5;
        }

        public String getConnectTel() {
            return connectTel;
        }

        public void setConnectTel(String connectTel) {
            this.connectTel = connectTel;
        }

        public String getImgurl2() {
            return imgurl2;
        }

        public void setImgurl2(String imgurl2) {
            this.imgurl2 = imgurl2;
        }

        public String getIflb() {
            return iflb;
        }

        public void setIflb(String iflb) {
            this.iflb = iflb;
        }

        public String getImgurl3() {
            return imgurl3;
        }

        public void setImgurl3(String imgurl3) {
            this.imgurl3 = imgurl3;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getImgurl1() {
            return imgurl1;
        }

        public void setImgurl1(String imgurl1) {
            this.imgurl1 = imgurl1;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        /**
         * Returns the Double object itself; comparing two amounts with == compares references, so
         * equals or doubleValue is needed for a value comparison.
         */
        public Double getAmount() {
            return amount;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public String getShname() {
            return shname;
        }

        public void setShname(String shname) {
            this.shname = shname;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getLogStatus() {
            return logStatus;
        }

        public void setLogStatus(String logStatus) {
            this.logStatus = logStatus;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getChangeStatus() {
            return changeStatus;
        }

        public void setChangeStatus(String changeStatus) {
            this.changeStatus = changeStatus;
        }

        public String getCollecTimes() {
            return collecTimes;
        }

        public void setCollecTimes(String collecTimes) {
            this.collecTimes = collecTimes;
        }

        public String getFreeBY() {
            return freeBY;
        }

        public void setFreeBY(String freeBY) {
            this.freeBY = freeBY;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getIfhz() {
            return ifhz;
        }

        public void setIfhz(String ifhz) {
            this.ifhz = ifhz;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getEntryID() {
            return entryID;
        }

        public void setEntryID(String entryID) {
            this.entryID = entryID;
        }

        public String getContractStatus() {
            return contractStatus;
        }

        public void setContractStatus(String contractStatus) {
            this.contractStatus = contractStatus;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getCallTimes() {
            return callTimes;
        }

        public void setCallTimes(String callTimes) {
            this.callTimes = callTimes;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getApproveTime() {
            return approveTime;
        }

        public void setApproveTime(String approveTime) {
            this.approveTime = approveTime;
        }

        public String getHeartTimes() {
            return heartTimes;
        }

        public void setHeartTimes(String heartTimes) {
            this.heartTimes = heartTimes;
        }

        public String getShopType2() {
            return shopType2;
        }

        public void setShopType2(String shopType2) {
            this.shopType2 = shopType2;
        }

        /**
         * Returns the primitive directly, so there is no null case here, unlike getAmount or
         * getStar.
         */
        public int getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(int ordernum) {
            this.ordernum = ordernum;
        }

        public String getShid() {
            return shid;
        }

        public void setShid(String shid) {
            this.shid = shid;
        }

        public String getCarType_assist() {
            return carType_assist;
        }

        public void setCarType_assist(String carType_assist) {
            this.carType_assist = carType_assist;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getZzurl() {
            return zzurl;
        }

        public void setZzurl(String zzurl) {
            this.zzurl = zzurl;
        }

        public String getCarType() {
            return carType;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        public String getIfyh() {
            return ifyh;
        }

        public void setIfyh(String ifyh) {
            this.ifyh = ifyh;
        }

        public String getAmount_nb() {
            return amount_nb;
        }

        public void setAmount_nb(String amount_nb) {
            this.amount_nb = amount_nb;
        }

        public String getDis() {
            return dis;
        }

        public void setDis(String dis) {
            this.dis = dis;
        }

        public String getConnectPhone() {
            return connectPhone;
        }

        public void setConnectPhone(String connectPhone) {
            this.connectPhone = connectPhone;
        }

        public String getShopIntroduce() {
            return shopIntroduce;
        }

        public void setShopIntroduce(String shopIntroduce) {
            this.shopIntroduce = shopIntroduce;
        }

        /**
         * star_fd and star are two separate Double fields; neither setter updates the other, and
         * both return null until set, so unboxing either throws NullPointerException on an unset
         * record.
         */
        public Double getStar_fd() {
            return star_fd;
        }

        public void setStar_fd(Double star_fd) {
            this.star_fd = star_fd;
        }
        /**
         * Fields for accessors that appear just above; declaration position has no effect on how
         * the accessors read or write them.
         */
        private String shopIntroduce;
        private Double star_fd;

        /**
         * addrPoints and point are separate String fields with no parsing and no link between them
         * here.
         */
        private String addrPoints;
        private int listNum;

        public String getAddrPoints() {
            return addrPoints;
        }

        public void setAddrPoints(String addrPoints) {
            this.addrPoints = addrPoints;
        }

        public int getListNum() {
            return listNum;
        }

        public void setListNum(int listNum) {
            this.listNum = listNum;
        }

        /**
         * llcount is a String like the other count-style fields, so any numeric use needs parsing
         * by the caller.
         */
        public String getLlcount() {
            return llcount;
        }

        public void setLlcount(String llcount) {
            this.llcount = llcount;
        }

        private String llcount;

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        private String headimg;

        public String getIfcar() {
            return ifcar;
        }

        public void setIfcar(String ifcar) {
            this.ifcar = ifcar;
        }

        private String ifcar;

        public Double getStar() {
            return star;
        }

        public void setStar(Double star) {
            this.star = star;
        }

        private Double star;

        public String getLastLog() {
            return lastLog;
        }

        public void setLastLog(String lastLog) {
            this.lastLog = lastLog;
        }

        private String lastLog;

        public String getJdstr() {
            return jdstr;
        }

        public void setJdstr(String jdstr) {
            this.jdstr = jdstr;
        }

        public String getApproveID() {
            return approveID;
        }

        public void setApproveID(String approveID) {
            this.approveID = approveID;
        }

        /**
         * approveID is stored independently of approveTime; setting one leaves the other as it
         * was.
         */
        private String approveID;
        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        private String point;

        public String getShopType() {
            return shopType;
        }

        public void setShopType(String shopType) {
            this.shopType = shopType;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public String getIfxc() {
            return ifxc;
        }

        public void setIfxc(String ifxc) {
            this.ifxc = ifxc;
        }

        public String getConnectName() {
            return connectName;
        }

        public void setConnectName(String connectName) {
            this.connectName = connectName;
        }

        public String getConnectTel_pre() {
            return connectTel_pre;
        }

        public void setConnectTel_pre(String connectTel_pre) {
            this.connectTel_pre = connectTel_pre;
        }

        /**
         * hztime, hzstatus and ifhz are unrelated fields as far as this class goes; nothing
         * updates one when another changes.
         */
        public String getHztime() {
            return hztime;
        }

        public void setHztime(String hztime) {
            this.hztime = hztime;
        }

        private String hztime;

        public String getJjType_pre() {
            return jjType_pre;
        }

        public void setJjType_pre(String jjType_pre) {
            this.jjType_pre = jjType_pre;
        }

        public String getImgurl3_pre() {
            return imgurl3_pre;
        }

        public void setImgurl3_pre(String imgurl3_pre) {
            this.imgurl3_pre = imgurl3_pre;
        }

        public String getImgurl2_pre() {
            return imgurl2_pre;
        }

        public void setImgurl2_pre(String imgurl2_pre) {
            this.imgurl2_pre = imgurl2_pre;
        }

        public String getZzurl_pre() {
            return zzurl_pre;
        }

        public void setZzurl_pre(String zzurl_pre) {
            this.zzurl_pre = zzurl_pre;
        }

        public String getImgurl5_pre() {
            return imgurl5_pre;
        }

        public void setImgurl5_pre(String imgurl5_pre) {
            this.imgurl5_pre = imgurl5_pre;
        }

        public String getImgurl1_pre() {
            return imgurl1_pre;
        }

        public void setImgurl1_pre(String imgurl1_pre) {
            this.imgurl1_pre = imgurl1_pre;
        }

        public String getImgurl4_pre() {
            return imgurl4_pre;
        }

        public void setImgurl4_pre(String imgurl4_pre) {
            this.imgurl4_pre = imgurl4_pre;
        }

        public String getEwm() {
            return ewm;
        }

        public void setEwm(String ewm) {
            this.ewm = ewm;
        }

        public String getShopIntroduce_pre() {
            return shopIntroduce_pre;
        }

        public void setShopIntroduce_pre(String shopIntroduce_pre) {
            this.shopIntroduce_pre = shopIntroduce_pre;
        }

        /**
         * Like every accessor pair in this record, it returns or overwrites the field with no null
         * check, so an unset nikename reads as null.
         */
        public String getNikename() {
            return nikename;
        }

        public void setNikename(String nikename) {
            this.nikename = nikename;
        }
    }
}
