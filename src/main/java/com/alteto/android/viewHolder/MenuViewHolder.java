/*
 * Builds the home screen's service menu, whose entries depend on the shop type stored in the
 * "account" preferences. The constructor fills two parallel lists of titles and icon ids through
 * initData. setData joins them into HomeMenuBean.Menu items, picks a TransformersLayout
 * configuration for the same shop type and loads the items. Taps arrive as a position in dataList,
 * and itemClick routes on that item's title, passing province and city where the target screen
 * takes them. setData must run before any tap, since itemClick reads dataList.
 */
package com.alteto.android.viewHolder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alteto.android.R;
import com.alteto.android.activity.AddMyCarActivity;
import com.alteto.android.activity.OrderActivity;
import com.alteto.android.activity.PushOrderActivity;
import com.alteto.android.activity.QipeiqueryActivity;
import com.alteto.android.activity.SignInActivity;
import com.alteto.android.activity.ZeroDistanceActivity;
import com.alteto.android.activity.nianjian.NJOrderActivity;
import com.alteto.android.activity.nianjian.NJPushOrderActivtiy;
import com.alteto.android.adapter.HorizontalGridViewAdapter1;
import com.alteto.android.bean.HomeMenuBean;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.utils;
import com.zaaach.transformerslayout.TransformersLayout;
import com.zaaach.transformerslayout.TransformersOptions;
import com.zaaach.transformerslayout.holder.Holder;
import com.zaaach.transformerslayout.holder.TransformersHolderCreator;
import com.zaaach.transformerslayout.listener.OnTransformersItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MenuViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private Activity activity;
    private TransformersLayout<HomeMenuBean.Menu> header;
    private List<HomeMenuBean.Menu> dataList;
    /**
     * Titles and icons are parallel: index i of one belongs with index i of the other, so initData
     * must add to both in the same order.
     */
    private List<String> menuTitleList = new ArrayList<>();
    private List<Integer> menuImageList = new ArrayList<>();
    private SharedPreferenceutils sharedPreferenceutils;
    private String province = "", city = "";
    /**
     * Starts at 8 and is reset in setData; only the shop type "1" layout reads it, as spanCount
     * pageSize / 2.
     */
    private int pageSize = 8;

    public MenuViewHolder(View view, Activity activity, Context mContext, String province, String city) {
        super(view);
        // Created before initData runs, because initData reads the shop type from it.
        sharedPreferenceutils = new SharedPreferenceutils(mContext, "account");
        this.mContext = mContext;
        this.activity = activity;
        this.province = province;
        this.city = city;

        header = (TransformersLayout) view.findViewById(R.id.transformersLayout);

        // The lists are filled once per holder here, not in setData, so calling setData again
        // rebuilds dataList from the same entries.
        initData();
    }

    private void initData() {
        // Shop type "1" gets 13 entries, "2" and "5" share a 4-entry list, "3" gets the same 4
        // entries, and any other value leaves both lists empty.
        if (sharedPreferenceutils.getShopType().equals("1")) {
            menuTitleList.add("保养");
            menuTitleList.add("机动车年检");
            menuTitleList.add("维修");
            menuTitleList.add("钣金喷漆");
            menuTitleList.add("洗车");
            menuTitleList.add("汽车玻璃");
            menuTitleList.add("轮胎");
            menuTitleList.add("装饰");
            menuTitleList.add("汽配查询");
            menuTitleList.add("免费车辆检测");
            menuTitleList.add("0距离");
            menuTitleList.add("电器");
            menuTitleList.add("签到");

            menuImageList.add(R.mipmap.img_baoyang);
            menuImageList.add(R.mipmap.jidognchenianjian);
            menuImageList.add(R.mipmap.img_weixiu);
            menuImageList.add(R.mipmap.img_banjinpenqi);
            menuImageList.add(R.mipmap.img_xiche);
            menuImageList.add(R.mipmap.img_qicheboli);
            menuImageList.add(R.mipmap.img_luntai);
            menuImageList.add(R.mipmap.img_zhuangshi);
            menuImageList.add(R.mipmap.img_qipeichaxun);
            menuImageList.add(R.mipmap.img_mianfeijiancha);
            menuImageList.add(R.mipmap.img_juli);
            menuImageList.add(R.mipmap.img_dianqi);
            menuImageList.add(R.mipmap.img_qiandao);
        } else if (sharedPreferenceutils.getShopType().equals("2") || sharedPreferenceutils.getShopType().equals("5")) {
            menuTitleList.add("推送订单");
            menuTitleList.add("汽配查询");
            menuTitleList.add("签到");
            menuTitleList.add("0距离");

            menuImageList.add(R.mipmap.img_tuisongdingdan);
            menuImageList.add(R.mipmap.img_qipeichaxun);
            menuImageList.add(R.mipmap.img_qiandao);
            menuImageList.add(R.mipmap.img_juli);

        } else if (sharedPreferenceutils.getShopType().equals("3")) {
            menuTitleList.add("推送订单");
            menuTitleList.add("汽配查询");
            menuTitleList.add("签到");
            menuTitleList.add("0距离");

            menuImageList.add(R.mipmap.img_tuisongdingdan);
            menuImageList.add(R.mipmap.img_qipeichaxun);
            menuImageList.add(R.mipmap.img_qiandao);
            menuImageList.add(R.mipmap.img_juli);

        }
    }

    public void setData() {
        // dataList is replaced on each call, so positions from later taps refer to the latest
        // load.
        dataList = new ArrayList<>();
        for (int i = 0; i < menuTitleList.size(); i++) {
            HomeMenuBean.Menu menu = new HomeMenuBean.Menu();
            menu.setName(menuTitleList.get(i));
            // The icon is stored as a mipmap resource id, not as a drawable.
            menu.setImgage(menuImageList.get(i));
            dataList.add(menu);
        }

        int size = dataList.size();
        // pageNum is size / 2 rounded up: 13 items give 7, and 4 items give 2.
        int pageNum = size % 2 != 0 ? size / 2 + 1 : size / 2;

        // It stays null for a shop type outside the three branches below.
        TransformersOptions transformersOptions = null;
        if (sharedPreferenceutils.getShopType().equals("1")) {
            /**
             * line：行数, 默认1
             * spanCount：列数,一行中显示多少个item, 默认1
             * pagingMode：是否开启分页模式, 默认false
             * scroll_bar_width：滚动条宽度
             * scroll_bar_height：滚动条高度
             * scroll_bar_radius：滚动条圆角
             * scroll_bar_top_margin：滚动条距顶部的距离
             * scroll_bar_track_color：滚动条轨道颜色
             * scroll_bar_thumb_color：滚动条拖动块颜色
             */
            pageSize = 8;
            // Two rows of 8 / 2 = 4 columns show 8 items at a time. The 13 items scroll sideways
            // without paging, tracked by a 60dp by 3dp bar whose corner radius is half its height.
            transformersOptions = new TransformersOptions.Builder()
                    .lines(2)
                    .spanCount(pageSize / 2)
                    .pagingMode(false)  //无需分页，滚动展示
                    .scrollBarWidth(utils.dip2px(60))
                    .scrollBarHeight(utils.dip2px(3))
                    .scrollBarRadius(utils.dip2px(3) / 2f)
                    .scrollBarTopMargin(utils.dip2px(10))
                    .scrollBarTrackColor(Color.parseColor("#e5e5e5"))
                    .scrollBarThumbColor(Color.parseColor("#F69215"))
                    .build();

        } else if (sharedPreferenceutils.getShopType().equals("2") || sharedPreferenceutils.getShopType().equals("5")) {
            pageSize = 4;
            // One row of 4 columns with paging on fits all 4 items on one page; a bar height of 0
            // leaves no visible scroll bar.
            transformersOptions = new TransformersOptions.Builder()
                    .lines(1)
                    .spanCount(4)
                    .pagingMode(true)
                    .scrollBarWidth(utils.dip2px(60))
                    .scrollBarHeight(utils.dip2px(0))
                    .scrollBarRadius(utils.dip2px(3) / 2f)
                    .scrollBarTopMargin(utils.dip2px(10))
                    .scrollBarTrackColor(Color.parseColor("#e5e5e5"))
                    .scrollBarThumbColor(Color.parseColor("#F69215"))
                    .build();

        } else if (sharedPreferenceutils.getShopType().equals("3")) {
            pageSize = 4;
            // Same as the "2"/"5" layout, except that the bar's top margin is 0.
            transformersOptions = new TransformersOptions.Builder()
                    .lines(1)
                    .spanCount(4)
                    .pagingMode(true)
                    .scrollBarWidth(utils.dip2px(60))
                    .scrollBarHeight(utils.dip2px(0))
                    .scrollBarRadius(utils.dip2px(3) / 2f)
                    .scrollBarTopMargin(utils.dip2px(0))
                    .scrollBarTrackColor(Color.parseColor("#e5e5e5"))
                    .scrollBarThumbColor(Color.parseColor("#F69215"))
                    .build();
        }
        // Options are applied before the click listener is added and the items are loaded, all in
        // one chained call.
        header.apply(transformersOptions)
                .addOnTransformersItemClickListener(new OnTransformersItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        itemClick(position);
                    }
                })
                .load(dataList, new TransformersHolderCreator<HomeMenuBean.Menu>() {
                    @Override
                    public Holder<HomeMenuBean.Menu> createHolder(View itemView) {
                        // Every cell is inflated from item_gridview and bound by
                        // HorizontalGridViewAdapter1.
                        return new HorizontalGridViewAdapter1(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_gridview;
                    }
                });
    }

    private void itemClick(int position) {
        Bundle bundle = new Bundle();
        // Routing compares the title text, so a title changed in initData must be changed here
        // too, or its tap falls through to the last branch.
        final HomeMenuBean.Menu menu = dataList.get(position);
        if (menu.getName().equals("汽配查询")) {
            // The parts query screen receives the holder's province and city, as do the
            // zero-distance screen and the push-order screen for types other than "5".
            bundle.putString("province", province);
            bundle.putString("city", city);
            mContext.startActivity(new Intent(mContext, QipeiqueryActivity.class).putExtras(bundle));

        } else if (menu.getName().equals("推送订单")) {
            // Shop type "5" opens NJPushOrderActivtiy with an empty bundle; every other type goes
            // to PushOrderActivity with the location.
            if (sharedPreferenceutils.getShopType().equals("5")) {
                mContext.startActivity(new Intent(mContext, NJPushOrderActivtiy.class).putExtras(bundle));

            } else {
                bundle.putString("province", province);
                bundle.putString("city", city);
                mContext.startActivity(new Intent(mContext, PushOrderActivity.class).putExtras(bundle));

            }

        } else if (menu.getName().equals("0距离")) {
            bundle.putString("province", province);
            bundle.putString("city", city);
            mContext.startActivity(new Intent(mContext, ZeroDistanceActivity.class).putExtras(bundle));

        } else if (menu.getName().equals("签到")) {
            mContext.startActivity(new Intent(mContext, SignInActivity.class));

        } else if (menu.getName().equals("机动车年检")) {
            // An if_car value of "" or "0" counts as having no car: a dialog offers to open
            // AddMyCarActivity, and its cancel button only dismisses it. Any other value opens
            // NJOrderActivity with an empty bundle.
            String if_car = sharedPreferenceutils.getIfCar();

            if (if_car.equals("") || if_car.equals("0")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("您暂无爱车，请添加您的爱车");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setPositiveButton("添加爱车", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mContext.startActivity(new Intent(mContext, AddMyCarActivity.class));
                    }
                });
                builder.show();
            } else {
                mContext.startActivity(new Intent(mContext, NJOrderActivity.class).putExtras(bundle));
            }

        } else {
            // Titles reaching this branch exist only in the type "1" list, because all four titles
            // of the other types are matched earlier.
            if (sharedPreferenceutils.getShopType().equals("1")) {
                String if_car = sharedPreferenceutils.getIfCar();

                // Same no-car check as the inspection entry, made before any order screen opens.
                if (if_car.equals("") || if_car.equals("0")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage("您暂无爱车，请添加您的爱车");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setPositiveButton("添加爱车", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            mContext.startActivity(new Intent(mContext, AddMyCarActivity.class));
                        }
                    });
                    builder.show();
                } else {
                    // The tapped title is passed as "title", so one OrderActivity is used for
                    // every remaining service entry.
                    bundle.putString("title", menu.getName());
                    mContext.startActivity(new Intent(mContext, OrderActivity.class).putExtras(bundle));

                }
            }

        }

    }
}
