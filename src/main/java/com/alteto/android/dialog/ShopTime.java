package com.alteto.android.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.alteto.android.R;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.List;

/**
 * Two-column options picker (e.g. opening and closing time). Title, columns and listener are set
 * first; show() builds the picker from them and reports the chosen indices to the listener.
 */
public class ShopTime<T> {
    protected Context context;
    private String title = "";
    private List<T> options1Items;
    private List<? extends List<T>> options2Items;
    private OnOptionsSelectListener optionsSelectListener;

    public ShopTime(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** options2Items.get(i) holds the second column shown for the first column's item i. */
    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
    }

    public void setOptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    public void show() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (optionsSelectListener != null) {
                    optionsSelectListener.onOptionsSelect(options1, option2, options3, v);
                }
            }
        }).setContentTextSize(15)
                .setCancelColor(Color.BLACK)
                .setSubCalSize(13)
                .setTitleSize(15)
                .setTitleText(title)
                .setTextColorCenter(context.getResources().getColor(R.color.blue))
                .build();
        pvOptions.setPicker(options1Items, options2Items);
        select(pvOptions);
        pvOptions.show();
    }

    /** Sets the columns' first selection before the picker shows; the first items by default. */
    protected void select(OptionsPickerView pvOptions) {
    }
}
