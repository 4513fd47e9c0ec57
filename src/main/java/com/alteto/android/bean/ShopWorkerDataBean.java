/*
 * Holds a reply of a code, a message and a list of technician rows; each row has a name and one
 * other string, and no class checks or converts anything.
 */
package com.alteto.android.bean;

import java.util.List;

/** Reply of the shop's technicians (jn: skill). */
public class ShopWorkerDataBean {

    private String code;
    private String msg;
    /**
     * Stays null until set, so a reader must tell a missing list (null) from an empty one.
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

        private String name;
        private String jn;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getJn() {
            return jn;
        }

        public void setJn(String jn) {
            this.jn = jn;
        }
    }
}
