/*
 * Shows the wallet with two tabs: coins (type "2", the starting tab) and cash (type "1"), each
 * with a balance and a transaction list. Every onResume triggers onRefresh, which first fetches
 * the user's profile. Only after that reply succeeds does getdata ask for the log of the selected
 * type, so the type field decides which tab the reply fills. Switching tabs, or coming back from
 * the withdraw screen with a result, updates type, restyles both tabs and calls getdata again. The
 * withdraw buttons of both tabs open WalletExtractActivity with the current type.
 */
package com.alteto.android.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alteto.android.R;
import com.alteto.android.adapter.WalletNiaobiListAdapter;
import com.alteto.android.adapter.WalletXianjinListAdapter;
import com.alteto.android.bean.MyInfoBean;
import com.alteto.android.bean.WalletDataBean;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.utils;
import com.alteto.android.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包
 */
public class WalletActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    private Context context = this;

    private ImageView btn_left;
    private TextView btn_right;
    private TextView tv_tab_niaobi;
    private TextView tv_tab_xianjin;
    private LinearLayout ll_niaobi;
    private LinearLayout ll_xianjin;
    private LinearLayout ll_explain;
    private TextView tv_niaobi;
    private TextView tv_xianjin;
    private TextView tv_niaobi_tixian;
    private TextView tv_xianjin_tixian;
    private TextView tv_detail;
    private XListView listView;

    private WalletNiaobiListAdapter walletNiaobiListAdapter;
    private WalletXianjinListAdapter walletXianjinListAdapter;

    /**
     * Backing lists for the two tabs. Each successful log reply clears and refills the list for
     * the current type, then wraps it in a new adapter.
     */
    private List<WalletDataBean.DataBeanX.DataBean> niaobidataList = new ArrayList<WalletDataBean.DataBeanX.DataBean>();
    private List<WalletDataBean.DataBeanX.DataBean> xianjinataList = new ArrayList<WalletDataBean.DataBeanX.DataBean>();

    private SharedPreferenceutils sharedPreferenceutils;
    /**
     * Selected tab: "2" for coins, "1" for cash. It is sent with the log request and to the
     * withdraw screen, and the log reply reads it to decide which views to fill, so it must be set
     * before getdata is called.
     */
    private String type = "2";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils.initLightTitleBar(this);
        AtyContainer.getInstance().addActivity(this);
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");
        initView();

    }

    private void initView() {
        btn_left = (ImageView) findViewById(R.id.btn_left);
        btn_right = (TextView) findViewById(R.id.btn_right);
        tv_tab_niaobi = (TextView) findViewById(R.id.tv_tab_niaobi);
        tv_tab_xianjin = (TextView) findViewById(R.id.tv_tab_xianjin);
        ll_niaobi = (LinearLayout) findViewById(R.id.ll_niaobi);
        ll_xianjin = (LinearLayout) findViewById(R.id.ll_xianjin);
        ll_explain = (LinearLayout) findViewById(R.id.ll_explain);
        tv_niaobi = (TextView) findViewById(R.id.tv_niaobi);
        tv_xianjin = (TextView) findViewById(R.id.tv_xianjin);
        tv_niaobi_tixian = (TextView) findViewById(R.id.tv_niaobi_tixian);
        tv_xianjin_tixian = (TextView) findViewById(R.id.tv_xianjin_tixian);
        tv_detail = (TextView) findViewById(R.id.tv_detail);
        listView = (XListView) findViewById(R.id.listView);
        // Paging by pulling up is switched off. Pulling down calls onRefresh, which reloads the
        // profile and then the log.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);

        btn_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        tv_tab_niaobi.setOnClickListener(this);
        tv_tab_xianjin.setOnClickListener(this);
        tv_niaobi_tixian.setOnClickListener(this);
        tv_xianjin_tixian.setOnClickListener(this);
        ll_explain.setOnClickListener(this);
    }

    /**
     * Profile reply: what 1 carries the JSON and what 2 an error message. On code "00" it starts
     * the log request. Unless the stored shop type is "1", it also makes the cash withdraw button
     * and the right-hand bank card button visible.
     */
    @SuppressLint("HandlerLeak")
    public Handler getMyInfo = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    MyInfoBean mMyInfoBean = GsonUtil.parseJsonWithGson(result, MyInfoBean.class);
                    if (mMyInfoBean.getCode().equals("00")) {
                        getdata();
                        if (!sharedPreferenceutils.getShopType().equals("1")) {
                            if (mMyInfoBean.getData().getIfhz().equals("1")) {
                                tv_xianjin_tixian.setVisibility(View.VISIBLE);
                                btn_right.setVisibility(View.VISIBLE);
                            }else {
                                tv_xianjin_tixian.setVisibility(View.VISIBLE);
                                btn_right.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        Toast.makeText(context, mMyInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String error = (String) msg.obj;
                    Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Log reply. onLoad runs before the code check, so the refresh indicator stops for any parsed
     * reply, whether it succeeded or not.
     */
    @SuppressLint("HandlerLeak")
    public Handler amountLog = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    WalletDataBean mWalletDataBean = GsonUtil.parseJsonWithGson(result, WalletDataBean.class);
                    onLoad();
                    if (mWalletDataBean.getCode().equals("00")) {
                        // The reply is applied to the tab held in type when it arrives. A type
                        // other than "1" or "2" leaves every view unchanged.
                        if(type.equals("2")){
                            tv_niaobi.setText(mWalletDataBean.getData().getAmount_nb());
                            niaobidataList.clear();
                            niaobidataList.addAll(mWalletDataBean.getData().getData());
                            // A fresh adapter is set on each reply, which is how the list switches
                            // between the two adapter classes when the tab changes.
                            walletNiaobiListAdapter = new WalletNiaobiListAdapter(context, niaobidataList);
                            listView.setAdapter(walletNiaobiListAdapter);
                        }else if(type.equals("1")){
                            // The text from the decimal point on, plus the appended "元", is drawn
                            // at half size. For "12.50" the text is "12.50元", index is 2 and
                            // ".50元" shrinks. With no point, as in "12", index equals the length
                            // and only "元" shrinks.
                            String string = mWalletDataBean.getData().getAmount();
                            int index = string.indexOf(".") >= 0 ? string.indexOf(".") : string.length();
                            SpannableString spannableString = new SpannableString(mWalletDataBean.getData().getAmount() + "元");
                            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.5f);
                            spannableString.setSpan(sizeSpan, index, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tv_xianjin.setText(spannableString);
                            xianjinataList.clear();
                            xianjinataList.addAll(mWalletDataBean.getData().getData());
                            walletXianjinListAdapter = new WalletXianjinListAdapter(context, xianjinataList);
                            listView.setAdapter(walletXianjinListAdapter);
                        }
                    } else {
                        Toast.makeText(context, mWalletDataBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String error = (String) msg.obj;
                    Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                    break;

            }
        }
    };

    /**
     * Builds the token the same way getdata does, from the user id and the current date. The reply
     * goes to getMyInfo, which in turn calls getdata.
     */
    private void getmyinfo() {
        String userId = sharedPreferenceutils.getUserId();
        String timeToken = utils.subMD5(utils.MD5(userId + utils.getDate()));
        Api.getMyInfo(context, userId, timeToken, getMyInfo);
    }

    /**
     * Requests the log for the current type, with the reply going to amountLog.
     */
    private void getdata() {
        String userId = sharedPreferenceutils.getUserId();
        String timeToken = utils.subMD5(utils.MD5(userId + utils.getDate()));
        Api.amountLog(context, userId, timeToken, type, amountLog);
    }

    /**
     * Reloads on every return to the screen, including after the withdraw and bank card screens,
     * so the balances are read again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                startActivity(new Intent(context, BindBankcardActivity.class));
                break;
            case R.id.ll_explain:
                Bundle WebViewBundle = new Bundle();
                WebViewBundle.putString("type", "5");
                startActivity(new Intent(context, WebViewActivity.class).putExtras(WebViewBundle));
                break;
            case R.id.tv_niaobi_tixian:
                toExtract();
                break;
            // Each tab switch sets type before calling getdata, so the request and its reply both
            // use the new tab.
            case R.id.tv_tab_niaobi:
                tv_tab_niaobi.setBackground(getResources().getDrawable(R.drawable.btn_wallet_niaobi_checked));
                tv_tab_niaobi.setTextColor(getResources().getColor(R.color.white));
                tv_tab_xianjin.setBackground(getResources().getDrawable(R.drawable.btn_wallet_xianjin_normal));
                tv_tab_xianjin.setTextColor(Color.rgb(175, 178, 183));
                type = "2";
                tv_detail.setText("鸟币明细");
                ll_niaobi.setVisibility(View.VISIBLE);
                ll_xianjin.setVisibility(View.GONE);
                getdata();
                break;
            case R.id.tv_tab_xianjin:
                tv_tab_niaobi.setBackground(getResources().getDrawable(R.drawable.btn_wallet_niaobi_normal));
                tv_tab_niaobi.setTextColor(Color.rgb(175, 178, 183));
                tv_tab_xianjin.setBackground(getResources().getDrawable(R.drawable.btn_wallet_xianjin_checked));
                tv_tab_xianjin.setTextColor(getResources().getColor(R.color.white));
                type = "1";
                tv_detail.setText("现金明细");
                ll_niaobi.setVisibility(View.GONE);
                ll_xianjin.setVisibility(View.VISIBLE);
                getdata();
                break;
            case R.id.tv_xianjin_tixian:
                toExtract();
                break;
        }
    }

    /**
     * Starts the withdraw screen with request code 1 and the current type. onActivityResult acts
     * on result code 1 from this request.
     */
    private void toExtract() {
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        startActivityForResult(new Intent(context,WalletExtractActivity.class).putExtras(bundle),1);
    }

    /**
     * Ends both loading indicators of the list and stamps the refresh time. It is called from the
     * log reply.
     */
    private void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(utils.getTime());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from the withdraw request with a data intent is handled. The returned
        // type selects the cash tab when it is "1" and the coin tab otherwise, then the log is
        // reloaded. Because onResume follows a result, onRefresh also reloads the profile and the
        // log.
        if (requestCode == 1 && resultCode == 1){
            if (data != null){
                type = data.getStringExtra("type");
                if (type.equals("1")){
                    tv_tab_niaobi.setBackground(getResources().getDrawable(R.drawable.btn_wallet_niaobi_normal));
                    tv_tab_niaobi.setTextColor(Color.rgb(175, 178, 183));
                    tv_tab_xianjin.setBackground(getResources().getDrawable(R.drawable.btn_wallet_xianjin_checked));
                    tv_tab_xianjin.setTextColor(getResources().getColor(R.color.white));
                    tv_detail.setText("现金明细");
                    ll_niaobi.setVisibility(View.GONE);
                    ll_xianjin.setVisibility(View.VISIBLE);
                    getdata();
                }else {
                    tv_tab_niaobi.setBackground(getResources().getDrawable(R.drawable.btn_wallet_niaobi_checked));
                    tv_tab_niaobi.setTextColor(getResources().getColor(R.color.white));
                    tv_tab_xianjin.setBackground(getResources().getDrawable(R.drawable.btn_wallet_xianjin_normal));
                    tv_tab_xianjin.setTextColor(Color.rgb(175, 178, 183));
                    tv_detail.setText("鸟币明细");
                    ll_niaobi.setVisibility(View.VISIBLE);
                    ll_xianjin.setVisibility(View.GONE);
                    getdata();
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        getmyinfo();
    }

    /**
     * Does nothing; pulling up to load more is disabled in initView.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from AtyContainer, pairing the addActivity call in onCreate.
        AtyContainer.getInstance().removeActivity(this);
    }
}
