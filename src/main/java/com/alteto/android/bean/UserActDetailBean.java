/*
 * Holds the response for a single activity's details. The outer envelope has a code string, a msg
 * string and one DataBean, and that DataBean holds the activity's fields plus a list of ActLogBean
 * entries. Every member is a plain field whose setter stores the value as given and whose getter
 * returns it unchanged, with no validation or copying. Unset strings and lists read back as null
 * and unset ints as 0. Callers reach log entries through getData().getActLog(), and either step
 * can yield null when nothing was stored.
 */
package com.alteto.android.bean;

import java.util.List;

public class UserActDetailBean {

    /**
     * The single payload object. It stays null until setData is called, so check it before reading
     * any activity field through it.
     */
    private DataBean data;
    /**
     * The envelope's own status string. It is a separate field from DataBean's code, even though
     * both share the same name.
     */
    private String code;
    /**
     * Text sent alongside code. It is stored and returned as given, and nothing here reads or
     * interprets it.
     */
    private String msg;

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
     * The activity record inside the envelope. It mixes int counts and rewards with string prices,
     * times and status, so any arithmetic on prices or ordering of times has to parse these
     * strings first.
     */
    public static class DataBean {

        private String picUrl;
        /**
         * A plain int, so a missing value reads as 0 rather than null and cannot be told apart
         * from a real zero.
         */
        private int actNum;
        private String addr;
        private String addrPoints;
        /**
         * Start time kept as a raw string. No format is checked or enforced here, and the same
         * holds for endtime, ctime and yytime.
         */
        private String begtime;
        /**
         * The reward fields on the activity are ints. The matching per-entry amounts in ActLogBean
         * are strings, so comparing the two needs a conversion.
         */
        private int buyReward;
        private String city;
        private String code;
        private String connectPhone;
        private String ctime;
        private String endtime;
        private String id;
        private String imgurl1;
        private String introduce;
        private String name;
        private String picType;
        /**
         * Both price fields are strings, so a missing price reads as null, not 0. Compare or
         * subtract them only after parsing, for example "19.9" and "29.9" as decimals.
         */
        private String price_now;
        private String price_old;
        private String province;
        private int shareReward;
        private String shopName;
        private String shopid;
        private int staffReward;
        private String status;
        private String ifhz;
        private String yytime;
        /**
         * An int like actNum, so 0 comes back both when the value was never set and when it really
         * is 0.
         */
        private int limitNum;
        /**
         * The log entries for this activity. The field is null when none were set, which is a
         * different case from an empty list.
         */
        private List<ActLogBean> actLog;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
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

        public int getActNum() {
            return actNum;
        }

        public void setActNum(int actNum) {
            this.actNum = actNum;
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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getBuyReward() {
            return buyReward;
        }

        public void setBuyReward(int buyReward) {
            this.buyReward = buyReward;
        }

        public int getShareReward() {
            return shareReward;
        }

        public void setShareReward(int shareReward) {
            this.shareReward = shareReward;
        }

        public String getShopid() {
            return shopid;
        }

        public void setShopid(String shopid) {
            this.shopid = shopid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicType() {
            return picType;
        }

        public void setPicType(String picType) {
            this.picType = picType;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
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

        public String getBegtime() {
            return begtime;
        }

        public void setBegtime(String begtime) {
            this.begtime = begtime;
        }

        public String getPrice_old() {
            return price_old;
        }

        public void setPrice_old(String price_old) {
            this.price_old = price_old;
        }

        public String getYytime() {
            return yytime;
        }

        public void setYytime(String yytime) {
            this.yytime = yytime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getLimitNum() {
            return limitNum;
        }

        public void setLimitNum(int limitNum) {
            this.limitNum = limitNum;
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

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through the
         * result changes this bean.
         */
        public List<ActLogBean> getActLog() {
            return actLog;
        }

        /**
         * Keeps the caller's list reference. Later changes the caller makes to that list show up
         * here, and passing null clears the field.
         */
        public void setActLog(List<ActLogBean> actLog) {
            this.actLog = actLog;
        }

        /**
         * One log entry under the activity. Every field here is a String, including price, reward
         * amounts and reward level, so sums or comparisons need parsing first.
         */
        public static class ActLogBean {

            /**
             * Holds an activity id as a string. Nothing in this class checks that it matches the
             * enclosing DataBean's id.
             */
            private String actid;
            private String carNum;
            private String code;
            private String ctime;
            private String headimg;
            private String id;
            private String nikename;
            private String phone;
            /**
             * The entry's own price string, held apart from the enclosing activity's price_now.
             * The two can differ, since nothing syncs them.
             */
            private String price_now;
            /**
             * Reward amounts are strings, unlike the int reward fields on DataBean. An empty or
             * null value must be handled before parsing.
             */
            private String rewardBuyAmount;
            private String rewardLevel;
            private String rewardShareAmount;
            private String rewardStaffAmount;
            /**
             * Stored as given. It is not linked to or checked against rewardStaffAmount.
             */
            private String rewardStaffID;
            private String shopid;
            private String status;
            private String userid;

            public String getRewardLevel() {
                return rewardLevel;
            }

            public void setRewardLevel(String rewardLevel) {
                this.rewardLevel = rewardLevel;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getRewardShareAmount() {
                return rewardShareAmount;
            }

            public void setRewardShareAmount(String rewardShareAmount) {
                this.rewardShareAmount = rewardShareAmount;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public String getPrice_now() {
                return price_now;
            }

            public void setPrice_now(String price_now) {
                this.price_now = price_now;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getRewardStaffAmount() {
                return rewardStaffAmount;
            }

            public void setRewardStaffAmount(String rewardStaffAmount) {
                this.rewardStaffAmount = rewardStaffAmount;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getRewardStaffID() {
                return rewardStaffID;
            }

            public void setRewardStaffID(String rewardStaffID) {
                this.rewardStaffID = rewardStaffID;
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

            public String getRewardBuyAmount() {
                return rewardBuyAmount;
            }

            public void setRewardBuyAmount(String rewardBuyAmount) {
                this.rewardBuyAmount = rewardBuyAmount;
            }

            public String getCarNum() {
                return carNum;
            }

            public void setCarNum(String carNum) {
                this.carNum = carNum;
            }

            public String getNikename() {
                return nikename;
            }

            public void setNikename(String nikename) {
                this.nikename = nikename;
            }

            public String getActid() {
                return actid;
            }

            public void setActid(String actid) {
                this.actid = actid;
            }
        }
    }
}
