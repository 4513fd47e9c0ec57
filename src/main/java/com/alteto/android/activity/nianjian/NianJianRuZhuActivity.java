/*
 * Reuses the shop-entry form of ShopIntoActivity for a motor-vehicle inspection station. After the
 * parent builds the page, it changes the title and hides the type choice, and getShopType fixes
 * the type to "5".
 */
package com.alteto.android.activity.nianjian;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alteto.android.R;
import com.alteto.android.activity.ShopIntoActivity;

/**
 * 机动车检测站入驻：与店铺入驻同一表单和接口，店铺类型为5（检测站）
 */
public class NianJianRuZhuActivity extends ShopIntoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title)).setText("机动车检测站入驻");
        findViewById(R.id.rg_type).setVisibility(View.GONE);
    }

    @Override
    protected String getShopType() {
        return "5";
    }
}
