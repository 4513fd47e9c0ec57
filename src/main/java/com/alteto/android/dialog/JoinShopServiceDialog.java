/*
 * Shows a centered grid of selectable services. The caller's serviceList is both the adapter's
 * data and the selection state. The constructor first copies the check flag from serviceCheckList
 * onto serviceList items with the same title, then builds the view. Each grid tap flips that
 * item's flag in place and refreshes the adapter. On submit, the items still checked are collected
 * in list order and passed to the listener from setOnItemClickListener before the dialog closes;
 * the close icon only dismisses. The flags live on the caller's own objects, so toggles remain on
 * them after closing without submitting.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alteto.android.R;
import com.alteto.android.adapter.ShopServiceAddAdapter;
import com.alteto.android.bean.ShopServiceBean;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.inter.ShopServiceClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-choice grid of the join category's services, in the form of ShopServiceAddDialog; the
 * services already chosen (same title) start checked.
 */
public class JoinShopServiceDialog implements View.OnClickListener {
    private Context mContext;
    private Dialog mDialog;
    private View mView;
    private int mStyle = R.style.UserinfoDialogStyle;
    private ImageView img_clean;
    private TextView tv_submit;
    private TextView tv_msg;
    private GridView gridView;
    private String jdType;
    private List<ShopServiceBean.DataBean> serviceList;
    private ShopServiceClickListener shopServiceClickListener;

    public void setOnItemClickListener(ShopServiceClickListener shopServiceClickListener) {
        this.shopServiceClickListener = shopServiceClickListener;
    }

    public JoinShopServiceDialog(@NonNull Context context, String jdType, List<ShopServiceBean.DataBean> serviceList, List<ShopServiceBean.DataBean> serviceCheckList) {
        mContext = context;
        this.jdType = jdType;
        this.serviceList = serviceList;
        //初始化默认选中
        for (ShopServiceBean.DataBean checked : serviceCheckList) {
            for (ShopServiceBean.DataBean dataBean : serviceList) {
                if (checked.getTitle().equals(dataBean.getTitle())) {
                    dataBean.setCheck(checked.getCheck());
                }
            }
        }
        initView();
    }

    private void initView() {
        mDialog = new Dialog(mContext, mStyle);
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_shop_service_add_dialog, null);
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        Window window = mDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Four fifths of the screen width, divided first: 1080 / 5 * 4 = 864 pixels.
        layoutParams.width = dm.widthPixels / 5 * 4;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        mDialog.setContentView(mView);
        // Outside taps do not close the dialog, which leaves the close icon, submit and the back
        // key.
        mDialog.setCanceledOnTouchOutside(false);
        img_clean = (ImageView) mView.findViewById(R.id.img_clean);
        tv_submit = (TextView) mView.findViewById(R.id.tv_submit);
        tv_msg = (TextView) mView.findViewById(R.id.tv_msg);
        gridView = (GridView) mView.findViewById(R.id.gridView);
        img_clean.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        // The header shows the join type passed in, after a fixed prefix.
        tv_msg.setText("您选择的是" + jdType);
        final ShopServiceAddAdapter adapter = new ShopServiceAddAdapter(mContext, serviceList);
        gridView.setAdapter(adapter);
        adapter.setOnClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // position indexes serviceList directly, because the adapter was built over this
                // same list.
                ShopServiceBean.DataBean dataBean = serviceList.get(position);
                dataBean.setCheck(!dataBean.getCheck());
                // Without this the grid keeps drawing the old check state.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_clean:
                dismiss();
                break;
            case R.id.tv_submit:
                // A new list that holds the same bean objects. It is empty when nothing is
                // checked, and the listener still receives it.
                List<ShopServiceBean.DataBean> checkList = new ArrayList<>();
                for (ShopServiceBean.DataBean dataBean : serviceList) {
                    if (dataBean.getCheck()) {
                        checkList.add(dataBean);
                    }
                }
                shopServiceClickListener.onClick(tv_submit, checkList);
                dismiss();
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
