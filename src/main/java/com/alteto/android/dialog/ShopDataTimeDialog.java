package com.alteto.android.dialog;

import android.content.Context;

/**
 * Date range of the business data filter: the activity date range picker, reporting days as
 * "yyyyMMdd" like utils.getDate(), which gives the screen's first range.
 */
public class ShopDataTimeDialog extends HuoDongTimeDialog<String> {

    public ShopDataTimeDialog(Context context) {
        super(context);
        format = "%1$d%2$02d%3$02d";
    }
}
