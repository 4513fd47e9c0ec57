/*
 * Holds a reply with a code, a message, two overall totals and a list of buyer rows, each with a
 * head image, car number, phone and creation time. All values are strings and no class computes
 * anything, so the totals are taken as sent and are not summed from the rows.
 */
package com.alteto.android.bean;

import java.util.List;

/** Reply of a staff member's buyers of a promotion. */
public class StaffActLogBean {

    private String code;
    private String msg;
    /**
     * Totals are strings; they are not checked against the row count or row values.
     */
    private String listAll;
    private String amountAll;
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

    public String getListAll() {
        return listAll;
    }

    public void setListAll(String listAll) {
        this.listAll = listAll;
    }

    public String getAmountAll() {
        return amountAll;
    }

    public void setAmountAll(String amountAll) {
        this.amountAll = amountAll;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String headimg;
        private String carNum;
        private String phone;
        /**
         * Creation time stays a raw string; any formatting or sorting by time happens outside this
         * class.
         */
        private String ctime;

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getCarNum() {
            return carNum;
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }
    }
}
