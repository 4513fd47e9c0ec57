/*
 * Scans a QR code with the camera and sends its text, with the order id and mileage from the
 * launching intent, to the server to start work on that order. Camera permission is requested in
 * onCreate; the camera runs between onStart and onStop and is started again when permission
 * succeeds. A scan shows a loading dialog and calls Api.startWork; the startWork handler closes
 * the dialog and, on success, stores the order id, finishes this screen and any open
 * OrderDetailActivity or OrderTestingActivity, and opens MainActivity when ispush is set. A
 * permission failure shows a dialog that can request the permission again.
 */
package com.alteto.android.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alteto.android.R;
import com.alteto.android.bean.StateData;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.PermissionHelper;
import com.alteto.android.utils.PermissionInterface;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;

/*
 * 扫描二维码
 * */
public class QRCodeSanActivity extends BaseActivity implements QRCodeView.Delegate, PermissionInterface {

    private Context context = QRCodeSanActivity.this;

    private ZXingView mZXingView;
    private SharedPreferenceutils sharedPreferenceutils;

    /**
     * Replaced in init with the intent extras; getStringExtra gives null when an extra is absent.
     */
    private String orderId = "";
    private String mileage = "";
    /**
     * When true, a successful start also opens MainActivity before this screen finishes.
     */
    private boolean ispush = false;

    private PermissionHelper mPermissionHelper;

    /**
     * Shown from the scan until the handler's reply; both reply branches close it.
     */
    private Dialog mWeiboDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils.initLightTitleBar(this);
        AtyContainer.getInstance().addActivity(QRCodeSanActivity.this);
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");

        mPermissionHelper = new PermissionHelper(this, this);
        // The request starts before initView, so the permission callbacks check mZXingView for
        // null before using it.
        mPermissionHelper.requestPermissions();

        init();
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode_san;
    }

    private void init() {
        orderId = this.getIntent().getStringExtra("orderId");
        mileage = this.getIntent().getStringExtra("mileage");
        ispush = this.getIntent().getBooleanExtra("ispush", false);
    }

    private void initView() {
        mZXingView = findViewById(R.id.zxingview);
        mZXingView.setDelegate(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        mZXingView.startCamera();
        // Starts detection and draws the scan box once the camera is running.
        mZXingView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy();
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(QRCodeSanActivity.this);
    }


    @Override
    public void onScanQRCodeSuccess(String result) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
        String id = sharedPreferenceutils.getUserId();
        String key = id + utils.getDate();
        key = utils.MD5(key);
        key = utils.subMD5(key);
        // The raw scanned text is sent as is; the key is built the same way as in
        // PushOrderActivity.
        Api.startWork(context, id, key, orderId, mileage, "1", result, startWork);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = mZXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        // The low-light hint is appended only once, however often the dark callback repeats, and
        // cut off when the light returns; for example "Scan" becomes "Scan" plus the hint, then
        // back to "Scan".
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Keeps only the text before the hint, dropping the hint and anything after it.
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @SuppressLint("HandlerLeak")
    public Handler startWork = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String response = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    StateData data = GsonUtil.parseJsonWithGson(response, StateData.class);
                    // Code "00" counts as success; any other code shows the server's msg and
                    // leaves the scanner open.
                    if (data.getCode().equals("00")) {
                        Toast.makeText(context, "开始工作", Toast.LENGTH_SHORT).show();
                        // Saved in the "account" preferences opened in onCreate.
                        sharedPreferenceutils.setOrderId(orderId);
                        if (ispush) {
                            startActivity(new Intent(context, MainActivity.class));
                        }
                        finish();
                        // The static instance fields let this screen close the order screens that
                        // led here, when they are still set.
                        if (null != OrderDetailActivity.instance) {
                            OrderDetailActivity.instance.finish();
                            finish();
                        }
                        if (null != OrderTestingActivity.instance) {
                            OrderTestingActivity.instance.finish();
                            finish();
                        }
                    } else {
                        Toast.makeText(context, data.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String error = (String) msg.obj;
                    Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public int getPermissionsRequestCode() {
        // Request code handed to PermissionHelper for the camera request.
        return 100;
    }

    @Override
    public String[] getPermissions() {
        return new String[]{Manifest.permission.CAMERA};
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera is restarted only when the helper's requestPermissionsResult returns true and
        // the view exists.
        if (mPermissionHelper != null && mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            if (mZXingView != null) {
                mZXingView.startCamera();
                mZXingView.startSpotAndShowRect();
            }
        }
    }

    @Override
    public void requestPermissionsSuccess() {
        //需要某些权限时创建的方法，只有权限通过后才会执行该方法
        if (mZXingView != null) {
            mZXingView.startCamera();
            mZXingView.startSpotAndShowRect();
        }
    }

    @Override
    public void requestPermissionsFail() {
        //需要某些权限时创建的方法，只有权限没开启才会执行该方法
        permissionDialog();
    }

    private void permissionDialog() {
        AlertDialog permissionDialog = new AlertDialog.Builder(this)
                .setMessage("需要开启权限才能使用此功能")
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setNegativeButton("去允许", (dialog, which) -> {
                    mPermissionHelper = new PermissionHelper(QRCodeSanActivity.this, QRCodeSanActivity.this);
                    mPermissionHelper.requestPermissions();
                }).show();
        // Set after show(), this listener replaces the button's default dismissal, so the dialog
        // is closed here through cancel().
        permissionDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                permissionDialog.cancel();
            }
        });
    }

}
