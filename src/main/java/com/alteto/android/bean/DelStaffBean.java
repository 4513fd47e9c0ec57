/*
 * Holds a status code, a message and one nested entry with three text fields; the object stores
 * exactly what is set and returns the same references from its getters.
 */
package com.alteto.android.bean;

/** Reply of the staff login: the staff id, its shop and name. */
public class DelStaffBean {

    private String code;
    private String msg;
    /**
     * Null until set, so callers check it before reading the nested fields.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Ids are kept as strings, so they are compared with equals and need parsing before any
         * arithmetic.
         */
        private String stid;
        private String shopid;
        private String name;

        public String getStid() {
            return stid;
        }

        public void setStid(String stid) {
            this.stid = stid;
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
    }
}
