/*
 * Hosts two YuanGongFragment pages in a ViewPager, with a tab strip above them. initViewpager adds
 * two tab titles and builds one fragment per tab, passing the tab index as order_type. init builds
 * the navigator adapter that renders one title per entry in tabs. initMagicIndicator attaches that
 * adapter and binds the strip to the pager, so tab clicks and swipes stay in step. btn_right opens
 * NJHeXiaoActivity only when a staff id is stored.
 */
package com.alteto.android.activity.huodong;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alteto.android.R;
import com.alteto.android.activity.BaseActivity;
import com.alteto.android.activity.nianjian.NJHeXiaoActivity;
import com.alteto.android.adapter.ViewPagerAdapter;
import com.alteto.android.fragment.BaseFragment;
import com.alteto.android.fragment.YuanGongFragment;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.utils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class YuanGongYeMianActivity extends BaseActivity implements View.OnClickListener {

    private ImageView btn_left;
    private TextView btn_right;
    private List<BaseFragment> fragments = new ArrayList<>();//存储Fragment
    private List<String> tabs = new ArrayList<String>();
    public ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;
    private CommonNavigatorAdapter commonNavigatorAdapter;
    private SharedPreferenceutils sharedPreferenceutils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yuangong;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils.initTitleBar(this);
        AtyContainer.getInstance().addActivity(this);

        btn_left = (ImageView) findViewById(R.id.btn_left);
        btn_right = (TextView) findViewById(R.id.btn_right);
        sharedPreferenceutils = new SharedPreferenceutils(this, "account");

        // init must run before initMagicIndicator, because initMagicIndicator hands
        // commonNavigatorAdapter to the navigator.
        init();
        initViewpager();
        initMagicIndicator();
        btn_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                // An empty or missing staff id stops here with a toast, so NJHeXiaoActivity opens
                // only when a staff id is stored.
                if (TextUtils.isEmpty(sharedPreferenceutils.getStaffid())){
                    ShowToast("暂不可核销");
                    return;
                }
                startActivity(new Intent(this, NJHeXiaoActivity.class));
                break;
        }
    }

    /**
     * Builds the tab navigator adapter.
     */
    public void init() {

        // getCount reads tabs only when the navigator asks for it. tabs may therefore still be
        // empty when this runs, as long as initViewpager fills it before initMagicIndicator
        // attaches the adapter.
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs == null ? 0 : tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                //设置附属的Title
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

                commonPagerTitleView.setContentView(R.layout.item_activitys_tab);
                // Two_thirds holds the full display width, and each title takes half of it so the
                // two tabs split the strip evenly; a 1080 px display gives 540 px per tab.
                int Two_thirds = getWindowManager().getDefaultDisplay().getWidth();
                RelativeLayout rl_content = (RelativeLayout) commonPagerTitleView.findViewById(R.id.rl_content);
                // The cast requires rl_content's parent in item_activitys_tab to be a
                // LinearLayout; any other parent's params would throw ClassCastException.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_content.getLayoutParams();
                params.width = Two_thirds / 2;
                rl_content.setLayoutParams(params);
                final TextView tv_title = (TextView) commonPagerTitleView.findViewById(R.id.tv_title);
                tv_title.setText(tabs.get(index));
                tv_title.setTextSize(11);
                // Clicking a title moves the pager to that index, and the indicator follows
                // through the ViewPagerHelper binding.
                rl_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    // Selection only changes the title colour; onLeave and onEnter are empty, so
                    // titles switch colour without fading during a swipe.
                    @Override
                    public void onSelected(int index, int totalCount) {
                        tv_title.setTextColor(getResources().getColor(R.color.darkBlue));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tv_title.setTextColor(getResources().getColor(R.color.gray));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.darkBlue));
                // MODE_EXACTLY keeps the line at the fixed 50 dip set below instead of matching
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(utils.dip2px(50));
                return indicator;
            }
        };
    }

    /**
     * 初始化视图
     */
    private void initViewpager() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabs.add("进行中");
        tabs.add("已结束");
        for (int i = 0; i < tabs.size(); i++) {
            YuanGongFragment fragment = new YuanGongFragment();
            Bundle bundle = new Bundle();
            // order_type is the tab index, 0 for the first tab and 1 for the second, so each
            // fragment receives its own value.
            bundle.putInt("order_type", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(viewPagerAdapter);
        //设置当前界面
        viewPager.setCurrentItem(0);

        viewPager.setOffscreenPageLimit(tabs.size());//设置要被缓存的页面个数

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 初始化滑动视图
     */
    private void initMagicIndicator() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers are drawn only between titles, and the padding insets them 15 dip from the top
        // and bottom.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(utils.dip2px(15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));

        // Links scrolling and selection on viewPager to the indicator; it runs after both the
        // navigator and the pager's adapter are set.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the activity from AtyContainer, matching the addActivity call in onCreate.
        AtyContainer.getInstance().removeActivity(this);
    }

}
