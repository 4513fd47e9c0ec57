/*
 * Holds a payment reply whose nested object carries the values for a WeChat Pay request: app id,
 * partner id, prepay id, package, nonce, timestamp and signature, plus a code of its own. Gson
 * fills fields by name, with one annotation to cover a key that is a Java keyword.
 */
package com.alteto.android.bean;

import com.google.gson.annotations.SerializedName;

/** Reply of a WeChat Pay order: the fields of the pay request. */
public class WxSignDataBean {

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

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * "package" is a reserved word in Java, so the field is named packageX and this annotation
         * maps it to the package key.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * Kept as a string exactly as received; nothing here converts it to a number.
         */
        private String timestamp;
        /**
         * The signature is stored as received; nothing here computes or checks it.
         */
        private String sign;
        /**
         * Separate from the outer reply's code; the two are read through different getters and can
         * differ.
         */
        private String code;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
