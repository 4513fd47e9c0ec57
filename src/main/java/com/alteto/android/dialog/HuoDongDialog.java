/*
 * Wraps a Dialog with name, phone and pws inputs and passes them in a YuanGongBean to an
 * AddYuanGongClickListener on submit. The constructor builds the dialog from the shop staff
 * layout, centres it at four fifths of the screen width, and routes the close and submit views to
 * onClick. Submit requires a non-empty name and phone and accepts any pws, including an empty one.
 * It applies no format checks, shows a toast for the first missing field, and on success calls the
 * listener, calls utils.pickKey, and dismisses.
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
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alteto.android.R;
import com.alteto.android.bean.YuanGongBean;
import com.alteto.android.inter.AddYuanGongClickListener;
import com.alteto.android.utils.utils;
import com.alteto.android.view.NullMenuEditText;

public class HuoDongDialog implements View.OnClickListener {
    private WindowManager windowManager;
    private DisplayMetrics dm;

    private Context mContext;
    private Dialog mDialog;
    private View mView;
    private int mStyle = R.style.UserinfoDialogStyle;

    private ImageView img_clean;
    private TextView tv_submit;

    private AddYuanGongClickListener shopTechnicianClickListener;
    private NullMenuEditText et_name,et_phone,et_pws;
    /**
     * Must be set before the user can press submit, because onClick calls this listener without a
     * null check.
     */
    public void setOnItemClickListener(AddYuanGongClickListener carWashItemClickListener) {
        this.shopTechnicianClickListener = carWashItemClickListener;
    }
    public HuoDongDialog(@NonNull Context context) {
        this.mContext = context;
        initView();
    }

    private void initView() {
        mDialog = new Dialog(mContext, mStyle);
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_shop_yuangong_add_dialog, null);

        dm = new DisplayMetrics();
        windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is divided first and then multiplied by 4. For example, a 1080-pixel screen
        // gives a 864-pixel dialog.
        lp.width = dm.widthPixels/5*4;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        mDialog.getWindow().setAttributes(lp);
        mDialog.setContentView(mView);
        // Outside taps are ignored. The dialog closes only through img_clean or a complete submit.
        mDialog.setCanceledOnTouchOutside(false);

        img_clean = (ImageView) mView.findViewById(R.id.img_clean);
        tv_submit = (TextView) mView.findViewById(R.id.tv_submit);
        et_name   = (NullMenuEditText) mView.findViewById(R.id.et_name);
        et_phone  = (NullMenuEditText) mView.findViewById(R.id.et_phone);
        et_pws    = (NullMenuEditText) mView.findViewById(R.id.et_pws);

        img_clean.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_clean:
                dismiss();
                break;
            case R.id.tv_submit:
                YuanGongBean yuanGongBean =new YuanGongBean();

                String name = et_name.getText().toString();
                String phone = et_phone.getText().toString();
                // pws is read but never checked, so an empty string is passed through to the
                // listener.
                String pws = et_pws.getText().toString();

                // Name is checked before phone, so only the first missing field is reported and
                // the dialog stays open.
                if (name.equals("")){
                    Toast.makeText(mContext,"请添加姓名",Toast.LENGTH_SHORT).show();
                }else if (phone.equals("")){
                    Toast.makeText(mContext,"请添加电话",Toast.LENGTH_SHORT).show();
                }else{
                    yuanGongBean.setName(et_name.getText().toString());
                    yuanGongBean.setPhone(phone);
                    yuanGongBean.setPws(pws);
                    // The listener runs before pickKey and dismiss, so it sees the dialog still
                    // open.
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
     * mDialog is always created in initView, so this call returns Dialog.isShowing() directly.
     */
    public boolean isShow() {
        if (mDialog.isShowing()) {
            return true;
        } else
            return false;
    }
}
