/*
 * Holds a reply of a result code, a message and a list of review rows, each with an id and two
 * state strings; all classes are plain mutable holders with no logic.
 */
package com.alteto.android.bean;

import java.util.List;

/** Reply of the settle-in / join review messages. */
public class ShopMsgBean {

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

    /** res "1": show the result; status "1": approved. */
    public static class DataBean {

        /**
         * All three are strings, so state checks are string comparisons, and a missing value stays
         * null rather than defaulting.
         */
        private String id;
        private String res;
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRes() {
            return res;
        }

        public void setRes(String res) {
            this.res = res;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
