package com.alteto.android.xlistviewfillswipemenu;

import android.content.Context;
import android.util.AttributeSet;

import com.alteto.android.xlistviewswipemenu.XListViewSwipeMenu;

/**
 * An XListViewSwipeMenu that is as tall as all its rows, for use inside a scrolling parent.
 */
public class XListViewFillSwipeMenu extends XListViewSwipeMenu {

    public XListViewFillSwipeMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
