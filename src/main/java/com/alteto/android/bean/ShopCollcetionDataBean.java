/*
 * Holds a response made of a code and msg string pair and a list of per-entry DataBean records,
 * each a flat field set exposed through plain getters and setters that neither validate nor copy.
 * Unlike the response in SerchShopDataBean it carries no total count, and its DataBean does not
 * implement Serializable, so writing a record with ObjectOutputStream throws
 * NotSerializableException. Many field names repeat those of SerchShopDataBean.DataBean, but the
 * two record types are unrelated classes and nothing shown converts one into the other. Unset
 * reference fields read as null and the int ordernum reads as 0.
 */
package com.alteto.android.bean;

import java.util.List;

public class ShopCollcetionDataBean {

    /**
     * Response-level code and msg; each DataBean also has its own code field, so the two getCode
     * calls can return different values.
     */
    private String code;
    private String msg;
    /**
     * Null until setData is called, so callers iterating getData() must handle null as well as an
     * empty list.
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
     * Returns the stored list reference, not a copy; changes made through it are seen by every
     * later caller.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference as is; later changes the caller makes to that list show
     * through getData().
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Its fields are spread over three places in the body: a block at the top, collecTimes in the
     * middle and a block at the end. All are ordinary instance fields no matter where they are
     * declared.
     */
    public static class DataBean {

        private String id;
        private String status;
        private String entryID;
        private String ifhz;
        private String phone;
        private String addr;
        private String pwd;
        private String freeBY;
        private String province;
        private String city;
        private String county;
        private String ifcar;
        private String shopName;
        private String connectPhone;
        private String connectName;
        private String shopType;
        private String shopType2;
        private String shopIntroduce;
        private String imgurl1;
        private String ifyh;
        private String hzstatus;
        /**
         * star and star_fd are separate boxed Double fields, null until set; unboxing either on an
         * unset record throws NullPointerException.
         */
        private Double star;
        private String ewm;
        private String llcount;
        private Double star_fd;
        private String point;
        private String zzurl;
        private String ifxc;
        /**
         * coltime exists only in this record type; SerchShopDataBean.DataBean has no such field,
         * so code that reads it cannot take a search record instead.
         */
        private String coltime;
        private String headimg;
        private String nikename;
        private String logStatus;
        private String changeStatus;
        private String jjType;
        private String ctime;
        private String code;
        private String level;

        public String getJjType() {
            return jjType;
        }

        public void setJjType(String jjType) {
            this.jjType = jjType;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getHzstatus() {
            return hzstatus;
        }

        public void setHzstatus(String hzstatus) {
            this.hzstatus = hzstatus;
        }

        /**
         * connectTel is declared near the end of the class; reading it here before that
         * declaration is legal inside a method.
         */
        public String getConnectTel() {
            return connectTel;
        }

        public void setConnectTel(String connectTel) {
            this.connectTel = connectTel;
        }

        public String getIflb() {
            return iflb;
        }

        public void setIflb(String iflb) {
            this.iflb = iflb;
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

        public String getChangeStatus() {
            return changeStatus;
        }

        public void setChangeStatus(String changeStatus) {
            this.changeStatus = changeStatus;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getNikename() {
            return nikename;
        }

        public void setNikename(String nikename) {
            this.nikename = nikename;
        }

        public String getCollecTimes() {
            return collecTimes;
        }

        public void setCollecTimes(String collecTimes) {
            this.collecTimes = collecTimes;
        }

        /**
         * sfz_z and sfz_f are separate fields declared at the end of the class, with no link
         * between them here.
         */
        public String getSfz_z() {
            return sfz_z;
        }

        public void setSfz_z(String sfz_z) {
            this.sfz_z = sfz_z;
        }

        private String collecTimes;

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

        /**
         * tjr appears only in this record type, not in SerchShopDataBean.DataBean.
         */
        public String getTjr() {
            return tjr;
        }

        public void setTjr(String tjr) {
            this.tjr = tjr;
        }

        public String getIfhz() {
            return ifhz;
        }

        public void setIfhz(String ifhz) {
            this.ifhz = ifhz;
        }

        public String getEntryID() {
            return entryID;
        }

        public void setEntryID(String entryID) {
            this.entryID = entryID;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getContractStatus() {
            return contractStatus;
        }

        public void setContractStatus(String contractStatus) {
            this.contractStatus = contractStatus;
        }

        public String getColtime() {
            return coltime;
        }

        public void setColtime(String coltime) {
            this.coltime = coltime;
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
         * Returns the primitive ordernum, so there is no null case; an unset record reads 0.
         */
        public int getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(int ordernum) {
            this.ordernum = ordernum;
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

        public String getZy() {
            return zy;
        }

        public void setZy(String zy) {
            this.zy = zy;
        }

        public String getIfyh() {
            return ifyh;
        }

        public void setIfyh(String ifyh) {
            this.ifyh = ifyh;
        }

        public String getShopIntroduce() {
            return shopIntroduce;
        }

        public void setShopIntroduce(String shopIntroduce) {
            this.shopIntroduce = shopIntroduce;
        }

        public String getConnectPhone() {
            return connectPhone;
        }

        public void setConnectPhone(String connectPhone) {
            this.connectPhone = connectPhone;
        }

        public String getAddrPoints() {
            return addrPoints;
        }

        public void setAddrPoints(String addrPoints) {
            this.addrPoints = addrPoints;
        }

        /**
         * Returns the Double object itself; == between two values compares references, so equals
         * or doubleValue is needed.
         */
        public Double getStar_fd() {
            return star_fd;
        }

        public void setStar_fd(Double star_fd) {
            this.star_fd = star_fd;
        }

        /**
         * imgs is one String with no splitting here, kept apart from imgurl1; this record type has
         * no imgurl2 to imgurl5 fields.
         */
        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        /**
         * llcount is stored as a String, so a caller needing a number must parse it and handle
         * NumberFormatException.
         */
        public String getLlcount() {
            return llcount;
        }

        public void setLlcount(String llcount) {
            this.llcount = llcount;
        }

        public String getIfcar() {
            return ifcar;
        }

        public void setIfcar(String ifcar) {
            this.ifcar = ifcar;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public Double getStar() {
            return star;
        }

        public void setStar(Double star) {
            this.star = star;
        }

        public String getJdstr() {
            return jdstr;
        }

        public void setJdstr(String jdstr) {
            this.jdstr = jdstr;
        }

        public String getLastLog() {
            return lastLog;
        }

        public void setLastLog(String lastLog) {
            this.lastLog = lastLog;
        }

        public String getApproveID() {
            return approveID;
        }

        public void setApproveID(String approveID) {
            this.approveID = approveID;
        }

        public String getEwm() {
            return ewm;
        }

        public void setEwm(String ewm) {
            this.ewm = ewm;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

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

        public String getSfz_f() {
            return sfz_f;
        }

        public void setSfz_f(String sfz_f) {
            this.sfz_f = sfz_f;
        }

        public String getConnectName() {
            return connectName;
        }

        public void setConnectName(String connectName) {
            this.connectName = connectName;
        }

        /**
         * Fields used by accessors declared above them; their position changes nothing about how
         * those accessors behave.
         */
        private String tjr;
        private String callTimes;
        private String approveTime;
        private String heartTimes;
        /**
         * Primitive int, so its default is 0 rather than null.
         */
        private int ordernum;
        private String zy;
        private String addrPoints;
        private String imgs;
        private String jdstr;
        private String lastLog;


        private String connectTel;
        private String iflb;
        private String contractStatus;
        private String sfz_f;
        private String approveID;


        /**
         * Last declared field; like the rest it stays null until its setter runs.
         */
        private String sfz_z;
    }
}
