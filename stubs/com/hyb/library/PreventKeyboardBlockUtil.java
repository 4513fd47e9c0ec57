// Stand-in for PreventKeyboardBlockUtil (com.hyb.library): while registered, lifts the given view above
// the soft keyboard by the height the keyboard covers, and puts it back when the keyboard goes.
package com.hyb.library;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class PreventKeyboardBlockUtil implements ViewTreeObserver.OnGlobalLayoutListener {
    private static PreventKeyboardBlockUtil instance;
    private final Activity activity;
    private View btnView;

    private PreventKeyboardBlockUtil(Activity activity) {
        this.activity = activity;
    }

    public static PreventKeyboardBlockUtil getInstance(Activity activity) {
        if (instance == null || instance.activity != activity) instance = new PreventKeyboardBlockUtil(activity);
        return instance;
    }

    public PreventKeyboardBlockUtil setBtnView(View view) {
        btnView = view;
        return this;
    }

    public void register() {
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void unRegister() {
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (btnView != null) btnView.setTranslationY(0);
    }

    @Override
    public void onGlobalLayout() {
        if (btnView == null) return;
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        // a keyboard takes more than a quarter of the window; otherwise the view stays where it is
        if (decor.getHeight() - visible.bottom < decor.getHeight() / 4) {
            btnView.setTranslationY(0);
            return;
        }
        int[] loc = new int[2];
        btnView.getLocationOnScreen(loc);
        float bottom = loc[1] - btnView.getTranslationY() + btnView.getHeight();
        btnView.setTranslationY(Math.min(0, visible.bottom - bottom));
    }
}
