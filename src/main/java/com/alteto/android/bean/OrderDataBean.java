/*
 * Holds a status code, a message and one nested block with a single car entry and a list of
 * options. The car and option types are plain holders; option entries mix text fields with one int
 * field, and getOption returns the stored list itself, so any change to an entry's int is seen by
 * every holder of this object. Every text field starts null and the int starts at zero.
 */
package com.alteto.android.bean;

import java.util.List;

/** Reply of the order form: the default car and the service options. */
public class OrderDataBean {

    private String code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * One car object, not a list; it is null until set, so callers check it before reading its
         * fields.
         */
        private CarBean car;
        private List<OptionBean> option;

        public CarBean getCar() {
            return car;
        }

        public void setCar(CarBean car) {
            this.car = car;
        }

        public List<OptionBean> getOption() {
            return option;
        }

        public void setOption(List<OptionBean> option) {
            this.option = option;
        }

        public static class CarBean {

            private String id;
            private String brand;
            private String carVehicle;
            private String carmodel;
            /**
             * Text field; any test on it is a string compare with equals, since == on strings
             * compares references.
             */
            private String ifrz;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getCarVehicle() {
                return carVehicle;
            }

            public void setCarVehicle(String carVehicle) {
                this.carVehicle = carVehicle;
            }

            public String getCarmodel() {
                return carmodel;
            }

            public void setCarmodel(String carmodel) {
                this.carmodel = carmodel;
            }

            public String getIfrz() {
                return ifrz;
            }

            public void setIfrz(String ifrz) {
                this.ifrz = ifrz;
            }
        }

        /** nums is the chosen quantity, set on the phone. */
        public static class OptionBean {

            private String value;
            private String showstr;
            /**
             * These two are text, so any test on them is a string compare with equals; nothing
             * here limits how many entries in the list hold a given value.
             */
            private String ifdefault;
            private String ifcn;
            /**
             * An int defaults to 0, so each option starts at zero until set; nothing here bounds
             * it, so a negative value is stored as given.
             */
            private int nums;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getShowstr() {
                return showstr;
            }

            public void setShowstr(String showstr) {
                this.showstr = showstr;
            }

            public String getIfdefault() {
                return ifdefault;
            }

            public void setIfdefault(String ifdefault) {
                this.ifdefault = ifdefault;
            }

            public String getIfcn() {
                return ifcn;
            }

            public void setIfcn(String ifcn) {
                this.ifcn = ifcn;
            }

            public int getNums() {
                return nums;
            }

            public void setNums(int nums) {
                this.nums = nums;
            }
        }
    }
}
