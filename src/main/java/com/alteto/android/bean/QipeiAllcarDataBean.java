/*
 * Holds car brands in two levels. data is a list of groups, each with zm and its own data list of
 * brands, and each brand has a name, an image and a list of series names. The name data is used on
 * all three levels for different types: getData() returns groups at the top, brands inside a
 * group, and plain strings inside a brand.
 */
package com.alteto.android.bean;

import java.util.List;

/** Reply of the car brands for the parts query, grouped by initial letter (zm). */
public class QipeiAllcarDataBean {

    private String code;
    private String msg;
    private List<DataBeanX> data;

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

    public List<DataBeanX> getData() {
        return data;
    }

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    /**
     * One group. zm is stored as given, and nothing here sorts the groups or the brands within
     * them.
     */
    public static class DataBeanX {

        private String zm;
        private List<DataBean> data;

        public String getZm() {
            return zm;
        }

        public void setZm(String zm) {
            this.zm = zm;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /** data holds the brand's series names. */
        public static class DataBean {

            private String brand;
            private String img;
            /**
             * Series names as plain strings, null when unset.
             */
            private List<String> data;

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public List<String> getData() {
                return data;
            }

            public void setData(List<String> data) {
                this.data = data;
            }
        }
    }
}
