/*
 * Holds a status code, a message and a list of staff entries with four text fields each; values
 * are stored and returned as set, with no copying.
 */
package com.alteto.android.bean;

import java.util.List;

/** Reply of the shop's staff list. */
public class GetStaffListBean {

    private String code;
    private String msg;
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String name;
        /**
         * Phone kept as text, so leading zeros stay as given.
         */
        private String phone;
        /**
         * The password is held as a plain String and returned by its getter unchanged; nothing
         * here hashes or clears it.
         */
        private String pwd;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }
    }
}
