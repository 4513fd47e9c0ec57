// Stand-in for FloatMenu (com.github.jokar.floatmenu): a popup list of a menu resource's items shown at a
// screen point; the chosen MenuItem goes to the listener and the popup closes.
package com.github.jokar.floatmenu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

public class FloatMenu {
    private final Activity activity;
    private final Menu menu;
    private OnMenuItemClickListener listener;

    public FloatMenu(Activity activity) {
        this.activity = activity;
        menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
    }

    public void inflate(int menuRes) {
        activity.getMenuInflater().inflate(menuRes, menu);
    }

    public void setMOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public void show(View anchor, int x, int y) {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        final PopupWindow popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            TextView text = new TextView(activity);
            text.setText(item.getTitle());
            text.setTextColor(Color.BLACK);
            text.setPadding(pad * 2, pad, pad * 2, pad);
            text.setOnClickListener(v -> {
                popup.dismiss();
                if (listener != null) listener.onMenuItemClick(item);
            });
            list.addView(text);
        }
        popup.showAtLocation(anchor, Gravity.TOP | Gravity.START, x, y);
    }
}
