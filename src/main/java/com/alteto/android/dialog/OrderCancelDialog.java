/*
 * Builds a centred modal dialog that offers five preset order-cancellation reasons and reports the
 * chosen one through an OnThreeStringSelectListener. The constructor fills the reason list first,
 * then inflates the layout and binds an adapter to that same list. Tapping a row makes it the only
 * checked row, or clears it if it was already checked. Choosing the last row reveals a text field
 * that must be filled before submit. On submit the checked row's title, plus the typed text for
 * the last row, goes to the listener.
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
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alteto.android.R;
import com.alteto.android.adapter.OrderCancelAdapter;
import com.alteto.android.bean.ShopServiceBean;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.inter.OnThreeStringSelectListener;
import com.alteto.android.view.NullMenuEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns one Dialog and handles clicks from the close icon, the cancel button and the submit button
 * itself.
 */
public class OrderCancelDialog implements View.OnClickListener {

    private Context mContext;
    private DisplayMetrics dm;
    private WindowManager windowManager;
    private Dialog mDialog;
    //样式
    private int mStyle = R.style.UserinfoDialogStyle;
    //视图
    private View mView;
    private ImageView img_clean;
    private NullMenuEditText et_cancelmsg;
    private TextView tv_cancel, tv_submit;

    private Dialog mWeiboDialog;
    private ListView listView;
    private OrderCancelAdapter adapter;
    /**
     * Reason titles in display order; the last entry is the one that needs free text, and both the
     * click handler and submit rely on that position.
     */
    private List<String> cancelSel = new ArrayList<>();
    /**
     * One bean per title, built in init; its check flag is the only selection state, and the
     * adapter shares this same list instance.
     */
    private List<ShopServiceBean.DataBean> cancelList;
    /**
     * Called on submit with the reason title, the typed text or an empty string, and an empty
     * third value; set it before the user can press submit.
     */
    private OnThreeStringSelectListener onThreeStringSelectListener;//提交所选的取消原因
    //构造器
    public OrderCancelDialog(@NonNull Context context) {
        mContext = context;
        // init has to run before initView, because the adapter built there wraps cancelList.
        init();
        initView();
    }

    //按钮点击事件回调
    public void setOnThreeStringSelectListener(OnThreeStringSelectListener onThreeStringSelectListener) {
        this.onThreeStringSelectListener = onThreeStringSelectListener;
    }

    private void init() {
        cancelSel.add("担心维修质量差");
        cancelSel.add("没有找到满意的服务商");
        cancelSel.add("临时有事");
        cancelSel.add("下错订单");
        cancelSel.add("其他原因");

        cancelList = new ArrayList<>();
        ShopServiceBean.DataBean bean;
        // Every row starts unchecked, so submit before any tap hits the "nothing selected" toast.
        for(int i=0; i<cancelSel.size(); i++){
            bean = new ShopServiceBean.DataBean();
            bean.setCheck(false);
            bean.setTitle(cancelSel.get(i));
            cancelList.add(bean);
        }
    }

    private void initView() {
        //创建Dialog
        mDialog = new Dialog(mContext, mStyle);
        //布局View
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_order_cancel_dialog, null);
        // Filled by getMetrics below and used only to size the window.
        dm = new DisplayMetrics();
        //窗口管理
        windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        // Width is widthPixels / 5 * 4 using integer division first, e.g. 1080 px gives 216 * 4 =
        // 864 px, and 1083 px also gives 864.
        windowManager.getDefaultDisplay().getMetrics(dm);

        //获取Dialog所在的窗体
        Window dialogWindow = mDialog.getWindow();
        // Zero decor padding so the content spans the whole computed width instead of being inset.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //窗口的宽度
        lp.width = dm.widthPixels / 5 * 4;
        //窗口高度根据内容适应
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        // Pushes the edited width, height and gravity back to the window; edits to lp alone do not
        // reach it.
        mDialog.getWindow().setAttributes(lp);
        //将自定义布局加载到Dialog
        mDialog.setContentView(mView);
        //点击外部不取消显示
        mDialog.setCanceledOnTouchOutside(false);

        img_clean = (ImageView) mView.findViewById(R.id.img_clean);
        listView = (ListView) mView.findViewById(R.id.listView);
        et_cancelmsg = (NullMenuEditText) mView.findViewById(R.id.et_cancelmsg);
        tv_cancel = (TextView) mView.findViewById(R.id.tv_cancel);
        tv_submit = (TextView) mView.findViewById(R.id.tv_submit);

        img_clean.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

        // The handler below edits check flags in place and then calls notifyDataSetChanged so the
        // adapter redraws them.
        adapter = new OrderCancelAdapter(mContext, cancelList);
        listView.setAdapter(adapter);
        adapter.setOnClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int i) {
                ShopServiceBean.DataBean bean;
                // Radio-style toggle that keeps at most one row checked: with row 2 checked,
                // tapping row 2 clears everything, and tapping row 0 leaves only row 0 checked.
                for(int j=0; j<cancelList.size(); j++){
                    bean = cancelList.get(j);
                    if(j == i){
                        if(bean.getCheck()){
                            bean.setCheck(false);
                        } else {
                            bean.setCheck(true);
                        }
                    } else {
                        bean.setCheck(false);
                    }
                }

                bean = cancelList.get(i);
                // The text field is visible only while the last row is checked, so tapping another
                // row or unchecking the last one hides it again.
                if(i == cancelList.size()-1){
                    if(bean.getCheck()){
                        et_cancelmsg.setVisibility(View.VISIBLE);
                    } else {
                        et_cancelmsg.setVisibility(View.GONE);
                    }
                } else {
                    et_cancelmsg.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The close icon and the cancel button both only dismiss, so nothing reaches the listener.
        switch (view.getId()){
            case R.id.img_clean:
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_submit:
                // Counts checked rows; because the toggle keeps at most one checked, the listener
                // fires at most once per submit.
                int cancle = 0;
                ShopServiceBean.DataBean bean;
                for(int i=0; i<cancelList.size(); i++){
                    bean = cancelList.get(i);
                    if(bean.getCheck()){
                        // For the last row, text that is empty after trimming shows a toast and
                        // returns before the listener is called.
                        if(i == cancelList.size()-1){
                            cancle++;
                            if(et_cancelmsg.getText().toString().trim().equals("")){
                                Toast.makeText(mContext, "请输入取消原因", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                // Sends the title with the trimmed text; the dialog stays showing
                                // after this call.
                                onThreeStringSelectListener.onOptionsSelect(bean.getTitle(), et_cancelmsg.getText().toString().trim(), "");
                            }
                        } else {
                            cancle++;
                            // Any other reason is sent with empty strings for the second and third
                            // values.
                            onThreeStringSelectListener.onOptionsSelect(bean.getTitle(), "", "");
                        }
                    }
                }
                // No checked row means nothing was sent, so the user is prompted to choose.
                if(cancle == 0){
                    Toast.makeText(mContext, "请选择取消原因", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
        }
    }

    /**
     * Calling this again after dismiss reshows the same dialog with its previous selection and
     * text.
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

    /**
     * Reads mDialog directly, relying on the constructor having created it.
     */
    public boolean isShow() {
        if (mDialog.isShowing()) {
            return true;
        } else {
            return false;
        }
    }


}
