package com.alteto.android.inter;

import android.view.View;

/** Check box of the row at a position changed. */
public interface OnCheckChangeListener {
    void onClick(View view, boolean isChecked, int position);
}
