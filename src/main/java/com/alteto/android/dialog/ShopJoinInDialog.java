/*
 * Shows a notice built on dialog_confirm, with the cancel view hidden, telling whether the first
 * entry of shopMsgBean has status "1". The submit view sends a confirm request through
 * Api.getOnceMegConfirm with the user id, a signature and the message id, and the reply comes back
 * as a Message to getMsgConfirm. For what 1 with code "00", the handler stores the join state,
 * finishes the running MainActivity if any, starts a new one and closes. For what 2, it shows
 * msg.obj as a toast and stays open.
 */
package com.alteto.android.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alteto.android.R;
import com.alteto.android.activity.MainActivity;
import com.alteto.android.bean.ShopMsgBean;
import com.alteto.android.bean.StateData;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.utils;

/**
 * Notice of the join review result, built like ShopSettledInDialog: it only closes after the server
 * confirms the message, then stores the join state and restarts MainActivity.
 */
public class ShopJoinInDialog {
    private Context mContext;
    private Dialog mDialog;
    private View mView;
    private int mStyle = R.style.Transparent;
    private TextView tv_msg, tv_switch;
    private ShopMsgBean shopMsgBean;
    private SharedPreferenceutils sharedPreferenceutils;

    public ShopJoinInDialog(Context context, ShopMsgBean shopMsgBean) {
        mContext = context;
        sharedPreferenceutils = new SharedPreferenceutils(mContext, "account");
        this.shopMsgBean = shopMsgBean;
        initView();
    }

    private void initView() {
        mDialog = new Dialog(mContext, mStyle);
        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm, null);
        mDialog.setContentView(mView);
        // Together with the key listener below, this keeps the dialog open until the server has
        // confirmed the message.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes back events whose repeat count is 0, so the back key
                // cannot cancel the dialog.
                return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
            }
        });
        mView.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        tv_msg = (TextView) mView.findViewById(R.id.tv_msg);
        // Only data index 0 is read; any status other than "1", including an empty one, counts as
        // not approved.
        tv_msg.setText(shopMsgBean.getData().get(0).getStatus().equals("1") ? "您的加盟申请已审核通过" : "您的加盟申请未通过审核");
        tv_switch = (TextView) mView.findViewById(R.id.tv_submit);
        tv_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = sharedPreferenceutils.getUserId();
                // The signature is utils.MD5 of the user id followed by utils.getDate(), passed
                // through utils.subMD5.
                String sign = utils.subMD5(utils.MD5(userId + utils.getDate()));
                // The reply arrives on getMsgConfirm; nothing changes here until it does.
                Api.getOnceMegConfirm(mContext, userId, sign, shopMsgBean.getData().get(0).getId(), getMsgConfirm);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    public Handler getMsgConfirm = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // For what 1, msg.obj is the raw JSON reply. Any code other than "00" leaves
                    // the dialog open without a message.
                    StateData stateData = GsonUtil.parseJsonWithGson((String) msg.obj, StateData.class);
                    if (stateData.getCode().equals("00")) {
                        // Stored as "1" when approved and "0" otherwise, the same test used for
                        // the message text.
                        sharedPreferenceutils.setJoinState(shopMsgBean.getData().get(0).getStatus().equals("1") ? "1" : "0");
                        // The old MainActivity is finished so that it does not stay beneath the
                        // newly started one.
                        if (MainActivity.instance != null) {
                            MainActivity.instance.finish();
                        }
                        mContext.startActivity(new Intent(mContext, MainActivity.class));
                        dismiss();
                    }
                    break;
                case 2:
                    // For what 2, msg.obj holds the error text, and the dialog stays open for
                    // another try.
                    Toast.makeText(mContext, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
