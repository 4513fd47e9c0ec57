/*
 * Shows a centred modal dialog for adding one shop contact number, either a landline entered as an
 * area code plus a number, or a mobile number. The constructor builds the whole dialog. The two
 * tabs switch `nameTag` and which input row is visible. Submit reads the row chosen by `nameTag`,
 * checks its length and passes a new `ShopPhoneBean.DataBean` to the `Result` callback. The caller
 * must register the callback through `returnData(Result)` before the user can submit, then call
 * `show()`. Every exit path, valid or not, ends in `dismiss()`.
 */
package com.alteto.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alteto.android.R;
import com.alteto.android.bean.ShopPhoneBean;
import com.alteto.android.utils.utils;
import com.alteto.android.view.NullMenuEditText;

public class ShopPhoneAddDialog implements View.OnClickListener {
    private Context mContext;
    private Dialog mDialog;
    private View mView;
    private int mStyle = R.style.UserinfoDialogStyle;
    private DisplayMetrics dm;
    private WindowManager windowManager;
    private ImageView img_clean;
    private TextView tv_landline,tv_phone,tv_submit;
    private RelativeLayout rl_landline,rl_phone;
    private NullMenuEditText et_area_code;
    private NullMenuEditText et_code;
    private NullMenuEditText et_phone;
    /**
     * Callback stored by `returnData(Result)`. A valid submit reads it without a null check, so it
     * must be set before the dialog is used.
     */
    private Result result;
    /**
     * Input mode: "1" is landline and "2" is mobile. It starts as "1", so a submit before either
     * tab is touched checks the landline fields.
     */
    private String nameTag ="1";

    private ShopPhoneBean.DataBean dataBean;
    public ShopPhoneAddDialog(@NonNull Context context){
        mContext = context;
        initView();
    }
    private void initView() {
        mDialog = new Dialog(mContext,mStyle);
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_shop_phone_add_dialog,null);
        dm = new DisplayMetrics();
        windowManager = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        Window window = mDialog.getWindow();
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is four fifths of the screen, with the integer division done first. For 1082
        // px, 1082/5 is 216 and 216*4 gives 864, so the remainder is dropped.
        layoutParams.width = dm.widthPixels/5*4;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        mDialog.getWindow().setAttributes(layoutParams);
        mDialog.setContentView(mView);
        // Touching outside the window does not close it; `img_clean` and submit are the ways out
        // that this class handles.
        mDialog.setCanceledOnTouchOutside(false);
        img_clean = (ImageView)mView.findViewById(R.id.img_clean);
        tv_landline = (TextView)mView.findViewById(R.id.tv_landline);
        tv_phone = (TextView)mView.findViewById(R.id.tv_phone);
        rl_landline = (RelativeLayout)mView.findViewById(R.id.rl_landline);
        rl_phone = (RelativeLayout)mView.findViewById(R.id.rl_phone);
        et_area_code = (NullMenuEditText)mView.findViewById(R.id.et_area_code);
        et_code = (NullMenuEditText)mView.findViewById(R.id.et_code);
        et_phone = (NullMenuEditText)mView.findViewById(R.id.et_phone);
        tv_submit = (TextView)mView.findViewById(R.id.tv_submit);
        img_clean.setOnClickListener(this);
        tv_landline.setOnClickListener(this);
        tv_phone.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_clean://关闭
                dismiss();
                break;
            case R.id.tv_landline://固话
                // Switching tabs changes only the mode, the styling and the visible row. Text
                // already typed in the hidden row stays there and is ignored on submit.
                nameTag = "1";
                utils.pickKey(mContext,et_code);
                tv_phone.setBackground(mContext.getResources().getDrawable(R.drawable.btn_shop_phone_add_normal));
                tv_phone.setTextColor(Color.rgb(175,178,183));
                tv_landline.setBackground(mContext.getResources().getDrawable(R.drawable.btn_shop_phone_add_check));
                tv_landline.setTextColor(mContext.getResources().getColor(R.color.blue));
                rl_phone.setVisibility(View.GONE);
                rl_landline.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_phone://手机
                nameTag = "2";
                utils.pickKey(mContext,et_phone);
                tv_phone.setBackground(mContext.getResources().getDrawable(R.drawable.btn_shop_phone_add_check));
                tv_phone.setTextColor(mContext.getResources().getColor(R.color.blue));
                tv_landline.setBackground(mContext.getResources().getDrawable(R.drawable.btn_shop_phone_add_normal));
                tv_landline.setTextColor(Color.rgb(175,178,183));
                rl_landline.setVisibility(View.GONE);
                rl_phone.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_submit://提交
                // A fresh bean is built on each submit, so no field from an earlier submit carries
                // over.
                dataBean = new ShopPhoneBean.DataBean();
                if(nameTag.equals("1")){
                    dataBean.setName("座机");
                    String et_area_code_text = et_area_code.getText().toString();
                    String et_code_text = et_code.getText().toString();
                    // Only minimum lengths are checked: an area code of at least 3 characters and
                    // a number of at least 7. For example, "010" and "1234567" pass and become
                    // "010-1234567", while "01" fails.
                    if(et_area_code_text.length()<3||et_code_text.length()<7){
                        Toast.makeText(mContext,"请输入正确格式",Toast.LENGTH_SHORT).show();
                        utils.pickKey(mContext,v);
                        // Invalid input closes the dialog without calling `result`, so the caller
                        // gets nothing and the dialog must be shown again.
                        dismiss();
                        return;
                    }
                    dataBean.setPhone(et_area_code_text + "-" +et_code_text);
                }else if(nameTag.equals("2")){
                    dataBean.setName("手机号");
                    String et_phone_text = et_phone.getText().toString();
                    // A mobile number needs at least 11 characters; longer input is accepted as
                    // typed.
                    if(et_phone_text.length()<11){
                        Toast.makeText(mContext,"请输入正确格式",Toast.LENGTH_SHORT).show();
                        utils.pickKey(mContext,v);
                        dismiss();
                        return;
                    }
                    dataBean.setPhone(et_phone_text);
                }
                // This is reached only after the selected mode's length check has passed.
                result.returnData(dataBean);
                utils.pickKey(mContext,tv_submit);
                dismiss();
                break;
        }
    }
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
    /**
     * `mDialog` is always assigned in the constructor, so this simply reports the `Dialog`'s own
     * showing state.
     */
    public boolean isShow(){
        if(mDialog.isShowing()){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 接口回调
     */
    public interface Result {
        public void returnData(ShopPhoneBean.DataBean dataBean);

    }
    /**
     * Stores the callback that a valid submit invokes; call it before `show()`.
     */
    public void returnData(Result result) {
        this.result = result;
    }
}
