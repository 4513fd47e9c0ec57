/*
 * Shows a centered form, four fifths of the screen wide, with name and skill inputs. It closes
 * through the close icon or a valid submit, not through outside taps. Submit trims both inputs and
 * stops with a toast at the first empty one, checking name before skill. Otherwise it builds one
 * ShopTechnicianAddBean.DataBean and wraps it in a new list. It passes the list to the listener
 * from setOnItemClickListener, calls utils.pickKey with the submit view, and closes. That listener
 * has to be set before a valid submit.
 */
package com.alteto.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alteto.android.R;
import com.alteto.android.bean.ShopTechnicianAddBean;
import com.alteto.android.inter.ShopTechnicianClickListener;
import com.alteto.android.utils.utils;
import com.alteto.android.view.NullMenuEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Centered dialog for adding one technician (name and skill); the listener gets a list holding the
 * new technician.
 */
public class ShopTechnicianAddDialog implements View.OnClickListener {
    private Context mContext;
    private Dialog mDialog;
    private View mView;
    private int mStyle = R.style.UserinfoDialogStyle;
    private ImageView img_clean;
    private TextView tv_submit;
    private NullMenuEditText et_name, et_skill;
    private ShopTechnicianClickListener shopTechnicianClickListener;

    public void setOnItemClickListener(ShopTechnicianClickListener shopTechnicianClickListener) {
        this.shopTechnicianClickListener = shopTechnicianClickListener;
    }

    public ShopTechnicianAddDialog(@NonNull Context context) {
        mContext = context;
        initView();
    }

    private void initView() {
        mDialog = new Dialog(mContext, mStyle);
        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_shop_technician_add, null);
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        Window window = mDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Integer division first: 1080 / 5 * 4 = 864 pixels on a 1080-pixel-wide screen.
        lp.width = dm.widthPixels / 5 * 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        mDialog.setContentView(mView);
        // Outside taps are ignored, so typed text is not lost by a stray tap.
        mDialog.setCanceledOnTouchOutside(false);
        img_clean = (ImageView) mView.findViewById(R.id.img_clean);
        tv_submit = (TextView) mView.findViewById(R.id.tv_submit);
        et_name = (NullMenuEditText) mView.findViewById(R.id.et_name);
        et_skill = (NullMenuEditText) mView.findViewById(R.id.et_skill);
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
                // Trimming makes whitespace-only input count as empty: three spaces become "" and
                // trigger the name toast.
                String name = et_name.getText().toString().trim();
                String skill = et_skill.getText().toString().trim();
                // When both fields are empty, only the name toast shows. The dialog stays open
                // with its inputs intact until both pass.
                if (name.equals("")) {
                    Toast.makeText(mContext, "请添加姓名", Toast.LENGTH_SHORT).show();
                } else if (skill.equals("")) {
                    Toast.makeText(mContext, "请添加技能", Toast.LENGTH_SHORT).show();
                } else {
                    ShopTechnicianAddBean.DataBean dataBean = new ShopTechnicianAddBean.DataBean();
                    dataBean.setName(name);
                    dataBean.setSkill(skill);
                    // The listener takes a list, so the single new technician is wrapped in one.
                    List<ShopTechnicianAddBean.DataBean> list = new ArrayList<>();
                    list.add(dataBean);
                    shopTechnicianClickListener.onClick(tv_submit, list);
                    // Runs after the listener has the data and before the dialog closes.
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
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
