/*
 * Runs a withdrawal screen for one of two balances, picked by the "type" extra: "1" is cash, and
 * any other value is the coin balance, whose input is shown converted to cash. On start it binds
 * the views, sets labels for the type and asks Api.amountLog for the balance. On success the
 * amountLog handler chains Api.getMyCard, and that handler either shows the bound card or a prompt
 * to bind one, keeping the card id in bankid. Withdrawing needs a non-empty bankid and calls
 * Api.forCash with the amount, the channel in reciveType and bankid. Each handler treats msg.what
 * 1 as a JSON response and 2 as an error text to toast.
 */
package com.alteto.android.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alteto.android.R;
import com.alteto.android.bean.BankDataBean;
import com.alteto.android.bean.StateData;
import com.alteto.android.bean.WalletDataBean;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;
import com.alteto.android.view.NullMenuEditText;

import java.text.DecimalFormat;

public class WalletExtractActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The activity itself, used as the Context for toasts, API calls and intents.
     */
    private Context context = this;
    /**
     * Created only in extract() and closed by the getMyCard and forCash handlers in both their
     * success and error branches.
     */
    private Dialog mWeiboDialog;//加载动画

    private ImageView btn_left;
    private TextView tv_title;
    private TextView tv_type;
    private TextView tv_amount;
    //提现渠道
    private RelativeLayout rl_weixin;
    private RelativeLayout rl_zhifubao;
    private ImageView img_weixin;
    private ImageView img_zhifubao;

    private LinearLayout ll_niaobi_tips;
    private TextView tv_niaobi_tips2;

    private NullMenuEditText et_amount;
    private TextView tv_money;
    private TextView tv_all_extract;
    private TextView tv_extract;

    private TextView tv_bank;
    private TextView tv_bankcard;

    private RelativeLayout rl_gotobing;
    private LinearLayout ll_bank;

    private TextView tv_gotobing;
    private LinearLayout ll_bank_bg;

    /**
     * Read from the intent in init(); it picks which balance field is shown, goes to amountLog and
     * forCash, and is returned to the caller after a successful withdrawal.
     */
    private String type="";//1:现金提现 ， 2:鸟币提现
    /**
     * Starts as "3"; only the two channel clicks in onClick change it, to "1" or "2", and no click
     * sets it back to "3".
     */
    private String reciveType="3";//1:微信 ， 2:支付宝 ，3:银行卡
    /**
     * Stays empty until a card id arrives from getMyCard or from AddBankCardActivity; the withdraw
     * click refuses to call extract() while it is empty.
     */
    private String bankid="";

    private SharedPreferenceutils sharedPreferenceutils;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_extract;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before init because init writes to the bound views, and init must run
        // before getdata because getdata sends type.
        super.onCreate(savedInstanceState);
        utils.initTitleBar(this);
        AtyContainer.getInstance().addActivity(this);
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");

        initView();
        init();
        getdata();
    }

    private void init() {
        type = getIntent().getStringExtra("type");

        // Only the exact string "1" takes the cash branch, so every other value is set up as a
        // coin withdrawal.
        if (type.equals("1")){
            tv_title.setText("现金提现");
            tv_type.setText("可用余额：");
            ll_niaobi_tips.setVisibility(View.GONE);
            tv_niaobi_tips2.setVisibility(View.GONE);
            et_amount.setHint("请输入金额");
        }else {
            tv_title.setText("鸟币提现");
            tv_type.setText("鸟币：");
            ll_niaobi_tips.setVisibility(View.VISIBLE);
            tv_niaobi_tips2.setVisibility(View.VISIBLE);
            et_amount.setHint("请输入鸟币");
            // The converting watcher is attached only here, so tv_money is filled only on the coin
            // screen.
            et_amount.addTextChangedListener(textWatcher);
        }
    }

    private void initView() {
        btn_left = findViewById(R.id.btn_left);
        tv_title = findViewById(R.id.tv_title);
        tv_type = findViewById(R.id.tv_type);
        tv_amount = findViewById(R.id.tv_amount);
        //提现渠道
        rl_weixin = findViewById(R.id.rl_weixin);
        rl_zhifubao = findViewById(R.id.rl_zhifubao);
        img_weixin = findViewById(R.id.img_weixin);
        img_zhifubao = findViewById(R.id.img_zhifubao);
        ll_niaobi_tips = findViewById(R.id.ll_niaobi_tips);
        tv_niaobi_tips2 = findViewById(R.id.tv_niaobi_tips2);
        et_amount = findViewById(R.id.et_amount);
        tv_money = findViewById(R.id.tv_money);
        tv_all_extract = findViewById(R.id.tv_all_extract);
        tv_extract = findViewById(R.id.tv_extract);

        tv_bank = findViewById(R.id.tv_bank);
        tv_bankcard = findViewById(R.id.tv_bankcard);
        rl_gotobing = findViewById(R.id.rl_gotobing);
        ll_bank = findViewById(R.id.ll_bank);
        tv_gotobing = findViewById(R.id.tv_gotobing);
        ll_bank_bg = findViewById(R.id.ll_bank_bg);



        btn_left.setOnClickListener(this);
        rl_weixin.setOnClickListener(this);
        rl_zhifubao.setOnClickListener(this);
        tv_all_extract.setOnClickListener(this);
        tv_extract.setOnClickListener(this);

        tv_gotobing.setOnClickListener(this);
    }

    private void getdata() {
        String userid = sharedPreferenceutils.getUserId();
        // The request code is rebuilt per call from the user id plus utils.getDate(), passed
        // through MD5 and subMD5; extract() and the amountLog handler derive it the same way.
        String md5code = utils.subMD5(utils.MD5(userid + utils.getDate()));
        Api.amountLog(context, userid, md5code, type, amountLog);
    }



    private void extract() {
        // The loading dialog stays open until the forCash handler closes it, whether the request
        // succeeds or fails.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
        String userid = sharedPreferenceutils.getUserId();
        String md5code = utils.subMD5(utils.MD5(userid + utils.getDate()));
        // The raw input text is sent as entered; apart from the bankid check in onClick, nothing
        // here validates it.
        String amount = et_amount.getText().toString();
        Api.forCash(context, userid, md5code, type,amount,reciveType,bankid, forCash);
    }

    /**
     * 显示当前余额
     */
    @SuppressLint("HandlerLeak")
    public Handler amountLog = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String sreason = (String) msg.obj;
                    WalletDataBean bean = GsonUtil.parseJsonWithGson(sreason, WalletDataBean.class);
                    if (bean.getCode().equals("00")) {
                        // Coin balances come from getAmount_nb and cash from getAmount, which is
                        // joined with "" to turn it into text for setText.
                        if (type.equals("2")){
                            tv_amount.setText(bean.getData().getAmount_nb());
                        }else if (type.equals("1")){
                            tv_amount.setText(bean.getData().getAmount()+"");
                        }
                        String userid = sharedPreferenceutils.getUserId();
                        String md5code = utils.subMD5(utils.MD5(userid + utils.getDate()));
                        Api.getMyCard(context, userid, md5code, getMyCard);
                    } else {
                        Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String string = (String) msg.obj;
                    Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    //获取绑定的卡
    @SuppressLint("HandlerLeak")
    public Handler getMyCard = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Also runs when getMyCard was reached through the amountLog handler rather
                    // than extract(), so mWeiboDialog may not have been created by this screen
                    // yet.
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String sreason = (String) msg.obj;
                    BankDataBean bean = GsonUtil.parseJsonWithGson(sreason, BankDataBean.class);
                    if (bean.getCode().equals("00")) {
                        if (bean.getData().getId()!=null){
                            ll_bank_bg.setVisibility(View.VISIBLE);
                            rl_gotobing.setVisibility(View.GONE);
                            ll_bank.setVisibility(View.VISIBLE);
                            // Storing the id here is what lets the withdraw click go on to
                            // extract().
                            bankid = bean.getData().getId();
                            tv_bank.setText(bean.getData().getBank());
                            // The card number is shown masked by utils.userBankReplaceWithStar,
                            // after a fixed label.
                            tv_bankcard.setText("卡    号："+utils.userBankReplaceWithStar(bean.getData().getBankcode()));
                        }else {
                            ll_bank_bg.setVisibility(View.VISIBLE);
                            rl_gotobing.setVisibility(View.VISIBLE);
                            ll_bank.setVisibility(View.GONE);
                        }
                    } else if (bean.getCode().equals("01")){
                        ll_bank_bg.setVisibility(View.VISIBLE);
                        rl_gotobing.setVisibility(View.VISIBLE);
                        ll_bank.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String string = (String) msg.obj;
                    Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    //提现回调
    @SuppressLint("HandlerLeak")
    public Handler forCash = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String sarray = (String) msg.obj;
                    StateData data = GsonUtil.parseJsonWithGson(sarray, StateData.class);
                    if (data.getCode().equals("00")) {
                        Toast.makeText(context, "提现申请已提交(预计到账时间2个工作日内，请耐心等待！)", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("type", type);
                        intent.putExtras(bundle);
                        // Result code 1 plus the "type" extra tells the starting activity which
                        // balance was withdrawn from.
                        WalletExtractActivity.this.setResult(1, intent);
                        finish();
                    } else {
                        Toast.makeText(context, data.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String result = (String) msg.obj;
                    Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_left://返回
                finish();
                break;
            //提现渠道
            case R.id.rl_weixin://微信
                // The two channel tiles act as a pair: tapping one gives it the checked background
                // and check icon and clears the other.
                rl_weixin.setBackground(getDrawable(R.drawable.btn_wallet_extract_check));
                rl_zhifubao.setBackground(getDrawable(R.drawable.btn_wallet_extract_normal));
                img_weixin.setVisibility(View.VISIBLE);
                img_zhifubao.setVisibility(View.GONE);
                reciveType = "1";
                break;
            case R.id.rl_zhifubao://支付宝
                rl_weixin.setBackground(getDrawable(R.drawable.btn_wallet_extract_normal));
                rl_zhifubao.setBackground(getDrawable(R.drawable.btn_wallet_extract_check));
                img_weixin.setVisibility(View.GONE);
                img_zhifubao.setVisibility(View.VISIBLE);
                reciveType = "2";
                break;
            case R.id.tv_all_extract://全部提现
                // Copies the shown balance text into the input, with the cursor placed at the end;
                // on the coin screen this also fires the watcher, so the cash equivalent updates.
                String str = tv_amount.getText().toString();
                et_amount.setText(str);
                et_amount.setSelection(str.length());
                break;
            case R.id.tv_extract://提现
                // A bound card is required for every channel, including the two online channels.
                if (TextUtils.isEmpty(bankid)) {
                    ShowToast("请绑定银行卡");
                } else {
                    extract();
                }
                break;

            case R.id.tv_gotobing://前往绑定
                gotoBind();
                break;
            default:
                break;
        }
    }


    /**
     * 鸟币按 0.01 换算成现金金额
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!s.toString().equals("")){
                DecimalFormat df = new DecimalFormat("0.##");
                try {
                    // Parses the text, rounds it to at most two decimals with "0.##" and parses it
                    // back. For example, "150.5" stays 150.5 and "7" stays 7, and the result is
                    // then passed with 0.01 to utils.mul.
                    double p = Double.parseDouble(df.format(Double.parseDouble(s.toString())));
                    Double result = utils.mul(p, 0.01);
                    tv_money.setText(df.format(result));
                } catch (NumberFormatException e) {
                    tv_money.setText("");
                }
            }else {
                tv_money.setText("");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Opens AddBankCardActivity with gotoBind=true under request code 1, which onActivityResult
     * matches.
     */
    private void gotoBind() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("gotoBind",true);
        startActivityForResult(new Intent(context, AddBankCardActivity.class).putExtras(bundle),1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when request code 1 comes back with result code 1 and a non-null intent. It
        // expects a serializable BankDataBean.DataBean under "data" and sets bankid from it, so
        // withdrawal becomes allowed without reloading the card.
        if (requestCode==1&&resultCode==1){
            if (data!=null) {
                BankDataBean.DataBean dataBean = (BankDataBean.DataBean) data.getSerializableExtra("data");
                rl_gotobing.setVisibility(View.GONE);
                ll_bank.setVisibility(View.VISIBLE);
                bankid = dataBean.getId();
                tv_bank.setText(dataBean.getBank());
                tv_bankcard.setText(utils.userBankReplaceWithStar(dataBean.getBankcode()));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the AtyContainer registration made in onCreate.
        AtyContainer.getInstance().removeActivity(this);
    }
}
