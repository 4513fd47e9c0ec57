/*
 * Holds a status code, a message and one nested block of five text fields with matching getters
 * and setters; each starts null and keeps whatever is set.
 */
package com.alteto.android.bean;

/** Reply of the order counts by status. */
public class OrderCountListDataBean {

    private String code;
    private String msg;
    /**
     * Null until set, so the nested fields are read only after checking data.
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

    public static class DataBean {

        /**
         * All five are text, so a caller must parse each before arithmetic; a value never set is
         * null, not zero, and needs its own check.
         */
        private String s0;
        private String s1;
        private String s4;
        private String s5;
        private String s6;

        public String getS0() {
            return s0;
        }

        public void setS0(String s0) {
            this.s0 = s0;
        }

        public String getS1() {
            return s1;
        }

        public void setS1(String s1) {
            this.s1 = s1;
        }

        public String getS4() {
            return s4;
        }

        public void setS4(String s4) {
            this.s4 = s4;
        }

        public String getS5() {
            return s5;
        }

        public void setS5(String s5) {
            this.s5 = s5;
        }

        public String getS6() {
            return s6;
        }

        public void setS6(String s6) {
            this.s6 = s6;
        }
    }
}
