/*
 * Shows a fixed three-entry menu for shop activity management and opens the page that matches a
 * tapped row. onCreate builds one menu bean per title from the parallel titles and images arrays
 * and hands the list to SettingAdapter. The tapped position then indexes the activities array. The
 * activity is added to AtyContainer on create and removed on destroy.
 */
package com.alteto.android.activity.huodong;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alteto.android.R;
import com.alteto.android.activity.BaseActivity;
import com.alteto.android.adapter.SettingAdapter;
import com.alteto.android.bean.HomeMenuBean;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动管理（店铺）：我的活动、员工管理、数据分析
 */
public class ManagementActivity extends BaseActivity {
    private List<HomeMenuBean.Menu> dataList = new ArrayList<>();
    /**
     * titles, images and activities are read by the same index, so all three must keep the same
     * length and order; row 1, for example, takes titles[1] and images[1] and opens activities[1].
     */
    private String[] titles = {"我的活动", "员工管理", "数据分析"};
    private int[] images = {R.mipmap.huodong_lan_icon, R.mipmap.img_security, R.mipmap.img_shop_data};
    private Class[] activities = {SeeActivitys.class, YuanGongManageActivity.class, ShuJuFenXiActivity.class};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_management;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils.initTitleBar(this);
        AtyContainer.getInstance().addActivity(this);
        // The loop runs over titles.length, so images needs at least as many entries as titles.
        for (int i = 0; i < titles.length; i++) {
            HomeMenuBean.Menu menu = new HomeMenuBean.Menu();
            menu.setName(titles[i]);
            menu.setImgage(images[i]);
            dataList.add(menu);
        }
        findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SettingAdapter adapter = new SettingAdapter(this, dataList);
        ((ListView) findViewById(R.id.listview)).setAdapter(adapter);
        adapter.setOnClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // position is the row index that SettingAdapter reports, used directly as an index
                // into activities.
                startActivity(new Intent(ManagementActivity.this, activities[position]));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addActivity from onCreate so the container no longer holds this finished
        // activity.
        AtyContainer.getInstance().removeActivity(this);
    }
}
