package com.alteto.android.inter;

import android.view.View;

/** Tap on a view of a dialog or adapter. */
public interface OnClickListener {
    void onClick(View view);
}
