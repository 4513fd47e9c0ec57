/*
 * Shows a centred modal grid of shop services in which the user toggles any number of entries,
 * under a line naming the identity and vocation chosen earlier. The constructor first merges the
 * earlier selection into `serviceList`, then builds the views and adapter, then fills `tv_msg`.
 * This order matters: the adapter must see the merged flags, and `tv_msg` exists only after
 * `initView`. Submit collects the checked services into a new list and passes it to the
 * `ShopServiceClickListener` before closing.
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
import com.alteto.android.bean.IdentityBean;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.inter.ShopServiceClickListener;

import java.util.ArrayList;
import java.util.List;

public class ShopServiceAddDialog implements View.OnClickListener {
    private Context mContext;
    private Dialog mDialog;
    private View mView;
    private int mStyle = R.style.UserinfoDialogStyle;
    private DisplayMetrics dm;
    private WindowManager windowManager;
    private ImageView img_clean;
    private TextView tv_submit;
    private TextView tv_msg;
    private GridView gridView;
    /**
     * `firstposition` indexes `identityBean.getIedntity()`, and `secondposition` indexes that
     * entry's `getVocation()` list. Both must be in range, or `init()` throws.
     */
    private int firstposition = 0;
    private int secondposition = 0;
    private IdentityBean identityBean;
    private List<ShopServiceBean.DataBean> serviceList;
    /**
     * The earlier selection, used only to seed flags. Submit replaces this field with a new list
     * and leaves the caller's list untouched.
     */
    private List<ShopServiceBean.DataBean> serviceCheckList;

    private ShopServiceClickListener shopServiceClickListener;
    public void setOnItemClickListener(ShopServiceClickListener shopServiceClickListener) {
        this.shopServiceClickListener = shopServiceClickListener;
    }
    public ShopServiceAddDialog(@NonNull Context context, IdentityBean identityBean, int firstposition, int secondposition, List<ShopServiceBean.DataBean> serviceList, List<ShopServiceBean.DataBean> serviceCheckList){
        mContext = context;
        this.identityBean =identityBean;
        this.firstposition = firstposition;
        this.secondposition = secondposition;
        this.serviceList = serviceList;
        this.serviceCheckList = serviceCheckList;
        initData();
        initView();
        init();
    }
    //初始化默认选中
    private void initData() {
        // Items are matched by title: every `serviceList` item whose title equals a selected one
        // takes that entry's check flag, and items with no match keep the flag they already had.
        // This takes size(`serviceCheckList`) × size(`serviceList`) comparisons.
        for(int i = 0;i<serviceCheckList.size();i++){
            ShopServiceBean.DataBean dataBeanA = serviceCheckList.get(i);
            for(int j = 0;j<serviceList.size();j++){
                ShopServiceBean.DataBean dataBeanB = serviceList.get(j);
                if(dataBeanA.getTitle().equals(dataBeanB.getTitle())){
                    dataBeanB.setCheck(dataBeanA.getCheck());
                }
            }
        }
    }
    private void initView() {
        mDialog = new Dialog(mContext,mStyle);
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_shop_service_add_dialog,null);
        dm = new DisplayMetrics();
        windowManager = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        Window window = mDialog.getWindow();
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = dm.widthPixels/5*4;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        mDialog.getWindow().setAttributes(layoutParams);
        mDialog.setContentView(mView);
        mDialog.setCanceledOnTouchOutside(false);
        img_clean = (ImageView)mView.findViewById(R.id.img_clean);
        tv_submit = (TextView)mView.findViewById(R.id.tv_submit);
        tv_msg = (TextView)mView.findViewById(R.id.tv_msg);
        gridView = (GridView)mView.findViewById(R.id.gridView);
        img_clean.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        // The adapter shares `serviceList`, so the toggles below change the caller's objects and
        // appear after `notifyDataSetChanged`.
        ShopServiceAddAdapter shopServiceAddAdapter = new ShopServiceAddAdapter(mContext,serviceList);
        gridView.setAdapter(shopServiceAddAdapter);
        shopServiceAddAdapter.setOnClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                ShopServiceBean.DataBean dataBean = serviceList.get(position);
                // Each click flips one item's flag, so any number of services can be checked at
                // once.
                if(dataBean.getCheck()){
                    dataBean.setCheck(false);
                }else{
                    dataBean.setCheck(true);
                }
                shopServiceAddAdapter.notifyDataSetChanged();
            }
        });
    }
    private void init() {
        // Builds the prompt from the first-level name at `firstposition` and the second-level name
        // at `secondposition` beneath it, joined by an arrow.
        tv_msg.setText("您选择的是"+identityBean.getIedntity().get(firstposition).getName()+" → "+identityBean.getIedntity().get(firstposition).getVocation().get(secondposition).getName());
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_clean://关闭
                dismiss();
                break;
            case R.id.tv_submit:
                // A new list is built on each submit, so repeated submits do not pile up entries.
                // Its order follows `serviceList`, and an empty list is still passed when nothing
                // is checked.
                serviceCheckList = new ArrayList<>();
                for(int i = 0;i<serviceList.size();i++){
                    ShopServiceBean.DataBean dataBeanB = serviceList.get(i);
                    if(dataBeanB.getCheck()){
                        serviceCheckList.add(dataBeanB);
                    }
                }
                // The listener must be set before submit, because it is called without a null
                // check.
                shopServiceClickListener.onClick(tv_submit,serviceCheckList);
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
    public boolean isShow(){
        if(mDialog.isShowing()){
            return true;
        }else{
            return false;
        }
    }
}
