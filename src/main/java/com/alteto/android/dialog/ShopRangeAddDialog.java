/*
 * Shows a centred modal dialog that lists shop range types from the caller's list and lets the
 * user pick one of them. Item clicks from `ShopRangeAddAdapter` change the check flags directly on
 * the caller's `DataBeanX` objects, making the clicked row the only checked one. Submit then
 * reports each checked item to the `ShopRangeClickListener` and closes. Because the flags live on
 * the shared objects, a selection stays in the caller's list after the dialog closes, even when it
 * is closed through `img_clean`.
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alteto.android.R;
import com.alteto.android.adapter.ShopRangeAddAdapter;
import com.alteto.android.bean.ShopDstypeBean;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.inter.ShopRangeClickListener;

import java.util.ArrayList;

public class ShopRangeAddDialog implements View.OnClickListener {
    private Context mContext;
    private Dialog mDialog;
    private View mView;
    private int mStyle = R.style.UserinfoDialogStyle;
    private DisplayMetrics dm;
    private WindowManager windowManager;
    private ImageView img_clean;
    private TextView tv_submit;
    private ListView listView;

    /**
     * Held by reference: the adapter and both click handlers read and change the same list the
     * caller passed in.
     */
    private ArrayList<ShopDstypeBean.DataBeanX> shopDSTypeList;
    private ShopRangeAddAdapter shopRangeAddAdapter;
    private ShopRangeClickListener shopRangeClickListener;
    /**
     * Must be set before submit whenever any item is checked, because submit calls it without a
     * null check.
     */
    public void setOnItemClickListener(ShopRangeClickListener shopRangeClickListener) {
        this.shopRangeClickListener = shopRangeClickListener;
    }
    public ShopRangeAddDialog(@NonNull Context context, ArrayList<ShopDstypeBean.DataBeanX> shopDSTypeList){
        mContext = context;
        this.shopDSTypeList =shopDSTypeList;
        initView();
    }
    private void initView() {
        mDialog = new Dialog(mContext,mStyle);
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_shop_range_add_dialog,null);
        dm = new DisplayMetrics();
        windowManager = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        Window window = mDialog.getWindow();
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Four fifths of the screen width, with the integer division done first. For 1082 px this
        // gives 216*4 = 864.
        layoutParams.width = dm.widthPixels/5*4;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        mDialog.getWindow().setAttributes(layoutParams);
        mDialog.setContentView(mView);
        mDialog.setCanceledOnTouchOutside(false);
        img_clean = (ImageView)mView.findViewById(R.id.img_clean);
        tv_submit = (TextView)mView.findViewById(R.id.tv_submit);
        listView = (ListView)mView.findViewById(R.id.listView);
        img_clean.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        shopRangeAddAdapter = new ShopRangeAddAdapter(mContext,shopDSTypeList);
        listView.setAdapter(shopRangeAddAdapter);
        shopRangeAddAdapter.setOnClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {

                // Single selection: the clicked index becomes true and every other index false.
                // For example, clicking index 2 in a four-item list leaves only index 2 checked.
                for(int i = 0;i<shopDSTypeList.size();i++){
                    ShopDstypeBean.DataBeanX beanX=  shopDSTypeList.get(i);
                    if(i==position){
                        beanX.setCheck(true);
                    }else{
                        beanX.setCheck(false);
                    }
                }
                // The adapter must redraw so that the rows show the new flags.
                shopRangeAddAdapter.notifyDataSetChanged();
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_clean://关闭
                dismiss();
                break;
            case R.id.tv_submit:
                // Reports every checked item together with its index, so flags already set in the
                // incoming list are reported too unless a click cleared them. With nothing
                // checked, the listener is never called, but the dialog still closes.
                for(int i = 0;i<shopDSTypeList.size();i++){
                    ShopDstypeBean.DataBeanX beanX=  shopDSTypeList.get(i);
                    if(beanX.isCheck()){
                        shopRangeClickListener.onClick(tv_submit,i,beanX);
                    }
                }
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
     * `mDialog` is always assigned in `initView`, so this reads the `Dialog`'s own state.
     */
    public boolean isShow(){
        if(mDialog.isShowing()){
            return true;
        }else{
            return false;
        }
    }
}
