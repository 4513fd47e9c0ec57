package com.alteto.android.dialog;

import android.content.Context;

import com.alteto.android.inter.OnClickListener;

/**
 * Shows the points today's sign-in gives; confirming calls the listener (which signs in) and closes.
 */
public class SignDialog extends BankReplaceDialog {

    public SignDialog(Context context, String todyNiao) {
        super(context, "今日签到可获得" + todyNiao + "鸟币", true);
        tv_submit.setText("签到");
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        setOnClickLitener(onClickListener);
    }
}
