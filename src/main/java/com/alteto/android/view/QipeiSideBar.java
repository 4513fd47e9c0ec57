package com.alteto.android.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The A-Z index of the parts brand list; it behaves as SideBar.
 */
public class QipeiSideBar extends SideBar {

    public QipeiSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
