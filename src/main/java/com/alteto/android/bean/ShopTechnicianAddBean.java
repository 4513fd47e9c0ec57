/*
 * Wraps a nested row holding a technician name and skill as strings; the outer class has no fields
 * and no logic.
 */
package com.alteto.android.bean;

/** Technicians as listed on screen. */
public class ShopTechnicianAddBean {

    public static class DataBean {

        private String name;
        private String skill;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSkill() {
            return skill;
        }

        public void setSkill(String skill) {
            this.skill = skill;
        }
    }
}
