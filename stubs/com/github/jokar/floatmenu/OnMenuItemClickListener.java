// Stand-in for FloatMenu's OnMenuItemClickListener.
package com.github.jokar.floatmenu;

import android.view.MenuItem;

public interface OnMenuItemClickListener {
    void onMenuItemClick(MenuItem item);
}
