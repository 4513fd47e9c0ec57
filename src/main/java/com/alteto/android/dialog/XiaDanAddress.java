/*
 * Opens a two-column picker as soon as it is constructed and turns the confirmed indices back into
 * names. The constructor keeps both lists, builds the picker around an inner listener, loads the
 * columns and shows it. The caller's listener is read only when a choice is confirmed, so it can
 * be set after construction returns.
 */
package com.alteto.android.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.alteto.android.R;
import com.alteto.android.inter.OnThreeStringSelectListener;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;

/**
 * Two-level form of ShopAddress: a province and city picker that opens on construction and reports
 * the two names (the third string is empty).
 */
public class XiaDanAddress {

    private ArrayList<String> provinceList;
    private ArrayList<ArrayList<String>> cityList;
    private OnThreeStringSelectListener onThreeStringSelectListener;

    /** cityList.get(p) holds the cities of province p. */
    public XiaDanAddress(Context context, ArrayList<String> provinceList, ArrayList<ArrayList<String>> cityList) {
        // The lists are kept in fields so the confirm callback indexes the same lists the columns
        // were built from.
        this.provinceList = provinceList;
        this.cityList = cityList;
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The third index is ignored. For example, options1 = 2 and option2 = 0 report
                // provinceList.get(2), cityList.get(2).get(0) and "".
                onThreeStringSelectListener.onOptionsSelect(XiaDanAddress.this.provinceList.get(options1),
                        XiaDanAddress.this.cityList.get(options1).get(option2), "");
            }
        }).setContentTextSize(15)
                .setCancelColor(Color.BLACK)
                .setSubCalSize(13)
                .setTitleSize(15)
                .setTitleText("意向区域")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(context.getResources().getColor(R.color.blue))
                .setLineSpacingMultiplier(2.0f)
                .isRestoreItem(true)
                .build();
        // cityList needs one entry per province, in the same order.
        pvOptions.setPicker(provinceList, cityList);
        pvOptions.show();
    }

    public void setOnThreeStringSelectListener(OnThreeStringSelectListener onThreeStringSelectListener) {
        this.onThreeStringSelectListener = onThreeStringSelectListener;
    }
}
