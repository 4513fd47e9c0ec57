/*
 * Holds a reply of a code, a message and a list of types, each with an id, a name, a list of item
 * strings and a selection flag. Everything is a mutable holder with paired accessors and no logic.
 */
package com.alteto.android.bean;

import java.util.List;

/** Reply of the join types with their service items. */
public class ShopTypesBean {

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

        private String id;
        private String name;
        /**
         * Items are bare strings, not objects, so each carries only its text.
         */
        private List<String> data;
        /**
         * Starts false; read and written through getIsCheck and setIsCheck rather than the isX
         * form.
         */
        private boolean isCheck;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getData() {
            return data;
        }

        public void setData(List<String> data) {
            this.data = data;
        }

        public boolean getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }
    }
}
