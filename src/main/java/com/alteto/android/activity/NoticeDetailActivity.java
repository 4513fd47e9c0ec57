/*
 * Shows the text of one notice, whose id comes from the launching Intent's "id" extra. onCreate
 * binds the views, reads the id and then requests the details through Api, using the stored user
 * id and a key hashed from that id and the current date. The reply reaches getDetail, which puts
 * the content into tv_content on code "00" and otherwise shows the server's message. init must run
 * before getdata because the request sends id.
 */
package com.alteto.android.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alteto.android.R;
import com.alteto.android.bean.NoticeDetailDataBean;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.utils;

/**
 * Description: 公告详情
 */
public class NoticeDetailActivity extends BaseActivity implements View.OnClickListener{

    private Context context = this;
    private SharedPreferenceutils sharedPreferenceutils;
    private ImageView btn_left;
    private TextView tv_content;
    /**
     * Notice id sent to the server; replaced in init by the Intent extra.
     */
    private String id="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils.initTitleBar(this);
        //登陆后的用户信息
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");
        AtyContainer.getInstance().addActivity(this);
        initView();
        init();
        getdata();
    }

    private void initView(){
        btn_left = (ImageView) findViewById(R.id.btn_left);
        tv_content = (TextView) findViewById(R.id.tv_content);

        btn_left.setOnClickListener(this);
    }

    private void init(){
        // getStringExtra returns null when the extra is absent, and that null is then passed on to
        // the request.
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:     //返回
                finish();
                break;
            default:
                break;
        }
    }

    private void getdata() {
        String userid = sharedPreferenceutils.getUserId();
        String date = utils.getDate();
        // Same key recipe as the other screens: MD5 of user id plus today's date, shortened by
        // subMD5.
        String key = utils.subMD5(utils.MD5(userid + date));
        Api.getNoticeDetail(context, userid, key, id, getDetail);
    }

    @SuppressLint("HandlerLeak")
    public Handler getDetail = new Handler() {
        // what 1 carries the JSON reply and what 2 an error message. No loading dialog is opened
        // here, so neither branch closes one.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://返回成功的信息
                    String keyresult = (String) msg.obj;
                    NoticeDetailDataBean dataBean = GsonUtil.parseJsonWithGson(keyresult, NoticeDetailDataBean.class);
                    if (dataBean.getCode().equals("00")) {
                        // Only the content field of the returned notice is shown.
                        tv_content.setText(dataBean.getData().getContent());
                    } else {
                        Toast.makeText(context, dataBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:// 返回失败的信息
                    String error = (String) msg.obj;
                    Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(this);
    }
}
