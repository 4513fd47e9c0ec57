/*
 * Holds a wallet reply as a code, a message and one nested object rather than a list. That object
 * keeps two balance strings and a list of history rows, each with an id, a type, a detail, a
 * balance and a creation time. Nothing is parsed or summed, so the two top-level balances and the
 * per-row balances are independent values taken as set.
 */
package com.alteto.android.bean;

import java.util.List;

/** Reply of the wallet: cash (amount), points (amount_nb) and their history. */
public class WalletDataBean {

    private String code;
    private String msg;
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

        private String amount;
        private String amount_nb;
        /**
         * History rows keep the order they were set in; nothing here sorts them by time.
         */
        private List<DataBean> data;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAmount_nb() {
            return amount_nb;
        }

        public void setAmount_nb(String amount_nb) {
            this.amount_nb = amount_nb;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String id;
            /**
             * Type is a free string; no set of allowed values is enforced here.
             */
            private String type;
            private String detail;
            /**
             * The per-row balance is its own stored string, not worked out from detail or earlier
             * rows.
             */
            private String balance;
            private String ctime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }
        }
    }
}
