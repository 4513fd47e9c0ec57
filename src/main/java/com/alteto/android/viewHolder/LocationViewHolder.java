/*
 * Binds a location row with the city name and the "已入驻：" count. It works out the index of the
 * stored province in provinceList and then of the city inside that province's sublist, so the
 * LocationDialog shown on tap opens at the current selection. The city lookup depends on the
 * province index found just before it.
 */
package com.alteto.android.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alteto.android.R;
import com.alteto.android.dialog.LocationDialog;

import java.util.ArrayList;

public class LocationViewHolder extends RecyclerView.ViewHolder {

    private LinearLayout ll_location;
    private TextView tv_location, tv_usernums;
    private Context mContext;

    private String province = "", city = "", nums = "";
    private ArrayList<String> provinceList = new ArrayList<String>();
    private ArrayList<ArrayList<String>> cityList = new ArrayList<ArrayList<String>>();


    /**
     * A name with no match leaves its index at 0, the first picker entry; after an earlier
     * setData, a miss keeps the index from that call.
     */
    private int defaultProvince = 0, defaultCity = 0;

    public LocationViewHolder(View view, Context mContext, String province, String city, String nums, ArrayList<String> provinceList, ArrayList<ArrayList<String>> cityList) {
        super(view);
        this.mContext = mContext;
        this.province = province;
        this.city = city;
        this.nums = nums;
        this.provinceList = provinceList;
        this.cityList = cityList;
        ll_location = (LinearLayout) view.findViewById(R.id.ll_location);
        tv_location = (TextView) view.findViewById(R.id.tv_location);
        tv_usernums = (TextView) view.findViewById(R.id.tv_usernums);
    }

    public void setData() {
        tv_location.setText(city);
        tv_usernums.setText("已入驻：" + nums);
        tv_usernums.setBackgroundResource(R.drawable.btn_register);
        //根据当前省市名称找出其在列表中的下标，用于选择地区时默认展示
        for (int i = 0; i < provinceList.size(); i++) {
            if (provinceList.get(i).equals(province)) {
                defaultProvince = i;
            }
        }
        // Searches only cityList.get(defaultProvince); with defaultProvince 1 and city "Y" in
        // ["X", "Y"], defaultCity becomes 1.
        for (int i = 0; i < cityList.get(defaultProvince).size(); i++) {
            if (cityList.get(defaultProvince).get(i).equals(city)) {
                defaultCity = i;
            }
        }

        ll_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click creates its own dialog, filled with both lists and preset to the
                // indices from setData.
                final LocationDialog locationDialog = new LocationDialog<>(mContext);
                locationDialog.setPicker(provinceList, cityList);
                locationDialog.setSelectOptions(defaultProvince, defaultCity);
                locationDialog.show();
            }
        });

    }

}
