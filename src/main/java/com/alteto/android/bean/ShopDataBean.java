/*
 * Holds one reply as a result code, a message and a single figures object rather than a list. The
 * figures object keeps five plain string values and two wrappers: one wraps a list of name and
 * phone rows, the other wraps a list of month and amount rows under its own data key. Every class
 * is a mutable holder with paired getters and setters and no checks, so null, empty or non-numeric
 * values reach the reader unchanged.
 */
package com.alteto.android.bean;

import java.util.List;

/** Reply of the shop's business figures. */
public class ShopDataBean {

    /**
     * Result code and message are both kept as strings; nothing here tests or converts them.
     */
    private String code;
    private String msg;
    /**
     * A single object, unlike the list-shaped data of sibling replies; it stays null until set.
     */
    private DataBeanX data;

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

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * The five figures are strings, so a reader that needs numbers must parse them and deal
         * with null or non-numeric text itself.
         */
        private String amount_month;
        private String list_month;
        private String servicePoint;
        private String badEvaluate;
        private String complaint;
        private TjrBean tjr;
        /**
         * Two levels deep: this wrapper's getData returns the month rows, not the outer figures
         * object.
         */
        private AmountMonth5Bean amount_month_5;

        public String getAmount_month() {
            return amount_month;
        }

        public void setAmount_month(String amount_month) {
            this.amount_month = amount_month;
        }

        public String getList_month() {
            return list_month;
        }

        public void setList_month(String list_month) {
            this.list_month = list_month;
        }

        public String getServicePoint() {
            return servicePoint;
        }

        public void setServicePoint(String servicePoint) {
            this.servicePoint = servicePoint;
        }

        public String getBadEvaluate() {
            return badEvaluate;
        }

        public void setBadEvaluate(String badEvaluate) {
            this.badEvaluate = badEvaluate;
        }

        public String getComplaint() {
            return complaint;
        }

        public void setComplaint(String complaint) {
            this.complaint = complaint;
        }

        public TjrBean getTjr() {
            return tjr;
        }

        public void setTjr(TjrBean tjr) {
            this.tjr = tjr;
        }

        public AmountMonth5Bean getAmount_month_5() {
            return amount_month_5;
        }

        public void setAmount_month_5(AmountMonth5Bean amount_month_5) {
            this.amount_month_5 = amount_month_5;
        }

        /**
         * Only wraps the row list; a list that is never set stays null rather than empty.
         */
        public static class TjrBean {

            private List<TjrarrBean> tjrarr;

            public List<TjrarrBean> getTjrarr() {
                return tjrarr;
            }

            public void setTjrarr(List<TjrarrBean> tjrarr) {
                this.tjrarr = tjrarr;
            }

            public static class TjrarrBean {

                private String name;
                private String phone;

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
            }
        }

        public static class AmountMonth5Bean {

            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            /**
             * Month and amount stay strings, and rows keep the order they were set in; nothing
             * here sorts or sums them.
             */
            public static class DataBean {

                private String month;
                private String amount;

                public String getMonth() {
                    return month;
                }

                public void setMonth(String month) {
                    this.month = month;
                }

                public String getAmount() {
                    return amount;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }
            }
        }
    }
}
