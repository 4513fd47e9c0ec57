/*
 * Opens a three-column cascading province, city and area picker built with the pickerview library
 * as soon as it is constructed. When the user confirms, it turns the three wheel indices into
 * strings and passes them to an OnThreeStringSelectListener.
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

public class ShopAddress {

    /**
     * The empty lists created here are replaced by the constructor arguments, which the picker and
     * the callback then both read.
     */
    private ArrayList<String> provinceList = new ArrayList<>();
    /**
     * cityList.get(p) holds the cities of province p, and areaList.get(p).get(c) holds the areas
     * of city c in that province; the cascading picker depends on this nesting.
     */
    private ArrayList<ArrayList<String>> cityList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areaList = new ArrayList<>();
    private Context context;

    /**
     * Receives province, city and area names; set it right after construction, since the picker is
     * already showing.
     */
    private OnThreeStringSelectListener onThreeStringSelectListener;


    public ShopAddress(Context context, ArrayList<String> provinceList, ArrayList<ArrayList<String>> cityList, ArrayList<ArrayList<ArrayList<String>>> areaList) {
        this.context = context;
        this.provinceList = provinceList;
        this.cityList = cityList;
        this.areaList = areaList;
        // Building and showing happen inside the constructor, so each instance pops up its own
        // picker.
        initView();
    }

    public void setOnThreeStringSelectListener(OnThreeStringSelectListener onThreeStringSelectListener) {
        this.onThreeStringSelectListener = onThreeStringSelectListener;
    }

    private void initView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The indices walk the nested lists, e.g. options1 = 1, option2 = 0, options3 = 2
                // yields provinceList[1], cityList[1][0] and areaList[1][0][2].
                String province = provinceList.get(options1);
                String city = cityList.get(options1).get(option2);
                String area = areaList.get(options1).get(option2).get(options3);
                onThreeStringSelectListener.onOptionsSelect(province, city, area);
            }
        }).setContentTextSize(13)
                .setCancelColor(Color.BLACK)
                .setSubCalSize(13)
                .setTitleSize(15)
                .setTitleText("店铺地址")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(context.getResources().getColor(R.color.blue))
                .setContentTextSize(15)
                .setLineSpacingMultiplier(2.0f)
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .build();
        // Passing all three lists together makes the library link the columns, so the city and
        // area columns follow the province selected.
        pvOptions.setPicker(provinceList, cityList, areaList);
        pvOptions.show();
    }
}
