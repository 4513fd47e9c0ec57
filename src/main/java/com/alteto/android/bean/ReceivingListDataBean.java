/*
 * Holds a reply with a list of addresses. Each row is a DataBean with an id plus the same name,
 * phone, place and ifdefault fields as the single address reply. The id is what tells rows apart,
 * and nothing here stops more than one row from carrying the same ifdefault value. Accessors only
 * read or write a field.
 */
package com.alteto.android.bean;

import java.util.List;

/** Reply of the delivery addresses. */
public class ReceivingListDataBean {

    private String code;
    private String msg;
    /**
     * Null when unset and empty when the reply lists no addresses, so callers need both checks.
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

        /**
         * The only field that tells apart two rows whose text fields are equal.
         */
        private String id;
        private String name;
        private String phone;
        private String province;
        private String city;
        private String area;
        private String addr;
        /**
         * Kept per row, and this class has no rule on how many rows may carry a given value.
         */
        private String ifdefault;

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getIfdefault() {
            return ifdefault;
        }

        public void setIfdefault(String ifdefault) {
            this.ifdefault = ifdefault;
        }
    }
}
