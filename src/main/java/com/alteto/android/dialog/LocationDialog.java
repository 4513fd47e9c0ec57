package com.alteto.android.dialog;

import android.content.Context;

import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Province and city picker of the home page, opening on the given province and city. The callers
 * set no listener, so a choice is not reported.
 */
public class LocationDialog<T> extends ShopTime<T> {
    private int option1, option2;

    public LocationDialog(Context context) {
        super(context);
        setTitle("选择城市");
    }

    public void setSelectOptions(int option1, int option2) {
        this.option1 = option1;
        this.option2 = option2;
    }

    @Override
    protected void select(OptionsPickerView pvOptions) {
        pvOptions.setSelectOptions(option1, option2);
    }
}
