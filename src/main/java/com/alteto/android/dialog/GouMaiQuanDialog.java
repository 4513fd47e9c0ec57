/*
 * Wraps a Dialog that asks for a plate number and a phone number, both prefilled from the
 * "account" preferences, and hands them to an AddYuanGongClickListener on submit. The constructor
 * builds the dialog, centres it at four fifths of the screen width, and routes the close and
 * submit views to onClick. On submit it checks for empty fields first and then the plate and phone
 * formats through utils. Any failure shows a toast and stops; on success it fills a YuanGongBean,
 * calls the listener, calls utils.pickKey, and dismisses.
 */
package com.alteto.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alteto.android.R;
import com.alteto.android.bean.YuanGongBean;
import com.alteto.android.inter.AddYuanGongClickListener;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.ToastUtil;
import com.alteto.android.utils.utils;
import com.alteto.android.view.NullMenuEditText;

public class GouMaiQuanDialog implements View.OnClickListener {
    private WindowManager windowManager;
    private DisplayMetrics dm;

    private Context mContext;
    private Dialog mDialog;
    private View mView;
    private int mStyle = R.style.UserinfoDialogStyle;

    private ImageView img_clean;
    private TextView tv_submit;

    private AddYuanGongClickListener shopTechnicianClickListener;
    private NullMenuEditText et_name,et_phone;
    private SharedPreferenceutils sharedPreferenceutils;
    /**
     * Must be called before the user can press submit, because onClick invokes this listener
     * without checking it.
     */
    public void setOnItemClickListener(AddYuanGongClickListener carWashItemClickListener) {
        this.shopTechnicianClickListener = carWashItemClickListener;
    }
    public GouMaiQuanDialog(@NonNull Context context) {
        this.mContext = context;
        initView();
    }

    private void initView() {
        sharedPreferenceutils = new SharedPreferenceutils(mContext,  "account");
        mDialog = new Dialog(mContext, mStyle);
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_goumai_quan_dialog, null);

        dm = new DisplayMetrics();
        windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is divided before it is multiplied, so it rounds down to a multiple of 4. For
        // example, 1080 gives 216*4 = 864, and 1082 also gives 864.
        lp.width = dm.widthPixels/5*4;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        mDialog.getWindow().setAttributes(lp);
        mDialog.setContentView(mView);
        // Taps outside the dialog do nothing. Only img_clean or a successful submit closes it.
        mDialog.setCanceledOnTouchOutside(false);

        img_clean = (ImageView) mView.findViewById(R.id.img_clean);
        tv_submit = (TextView) mView.findViewById(R.id.tv_submit);
        et_name   = (NullMenuEditText) mView.findViewById(R.id.et_name);
        et_phone  = (NullMenuEditText) mView.findViewById(R.id.et_phone);


        img_clean.setOnClickListener(this);
        tv_submit.setOnClickListener(this);


        // Prefills both fields with values read from the "account" preferences, so the user sees
        // earlier entries.
        et_name.setText(sharedPreferenceutils.getGouMaiChePai());
        et_phone.setText(sharedPreferenceutils.getGouMaiPhone());


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_clean:
                dismiss();
                break;
            case R.id.tv_submit:
                YuanGongBean yuanGongBean =new YuanGongBean();

                String plate_no = et_name.getText().toString();
                String phone = et_phone.getText().toString();
                // The empty checks run before the format checks, so an empty field gets its own
                // message instead of a format error.
                if (plate_no.equals("")) {
                    ToastUtil.showShort("请添加车牌号");
                } else if (phone.equals("")) {
                    ToastUtil.showShort("请添加手机号");
                } else{

                    if (!utils.isPlateNo(plate_no)) {
                        ToastUtil.showShort("请输入正确的车牌号");
                        return;
                    }

                    if (!utils.isPhone(phone)) {
                        ToastUtil.showShort("请输入正确的手机号");
                        return;
                    }
                    // The plate number is stored in the bean's name field, and the phone in its
                    // phone field.
                    yuanGongBean.setName(et_name.getText().toString());
                    yuanGongBean.setPhone(phone);
                    shopTechnicianClickListener.onClick(tv_submit, yuanGongBean);
                    utils.pickKey(mContext, tv_submit);
                    dismiss();
                }
                break;
        }
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null)
            mDialog.dismiss();
    }

    /**
     * mDialog is always assigned in initView, so this call simply reports Dialog.isShowing().
     */
    public boolean isShow() {
        if (mDialog.isShowing()) {
            return true;
        } else
            return false;
    }
}
