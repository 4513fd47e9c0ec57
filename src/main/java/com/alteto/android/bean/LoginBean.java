/*
 * Holds a status code, a message and one nested block of six text fields, including an id, a token
 * and two shop type values; the object only stores what is set and hands back the same strings.
 */
package com.alteto.android.bean;

/** Reply of login and register. */
public class LoginBean {

    private String code;
    private String msg;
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

        private String userid;
        /**
         * The token is kept as a plain String field with a public getter and setter; nothing here
         * stores, expires or clears it.
         */
        private String token;
        /**
         * Flags and types here are text, so they are compared with equals against string values; a
         * null means the field was never set.
         */
        private String ifcar;
        private String shopType;
        private String shopType2;
        private String phone;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getIfcar() {
            return ifcar;
        }

        public void setIfcar(String ifcar) {
            this.ifcar = ifcar;
        }

        public String getShopType() {
            return shopType;
        }

        public void setShopType(String shopType) {
            this.shopType = shopType;
        }

        public String getShopType2() {
            return shopType2;
        }

        public void setShopType2(String shopType2) {
            this.shopType2 = shopType2;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
