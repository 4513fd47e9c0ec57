/*
 * Shows a list of areas in a popup as wide as a given parent view and reports item taps to a
 * listener. The constructor builds the content view and sizes the window. It then rewrites the
 * check flags on the caller's beans so that entries whose area name equals the passed string are
 * checked, and binds an AreaPopAdapter. Tapping an item calls the listener with the view and
 * position, then dismisses the popup, and clicks on the content view outside the list also dismiss
 * it.
 */
package com.alteto.android.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alteto.android.R;
import com.alteto.android.adapter.AreaPopAdapter;
import com.alteto.android.bean.AreaDataBean;
import com.alteto.android.inter.OnItemClickListener;

import java.util.List;

public class AreaPopupWindow extends PopupWindow {

    private OnItemClickListener mOnClickLitener;
    private ListView listView;
    public void setOnClickLitener(OnItemClickListener mOnClickLitener) {
        this.mOnClickLitener = mOnClickLitener;
    }

    /**
     * area_code must not be null, because equals is called on it. An empty string skips the check
     * pass and leaves every bean's flag as it was.
     */
    public AreaPopupWindow(final Context context, View parent,List<AreaDataBean.DataBean> dataBeans,String area_code) {

        // The width comes from parent.getWidth() at construction time, so the parent must already
        // be laid out or the popup gets width 0.
        View view = View.inflate(context, R.layout.area_popupwindows, null);
        listView=(ListView) view.findViewById(R.id.listView);
        // 设置弹出窗体的View
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(parent.getWidth());
        // 设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 点击窗体外部可关闭
        this.setOutsideTouchable(true  );
        // 刷新状态
        this.update();

        // 按区域名称标记选中项
        if (!area_code.equals("")){
            // Changes the caller's beans in place. With area_code "B" and names A, B, C, the flags
            // become false, true, false, and duplicate names would all become true.
            for (int i = 0; i < dataBeans.size(); i++) {
                AreaDataBean.DataBean dataBean = dataBeans.get(i);
                if (dataBean.getArea_name().equals(area_code)){
                    dataBean.setCheck(true);
                }else{
                    dataBean.setCheck(false);
                }
            }
        }


        AreaPopAdapter adapter = new  AreaPopAdapter( context,dataBeans);
        listView.setAdapter(adapter);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // The listener must be set through setOnClickLitener before any tap, because it is called
        // directly. Dismissal happens only after the callback returns.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                mOnClickLitener.onClick(view, position);
                dismiss();
            }
        });
    }



}
