/*
 * Scans a QR code with the camera and submits it for write-off. Camera permission is requested in
 * onCreate. The scanner preview runs between onStart and onStop and is started again when
 * permission is granted. A scan that contains '#' is split so the text before the first '#'
 * becomes the code, and that code, the full text, a signature and the staff id go to Api.writeoff.
 * The startWork handler closes the loading dialog and finishes the screen on a "00" reply.
 */
package com.alteto.android.activity.nianjian;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alteto.android.R;
import com.alteto.android.activity.BaseActivity;
import com.alteto.android.bean.StateData;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.PermissionHelper;
import com.alteto.android.utils.PermissionInterface;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;

public class NJHeXiaoActivity extends BaseActivity implements QRCodeView.Delegate,PermissionInterface{

    private Context context = this;
    private ZXingView mZXingView;
    private SharedPreferenceutils sharedPreferenceutils;
    private Dialog mWeiboDialog;

    private PermissionHelper mPermissionHelper;


    @SuppressLint("HandlerLeak")
    public Handler startWork = new Handler(){
        public void handleMessage(Message msg){
            String s = (String) msg.obj;
            switch (msg.what) {
                case 1:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    StateData data = GsonUtil.parseJsonWithGson(s, StateData.class);
                    if (data.getCode().equals("00")) {
                        Toast.makeText(context, "核销成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(context, data.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode_san;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils.initLightTitleBar(this);
        AtyContainer.getInstance().addActivity(this);
        sharedPreferenceutils = new SharedPreferenceutils(context,"account");
        mPermissionHelper = new PermissionHelper(this, this);
        // Issued before initView, so the null checks in the permission callbacks guard against a
        // call made before mZXingView has been assigned.
        mPermissionHelper.requestPermissions();
        initView();
    }

    private void initView(){
        mZXingView = findViewById(R.id.zxingview);
        mZXingView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mZXingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mZXingView.startSpotAndShowRect(); // 显示扫描框并开始识别
    }

    @Override
    protected void onStop() {
        mZXingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(this);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Text without '#' is refused and recognition restarts; for example "A12#xyz" passes and
        // yields code "A12", while "A12" alone is refused.
        if (result.indexOf("#") < 0) {
            Toast.makeText(context, "无效的二维码", Toast.LENGTH_SHORT).show();
            mZXingView.startSpotAndShowRect();
            return;
        }
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
        String userid = sharedPreferenceutils.getUserId();
        // Signature: MD5 of the user id joined with utils.getDate(), then passed through
        // utils.subMD5.
        String sign = utils.MD5(userid + utils.getDate());
        sign = utils.subMD5(sign);
        String code = result.substring(0,result.indexOf("#"));
        String staffid = sharedPreferenceutils.getStaffid();
        // Sends both the prefix code and the full scanned text; the reply goes to startWork.
        Api.writeoff(context, userid, sign,code, result, staffid, startWork);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // Appends the low-light hint once while it is dark and removes it when it is light again.
        // Removal cuts at the hint's position, so "Scan" becomes "Scan" plus the hint and then
        // "Scan" again, and any text after the hint is dropped too.
        String tipText = mZXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public String[] getPermissions() {
        // The camera is the only permission requested.
        return new String[]{Manifest.permission.CAMERA};
    }

    @Override
    public int getPermissionsRequestCode() {
        return 100;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPermissionHelper != null) {
            // Restarts preview and recognition when the helper reports the request as granted,
            // since onStart may already have run before access was given.
            if (mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
                if (mZXingView != null) {
                    mZXingView.startCamera();
                    mZXingView.startSpotAndShowRect();
                }
            }
        }
    }

    @Override
    public void requestPermissionsSuccess() {
        if (mZXingView != null) {
            mZXingView.startCamera();
            mZXingView.startSpotAndShowRect();
        }
    }

    @Override
    public void requestPermissionsFail() {
        permissionDialog();
    }

    /**
     * The positive button, labelled cancel, only closes the dialog; the negative button builds a
     * new PermissionHelper and asks for the permission again.
     */
    private void permissionDialog() {
        AlertDialog mDialog = new AlertDialog.Builder(this)
                .setMessage("需要开启权限才能使用此功能")
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setNegativeButton("去允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPermissionHelper = new PermissionHelper(NJHeXiaoActivity.this, NJHeXiaoActivity.this);
                        mPermissionHelper.requestPermissions();
                    }
                })
                .show();

        // Once the dialog is shown, the positive button's click handler is replaced so that it
        // calls cancel on the dialog directly.
        mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.cancel();
            }
        });
    }
}
