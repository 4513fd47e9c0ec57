package com.alteto.android.utils;

/**
 * Posted on EventBus by BaseActivity when the soft keyboard opens or closes.
 */
public class KeyboardVisibleEvent {
    public boolean isVisible;

    public KeyboardVisibleEvent(boolean isVisible) {
        this.isVisible = isVisible;
    }
}
