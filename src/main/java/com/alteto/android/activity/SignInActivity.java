/*
 * Shows the daily sign-in screen. On creation it requests the user's sign-in status, then fills in
 * the coin balance, the streak count and a horizontal list of per-day entries. The status reply
 * arrives in the getSign handler, which also stores today's coin amount for the confirmation
 * dialog. Both the sign button and the sign task button open that dialog, and its confirm action
 * sends the sign request to the getDoqd handler. A success there calls getdata again, so the
 * screen shows the new state. Each request opens a loading dialog held in mWeiboDialog, and the
 * handler that takes the reply closes it.
 */
package com.alteto.android.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alteto.android.R;
import com.alteto.android.adapter.SignAdapter;
import com.alteto.android.bean.SignDataBean;
import com.alteto.android.bean.StateData;
import com.alteto.android.dialog.SignDialog;
import com.alteto.android.inter.OnClickListener;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;
import com.alteto.android.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到页面
 */
public class SignInActivity extends BaseActivity implements View.OnClickListener {

    private Context context = this;
    /**
     * Loading dialog of the request in flight. Each request replaces this reference, and the reply
     * handlers close whatever it points to at that moment.
     */
    private Dialog mWeiboDialog;
    /**
     * Coins offered for today's sign-in, taken from the status reply and handed to SignDialog. It
     * stays null until a successful status reply has arrived.
     */
    private String todyNiao;

    private ImageView btn_left;
    private TextView tv_niaobi;
    private TextView tv_go_sign;
    private TextView tv_sign_daynum;
    private HorizontalListView horizontalListView;
    private TextView tv_sign_mission;
    private TextView tv_share_mission;

    private SignAdapter adapter;

    private SharedPreferenceutils sharedPreferenceutils;

    /**
     * The same list instance the SignAdapter is built with, so it is cleared and refilled in place
     * rather than replaced. A new list object would leave the adapter showing the old items.
     */
    private List<SignDataBean.DataBean> dataList = new ArrayList<SignDataBean.DataBean>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences file "account", read for the user id sent with every request.
        sharedPreferenceutils = new SharedPreferenceutils(context,"account");
        AtyContainer.getInstance().addActivity(this);
        utils.initLightTitleBar(SignInActivity.this);
        initView();
        getdata();
    }

    private void initView() {
        btn_left = (ImageView) findViewById(R.id.btn_left);
        tv_niaobi = (TextView) findViewById(R.id.tv_niaobi);
        tv_go_sign = (TextView) findViewById(R.id.tv_go_sign);
        tv_sign_daynum = (TextView) findViewById(R.id.tv_sign_daynum);
        horizontalListView = (HorizontalListView) findViewById(R.id.horizontalListView);
        tv_sign_mission = (TextView) findViewById(R.id.tv_sign_mission);
        tv_share_mission = (TextView) findViewById(R.id.tv_share_mission);

        adapter = new SignAdapter(this,dataList);
        horizontalListView.setAdapter(adapter);

        btn_left.setOnClickListener(this);
        tv_go_sign.setOnClickListener(this);
        tv_sign_mission.setOnClickListener(this);
        tv_share_mission.setOnClickListener(this);
    }

    /**
     * Handles the status reply: what 1 carries the response JSON and what 2 an error message to
     * show. A code of "00" counts as success; any other code only shows the server's message.
     */
    @SuppressLint("HandlerLeak")
    public Handler getSign = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result1 = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    SignDataBean mSignDataBean = GsonUtil.parseJsonWithGson(result1, SignDataBean.class);
                    if (mSignDataBean.getCode().equals("00")) {
                        todyNiao = mSignDataBean.getQdnb();
                        tv_niaobi.setText(mSignDataBean.getNb());
                        // ifqd "1" means today's sign-in is done, so the button is disabled and
                        // both buttons show the finished state. Otherwise the button is enabled
                        // again and both invite the user to sign.
                        if(mSignDataBean.getIfqd().equals("1")){
                            tv_go_sign.setEnabled(false);
                            tv_go_sign.setText("已签到");
                            tv_sign_mission.setText("已完成");
                            tv_sign_mission.setBackgroundResource(R.drawable.btn_sign_in_mission_normal);
                            tv_go_sign.setBackgroundResource(R.drawable.btn_sign_in_mission_normal);
                        }else {
                            tv_go_sign.setEnabled(true);
                            tv_go_sign.setText("去签到");
                            tv_sign_mission.setText("去完成");
                            tv_sign_mission.setBackgroundResource(R.drawable.btn_sign_in_mission);
                        }
                        tv_sign_daynum.setText(mSignDataBean.getDaynum() + "天");
                        dataList.clear();
                        // Titles are numbered from the list position and override any title in the
                        // response. For example, the item at index 2 becomes "第3天".
                        for(int i = 0;i < mSignDataBean.getData().size();i++){
                            mSignDataBean.getData().get(i).setTitle("第" + (i+1) + "天");
                        }
                        dataList.addAll(mSignDataBean.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, mSignDataBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String error1 = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(context, error1, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Handles the sign-in reply. The dialog is closed before getdata runs, because getdata stores
     * a new loading dialog in mWeiboDialog. In the opposite order the new dialog would be closed
     * and the first one left open. The server's message is shown whether or not the code is "00".
     */
    @SuppressLint("HandlerLeak")
    public Handler getDoqd = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result1 = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    StateData mStateData = GsonUtil.parseJsonWithGson(result1, StateData.class);
                    if (mStateData.getCode().equals("00")) {
                        getdata();
                    }
                    Toast.makeText(context,mStateData.getMsg(),Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    String error1 = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(context, error1, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Shows the loading dialog and asks for the sign-in status, with the reply going to getSign.
     * The token is the user id followed by the current date, hashed with MD5 and passed through
     * subMD5.
     */
    private void getdata() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
        String userId = sharedPreferenceutils.getUserId();
        String timeToken = utils.subMD5(utils.MD5(userId + utils.getDate()));
        Api.getQdStatus(context,userId,timeToken,getSign);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.tv_go_sign:
                // Both buttons build the same dialog. Its confirm listener opens a loading dialog
                // and sends the sign request with the same kind of token as getdata, and the reply
                // goes to getDoqd.
                SignDialog SignDialog = new SignDialog(context,todyNiao);
                SignDialog.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
                        String userId = sharedPreferenceutils.getUserId();
                        String timeToken = utils.subMD5(utils.MD5(userId + utils.getDate()));
                        Api.getdoqd(context, userId,timeToken, getDoqd);

                    }
                });
                SignDialog.show();

                break;
            case R.id.tv_sign_mission:
                SignDialog SignDialog1 = new SignDialog(context,todyNiao);
                SignDialog1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
                        String userId = sharedPreferenceutils.getUserId();
                        String timeToken = utils.subMD5(utils.MD5(userId + utils.getDate()));
                        Api.getdoqd(context, userId,timeToken, getDoqd);

                    }
                });
                SignDialog1.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from AtyContainer, pairing the addActivity call in onCreate.
        AtyContainer.getInstance().removeActivity(this);
    }
}
