/*
 * Collects the fields for a new activity, lets the user preview its poster, and starts a paid
 * creation. The poster comes back from ChooseHaiBaoActivity as picUrl, the date range from
 * HuoDongTimeDialog into begDay/endDay, and the business hours from a ShopTime picker into
 * tv_am_end's text. YuLancheckData and checkData both validate the same required inputs; checkData
 * also checks the special price and the reward ratio, then asks the user to confirm a 20 yuan fee
 * before commitData calls Api.createact. The Login handler gets the reply, and a code of "00"
 * opens WXPayEntryActivity with the returned order id and amount. The switch state held in goumai
 * and the selected state of iv_xiangou decide which rewards are checked and what limit value is
 * sent.
 */
package com.alteto.android.activity.huodong;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alteto.android.R;
import com.alteto.android.activity.BaseActivity;
import com.alteto.android.bean.UserBuyActBean;
import com.alteto.android.bean.ZhiFuBean;
import com.alteto.android.dialog.HuoDongTimeDialog;
import com.alteto.android.dialog.ShopTime;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.BigDecimalUtils;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.utils;
import com.alteto.android.wxapi.WXPayEntryActivity;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.kyleduo.switchbutton.SwitchButton;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;

/**
 * 创建活动
 */
public class CreatActivitys extends BaseActivity implements View.OnClickListener {
    //返回
    private ImageView btn_left,iv_xiangou;
    //海报类型/字数
    private LinearLayout ll_haobao_type,ll_goumai;
    private TextView tv_haibaoleixing, tv_zishu;
    //活动开始日期/结束日期
    private TextView tv_time_end;
    //营业开始时间/结束时间
    private TextView tv_am_end;
    private TextView tv_yulan, tv_chuangjian;
    private EditText et_hudong, et_yuanjia, et_tejia, et_huodongshuliang;
    private EditText et_shuoming, et_chengdan, et_fenxiang, et_goumai;
private SwitchButton switchButton;
    private TextView tv_zishu_miaoshu;
    /**
     * begDay and endDay are set only by the date dialog callback and are passed to Api.createact;
     * they stay null until a range is picked, but the checks test tv_time_end's text rather than
     * these fields.
     */
    private String begDay;
    private String endDay;
    private SharedPreferenceutils sharedPreferenceutils;

    /**
     * onActivityResult matches this request code, together with result code 1000, before it reads
     * the chosen poster.
     */
    private int requsetCode = 1001;
    /**
     * Filled only from the poster chooser's result; an empty or null value is what both checks
     * treat as "no poster type chosen".
     */
    private String picUrl;
    private String haibaoName;
/**
 * Starts at 1 (switch off). 0 means the purchase reward row is shown, required by the checks, and
 * added into the reward total.
 */
private int goumai=1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with AtyContainer; onDestroy removes it again, so the two calls stay paired.
        AtyContainer.getInstance().addActivity(this);
        sharedPreferenceutils=new SharedPreferenceutils(this,"account");
        // Must run before the listener is attached, because switchButton is only assigned inside
        // initview.
        initview();
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    // With 0, checkData and YuLancheckData require et_goumai, and checkData counts
                    // it in the 30% reward limit.
                    goumai=0;
                    Log.e("lianfeng","1");
                    ll_goumai.setVisibility(View.VISIBLE);
                }else {
                    goumai=1;
                    Log.e("lianfeng","2");
                    ll_goumai.setVisibility(View.GONE);
                }
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_creat;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.btn_left:
                finish();
                break;
            case R.id.iv_xiangou:
                //是否限购,标识为false的时候则为不限购
                if (iv_xiangou.isSelected()){
                    iv_xiangou.setSelected(!iv_xiangou.isSelected());
                }else {
                    iv_xiangou.setSelected(!iv_xiangou.isSelected());
                }
                break;

            //海报类型
            case R.id.ll_haobao_type:
                Intent intent_haibao = new Intent(CreatActivitys.this, ChooseHaiBaoActivity.class);
                startActivityForResult(intent_haibao,requsetCode);
                break;

            //活动时间
            case R.id.tv_time_end:
                HuoDongTimeDialog huoDongTimeDialog = new HuoDongTimeDialog<>(this);
                huoDongTimeDialog.show();
                huoDongTimeDialog.returnData(new HuoDongTimeDialog.Result() {
                    @Override
                    public void returnData(String begin,String end) {
                        begDay = begin;
                        endDay = end;
                        // Shows "begin至end", which replaces the 选择时间 placeholder that the checks
                        // look for.
                        tv_time_end.setText(begin+"至"+end);
                    }
                });

                break;
            //营业时间
            case R.id.tv_am_end:
                // Rebuilds the hour lists and opens a new picker on every tap.
                initTimes();
                break;
            //预览海报
            case R.id.tv_yulan:
                YuLancheckData();
                break;

            //创建活动
            case R.id.tv_chuangjian:
                checkData();
                break;
            default:
                break;
        }
    }
    //预览海报
    public void YuLancheckData() {
        // Checks the required fields in a fixed order and stops with a toast at the first one that
        // fails. Unlike checkData, it does no price comparison and no reward ratio check.
        if (TextUtils.isEmpty(picUrl)) {
            ShowToast("请选择海报类型");
            return;
        }
        if (TextUtils.isEmpty(et_hudong.getText().toString())) {
            ShowToast("请填写活动名称");
            return;
        }
        if (TextUtils.isEmpty(et_yuanjia.getText().toString())) {
            ShowToast("请填写原价");
            return;
        }
        if (TextUtils.isEmpty(et_tejia.getText().toString())) {
            ShowToast("请填写特价");
            return;
        }

        if (TextUtils.isEmpty(et_huodongshuliang.getText().toString())) {
            ShowToast("请填写活动数量");
            return;
        }
        // A chosen time is detected only by comparing the label text with the literal 选择时间, so the
        // label shown before a pick must equal this string.
        if (TextUtils.equals("选择时间", tv_time_end.getText().toString())) {
            ShowToast("请选择活动时间");
            return;
        }
        if (TextUtils.equals("选择时间", tv_am_end.getText().toString())) {
            ShowToast("请选择营业时间");
            return;
        }

        if (TextUtils.isEmpty(et_shuoming.getText().toString())) {
            ShowToast("请填写活动说明");
            return;
        }

        if (TextUtils.isEmpty(et_chengdan.getText().toString())) {
            ShowToast("请填写成单价格");
            return;
        }

        if (TextUtils.isEmpty(et_fenxiang.getText().toString())) {
            ShowToast("请填写分享价格");
            return;
        }
        // The purchase reward is required only while the switch is on (goumai == 0).
        if (goumai==0&&TextUtils.isEmpty(et_goumai.getText().toString())) {
            ShowToast("请填写购买价格");
            return;
        }

        if (goumai==0&&TextUtils.isEmpty(et_goumai.getText().toString())) {
            ShowToast("请填写购买成功奖励");
            return;
        }
       // The preview gets prefixed display strings, for example a special price of 88 becomes
       // "特价:￥88". The count, business hours and rewards are not passed.
       Intent intent_yulan=new Intent(CreatActivitys.this, YuLanActivity.class);
        intent_yulan.putExtra("haibao",picUrl);
        intent_yulan.putExtra("name",et_hudong.getText().toString());
        intent_yulan.putExtra("tejia","特价:￥"+et_tejia.getText().toString());
        intent_yulan.putExtra("yuanjia","原价:￥"+et_yuanjia.getText().toString());
        intent_yulan.putExtra("shuoming","活动说明:"+et_shuoming.getText().toString());
        intent_yulan.putExtra("shijian","活动时间:"+tv_time_end.getText().toString());
        startActivity(intent_yulan);
    }


    //创建活动
    public void checkData() {
        //判断海报类型
        if (TextUtils.isEmpty(picUrl)) {
            // The required fields are checked in order, and each failure shows its own toast and
            // returns before any later check or the payment dialog.
            ShowToast("请选择海报类型");
            return;
        }
        //判断活动名称
        if (TextUtils.isEmpty(et_hudong.getText().toString())) {
            ShowToast("请填写活动名称");
            return;
        }
        //判断原价
        if (TextUtils.isEmpty(et_yuanjia.getText().toString())) {
            ShowToast("请填写原价");
            return;
        }
        //判断特价
        if (TextUtils.isEmpty(et_tejia.getText().toString())) {
            ShowToast("请填写活动价格");
            return;
        }

        //判断活动数量
        if (TextUtils.isEmpty(et_huodongshuliang.getText().toString())) {
            ShowToast("请填写活动数量");
            return;
        }
        //判断活动时间
        if (TextUtils.equals("选择时间", tv_time_end.getText().toString())) {
            ShowToast("请选择活动时间");
            return;
        }
        //判断营业时间
        if (TextUtils.equals("选择时间", tv_am_end.getText().toString())) {
            ShowToast("请选择营业时间");
            return;
        }

        if (TextUtils.isEmpty(et_shuoming.getText().toString())) {
            ShowToast("请填写活动说明");
            return;
        }

        if (TextUtils.isEmpty(et_chengdan.getText().toString())) {
            ShowToast("请填写员工成单奖励");
            return;
        }

        if (TextUtils.isEmpty(et_fenxiang.getText().toString())) {
            ShowToast("请填写分享成单奖励");
            return;
        }
        // Same switch rule as the preview: the purchase reward matters only when goumai is 0.
        if (goumai==0&&TextUtils.isEmpty(et_goumai.getText().toString())) {
            ShowToast("请填写购买成功奖励");
            return;
        }
        //判断特价是否比原价高
        int i = BigDecimalUtils.compare(et_yuanjia.getText().toString(), et_tejia.getText().toString());
        // Creation goes on only when compare(original, special) returns exactly 1; any other
        // result shows the toast and stops.
        if (i != 1) {
            ShowToast("特价金额不能大于原价金额");
            return;
        }

        //判断成员工提成分享奖励和购买成功奖励是否大于特价金额30%

       String a= BigDecimalUtils.add(et_chengdan.getText().toString(),et_fenxiang.getText().toString());
        // The reward sum always includes the staff and share rewards, and adds the purchase reward
        // only when the switch is on. For example 5 + 10 + 3 gives 18.
        if (goumai==0){
         a=   BigDecimalUtils.add(a,et_goumai.getText().toString());
        }
       // The sum is divided by the special price with 2 as the scale argument. With 18 and 100
       // this gives 0.18, which passes; a sum of 35 gives 0.35, which fails the next check.
       String b= BigDecimalUtils.div(a,et_tejia.getText().toString(),2);
     // Only a ratio above 0.30 blocks creation; exactly 0.30 passes.
     if (BigDecimalUtils.compare(b,"0.30")==1){
            ShowToast("奖励总金额不能超过活动价格的30%");
            return;
        }

        //创建一个支付的dialog,然后去支付金额
        new CircleDialog.Builder()
                .setTitle("创建活动")
                .setTitleColor(Color.parseColor("#000000"))
                .setText("创建活动需要支付20元,确认创建并支付？")
                .setTextColor(Color.parseColor("#000000"))
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the positive button sends the request; the negative button's
                        // handler is empty.
                        commitData();
                    }
                })
                .setNegative("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show(getSupportFragmentManager());

    }

    /**
     * Sends the creation request. The token is the MD5 of userId plus utils.getDate(), reduced by
     * subMD5, and it is sent along with userId. The reply is delivered to the Login handler.
     */
    private void commitData() {
        String userId = sharedPreferenceutils.getUserId();
        String s = userId + utils.getDate();
        String md5 = utils.MD5(s);
        String md55 = utils.subMD5(md5);
        String endTime = tv_am_end.getText().toString();

        // The purchase limit is encoded as "1" when iv_xiangou is selected and "9999" otherwise.
        String iv = iv_xiangou.isSelected() ? "1" : "9999";
        // A blank purchase reward is sent as "0", which covers the switch-off case where the field
        // is empty.
        String str_goumai = TextUtils.isEmpty(et_goumai.getText().toString()) ? "0" : et_goumai.getText().toString();

        // Only the activity name is trimmed; the price, count, description and reward texts are
        // sent as typed. The business-hours label text is sent as endTime.
        Api.createact(this,userId,md55,et_hudong.getText().toString().trim(),picUrl,begDay,endDay,et_huodongshuliang.getText().toString(),endTime,et_yuanjia.getText().toString(),et_tejia.getText().toString(),et_shuoming.getText().toString(),iv,et_chengdan.getText().toString(),et_fenxiang.getText().toString(),str_goumai,Login);
    }
@SuppressLint("HandlerLeak")
public   Handler Login= new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String body = (String) msg.obj;
                    ZhiFuBean event = GsonUtil.parseJsonWithGson(body, ZhiFuBean.class);
                    // A code of "00" opens payment with the server's order id and amount; any
                    // other code shows the server's message.
                    if (event.getCode().equals("00")){
                        PaytailMoney(event.getData().getId(),event.getData().getAmount());
                    }else {
                        ShowToast(event.getMsg());
                    }
                    break;
                case 2:
                    String _body = (String) msg.obj;
                    ShowToast(_body);
                    break;
            }
        }
    };
    /**
     * Packs the order id and amount for WXPayEntryActivity with fixed values: type "3", an empty
     * pretime and ispush false.
     */
    private void PaytailMoney(String id,String money){
        Bundle b=new Bundle();
        b.putString("orderId",id);
        b.putString("type","3");
        b.putString("pretime","");
        b.putString("price",money);
        b.putBoolean("ispush",false);
        startActivity(new Intent(CreatActivitys.this,WXPayEntryActivity.class).putExtras(b));
    }

    @SuppressLint("HandlerLeak")
    public Handler testPayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String data = (String) msg.obj;
                    // 需要解析自己的json串
                    UserBuyActBean event = GsonUtil.parseJsonWithGson(data, UserBuyActBean.class);
                    if (event.getCode().equals("00")) {
                        ShowToast("创建成功等待审核");
                        finish();
                    } else {
                        ShowToast(event.getMsg());
                    }
                    break;

                case 2:
                    String _data = (String) msg.obj;
                    ShowToast(_data);
                    break;
            }
        }
    };

    /**
     * Builds the same userId and date token as commitData and sends the order id to
     * Api.paysign_test, with the reply going to testPayHandler.
     */
    private void testPayUser(String id){
        String userId = sharedPreferenceutils.getUserId();
        String s = userId + utils.getDate();
        String md5 = utils.MD5(s);
        String md55 = utils.subMD5(md5);
        Api.paysign_test(this,userId,md55,id,testPayHandler);
    }


    /**
     * Binds every view and routes the clickable ones to onClick. iv_xiangou starts unselected, so
     * the default limit sent is "9999".
     */
    private void initview() {
        btn_left = findViewById(R.id.btn_left);
        iv_xiangou = findViewById(R.id.iv_xiangou);
        ll_haobao_type=findViewById(R.id.ll_haobao_type);
        ll_goumai=findViewById(R.id.ll_goumai);
        tv_haibaoleixing = findViewById(R.id.tv_haibaoleixing);
        tv_zishu = findViewById(R.id.tv_zishu);
        tv_time_end = findViewById(R.id.tv_time_end);
        tv_am_end = findViewById(R.id.tv_am_end);
        tv_yulan = findViewById(R.id.tv_yulan);
        tv_chuangjian = findViewById(R.id.tv_chuangjian);
        et_hudong = findViewById(R.id.et_hudong);
        et_yuanjia = findViewById(R.id.et_yuanjia);
        et_tejia = findViewById(R.id.et_tejia);
        et_huodongshuliang = findViewById(R.id.et_huodongshuliang);
        et_shuoming = findViewById(R.id.et_shuoming);
        tv_zishu_miaoshu = findViewById(R.id.tv_zishu_miaoshu);
        et_chengdan = findViewById(R.id.et_chengdan);
        et_fenxiang = findViewById(R.id.et_fenxiang);
        et_goumai = findViewById(R.id.et_goumai);
        switchButton=findViewById(R.id.switchButton);

        btn_left.setOnClickListener(this);
        iv_xiangou.setOnClickListener(this);
        tv_yulan.setOnClickListener(this);
        tv_chuangjian.setOnClickListener(this);
        iv_xiangou.setSelected(false);
        ll_haobao_type.setOnClickListener(this);
        tv_time_end.setOnClickListener(this);
        tv_am_end.setOnClickListener(this);

        et_hudong.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is updated only for lengths up to 21. For example 21 characters
                // shows "21/20", and longer text leaves the last value on screen.
                if (s.length() > 21) {
                    return;
                }
                tv_zishu.setText(s.length() + "/20");
            }
        });
        et_shuoming.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same pattern for the description: lengths up to 151 update "n/150", and longer
                // text keeps the previous counter text.
                if (s.length() > 151) {
                    return;
                }
                tv_zishu_miaoshu.setText(s.length() + "/150");
            }
        });
    }

    //营业时间
    private ArrayList<String> startTimes = new ArrayList<>();
    /**
     * Second picker column, kept parallel to startTimes: entry k holds the end choices for start
     * entry k.
     */
    private ArrayList<ArrayList<String>> endTimes = new ArrayList<>();
    private void initTimes() {
        // 每次打开重新生成,避免重复追加
        startTimes.clear();
        endTimes.clear();
        // Each hour adds ":00" and then ":30" (the inner loop runs once), giving 48 entries
        // "0:00", "0:30", … "23:30", so index 2h is h:00 and 2h+1 is h:30.
        for (int i = 0; i < 24; i++) {
            String time=i+":00";
            startTimes.add(time);
            // The entry added is the startTimes list itself, so every start offers the whole
            // 48-entry list as its end choices.
            endTimes.add(startTimes);
            for (int j = 0; j < 1; j++) {
                String time_=i+":30";
                startTimes.add(time_);
                endTimes.add(startTimes);
            }
        }
        ShopTime<String> timePickerView = new ShopTime<>(this);
        timePickerView.setTitle("营业时间");
        timePickerView.setPicker(startTimes, endTimes);
        timePickerView.setOptionsSelectListener(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3,
                                        View v) {
                // For example options1 = 18 gives "9:00" and option2 = 43 gives "21:30", so the
                // label becomes "9:00至21:30".
                String times = startTimes.get(options1) + "至"
                        + endTimes.get(options1).get(option2) ;
                // This label text is what the checks compare with 选择时间 and what commitData sends
                // as endTime.
                tv_am_end.setText(times);
            }
        });
        timePickerView.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the chooser's result code 1000 for this request is accepted; the returned picUrl
        // drives validation, and "name" is kept in haibaoName.
        if (requestCode==requsetCode&&resultCode==1000){
            picUrl = data.getStringExtra("picUrl");
            haibaoName = data.getStringExtra("name");
            // The label only shows that a poster was picked; the checks rely on picUrl, not on
            // this text.
            tv_haibaoleixing.setText("已选择");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the addActivity call in onCreate so AtyContainer does not keep a reference to a
        // destroyed screen.
        AtyContainer.getInstance().removeActivity(this);
    }
}
