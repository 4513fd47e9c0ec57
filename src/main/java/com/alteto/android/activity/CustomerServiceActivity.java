/*
 * Shows the customer-service entries fetched for the saved user and places a phone call to the one
 * the user confirms. getdata sends userId with a signed token to Api.getKf; the getKf handler
 * refills dataList, which backs the list adapter. Tapping an entry opens a confirm dialog;
 * confirming joins the entry's number and either calls it or, on API 23 and up without CALL_PHONE,
 * asks PermissionHelper for it. The PermissionInterface methods give PermissionHelper the
 * permission list and request code and receive its result; a refusal leads to permissionDialog,
 * which can ask again.
 */
package com.alteto.android.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.alteto.android.R;
import com.alteto.android.adapter.CustomerServiceAdapter;
import com.alteto.android.bean.CustomerServiceDataBean;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.PermissionHelper;
import com.alteto.android.utils.PermissionInterface;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;

import java.util.ArrayList;
import java.util.List;

public class CustomerServiceActivity extends BaseActivity implements View.OnClickListener, PermissionInterface {
    private Context context = this;
    private ImageView btn_left;
    private ListView listView;


    private SharedPreferenceutils sharedPreferenceutils;   //保存用户信息
    /**
     * dataList is refilled in place rather than replaced, so it stays the same list object that
     * was handed to the adapter in initView.
     */
    private List<CustomerServiceDataBean.DataBean> dataList = new ArrayList<>();
    private CustomerServiceAdapter adapter;
    /**
     * Holds the parts of the last number split on "-"; it is only used inside the confirm click.
     */
    private String[] tel;

    private Dialog mWeiboDialog;     //加载动画

    private PermissionHelper mPermissionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils.initLightTitleBar(this);
        AtyContainer.getInstance().addActivity(this);
        sharedPreferenceutils = new SharedPreferenceutils(context,"account");
        //初始化view
        initView();
        //获取数据
        getdata();

    }
    /**
     * 初始化view
     * */
    private void initView() {
        btn_left = findViewById(R.id.btn_left);
        listView = findViewById(R.id.listView);
        // A tap on an item opens the confirm dialog for that item's position.
        adapter = new CustomerServiceAdapter(context,dataList);
        listView.setAdapter(adapter);
        btn_left.setOnClickListener(this);
        adapter.setOnClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                commonDialog(position);
            }
        });
    }
    /**
     * 获取数据
     * */
    private void getdata() {
        // The loading dialog is closed by getKf on both reply kinds.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
        String userId = sharedPreferenceutils.getUserId();
        // The token is utils.MD5 of userId concatenated with utils.getDate(), passed through
        // utils.subMD5; DemoActivity builds its token the same way.
        String md5 = utils.subMD5(utils.MD5(userId + utils.getDate()));
        Api.getKf(context, userId, md5, getKf);
    }
    /**
     *点击监听
     *
     * */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
        }
    }
    /**
     * 销毁
     * */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(this);
    }
    /**
     * 获取客服信息
     */
    @SuppressLint("HandlerLeak")
    public Handler getKf = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String kfBean = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    CustomerServiceDataBean customerServiceDataBean = GsonUtil.parseJsonWithGson(kfBean, CustomerServiceDataBean.class);
                    // Only code "00" updates the list; any other code leaves it unchanged and
                    // shows the reply's message.
                    if (customerServiceDataBean.getCode().equals("00")) {
                        // Clearing before addAll makes a repeated load replace the entries instead
                        // of appending to them.
                        dataList.clear();
                        dataList.addAll(customerServiceDataBean.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(context,customerServiceDataBean.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String msgEr = (String) msg.obj;
                    Toast.makeText(context,msgEr,Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    /**
     * 权限
     * */
    @Override
    public String[] getPermissions() {
        // CALL_PHONE is the one permission requested through PermissionHelper.
        return new String[]{
                Manifest.permission.CALL_PHONE
        };
    }

    @Override
    public int getPermissionsRequestCode() {
        return 100;
    }

    /**
     * Empty, so granting the permission does not itself place the call; the user confirms the
     * entry again.
     */
    @Override
    public void requestPermissionsSuccess() {
    }

    @Override
    public void requestPermissionsFail() {
        permissionDialog();
    }
    /**
     * 拨打电话失败
     * */
    private void permissionDialog() {
        // The positive slot carries the cancel label and the negative slot the allow label; only
        // the negative one requests the permission again.
        AlertDialog mDialog = new AlertDialog.Builder(CustomerServiceActivity.this)
                .setMessage("需要开启权限才能使用此功能")
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setNegativeButton("去允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPermissionHelper = new PermissionHelper(CustomerServiceActivity.this, CustomerServiceActivity.this);
                        mPermissionHelper.requestPermissions();
                    }
                })
                .show();
        //点击取消按钮关闭对话框
        mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.cancel();
            }
        });
    }
    /**
     * 跳转拨打电话页面
     * */
    private void commonDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("客服电话");
        builder.setMessage("确定向客服拨打电话吗？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The entry is read from the adapter when the user confirms, using the position
                // captured at the tap.
                CustomerServiceDataBean.DataBean dataBean = (CustomerServiceDataBean.DataBean) adapter.getItem(position);
                // Every branch below yields all the parts joined with the dashes removed; for
                // example "400-123-4567" splits into three parts and becomes "4001234567".
                tel  =  dataBean.getTel().split("-");
                String tel2 = "";
                if (tel.length ==1){
                    tel2 =  tel[0];
                } else if (tel.length ==2){
                    tel2 =  tel[0] + tel[1];
                } else if (tel.length ==3){
                    tel2 = tel[0] + tel[1] + tel[2];
                } else {
                    for (String part : tel) {
                        tel2 += part;
                    }
                }
                //拨打电话
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        //申请权限
                        mPermissionHelper = new PermissionHelper(CustomerServiceActivity.this, CustomerServiceActivity.this);
                        mPermissionHelper.requestPermissions();
                    } else {
                        // ACTION_CALL places the call without a dialer step, which is why it needs
                        // CALL_PHONE.
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel2)));
                    }
                } else {
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel2)));
                }
            }
        });
        builder.create().show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_service;
    }
}
