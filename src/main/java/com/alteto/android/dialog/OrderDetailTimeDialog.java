/*
 * Shows a one-column wheel picker from the pickerview library over the given strings as soon as
 * the object is built, and reports the confirmed entry's index through an OnItemClickListener.
 */
package com.alteto.android.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.alteto.android.R;
import com.alteto.android.inter.OnItemClickListener;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.List;

public class OrderDetailTimeDialog {

    private Context context;
    private List<String> vocationList;

    /**
     * Receives a null view and the index of the confirmed entry; set it right after construction,
     * because the picker is already on screen by then.
     */
    private OnItemClickListener onItemClickListener;

    public OrderDetailTimeDialog(Context context, List<String> vocationList) {
        this.context = context;
        this.vocationList = vocationList;
        // Building and showing happen here, so every new instance pops up a fresh picker.
        initView();
    }

    public void setOnItemDataClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void initView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the first-column index is forwarded; confirming the third string passes 2,
                // which the caller maps back into vocationList.
                onItemClickListener.onClick(null, options1);
            }
        }).setContentTextSize(13)
                .setCancelColor(Color.BLACK)
                .setSubCalSize(13)
                .setTitleSize(15)
                .setTitleText("")
                .setSubmitText("完成")
                .setSubmitColor(context.getResources().getColor(R.color.darkBlue))
                .setDividerColor(Color.rgb(238,238,238))
                .setTextColorCenter(Color.rgb(51,51,51))
                .setContentTextSize(15)
                .setLineSpacingMultiplier(2.0f)
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .build();
        // The single-list setPicker gives one column, so option2 and options3 carry no meaning in
        // the callback.
        pvOptions.setPicker(vocationList);
        pvOptions.show();
    }
}
