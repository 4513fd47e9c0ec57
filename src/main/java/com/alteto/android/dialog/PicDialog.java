/*
 * Builds a full-width dialog anchored to the bottom of the window with three tappable text rows.
 * Each tap hands the tapped TextView itself to a single OnClickListener, so the caller tells the
 * rows apart by view or id. The dialog never closes itself on a tap; the caller decides when to
 * call dismiss.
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
import android.widget.TextView;

import com.alteto.android.R;
import com.alteto.android.inter.OnClickListener;

public class PicDialog {

    private Context mContext;
    private DisplayMetrics dm;
    private WindowManager windowManager;
    private Dialog mDialog;
    //样式
    private int mStyle = R.style.ExitDialogStyle;
    //视图
    private View mView;
    private TextView tv_camera, tv_location, tv_clean;
    /**
     * Every row's click handler calls this directly, so it has to be set before show.
     */
    private OnClickListener mOnClickLitener;

    //构造器
    public PicDialog(Context context) {
        mContext = context;
        initView();
    }

    //按钮点击事件回调
    public void setOnClickLitener(OnClickListener onClickLitener) {
        this.mOnClickLitener = onClickLitener;
    }

    private void initView() {
        //创建Dialog
        mDialog = new Dialog(mContext, mStyle);
        //布局View
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_pic_dialog, null);
        dm = new DisplayMetrics();
        tv_camera = (TextView) mView.findViewById(R.id.tv_camera);
        tv_location = (TextView) mView.findViewById(R.id.tv_location);
        tv_clean = (TextView) mView.findViewById(R.id.tv_clean);

        //窗口管理
        windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        // The metrics are read here, but the width below comes from MATCH_PARENT rather than from
        // them.
        windowManager.getDefaultDisplay().getMetrics(dm);

        //获取Dialog所在的窗体
        Window dialogWindow = mDialog.getWindow();
        // Zero decor padding lets the MATCH_PARENT width reach both screen edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //窗口的宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //窗口高度根据内容适应
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //从窗体底部弹出
        lp.gravity = Gravity.BOTTOM;
        // Applies the edited width, height and bottom gravity to the window.
        mDialog.getWindow().setAttributes(lp);
        //将自定义布局加载到Dialog
        mDialog.setContentView(mView);

        // Passing the row's own TextView instead of v lets the caller compare it against the
        // dialog's views or read its id.
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickLitener.onClick(tv_camera);
            }
        });

        tv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickLitener.onClick(tv_location);
            }
        });

        tv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickLitener.onClick(tv_clean);
            }
        });
    }

    /**
     * The same Dialog is reused across show and dismiss, so the rows and listener persist between
     * uses.
     */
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
