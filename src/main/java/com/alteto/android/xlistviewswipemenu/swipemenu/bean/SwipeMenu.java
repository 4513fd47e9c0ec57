package com.alteto.android.xlistviewswipemenu.swipemenu.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons that a swiped-open list row shows, left to right in the order they were added.
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> menuItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}
