/*
 * Builds the shop's settings menu from the shop type and join state stored in the "account"
 * preferences and shows it as a list where each row opens a screen. init fills three parallel
 * lists (titles, icons and target activity classes) whose indexes must match, because a row's
 * position looks up all three. dataList is built from titles and icons and handed to
 * SettingAdapter in initView, so init must run first. Type "5" gets only basic info and pictures.
 * Other types get basic info, a service-items row, pictures, receipt items when join state is "1",
 * and technicians for type "2".
 */
package com.alteto.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alteto.android.R;
import com.alteto.android.adapter.SettingAdapter;
import com.alteto.android.bean.HomeMenuBean;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的店铺
 */
public class MyShopActivity extends BaseActivity implements View.OnClickListener {

    private Context context = this;
    /**
     * Menu rows shown by the adapter; filled once in init from titles and images at the same
     * index.
     */
    private List<HomeMenuBean.Menu> dataList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<Integer> images = new ArrayList<>();
    /**
     * Target screen for each row, kept at the same index as its title; onclick looks it up by row
     * position.
     */
    private List<Class> activities = new ArrayList<>();
    private SharedPreferenceutils sharedPreferenceutils;

    private ImageView btn_left;
    private ListView listview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_shop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils.initTitleBar(this);
        AtyContainer.getInstance().addActivity(this);
        //登陆后的用户信息
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");
        init();
        initView();
    }

    private void init() {
        if (sharedPreferenceutils.getShopinState().equals("1")) {
            sharedPreferenceutils.getJoinState().equals("1");
        }
        // Every type other than "5" starts with the same three rows. Type "3" only changes the
        // second row's label, and both labels open ShopServiceActivity.
        if (!sharedPreferenceutils.getShopType().equals("5")) {
            titles.add("店铺基本信息");
            if (sharedPreferenceutils.getShopType().equals("3")) {
                titles.add("经营项目");
            } else {
                titles.add("服务项目");
            }
            titles.add("店铺图片");
            images.add(R.mipmap.img_security);
            images.add(R.mipmap.img_receiving_address);
            images.add(R.mipmap.img_check_update);
            activities.add(ShopBasicDataActivity.class);
            activities.add(ShopServiceActivity.class);
            activities.add(ShopPicActivity.class);
            if (sharedPreferenceutils.getJoinState().equals("1")) {
                titles.add("接单项目");
                images.add(R.mipmap.img_aboutus);
                activities.add(ShopReceiptActivity.class);
            }
            //店铺类型 2 需要技能师傅栏目
            if (sharedPreferenceutils.getShopType().equals("2")) {
                titles.add("技能师傅");
                images.add(R.mipmap.img_feedback);
                activities.add(ShopTechnicianActivity.class);
            }
        } else {//店铺类型 5 只有基本信息和图片
            titles.add("店铺基本信息");
            titles.add("店铺图片");
            images.add(R.mipmap.img_security);
            images.add(R.mipmap.img_check_update);
            activities.add(ShopBasicDataActivity.class);
            activities.add(ShopPicActivity.class);
        }
        // Combines titles and icons by index. For example, type "2" with join state "1" gives five
        // rows: basic info, service items, pictures, receipt items and technicians.
        for (int i = 0; i < titles.size(); i++) {
            HomeMenuBean.Menu menu = new HomeMenuBean.Menu();
            menu.setName(titles.get(i));
            menu.setImgage(images.get(i));
            dataList.add(menu);
        }
    }

    private void initView() {
        btn_left = (ImageView) findViewById(R.id.btn_left);
        listview = (ListView) findViewById(R.id.listview);

        btn_left.setOnClickListener(this);

        SettingAdapter adapter = new SettingAdapter(context, dataList);
        listview.setAdapter(adapter);
        adapter.setOnClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                onclick(position);
            }
        });
    }

    private void onclick(int position) {
        // The adapter's row position indexes activities directly, which relies on init having
        // added one class per title.
        Class aclass = activities.get(position);
        if (aclass != null) {
            Intent intent = new Intent(context, aclass);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:     //返回
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(this);
    }
}
