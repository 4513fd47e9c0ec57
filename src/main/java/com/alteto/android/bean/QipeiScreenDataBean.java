/*
 * Holds a response made of a status code, a message and a list of DataBean records, each reached
 * through a plain getter and setter. Setters store exactly what they receive and getters return
 * it, so the list, its elements and every field start null until set. The nested DataBean is a
 * flat record whose fields are Strings except ordernum, an int that starts at 0. It is a different
 * type from MyInfoBean.DataBean even though both share the simple name and many field names, so a
 * record moves from one to the other only by copying fields one at a time.
 */
package com.alteto.android.bean;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so data stays null, not an empty list, until
 * setData runs.
 */
public class QipeiScreenDataBean {

    private String code;
    private String msg;
    /**
     * A null list and an empty list differ here: a for-each loop over getData() throws
     * NullPointerException when nothing was set, but runs zero times for an empty list.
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
     * Returns the stored list itself, not a copy, so adding, removing or sorting through the
     * returned reference changes what this object holds.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * through getData(); passing null puts the object back in its unset state.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Declared static, so records exist without an enclosing response; ordernum makes it the only
     * DataBean in these two classes with a primitive field.
     */
    public static class DataBean {

        private String addr;
        private String addrPoints;
        private String approveID;
        private String approveTime;
        private String callTimes;
        private String carType;
        private String changeStatus;
        private String city;
        /**
         * A per-record code, separate from the code field on the enclosing class; inside DataBean
         * methods the name code refers to this one.
         */
        private String code;
        private String collecTimes;
        private String connectName;
        private String connectPhone;
        private String connectTel;
        private String contractStatus;
        private String county;
        private String ctime;
        private String dis;
        private String entryID;
        private String freeBY;
        private String headimg;
        private String heartTimes;
        private String hzstatus;
        private String hztime;
        private String id;
        private String ifcar;
        private String ifhz;
        private String iflb;
        private String ifxc;
        private String ifyh;
        private String imgurl1;
        private String imgurl2;
        private String imgurl3;
        private String imgurl4;
        private String imgurl5;
        private String jdstr;
        private String jjType;
        private String lastLog;
        private String level;
        private String llcount;
        private String logStatus;
        private String nikename;
        /**
         * As an int it can never be null: a record whose ordernum was never set reads 0, the same
         * as one set to 0, so the two cases cannot be told apart.
         */
        private int ordernum;
        private String phone;
        private String point;
        private String province;
        private String pwd;
        private String sfz_f;
        private String sfz_z;
        private String shid;
        private String shname;
        private String shopIntroduce;
        private String shopName;
        private String shopType;
        private String shopType2;
        /**
         * Sits beside shopType and shopType2 with no link among the three; each changes only
         * through its own setter.
         */
        private String shopType_pre;
        private String star;
        private String status;
        private String yytime;
        private String zzurl;

        /**
         * Accessor pairs follow no particular order relative to the field list; each pair reads or
         * writes only the field it names.
         */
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

        public String getImgurl4() {
            return imgurl4;
        }

        public void setImgurl4(String imgurl4) {
            this.imgurl4 = imgurl4;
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
         * shname and shid are stored separately; setting one leaves the other as it was.
         */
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

        /**
         * Returned as text, so a check against an expected state is best written with the literal
         * first, as "x".equals(getLogStatus()), which gives false for null instead of throwing.
         */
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

        public String getSfz_z() {
            return sfz_z;
        }

        public void setSfz_z(String sfz_z) {
            this.sfz_z = sfz_z;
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

        /**
         * Overwrites the previous status with no transition check, so any value may follow any
         * other.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public String getYytime() {
            return yytime;
        }

        public void setYytime(String yytime) {
            this.yytime = yytime;
        }

        /**
         * hztime and hzstatus are independent fields; no setter updates both.
         */
        public String getHztime() {
            return hztime;
        }

        public void setHztime(String hztime) {
            this.hztime = hztime;
        }

        /**
         * Reads this record's own code, never the code on the enclosing response object.
         */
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

        public String getShopType_pre() {
            return shopType_pre;
        }

        public void setShopType_pre(String shopType_pre) {
            this.shopType_pre = shopType_pre;
        }

        /**
         * Returns the primitive directly; code that orders records by it can use Integer.compare,
         * e.g. Integer.compare(2, 5) is negative, so the record with 2 comes first.
         */
        public int getOrdernum() {
            return ordernum;
        }

        /**
         * Accepts any int, negatives included, with no range check; a String value from elsewhere
         * must be parsed first, e.g. Integer.parseInt("3") yields 3.
         */
        public void setOrdernum(int ordernum) {
            this.ordernum = ordernum;
        }

        public String getShid() {
            return shid;
        }

        public void setShid(String shid) {
            this.shid = shid;
        }

        /**
         * The id is a String, so matching two records by id needs equals; == compares references.
         */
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

        /**
         * Returned exactly as stored; if a reader needs a number it must parse the String, e.g.
         * Double.parseDouble("1.5") gives 1.5, while null or non-numeric text throws.
         */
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

        public String getAddrPoints() {
            return addrPoints;
        }

        public void setAddrPoints(String addrPoints) {
            this.addrPoints = addrPoints;
        }

        /**
         * llcount, callTimes and similar fields are Strings in this class too, so adding two of
         * them with + joins text: "3" + "4" gives "34", not 7.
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

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getLastLog() {
            return lastLog;
        }

        public void setLastLog(String lastLog) {
            this.lastLog = lastLog;
        }

        /**
         * Returned unchanged; nothing here splits or decodes it, so any structure it has is left
         * to its reader.
         */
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

        /**
         * Like the rest of DataBean, this pair adds no equality logic: the class overrides neither
         * equals nor hashCode, so two records holding the same values count as different keys in a
         * HashMap or HashSet.
         */
        public String getConnectName() {
            return connectName;
        }

        public void setConnectName(String connectName) {
            this.connectName = connectName;
        }
    }
}
