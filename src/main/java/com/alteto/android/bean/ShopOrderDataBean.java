/*
 * Holds a second result shape laid out like the shop detail holder: a code and a message string
 * beside a DataBean payload. The payload is six strings, amount and dealPercent among them, with
 * no parsing, so numeric use needs conversion by the caller. Nothing here is Parcelable or
 * Serializable.
 */
package com.alteto.android.bean;

public class ShopOrderDataBean{
        private DataBean data;
        private String code;
        private String msg;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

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

        /**
         * Every field, counts and percentage included, is a String that starts as null; a value
         * such as dealPercent comes back exactly as set, with no range or format check.
         */
        public static class DataBean {

            private String amount;
            private String dealPercent;
            private String listNum;
            private String list_deal;
            private String list_push;
            private String list_report;

            public String getDealPercent() {
                return dealPercent;
            }

            public void setDealPercent(String dealPercent) {
                this.dealPercent = dealPercent;
            }

            public String getList_push() {
                return list_push;
            }

            public void setList_push(String list_push) {
                this.list_push = list_push;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getListNum() {
                return listNum;
            }

            public void setListNum(String listNum) {
                this.listNum = listNum;
            }

            public String getList_deal() {
                return list_deal;
            }

            public void setList_deal(String list_deal) {
                this.list_deal = list_deal;
            }

            public String getList_report() {
                return list_report;
            }

            public void setList_report(String list_report) {
                this.list_report = list_report;
            }
        }
    }
