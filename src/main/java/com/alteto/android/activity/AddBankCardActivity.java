/*
 * Lets a user add a bank card by entering the cardholder's name, picking a bank from a fixed list
 * and typing the card number, then sending them with Api.addBankCard. Each request is
 * asynchronous. The Api call receives one of the Handler fields, and that handler reacts to
 * msg.what 1 with a JSON string to parse or 2 with an error text to show. One loading-dialog field
 * is opened before each request and closed by the handler that answers it. When the gotoBind extra
 * is true, a successful add is followed by a card-list request whose result is handed back to the
 * caller.
 */
package com.alteto.android.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alteto.android.R;
import com.alteto.android.bean.BankDataBean;
import com.alteto.android.bean.MyInfoBean;
import com.alteto.android.bean.StateData;
import com.alteto.android.dialog.OrderDetailTimeDialog;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;
import com.alteto.android.view.NullMenuEditText;

import java.util.ArrayList;
import java.util.List;

/**
 *   添加银行卡.
 */

public class AddBankCardActivity extends BaseActivity implements View.OnClickListener{

	private Context context = this;
	private SharedPreferenceutils sharedPreferenceutils;
	private Dialog mWeiboDialog;
	/**
	 * Filled once in init. The picker dialog and the selection callback both index into this same
	 * list, so its order decides which bank a tapped position maps to.
	 */
	private List<String> bankList = new ArrayList<>();
	/**
	 * Read from the launching intent's "gotoBind" extra, and false when that extra is absent.
	 */
	private boolean gotoBind = false;
	
	private ImageView btn_left;
	private NullMenuEditText et_name;
	private RelativeLayout rl_intobank;
	private TextView et_bank;
	private NullMenuEditText et_bankcard;
	private TextView tv_submit;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_add_bank_card;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		utils.initTitleBar(this);
		AtyContainer.getInstance().addActivity(this);
		// Opened with the "account" preferences name, and every request reads the user id from it.
		sharedPreferenceutils = new SharedPreferenceutils(context, "account");
		init();
		initView();
		getdata();
	}
	private void init() {
		bankList.add("中国建设银行");
		bankList.add("中国工商银行");
		bankList.add("中国银行");
		bankList.add("中国农业银行");
		bankList.add("交通银行");
		bankList.add("招商银行");
		bankList.add("中国邮政储蓄银行");
		bankList.add("中信银行");
		bankList.add("兴业银行");
		bankList.add("中国光大银行");
		bankList.add("浦发银行");
		bankList.add("中国民生银行");
		bankList.add("哈尔滨银行");
		bankList.add("农村信用社");
		
		gotoBind = getIntent().getBooleanExtra("gotoBind", false);
	}

	private void initView() {
		btn_left = (ImageView) findViewById(R.id.btn_left);
		
		//姓名
		et_name = (NullMenuEditText) findViewById(R.id.et_name);
		
		//银行
		rl_intobank = (RelativeLayout) findViewById(R.id.rl_intobank);
		et_bank = (TextView) findViewById(R.id.et_bank);
		
		//银行卡号
		et_bankcard = (NullMenuEditText) findViewById(R.id.et_bankcard);
		
		//确认
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		
		//事件监听
		btn_left.setOnClickListener(this);	
		rl_intobank.setOnClickListener(this);
		tv_submit.setOnClickListener(this);
	}
	
	private void getdata() {
		// Opened here and closed by getMyInfo on either outcome.
		mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
		String user_id = sharedPreferenceutils.getUserId();
		// The sign is rebuilt for each request from the user id plus utils.getDate(), so no
		// earlier value is reused.
		String sign = utils.subMD5(utils.MD5(user_id + utils.getDate()));
		Api.getMyInfo(context, user_id, sign, getMyInfo);
	}
	
	/**
	 * Handles the profile response. A code other than "00" shows the server's msg text.
	 */
	@SuppressLint("HandlerLeak")
	public Handler getMyInfo = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1: // 成功
				WeiboDialogUtils.closeDialog(mWeiboDialog);
				MyInfoBean MyInfoBean = GsonUtil.parseJsonWithGson((String) msg.obj, MyInfoBean.class);
				if (MyInfoBean.getCode().equals("00")) {
					
				} else {
					Toast.makeText(context, MyInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
				}
				break;
			case 2: // 失败
				WeiboDialogUtils.closeDialog(mWeiboDialog);
				String error = (String) msg.obj;
				Toast.makeText(context, error,Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		utils.pickKey(context, v);
		switch (v.getId()) {
		case R.id.btn_left:
			this.finish();
			break;
		case R.id.rl_intobank:{
			// pos is the index the dialog reports for the tapped row. For example, pos 2 writes
			// "中国银行" into et_bank.
			new OrderDetailTimeDialog(context, bankList).setOnItemDataClickListener(new OnItemClickListener() {
				@Override
				public void onClick(View view, int pos) {
					et_bank.setText(bankList.get(pos));
				}
			});
		}
			break;
		case R.id.tv_submit:{
			save();
		}
			break;
		} 
	}
	
	private void save() {
		String user_id = sharedPreferenceutils.getUserId();
		String sign = utils.subMD5(utils.MD5(user_id + utils.getDate()));
		String name = et_name.getText().toString();
		String bank = et_bank.getText().toString();
		String bankcard = et_bankcard.getText().toString();
		// Fields are checked in the order name, bank, card number, and the first empty one shows
		// its prompt so nothing is sent. Only an exactly empty string is rejected, so input made
		// of spaces passes.
		if (name.equals("")) {
			Toast.makeText(context, "请输入姓名", Toast.LENGTH_SHORT).show();
		} else {
			if (bank.equals("")) {
				Toast.makeText(context, "请选择银行", Toast.LENGTH_SHORT).show();
			} else {
				if (bankcard.equals("")) {
					Toast.makeText(context, "请输入持卡人本人银行卡号", Toast.LENGTH_SHORT).show();
				} else {
					// The field is reassigned to this new dialog, so addMyCard and getMyCard close
					// this one.
					mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
					Api.addBankCard(context, user_id, sign, bank, bankcard, name, addMyCard);
				}
				
			}
		}
	}
	
	/**
	 * Handles the add-card response. With gotoBind false the dialog is closed at once and success
	 * finishes the activity. With gotoBind true it stays open across the follow-up getMyCard
	 * request, which closes it.
	 */
	@SuppressLint("HandlerLeak")
	public Handler addMyCard = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1: // 成功
				if (gotoBind == false) {
					WeiboDialogUtils.closeDialog(mWeiboDialog);
				}
				StateData stateData = GsonUtil.parseJsonWithGson((String) msg.obj, StateData.class);
				if (stateData.getCode().equals("00")) {
					Toast.makeText(context, "添加银行卡成功", Toast.LENGTH_SHORT).show();
					if (gotoBind) {
						String user_id = sharedPreferenceutils.getUserId();
						String sign = utils.subMD5(utils.MD5(user_id + utils.getDate()));
						Api.getMyCard(context, user_id, sign, getMyCard);
					} else {
						finish();
					}
				} else {
					// With gotoBind true the dialog is still open at this point, so it is closed
					// before the server's message is shown.
					WeiboDialogUtils.closeDialog(mWeiboDialog);
					Toast.makeText(context, stateData.getMsg(), Toast.LENGTH_SHORT).show();
				}
				break;
			case 2: // 失败
				WeiboDialogUtils.closeDialog(mWeiboDialog);
				String error = (String) msg.obj;
				Toast.makeText(context, error,Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
	
	/**
	 * Handles the card-list response requested from addMyCard in the gotoBind flow. On code "00"
	 * it returns the card data to the caller and finishes. Otherwise it shows the message and the
	 * activity stays open.
	 */
	@SuppressLint("HandlerLeak")
	public Handler getMyCard = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1: // 成功
				WeiboDialogUtils.closeDialog(mWeiboDialog);
				BankDataBean bankDataBean = GsonUtil.parseJsonWithGson((String) msg.obj, BankDataBean.class);
				if (bankDataBean.getCode().equals("00")) {
					Intent intent=new Intent();
					Bundle bundle=new Bundle();
					// Stored under "data" as a Serializable, and the launching activity receives
					// it with result code 1.
					bundle.putSerializable("data", bankDataBean.getData());
					intent.putExtras(bundle);
					setResult(1, intent);
					finish();
				} else {
					Toast.makeText(context, bankDataBean.getMsg(), Toast.LENGTH_SHORT).show();
				}
				break;
			case 2: // 失败
				WeiboDialogUtils.closeDialog(mWeiboDialog);
				String error = (String) msg.obj;
				Toast.makeText(context, error,Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the addActivity call in onCreate, so the container no longer holds this
		// destroyed activity.
		AtyContainer.getInstance().removeActivity(this);
	}
}
