/*
 * Wraps a nested row of a title and a check flag; the outer class itself holds nothing.
 */
package com.alteto.android.bean;

/** Service items as listed on screen. */
public class ShopServiceBean {

    public static class DataBean {

        private String title;
        private boolean check;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * The boolean getter is named getCheck, not isCheck; the flag starts false until set.
         */
        public boolean getCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
