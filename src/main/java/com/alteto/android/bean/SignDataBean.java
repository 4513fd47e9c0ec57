/*
 * Holds the sign-in reply: besides code and message, four top-level state strings and a list of
 * per-day rows that repeat the points and signed-today fields at day level. Nothing is parsed
 * here, so every count, including daynum, reaches the reader as text.
 */
package com.alteto.android.bean;

import java.util.List;

/** Reply of the sign-in state: points (nb), today's points (qdnb), signed today (ifqd), days in a row. */
public class SignDataBean {

    private String code;
    private String msg;
    /**
     * These counts and the flag stay strings; a reader needing numbers parses them and must handle
     * null.
     */
    private String nb;
    private String qdnb;
    private String ifqd;
    private String daynum;
    /**
     * Day rows keep the order they were set in; nothing here limits the list to seven entries.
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

    public String getNb() {
        return nb;
    }

    public void setNb(String nb) {
        this.nb = nb;
    }

    public String getQdnb() {
        return qdnb;
    }

    public void setQdnb(String qdnb) {
        this.qdnb = qdnb;
    }

    public String getIfqd() {
        return ifqd;
    }

    public void setIfqd(String ifqd) {
        this.ifqd = ifqd;
    }

    public String getDaynum() {
        return daynum;
    }

    public void setDaynum(String daynum) {
        this.daynum = daynum;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** One day of the week; title is set on the phone. */
    public static class DataBean {

        private String title;
        private String nb;
        private String ifqd;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNb() {
            return nb;
        }

        public void setNb(String nb) {
            this.nb = nb;
        }

        public String getIfqd() {
            return ifqd;
        }

        public void setIfqd(String ifqd) {
            this.ifqd = ifqd;
        }
    }
}
