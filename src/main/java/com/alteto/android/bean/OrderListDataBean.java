/*
 * Holds one page of order summaries from a reply: code and msg, a countDetail block, and data as a
 * list of order rows. countDetail and data are separate fields, and no code here checks that ln
 * matches the number of rows in data. Every row keeps its times and prices as unparsed strings,
 * except bjnum, which is an int. Accessors only read or write a field and need no call order.
 */
package com.alteto.android.bean;

import java.util.List;

/** Reply of a page of orders; countDetail holds the count (ln) and amount (la) of the list. */
public class OrderListDataBean {

    private String code;
    private String msg;
    /**
     * Null if not set. ln and la are strings, so a caller that adds or formats them must parse
     * them first and handle text that does not parse.
     */
    private CountDetailBean countDetail;
    /**
     * One DataBean per order row. It is null when never set and empty when set to an empty list,
     * so a caller needs to check for both cases.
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

    public CountDetailBean getCountDetail() {
        return countDetail;
    }

    public void setCountDetail(CountDetailBean countDetail) {
        this.countDetail = countDetail;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Keeps two string values side by side, and no arithmetic is done on them here.
     */
    public static class CountDetailBean {

        private String ln;
        private String la;

        public String getLn() {
            return ln;
        }

        public void setLn(String ln) {
            this.ln = ln;
        }

        public String getLa() {
            return la;
        }

        public void setLa(String la) {
            this.la = la;
        }
    }

    /**
     * One order row. Every field except bjnum is a string, so times and prices arrive unparsed and
     * the caller chooses how to format them.
     */
    public static class DataBean {

        private String id;
        /**
         * id and orderid are two separate fields, and neither is derived from the other here.
         */
        private String orderid;
        private String type;
        /**
         * status and ustatus are independent strings, and this class sets no rule between them.
         */
        private String status;
        private String ustatus;
        private String shopid;
        private String car;
        private String carimg;
        private String carnum;
        private String province;
        private String city;
        /**
         * The time fields are stored as strings with no parsing, so a missing time is null rather
         * than a default date.
         */
        private String canceltime;
        private String ctime;
        private String yytime;
        private String starttime;
        private String endtime;
        private String paytime;
        /**
         * This is the only int field. When never set it reads as 0, so a missing value cannot be
         * told apart from a real 0.
         */
        private int bjnum;
        /**
         * price_final and pricefinal are separate fields with separate accessors, so setting one
         * leaves the other unchanged.
         */
        private String price_final;
        private String pricefinal;
        /**
         * Kept as a string like the other prices, and nothing here subtracts it from them or
         * compares it with them.
         */
        private String price_tk;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUstatus() {
            return ustatus;
        }

        public void setUstatus(String ustatus) {
            this.ustatus = ustatus;
        }

        public String getShopid() {
            return shopid;
        }

        public void setShopid(String shopid) {
            this.shopid = shopid;
        }

        public String getCar() {
            return car;
        }

        public void setCar(String car) {
            this.car = car;
        }

        public String getCarimg() {
            return carimg;
        }

        public void setCarimg(String carimg) {
            this.carimg = carimg;
        }

        public String getCarnum() {
            return carnum;
        }

        public void setCarnum(String carnum) {
            this.carnum = carnum;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCanceltime() {
            return canceltime;
        }

        public void setCanceltime(String canceltime) {
            this.canceltime = canceltime;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getYytime() {
            return yytime;
        }

        public void setYytime(String yytime) {
            this.yytime = yytime;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getPaytime() {
            return paytime;
        }

        public void setPaytime(String paytime) {
            this.paytime = paytime;
        }

        public int getBjnum() {
            return bjnum;
        }

        public void setBjnum(int bjnum) {
            this.bjnum = bjnum;
        }

        public String getPrice_final() {
            return price_final;
        }

        public void setPrice_final(String price_final) {
            this.price_final = price_final;
        }

        public String getPricefinal() {
            return pricefinal;
        }

        public void setPricefinal(String pricefinal) {
            this.pricefinal = pricefinal;
        }

        public String getPrice_tk() {
            return price_tk;
        }

        public void setPrice_tk(String price_tk) {
            this.price_tk = price_tk;
        }
    }
}
