/*
 * Holds a status code, a message and one nested entry of four text fields; every field starts null
 * and keeps whatever value is set, with no format check.
 */
package com.alteto.android.bean;

/** Reply of the driving licence recognition. */
public class DiscernBean {

    private String code;
    private String msg;
    /**
     * Null until set, so reading any recognised value means checking data first.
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
         * Each value is held as free text; nothing here checks its length or characters, so
         * callers must check form and length themselves if they need to.
         */
        private String license;
        private String fdjcode;
        private String carcode;
        private String brand;

        public String getLicense() {
            return license;
        }

        public void setLicense(String license) {
            this.license = license;
        }

        public String getFdjcode() {
            return fdjcode;
        }

        public void setFdjcode(String fdjcode) {
            this.fdjcode = fdjcode;
        }

        public String getCarcode() {
            return carcode;
        }

        public void setCarcode(String carcode) {
            this.carcode = carcode;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }
    }
}
