package com.alteto.android.inter;

import android.view.View;

/** Tap on a child of a group in an expandable list. */
public interface OnItemDataClickListener {
    void onClick(View view, int groupPosition, int childPosition);
}
