/*
 * Holds one response as three values, a status code, a message and a single nested DataBean
 * record, each reached through a plain getter and setter pair. Nothing is computed, converted or
 * checked: each setter stores its argument as passed, and each getter returns whatever was last
 * stored, or null if nothing was. The nested DataBean follows the same pattern over a long flat
 * list of String fields, so every value it carries stays text until some reader parses it. No call
 * order is required, and no method synchronizes, so an instance filled on one thread and read on
 * another needs outside coordination.
 */
package com.alteto.android.bean;

/**
 * Declares no constructor, so Java supplies a public no-argument one and all three fields start
 * null; a caller must set data before reading through it.
 */
public class MyInfoBean {

    /**
     * A single record, not a list; calling getData().getPhone() on a fresh instance throws
     * NullPointerException because data is still null.
     */
    private DataBean data;
    /**
     * Kept as a String, so a test against an expected value has to use equals rather than ==, and
     * calling equals on a null code throws; writing "expected".equals(getCode()) avoids that.
     */
    private String code;
    /**
     * Independent of code: setting one never changes the other, and either may be null while the
     * other is set.
     */
    private String msg;

    /**
     * Returns the same DataBean object that was stored, not a copy, so setters called on the
     * result change what every later getData() call sees.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole record reference; passing null clears it, and the object previously held
     * is left unchanged for anyone else who still refers to it.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    /**
     * No format check is made: an empty string, whitespace or null is stored exactly as given and
     * returned as is by getCode().
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Overwrites any earlier message; there is no history, so only the last value set survives.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Declared static, so a DataBean can be created and filled on its own without a MyInfoBean; it
     * keeps no link back to any wrapper that holds it, and one DataBean set into several wrappers
     * is shared by all of them.
     */
    public static class DataBean {

        /**
         * Every field below starts null and is read or written only through its own getter and
         * setter; no member reads another field, so adding or removing a field touches just its
         * declaration and its accessor pair.
         */
        private String addr;
        private String addrPoints;
        private String appwxid;
        private String approveID;
        private String approveTime;
        private String brand;
        /**
         * Fields such as callTimes, heartTimes and llcount are Strings like the rest, so a reader
         * that wants a number must parse one, e.g. Integer.parseInt("12") gives 12, while null or
         * "" throws NumberFormatException.
         */
        private String callTimes;
        private String carType;
        private String carmodel;
        private String changeStatus;
        private String city;
        private String collecTimes;
        private String connectName;
        private String connectPhone;
        private String connectTel;
        /**
         * connectTel_pre is a separate field from connectTel; setting either leaves the other as
         * it was, so nothing here keeps the pair in step.
         */
        private String connectTel_pre;
        private String content;
        private String contractBtime;
        private String contractEtime;
        private String contractStatus;
        private String county;
        private String ctime;
        private String entryID;
        private String ewm;
        private String freeBY;
        private String headimg;
        private String heartTimes;
        private String hzstatus;
        private String id;
        private String ifcar;
        private String ifhz;
        private String iflb;
        private String ifxc;
        private String ifyh;
        private String imgs;
        private String imgurl1;
        /**
         * Each of imgurl1 to imgurl5 has its own _pre companion with separate storage; setImgurl1
         * does not touch imgurl1_pre, and the reverse holds too.
         */
        private String imgurl1_pre;
        private String imgurl2;
        private String imgurl2_pre;
        private String imgurl3;
        private String imgurl3_pre;
        private String imgurl4;
        private String imgurl4_pre;
        private String imgurl5;
        private String imgurl5_pre;
        private String jdstr;
        private String jjType;
        private String jjType_pre;
        private String jn;
        private String lastLog;
        private String level;
        private String llcount;
        private String nikename;
        private String openid;
        private String openid_app;
        private String staffid;
        private String phone;
        private String point;
        private String province;
        private String pwd;
        private String sfz_f;
        private String sfz_z;
        private String shopIntroduce;
        private String shopIntroduce_pre;
        private String shopName;
        private String shopType;
        private String shopType2;
        private String star;
        private String star_fd;
        private String status;
        private String tjr;
        private String yytime;
        private String zy;
        private String zzurl;
        private String zzurl_pre;

        /**
         * Declared apart from the block above but handled the same way: String type, null at
         * start, one getter and one setter each.
         */
        private String connectPhone_pre;
        private String jdtype;

        private String shopid;
        private String carType_assist;
        private String stid;

        /**
         * Accessor pairs are listed in an order unrelated to the field declarations; each reads or
         * writes only the field it names, so its position in the class has no effect.
         */
        public String getStaffid() {
            return staffid;
        }

        public void setStaffid(String staffid) {
            this.staffid = staffid;
        }

        public String getOpenid_app() {
            return openid_app;
        }

        /**
         * Stores only openid_app; openid has its own setter, so one can hold a value while the
         * other stays null.
         */
        public void setOpenid_app(String openid_app) {
            this.openid_app = openid_app;
        }

        public String getShopid() {
            return shopid;
        }

        public void setShopid(String shopid) {
            this.shopid = shopid;
        }

        public String getJjType() {
            return jjType;
        }

        /**
         * Does not update jjType_pre, which keeps whatever its own setter last stored.
         */
        public void setJjType(String jjType) {
            this.jjType = jjType;
        }

        public String getPhone() {
            return phone;
        }

        /**
         * Any text is accepted with no length or character check, so an empty string replaces a
         * previous phone value just as any other value would.
         */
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

        /**
         * contractEtime and contractBtime are stored separately and no code relates them, so any
         * ordering check between the two values is left to readers.
         */
        public String getContractEtime() {
            return contractEtime;
        }

        public void setContractEtime(String contractEtime) {
            this.contractEtime = contractEtime;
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

        public String getIflb() {
            return iflb;
        }

        public void setIflb(String iflb) {
            this.iflb = iflb;
        }

        public String getCarmodel() {
            return carmodel;
        }

        public void setCarmodel(String carmodel) {
            this.carmodel = carmodel;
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

        public String getImgurl3() {
            return imgurl3;
        }

        public void setImgurl3(String imgurl3) {
            this.imgurl3 = imgurl3;
        }

        /**
         * addr and addrPoints are unrelated in storage; setting one never fills or clears the
         * other.
         */
        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getJn() {
            return jn;
        }

        public void setJn(String jn) {
            this.jn = jn;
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

        public String getConnectTel_pre() {
            return connectTel_pre;
        }

        public void setConnectTel_pre(String connectTel_pre) {
            this.connectTel_pre = connectTel_pre;
        }

        public String getNikename() {
            return nikename;
        }

        public void setNikename(String nikename) {
            this.nikename = nikename;
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getCollecTimes() {
            return collecTimes;
        }

        public void setCollecTimes(String collecTimes) {
            this.collecTimes = collecTimes;
        }

        /**
         * sfz_z and sfz_f are two separate fields with separate accessors; nothing here requires
         * both to be set.
         */
        public String getSfz_z() {
            return sfz_z;
        }

        public void setSfz_z(String sfz_z) {
            this.sfz_z = sfz_z;
        }

        public String getYytime() {
            return yytime;
        }

        public void setYytime(String yytime) {
            this.yytime = yytime;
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

        /**
         * Shares no storage with connectPhone; the two are read and written independently.
         */
        public String getConnectPhone_pre() {
            return connectPhone_pre;
        }

        public void setConnectPhone_pre(String connectPhone_pre) {
            this.connectPhone_pre = connectPhone_pre;
        }

        public String getIfhz() {
            return ifhz;
        }

        public void setIfhz(String ifhz) {
            this.ifhz = ifhz;
        }

        /**
         * Values such as ctime are kept as text and never parsed here, so comparing two of them as
         * Strings goes character by character, e.g. "9".compareTo("10") is positive and "9" sorts
         * after "10".
         */
        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getJjType_pre() {
            return jjType_pre;
        }

        public void setJjType_pre(String jjType_pre) {
            this.jjType_pre = jjType_pre;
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

        public String getImgurl3_pre() {
            return imgurl3_pre;
        }

        public void setImgurl3_pre(String imgurl3_pre) {
            this.imgurl3_pre = imgurl3_pre;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getCallTimes() {
            return callTimes;
        }

        public void setCallTimes(String callTimes) {
            this.callTimes = callTimes;
        }

        public String getApproveTime() {
            return approveTime;
        }

        public void setApproveTime(String approveTime) {
            this.approveTime = approveTime;
        }

        public String getImgurl2_pre() {
            return imgurl2_pre;
        }

        public void setImgurl2_pre(String imgurl2_pre) {
            this.imgurl2_pre = imgurl2_pre;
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

        public String getCarType_assist() {
            return carType_assist;
        }

        public void setCarType_assist(String carType_assist) {
            this.carType_assist = carType_assist;
        }

        public String getImgurl1_pre() {
            return imgurl1_pre;
        }

        public void setImgurl1_pre(String imgurl1_pre) {
            this.imgurl1_pre = imgurl1_pre;
        }

        /**
         * The id is a String, so two records match by id only through equals; == compares object
         * references and can be false for equal text.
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

        public String getImgurl4_pre() {
            return imgurl4_pre;
        }

        public void setImgurl4_pre(String imgurl4_pre) {
            this.imgurl4_pre = imgurl4_pre;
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

        public String getStar_fd() {
            return star_fd;
        }

        public void setStar_fd(String star_fd) {
            this.star_fd = star_fd;
        }

        public String getAddrPoints() {
            return addrPoints;
        }

        public void setAddrPoints(String addrPoints) {
            this.addrPoints = addrPoints;
        }

        /**
         * imgs is one String kept apart from imgurl1 to imgurl5; nothing here splits it or keeps
         * it consistent with those five fields.
         */
        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public String getLlcount() {
            return llcount;
        }

        public void setLlcount(String llcount) {
            this.llcount = llcount;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getIfcar() {
            return ifcar;
        }

        public void setIfcar(String ifcar) {
            this.ifcar = ifcar;
        }

        /**
         * star_fd has its own accessors and no bearing on what getStar returns.
         */
        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getContractBtime() {
            return contractBtime;
        }

        public void setContractBtime(String contractBtime) {
            this.contractBtime = contractBtime;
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

        public String getEwm() {
            return ewm;
        }

        public void setEwm(String ewm) {
            this.ewm = ewm;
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

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public String getTjr() {
            return tjr;
        }

        public void setTjr(String tjr) {
            this.tjr = tjr;
        }

        /**
         * shopType and shopType2 are separate fields; setting one leaves the other unchanged.
         */
        public String getShopType() {
            return shopType;
        }

        public void setShopType(String shopType) {
            this.shopType = shopType;
        }

        public String getIfxc() {
            return ifxc;
        }

        public void setIfxc(String ifxc) {
            this.ifxc = ifxc;
        }

        public String getShopIntroduce_pre() {
            return shopIntroduce_pre;
        }

        public void setShopIntroduce_pre(String shopIntroduce_pre) {
            this.shopIntroduce_pre = shopIntroduce_pre;
        }

        public String getSfz_f() {
            return sfz_f;
        }

        public void setSfz_f(String sfz_f) {
            this.sfz_f = sfz_f;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getConnectName() {
            return connectName;
        }

        public void setConnectName(String connectName) {
            this.connectName = connectName;
        }

        public String getAppwxid() {
            return appwxid;
        }

        /**
         * DataBean defines no equals, hashCode or toString, so two records holding identical
         * values are unequal under equals and print in the default Object form.
         */
        public void setAppwxid(String appwxid) {
            this.appwxid = appwxid;
        }
    }
}
