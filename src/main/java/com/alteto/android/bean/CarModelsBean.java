/*
 * Stores a status code, a message and a list of entries, each with one detail string, exactly as
 * set; nothing here validates, copies or converts values.
 */
package com.alteto.android.bean;

import java.util.List;

/** Reply of the models of a brand and series. */
public class CarModelsBean {

    private String code;
    private String msg;
    /**
     * The getter hands back this same list, so edits made through it change this object; it stays
     * null until setData is called.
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String detail;

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}
