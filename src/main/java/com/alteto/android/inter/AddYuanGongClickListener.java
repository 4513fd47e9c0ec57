package com.alteto.android.inter;

import android.view.View;

import com.alteto.android.bean.YuanGongBean;

/** Confirm of a dialog that fills in a YuanGongBean. */
public interface AddYuanGongClickListener {
    void onClick(View view, YuanGongBean yuanGongBean);
}
