/*
 * Keeps no state of its own; only the nested name-and-phone row is used, as a holder for list
 * entries.
 */
package com.alteto.android.bean;

/** Shop phone numbers as listed on screen. */
public class ShopPhoneBean {

    /**
     * Both values are plain strings, with no format check on the phone.
     */
    public static class DataBean {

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
