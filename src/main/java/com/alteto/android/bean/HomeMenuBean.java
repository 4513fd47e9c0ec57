package com.alteto.android.bean;

/** Menu entries built on the phone. */
public class HomeMenuBean {

    /** imgage is a drawable resource id. */
    public static class Menu {

        private String name;
        private int imgage;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getImgage() {
            return imgage;
        }

        public void setImgage(int imgage) {
            this.imgage = imgage;
        }
    }
}
