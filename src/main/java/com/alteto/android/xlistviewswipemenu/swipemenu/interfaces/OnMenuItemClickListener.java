package com.alteto.android.xlistviewswipemenu.swipemenu.interfaces;

import com.alteto.android.xlistviewswipemenu.swipemenu.bean.SwipeMenu;

/**
 * Told which menu button (index) of which row (adapter position) was tapped.
 */
public interface OnMenuItemClickListener {
    void onMenuItemClick(int position, SwipeMenu menu, int index);
}
