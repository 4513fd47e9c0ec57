package com.alteto.android.xlistviewswipemenu.swipemenu.interfaces;

import com.alteto.android.xlistviewswipemenu.swipemenu.bean.SwipeMenu;

/**
 * Fills the menu of each new list row.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
