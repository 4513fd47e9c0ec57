/*
 * Builds a centered confirm dialog from the dialog_confirm layout and puts the constructor's
 * message into it. Cancel always closes the dialog. Submit passes tv_submit to the listener and
 * closes the dialog only when closeOnSubmit is true. With the public constructor that flag is
 * false, so the host calls dismiss() itself. The submit handler calls the stored listener
 * directly, so setOnClickLitener has to run before the user can tap submit.
 */
package com.alteto.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alteto.android.R;
import com.alteto.android.inter.OnClickListener;

/**
 * Asks before the bound bank card is replaced. Confirming only calls the listener; the host closes
 * the dialog once the old card is deleted. MessageDelDialog and SignDialog are this confirm dialog
 * with their own message, closing as soon as the listener has run.
 */
public class BankReplaceDialog {
    private Context mContext;
    private Dialog mDialog;
    private View mView;
    private int mStyle = R.style.UserinfoDialogStyle;
    protected TextView tv_msg, tv_cancel, tv_submit;
    private OnClickListener mOnClickLitener;
    /**
     * Read at each submit tap; subclasses fix it through the protected constructor.
     */
    private boolean closeOnSubmit;

    public BankReplaceDialog(Context context) {
        this(context, "更换银行卡将解除当前绑定的银行卡，确定更换吗？", false);
    }

    /**
     * initView() runs before setText because tv_msg is only looked up there; subclasses may also
     * change tv_submit after super() returns.
     */
    protected BankReplaceDialog(Context context, String msg, boolean closeOnSubmit) {
        mContext = context;
        this.closeOnSubmit = closeOnSubmit;
        initView();
        tv_msg.setText(msg);
    }

    public void setOnClickLitener(OnClickListener onClickLitener) {
        this.mOnClickLitener = onClickLitener;
    }

    private void initView() {
        mDialog = new Dialog(mContext, mStyle);
        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm, null);
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        Window window = mDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Integer division comes first, so the width is four fifths of the screen rounded down: on
        // a 1080-pixel screen 1080 / 5 * 4 = 864, on 1081 it is 216 * 4 = 864 as well.
        lp.width = dm.widthPixels / 5 * 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        mDialog.setContentView(mView);
        tv_msg = (TextView) mView.findViewById(R.id.tv_msg);
        tv_cancel = (TextView) mView.findViewById(R.id.tv_cancel);
        tv_submit = (TextView) mView.findViewById(R.id.tv_submit);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before any dismiss, so the host still sees an open dialog
                // while it handles the confirm.
                mOnClickLitener.onClick(tv_submit);
                if (closeOnSubmit) {
                    dismiss();
                }
            }
        });
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    /**
     * Shared by the cancel view and the closeOnSubmit path; hosts also call it when their own work
     * after confirming is done.
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
