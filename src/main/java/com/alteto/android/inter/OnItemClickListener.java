package com.alteto.android.inter;

import android.view.View;

/** Tap on the row at a position of a list or grid. */
public interface OnItemClickListener {
    void onClick(View view, int position);
}
