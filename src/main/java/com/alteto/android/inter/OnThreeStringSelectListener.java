package com.alteto.android.inter;

/** Three chosen strings of a picker (province, city, area; or the choices of a dialog). */
public interface OnThreeStringSelectListener {
    void onOptionsSelect(String option1, String option2, String option3);
}
