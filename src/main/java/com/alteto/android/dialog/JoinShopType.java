/*
 * Builds and shows a one-column OptionsPickerView over the given names directly in the
 * constructor. Confirming reports the selected row index, not the name. The confirm callback reads
 * onItemClickListener at the moment of confirming, so setting it after the constructor returns
 * still takes effect.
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

/**
 * Single-column picker over the activity names that opens on construction on the current one
 * (checked); the chosen index goes to the listener, which must be set right after construction.
 */
public class JoinShopType {

    private OnItemClickListener onItemClickListener;

    public JoinShopType(Context context, List<String> list, String checked) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the row index in list; the other two indices are ignored for a
                // single column, and the view argument is null.
                onItemClickListener.onClick(null, options1);
            }
        }).setContentTextSize(15)
                .setCancelColor(Color.BLACK)
                .setSubCalSize(13)
                .setTitleSize(15)
                .setTitleText("选择活动")
                .setSubmitText("完成")
                .setSubmitColor(context.getResources().getColor(R.color.darkBlue))
                .setTextColorCenter(Color.rgb(51, 51, 51))
                .build();
        pvOptions.setPicker(list);
        // indexOf returns -1 when checked is not in the list, and Math.max clamps that to 0. A
        // missing name therefore opens on the first row, while a present one at index 3 opens on
        // row 3.
        pvOptions.setSelectOptions(Math.max(list.indexOf(checked), 0));
        pvOptions.show();
    }

    public void setOnItemDataClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
