/*
 * Holds name, phone and a password as plain strings with paired accessors; nothing is checked,
 * masked or hashed here.
 */
package com.alteto.android.bean;

/** Name, phone and password typed into a dialog. */
public class YuanGongBean {

    private String name;
    private String phone;
    /**
     * The password stays as the plain text set into it.
     */
    private String pws;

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

    public String getPws() {
        return pws;
    }

    public void setPws(String pws) {
        this.pws = pws;
    }
}
