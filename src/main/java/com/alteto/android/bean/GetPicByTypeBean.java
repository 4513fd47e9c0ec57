/*
 * Holds a status code, a message and a list of picture entries, each pairing a text address with a
 * boolean flag; the getter returns the stored list itself.
 */
package com.alteto.android.bean;

import java.util.List;

/** Reply of the poster pictures of a type. */
public class GetPicByTypeBean {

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

    /** selected marks the picture chosen on screen. */
    public static class DataBean {

        private String picurl;
        /**
         * A boolean field defaults to false, so each entry starts unselected unless something sets
         * it; nothing here keeps only one entry selected at a time.
         */
        private boolean selected;

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
