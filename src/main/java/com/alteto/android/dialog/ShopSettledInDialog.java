/*
 * Shows a dialog that holds the screen until the user confirms a shop message, then restarts the
 * main screen. Tapping `tv_switch` builds a signature from the stored user id and the current
 * date. It then sends a confirm request for the first message in `shopMsgBean`, with the
 * `getMsgConfirm` `Handler` as the reply target. On success code "00", the handler updates the
 * stored shop-in state, finishes any live `MainActivity` and `ShopIntoActivity` instances, starts
 * a new `MainActivity` and closes the dialog.
 */
package com.alteto.android.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.alteto.android.R;
import com.alteto.android.activity.MainActivity;
import com.alteto.android.activity.ShopIntoActivity;
import com.alteto.android.bean.ShopMsgBean;
import com.alteto.android.bean.StateData;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.utils;

public class ShopSettledInDialog{
    private Context mContext;
    private Dialog mDialog;
    private View mView;
    /**
     * Uses the `Transparent` style and, unlike the add dialogs, sets no window size or gravity.
     */
    private int mStyle = R.style.Transparent;
    private DisplayMetrics dm;
    private WindowManager windowManager;
    private TextView tv_switch;
    private ShopMsgBean shopMsgBean;
    private SharedPreferenceutils sharedPreferenceutils;

    public ShopSettledInDialog(Context context, ShopMsgBean shopMsgBean){
        mContext = context;
        // Opens the "account" preferences store; the handler also writes the shop-in state to it.
        sharedPreferenceutils = new SharedPreferenceutils(mContext,"account");
        this.shopMsgBean = shopMsgBean;
        initView();
    }

    private void initView() {
        mDialog = new Dialog(mContext,mStyle);
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_shop_settled_in_dialog,null);
        dm = new DisplayMetrics();
        windowManager = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        mDialog.setContentView(mView);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes back-key events whose repeat count is zero. Together with
                // `setCanceledOnTouchOutside(false)`, this blocks the usual ways of dismissing the
                // dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK &&event.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });
        tv_switch = (TextView)mView.findViewById(R.id.tv_switch);
        tv_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = sharedPreferenceutils.getUserId();
                String date = utils.getDate();
                // The signature is `subMD5` applied to the MD5 of the user id joined directly to
                // `utils.getDate()`.
                String MD5 = utils.MD5(userId+date);
                String sign = utils.subMD5(MD5);
                // Sends the id of element 0 of `shopMsgBean`'s data, so that list must not be
                // empty.
                Api.getOnceMegConfirm(mContext,userId,sign,shopMsgBean.getData().get(0).getId(),getMsgConfirm);
            }
        });
    }
    /**
     * Created during construction with the no-argument `Handler` constructor, so it binds to the
     * constructing thread's `Looper`. The dialog must therefore be built on a thread that has one,
     * such as the main thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler getMsgConfirm = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // A `what` of 1 carries the raw JSON reply. Only code "00" has any effect; any
                // other code leaves the dialog open as it is.
                case 1:
                    String jsonData = (String) msg.obj;
                    StateData stateData = GsonUtil.parseJsonWithGson(jsonData,StateData.class);
                    if(stateData.getCode().equals("00")){
                        // A status of "1" is stored as it is; every other status resets the stored
                        // state to "0".
                        if(shopMsgBean.getData().get(0).getStatus().equals("1")){
                            sharedPreferenceutils.setShopinState(shopMsgBean.getData().get(0).getStatus());//修改状态中状态
                        }else{
                            sharedPreferenceutils.setShopinState("0");//重置申请中状态
                        }
                        // Old instances are finished before a fresh `MainActivity` starts, which
                        // leaves one main screen instead of stacking another.
                        if (MainActivity.instance != null) {
                            MainActivity.instance.finish();
                        }
                        if (ShopIntoActivity.instance != null) {
                            ShopIntoActivity.instance.finish();
                        }
                        mContext.startActivity(new Intent(mContext, MainActivity.class));
                        dismiss();
                    }
                    break;
                // A `what` of 2 carries a message string that is shown as a toast; the dialog
                // stays open so the user can tap again.
                case 2:
                    String str  = (String) msg.obj;
                    Toast.makeText(mContext,str,Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    public void show(){
        if(mDialog!=null){
            mDialog.show();
        }
    }
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
    public boolean isShow(){
        if(mDialog.isShowing()){
            return true;
        }else{
            return false;
        }
    }
}
