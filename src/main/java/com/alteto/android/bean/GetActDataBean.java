/*
 * Holds a status code, a message and one nested block of promotion figures that mixes text and int
 * fields and ends in a per-staff list. The nested block and its list are plain holders whose
 * getters return the stored references, so a caller that edits the list edits this object. Counts
 * typed int read as zero when never set, while text figures read as null.
 */
package com.alteto.android.bean;

import java.util.List;

/** Reply of a promotion's figures and the rewards of its staff. */
public class GetActDataBean {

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
         * These percentage and count figures are text, so a caller must parse them before any
         * arithmetic and handle null when they were never set.
         */
        private String gmPercent;
        private String llnum;
        private String sellNum;
        private String l1Percent;
        /**
         * These four counts are int, so an absent value and a real zero both read as 0; only the
         * text fields can tell missing from zero.
         */
        private int l1Num;
        private int l2Num;
        private int used;
        private int unused;
        /**
         * Null until set; an empty list and a missing list are different states that a caller has
         * to tell apart.
         */
        private List<StaffRewardBean> staffReward;

        public String getGmPercent() {
            return gmPercent;
        }

        public void setGmPercent(String gmPercent) {
            this.gmPercent = gmPercent;
        }

        public String getLlnum() {
            return llnum;
        }

        public void setLlnum(String llnum) {
            this.llnum = llnum;
        }

        public String getSellNum() {
            return sellNum;
        }

        public void setSellNum(String sellNum) {
            this.sellNum = sellNum;
        }

        public String getL1Percent() {
            return l1Percent;
        }

        public void setL1Percent(String l1Percent) {
            this.l1Percent = l1Percent;
        }

        public int getL1Num() {
            return l1Num;
        }

        public void setL1Num(int l1Num) {
            this.l1Num = l1Num;
        }

        public int getL2Num() {
            return l2Num;
        }

        public void setL2Num(int l2Num) {
            this.l2Num = l2Num;
        }

        public int getUsed() {
            return used;
        }

        public void setUsed(int used) {
            this.used = used;
        }

        public int getUnused() {
            return unused;
        }

        public void setUnused(int unused) {
            this.unused = unused;
        }

        public List<StaffRewardBean> getStaffReward() {
            return staffReward;
        }

        public void setStaffReward(List<StaffRewardBean> staffReward) {
            this.staffReward = staffReward;
        }

        /** c1, c2: first and second level customers; sa: reward amount. */
        public static class StaffRewardBean {

            private String name;
            /**
             * Held as int, so a count that was never set reads as 0.
             */
            private int c1;
            private int c2;
            /**
             * The amount is text, so its digits stay as given, with no rounding or floating point
             * conversion here.
             */
            private String sa;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getC1() {
                return c1;
            }

            public void setC1(int c1) {
                this.c1 = c1;
            }

            public int getC2() {
                return c2;
            }

            public void setC2(int c2) {
                this.c2 = c2;
            }

            public String getSa() {
                return sa;
            }

            public void setSa(String sa) {
                this.sa = sa;
            }
        }
    }
}
