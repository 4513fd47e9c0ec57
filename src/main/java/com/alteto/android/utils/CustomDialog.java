/*
 * A fixed advert dialog whose two buttons each report to an optional listener and then close it;
 * the listeners are read at click time, so they may be set before or after show().
 */
package com.alteto.android.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.alteto.android.R;

/**
 * The activity advert: "去看看" calls the confirm listener, "关闭" the cancel listener; either
 * closes the dialog, and nothing else does.
 */
public class CustomDialog extends Dialog implements View.OnClickListener {
    private IOnCancelListener cancelListener;
    private IOnConfirmListener confirmListener;

    public CustomDialog(Context context) {
        super(context);
    }

    public void setCancel(IOnCancelListener listener) {
        this.cancelListener = listener;
    }

    public void setConfirm(IOnConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, which the platform enforces by throwing otherwise.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom);
        setCancelable(false);
        findViewById(R.id.custom_dialog_cancel).setOnClickListener(this);
        findViewById(R.id.custom_dialog_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than the cancel button counts as confirm; only the two buttons
        // get this listener.
        if (v.getId() == R.id.custom_dialog_cancel) {
            if (cancelListener != null) cancelListener.onCancel(this);
        } else if (confirmListener != null) {
            confirmListener.onConfirm(this);
        }
        // Runs after the listener, so the listener still sees the dialog open, and it runs even
        // when no listener is set.
        dismiss();
    }

    public interface IOnCancelListener {
        void onCancel(CustomDialog dialog);
    }

    public interface IOnConfirmListener {
        void onConfirm(CustomDialog dialog);
    }
}
