/*
 * Holds a list of records as a total/code/msg/data group: the outer class keeps an int total, code
 * and msg strings, and a List of nested DataBean records. Each DataBean keeps 66 properties, all
 * String except the ints ordernum and cou and the boxed Doubles star and star_fd. Setters and
 * getters store and return references exactly as given, so the list passed to setData is the same
 * list that getData later returns. Nothing ties total to the list's size, and no method needs
 * another to run first.
 */
package com.alteto.android.bean;

import java.util.List;

public class HomeNearShopDataBean {

    /**
     * total defaults to 0 and is never compared with data, so total 12 with a 10-entry list, or
     * total 0 with a null list, are both kept as they are.
     */
    private int total;
    private String code;
    private String msg;
    /**
     * Starts null and holds the caller's list reference without copying, so getData can return
     * null or an empty list, and callers must tell the two apart before iterating.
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
     * Returns the stored reference itself, so a caller that adds or removes entries changes the
     * list held here.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested with only the implicit no-argument constructor; each field starts null except
     * ordernum and cou, which start at 0.
     */
    public static class DataBean {

        private String id;
        private String jjType;
        private String shopType2;
        private String ifhz;
        private String city;
        private String province;
        private String phone;
        /**
         * ordernum and cou are primitive ints, so an unset value reads as 0 and cannot be told
         * apart from a real 0, unlike the String fields, where unset reads as null.
         */
        private int ordernum;
        private String hzstatus;
        /**
         * collecTimes, callTimes and heartTimes are Strings, so comparing them needs parsing:
         * "10".compareTo("9") is negative because '1' sorts before '9', which is the reverse of
         * numeric order.
         */
        private String collecTimes;
        private String dis;
        private String callTimes;
        private String county;
        private String ifcar;
        private String headimg;
        private String zzurl;
        private String shopName;
        /**
         * star is a boxed Double and can be null, so assigning getStar() to a primitive double
         * unboxes it and throws NullPointerException when nothing was set.
         */
        private Double star;
        private String ctime;
        private String ifyh;
        private String addr;
        private String ewm;
        private String nikename;
        /**
         * This code belongs to each record and is separate from the outer class's code; both are
         * plain strings, and setting one does not touch the other.
         */
        private String code;
        private String heartTimes;
        private String ifxc;
        /**
         * point and addrPoints are two unrelated string fields, and nothing here parses either one
         * or keeps them consistent.
         */
        private String point;
        private String addrPoints;
        private String level;
        private String connectTel;
        private int cou;
        private String connectName;
        /**
         * jjType_pre, connectTel_pre, imgurl3_pre, imgurl4_pre and shopIntroduce_pre sit beside
         * jjType, connectTel, imgurl3, imgurl4 and shopIntroduce as independent strings; no setter
         * copies one into its partner.
         */
        private String jjType_pre;
        private String approveID;
        private String approveTime;
        private String carType;
        private String changeStatus;
        private String connectPhone;
        private String connectTel_pre;
        private String content;
        private String contractStatus;
        private String entryID;
        private String freeBY;
        private String iflb;
        /**
         * imgs is one string, while imgurl1 to imgurl5 are five separate fields; this class
         * neither splits imgs nor fills the numbered fields from it.
         */
        private String imgs;
        private String imgurl1;
        private String imgurl2;
        private String imgurl3;
        private String imgurl3_pre;
        private String imgurl4;
        private String imgurl4_pre;
        private String imgurl5;
        private String jdstr;
        private String lastLog;
        private String llcount;
        private String logStatus;
        private String pwd;
        private String sfz_f;
        private String sfz_z;
        private String shopIntroduce;
        private String shopIntroduce_pre;
        private String shopType;
        /**
         * star_fd is a second, separate Double with the same null rule as star, and neither is
         * derived from the other.
         */
        private Double star_fd;
        private String status;
        private String tjr;
        private String zy;

        /**
         * Each getter below returns its field unchanged and each setter overwrites it with no
         * check, so null, empty or duplicate values are stored exactly as given.
         */
        public String getJjType() {
            return jjType;
        }

        public void setJjType(String jjType) {
            this.jjType = jjType;
        }

        public String getConnectName() {
            return connectName;
        }

        public void setConnectName(String connectName) {
            this.connectName = connectName;
        }

        public String getJjType_pre() {
            return jjType_pre;
        }

        public void setJjType_pre(String jjType_pre) {
            this.jjType_pre = jjType_pre;
        }

        public String getConnectTel() {
            return connectTel;
        }

        public void setConnectTel(String connectTel) {
            this.connectTel = connectTel;
        }

        /**
         * Returns 0 both when cou was never set and when 0 was stored.
         */
        public int getCou() {
            return cou;
        }

        public void setCou(int cou) {
            this.cou = cou;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShopType2() {
            return shopType2;
        }

        public void setShopType2(String shopType2) {
            this.shopType2 = shopType2;
        }

        public String getIfhz() {
            return ifhz;
        }

        public void setIfhz(String ifhz) {
            this.ifhz = ifhz;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * Same as cou: 0 here may mean unset or a stored zero.
         */
        public int getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(int ordernum) {
            this.ordernum = ordernum;
        }

        public String getHzstatus() {
            return hzstatus;
        }

        public void setHzstatus(String hzstatus) {
            this.hzstatus = hzstatus;
        }

        public String getCollecTimes() {
            return collecTimes;
        }

        public void setCollecTimes(String collecTimes) {
            this.collecTimes = collecTimes;
        }

        /**
         * dis is returned as stored, and sorting records by it as a string puts "12" before "3",
         * so numeric sorting needs parsing first.
         */
        public String getDis() {
            return dis;
        }

        public void setDis(String dis) {
            this.dis = dis;
        }

        public String getCallTimes() {
            return callTimes;
        }

        public void setCallTimes(String callTimes) {
            this.callTimes = callTimes;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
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

        public String getZzurl() {
            return zzurl;
        }

        public void setZzurl(String zzurl) {
            this.zzurl = zzurl;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public Double getStar() {
            return star;
        }

        /**
         * setStar(null) is allowed and returns star to its unset state, after which getStar yields
         * null again.
         */
        public void setStar(Double star) {
            this.star = star;
        }

        /**
         * ctime comes back as the raw string, with no date parsing or time zone handling in this
         * class.
         */
        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getIfyh() {
            return ifyh;
        }

        public void setIfyh(String ifyh) {
            this.ifyh = ifyh;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getEwm() {
            return ewm;
        }

        public void setEwm(String ewm) {
            this.ewm = ewm;
        }

        public String getNikename() {
            return nikename;
        }

        public void setNikename(String nikename) {
            this.nikename = nikename;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getHeartTimes() {
            return heartTimes;
        }

        public void setHeartTimes(String heartTimes) {
            this.heartTimes = heartTimes;
        }

        public String getIfxc() {
            return ifxc;
        }

        public void setIfxc(String ifxc) {
            this.ifxc = ifxc;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getAddrPoints() {
            return addrPoints;
        }

        public void setAddrPoints(String addrPoints) {
            this.addrPoints = addrPoints;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getApproveID() {
            return approveID;
        }

        public void setApproveID(String approveID) {
            this.approveID = approveID;
        }

        public String getApproveTime() {
            return approveTime;
        }

        public void setApproveTime(String approveTime) {
            this.approveTime = approveTime;
        }

        public String getCarType() {
            return carType;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        public String getChangeStatus() {
            return changeStatus;
        }

        public void setChangeStatus(String changeStatus) {
            this.changeStatus = changeStatus;
        }

        public String getConnectPhone() {
            return connectPhone;
        }

        public void setConnectPhone(String connectPhone) {
            this.connectPhone = connectPhone;
        }

        public String getConnectTel_pre() {
            return connectTel_pre;
        }

        public void setConnectTel_pre(String connectTel_pre) {
            this.connectTel_pre = connectTel_pre;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContractStatus() {
            return contractStatus;
        }

        public void setContractStatus(String contractStatus) {
            this.contractStatus = contractStatus;
        }

        public String getEntryID() {
            return entryID;
        }

        public void setEntryID(String entryID) {
            this.entryID = entryID;
        }

        public String getFreeBY() {
            return freeBY;
        }

        public void setFreeBY(String freeBY) {
            this.freeBY = freeBY;
        }

        public String getIflb() {
            return iflb;
        }

        public void setIflb(String iflb) {
            this.iflb = iflb;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public String getImgurl1() {
            return imgurl1;
        }

        public void setImgurl1(String imgurl1) {
            this.imgurl1 = imgurl1;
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

        public String getImgurl3_pre() {
            return imgurl3_pre;
        }

        public void setImgurl3_pre(String imgurl3_pre) {
            this.imgurl3_pre = imgurl3_pre;
        }

        public String getImgurl4() {
            return imgurl4;
        }

        public void setImgurl4(String imgurl4) {
            this.imgurl4 = imgurl4;
        }

        public String getImgurl4_pre() {
            return imgurl4_pre;
        }

        public void setImgurl4_pre(String imgurl4_pre) {
            this.imgurl4_pre = imgurl4_pre;
        }

        public String getImgurl5() {
            return imgurl5;
        }

        public void setImgurl5(String imgurl5) {
            this.imgurl5 = imgurl5;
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

        public String getLlcount() {
            return llcount;
        }

        public void setLlcount(String llcount) {
            this.llcount = llcount;
        }

        public String getLogStatus() {
            return logStatus;
        }

        public void setLogStatus(String logStatus) {
            this.logStatus = logStatus;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public String getSfz_f() {
            return sfz_f;
        }

        public void setSfz_f(String sfz_f) {
            this.sfz_f = sfz_f;
        }

        public String getSfz_z() {
            return sfz_z;
        }

        public void setSfz_z(String sfz_z) {
            this.sfz_z = sfz_z;
        }

        public String getShopIntroduce() {
            return shopIntroduce;
        }

        public void setShopIntroduce(String shopIntroduce) {
            this.shopIntroduce = shopIntroduce;
        }

        public String getShopIntroduce_pre() {
            return shopIntroduce_pre;
        }

        public void setShopIntroduce_pre(String shopIntroduce_pre) {
            this.shopIntroduce_pre = shopIntroduce_pre;
        }

        public String getShopType() {
            return shopType;
        }

        public void setShopType(String shopType) {
            this.shopType = shopType;
        }

        /**
         * May return null, just like getStar, so unboxing it needs a null check or a default
         * first.
         */
        public Double getStar_fd() {
            return star_fd;
        }

        public void setStar_fd(Double star_fd) {
            this.star_fd = star_fd;
        }

        /**
         * status, hzstatus, changeStatus, contractStatus and logStatus are five independent
         * strings, and nothing here derives one from another or limits their values.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTjr() {
            return tjr;
        }

        public void setTjr(String tjr) {
            this.tjr = tjr;
        }

        public String getZy() {
            return zy;
        }

        public void setZy(String zy) {
            this.zy = zy;
        }
    }
}
