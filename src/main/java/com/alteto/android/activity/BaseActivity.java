/*
 * Gives each screen its layout from getLayoutId() and watches global layout passes of the content
 * view to detect the soft keyboard. The listener is attached in onCreate after setContentView and
 * detached in onDestroy. keyboardVisible keeps the last known state, so an event is posted only on
 * a change.
 */
package com.alteto.android.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alteto.android.utils.KeyboardVisibleEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's screens: sets the layout from getLayoutId() and posts a KeyboardVisibleEvent
 * on EventBus whenever the soft keyboard opens or closes.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private View root;
    private boolean keyboardVisible;
    private final ViewTreeObserver.OnGlobalLayoutListener keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // 可见区域比根布局矮出四分之一以上即认为软键盘弹出
            Rect rect = new Rect();
            root.getWindowVisibleDisplayFrame(rect);
            int height = root.getRootView().getHeight();
            // With a root height of 2000 and a visible bottom of 1200, the gap is 800, which is
            // more than 500, so the keyboard counts as open.
            boolean visible = height - rect.bottom > height / 4;
            // Layout passes repeat often; comparing with the stored state keeps the same event
            // from being posted again.
            if (visible != keyboardVisible) {
                keyboardVisible = visible;
                EventBus.getDefault().post(new KeyboardVisibleEvent(visible));
            }
        }
    };

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // This must follow setContentView; subclasses that call super.onCreate first can rely on
        // root being set.
        root = findViewById(android.R.id.content);
        root.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy, so the listener stops firing for this activity once it
        // is going away.
        root.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        super.onDestroy();
    }

    public void ShowToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
