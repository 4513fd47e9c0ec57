/*
 * Holds the area list reply: a status code, a message and a list of entries. Each entry has an id,
 * a name, a code and a check flag. The getters and setters only store and return values, and
 * screens change the check flag on the entries they show.
 */
package com.alteto.android.bean;

import java.util.List;

/** Reply of the area list; its items also serve the local shop-type and sort menus. */
public class AreaDataBean {

    /**
     * Status code and message of the reply as a whole, separate from each entry's own code.
     */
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

    /** check marks the entry shown as chosen in the popup. */
    public static class DataBean {

        private String id;
        private String area_name;
        private String code;
        /**
         * A new entry's check flag starts false, so an entry the screen never marks shows as not
         * chosen.
         */
        private boolean check;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
