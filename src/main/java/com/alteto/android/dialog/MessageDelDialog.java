package com.alteto.android.dialog;

import android.content.Context;

/**
 * Asks before all messages of the list are cleared; confirming calls the listener and closes.
 */
public class MessageDelDialog extends BankReplaceDialog {

    public MessageDelDialog(Context context) {
        super(context, "确定清空所有消息吗？", true);
    }
}
