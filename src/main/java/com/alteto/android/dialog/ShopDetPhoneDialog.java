/*
 * Shows a full-width sheet at the bottom of the screen whose ListView displays phoneList through
 * an ArrayAdapter on item_plain_text. Tapping a row passes the row view and its position to the
 * OnItemClickListener without closing the sheet. Only the cancel view closes it here. The position
 * indexes phoneList, so the host reads the number from its own list.
 */
package com.alteto.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alteto.android.R;
import com.alteto.android.inter.OnItemClickListener;

import java.util.List;

/**
 * Bottom sheet listing the shop's phone numbers; a tap on a number reports its position and the
 * host closes the sheet once it calls.
 */
public class ShopDetPhoneDialog {
    private Context mContext;
    private Dialog mDialog;
    private View mView;
    /**
     * Uses ExitDialogStyle, unlike the other dialogs, which use UserinfoDialogStyle.
     */
    private int mStyle = R.style.ExitDialogStyle;
    private List<String> phoneList;
    private OnItemClickListener onItemClickListener;

    public ShopDetPhoneDialog(Context context, List<String> phoneList) {
        mContext = context;
        this.phoneList = phoneList;
        initView();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void initView() {
        mDialog = new Dialog(mContext, mStyle);
        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_shop_det_phone, null);
        Window window = mDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        mDialog.setContentView(mView);
        ListView listView = (ListView) mView.findViewById(R.id.listView);
        // Each string fills the tv_text view inside one item_plain_text row, in list order.
        listView.setAdapter(new ArrayAdapter<>(mContext, R.layout.item_plain_text, R.id.tv_text, phoneList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener must be set before the first tap; this handler does not dismiss.
                onItemClickListener.onClick(view, position);
            }
        });
        mView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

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
