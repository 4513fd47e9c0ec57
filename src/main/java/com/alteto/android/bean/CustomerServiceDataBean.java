/*
 * Holds a status code, a message and a list of entries each carrying one phone number as text;
 * values are stored and returned unchanged.
 */
package com.alteto.android.bean;

import java.util.List;

/** Reply of the customer service phone list. */
public class CustomerServiceDataBean {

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

        /**
         * Kept as a String, so leading zeros and separators stay exactly as given.
         */
        private String tel;

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}
