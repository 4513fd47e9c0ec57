/*
 * Holds the reply for a single order as nested plain objects: a status code and message at the
 * top, then data carrying the order's car record (list) and its goods rows (listGoods). A reader
 * walks down through the getters, as in getData(), then getList() or getListGoods().getInfo(). Any
 * level that was not set stays null, so a caller must check each step. The types share no state
 * and need no call order, and every accessor reads or writes exactly one field.
 */
package com.alteto.android.bean;

import java.util.List;

/** Reply of an order's detail. */
public class OrderDetailDataBean {

    /**
     * code and msg are plain strings and are not checked here, so any test for success on code is
     * left to the caller.
     */
    private String code;
    private String msg;
    /**
     * Stays null until setData is called, for example when a reply carries no data object.
     */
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

    /**
     * Groups the two parts of the order, and either part may be null without the other being null.
     */
    public static class DataBean {

        /**
         * Despite its name, list holds one ListBean, not a collection.
         */
        private ListBean list;
        private ListGoodsBean listGoods;

        public ListBean getList() {
            return list;
        }

        public void setList(ListBean list) {
            this.list = list;
        }

        public ListGoodsBean getListGoods() {
            return listGoods;
        }

        public void setListGoods(ListGoodsBean listGoods) {
            this.listGoods = listGoods;
        }

        /**
         * One order's car, contact and place fields, all kept as raw strings with no parsing or
         * validation.
         */
        public static class ListBean {

            private String id;
            private String car;
            /**
             * carimg is stored exactly as given, and no path or address is built from it here.
             */
            private String carimg;
            private String carnum;
            /**
             * phone is a String, so leading zeros or a plus sign stay as received.
             */
            private String phone;
            private String province;
            private String city;
            /**
             * xsz_z and xsz_f are stored and returned unchanged, and nothing here reads or
             * combines them.
             */
            private String xsz_z;
            private String xsz_f;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCar() {
                return car;
            }

            public void setCar(String car) {
                this.car = car;
            }

            public String getCarimg() {
                return carimg;
            }

            public void setCarimg(String carimg) {
                this.carimg = carimg;
            }

            public String getCarnum() {
                return carnum;
            }

            public void setCarnum(String carnum) {
                this.carnum = carnum;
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

            public String getXsz_z() {
                return xsz_z;
            }

            public void setXsz_z(String xsz_z) {
                this.xsz_z = xsz_z;
            }

            public String getXsz_f() {
                return xsz_f;
            }

            public void setXsz_f(String xsz_f) {
                this.xsz_f = xsz_f;
            }
        }

        /**
         * Wraps the goods rows in an object that holds the info list, rather than holding the list
         * directly.
         */
        public static class ListGoodsBean {

            /**
             * May be null or empty. The setter keeps the list object it is given, so later changes
             * to that list show through getInfo.
             */
            private List<InfoBean> info;

            public List<InfoBean> getInfo() {
                return info;
            }

            public void setInfo(List<InfoBean> info) {
                this.info = info;
            }

            /**
             * One goods row. goodsnum and checked stay strings, so reading a count or a flag from
             * them is the caller's job.
             */
            public static class InfoBean {

                private String goods;
                private String goodsnum;
                private String checked;
                private String brands;
                private String zb;

                public String getGoods() {
                    return goods;
                }

                public void setGoods(String goods) {
                    this.goods = goods;
                }

                public String getGoodsnum() {
                    return goodsnum;
                }

                public void setGoodsnum(String goodsnum) {
                    this.goodsnum = goodsnum;
                }

                public String getChecked() {
                    return checked;
                }

                public void setChecked(String checked) {
                    this.checked = checked;
                }

                public String getBrands() {
                    return brands;
                }

                public void setBrands(String brands) {
                    this.brands = brands;
                }

                public String getZb() {
                    return zb;
                }

                public void setZb(String zb) {
                    this.zb = zb;
                }
            }
        }
    }
}
