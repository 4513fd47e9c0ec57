/*
 * Holds the bound-card reply: a status code, a message and one card. The card keeps an id, a bank,
 * a card code and a holder name. All members are plain stored values with getters and setters.
 */
package com.alteto.android.bean;

import java.io.Serializable;

/** Reply of the bound bank card (code "01": no card). */
public class BankDataBean {

    /**
     * The code decides whether data is worth reading at all.
     */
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

    /** Serializable: AddBankCardActivity hands it back as the "data" extra. */
    public static class DataBean implements Serializable {

        /**
         * The card's fields are plain strings with no checks, so any formatting happens where they
         * are shown.
         */
        private String id;
        private String bank;
        private String bankcode;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public String getBankcode() {
            return bankcode;
        }

        public void setBankcode(String bankcode) {
            this.bankcode = bankcode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
