/*
 * Holds a status code, a message and one nested entry whose single flag is kept as text, so
 * callers compare it as a string with equals rather than as a number.
 */
package com.alteto.android.bean;

/** Reply of judgeWxReg: ifreg "0" means the WeChat account has no user yet. */
public class CheckWxBindData {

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

        /**
         * Nothing defaults this field, so it reads null until set and needs a null check before
         * any compare.
         */
        private String ifreg;

        public String getIfreg() {
            return ifreg;
        }

        public void setIfreg(String ifreg) {
            this.ifreg = ifreg;
        }
    }
}
