/*
 * Shows the user's tickets in three tabbed pages, one MyTicketFragment per tab, swiped in a
 * ViewPager under a MagicIndicator tab strip. onCreate fills tabs first, then builds one fragment
 * per tab and installs the pager. Only then does it call initMagicIndicator, whose navigator
 * adapter and title clicks read both tabs and viewPager. The size of tabs drives the fragment
 * count, the offscreen limit and the title count, so adding a tab means adding its title here and
 * nothing else.
 */
package com.alteto.android.activity.huodong;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.alteto.android.R;
import com.alteto.android.activity.BaseActivity;
import com.alteto.android.adapter.ViewPagerAdapter;
import com.alteto.android.fragment.BaseFragment;
import com.alteto.android.fragment.MyTicketFragment;
import com.alteto.android.utils.AtyContainer;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 我的券：待使用、已使用、已过期（MyTicketFragment，order_type 0/1/2 即 status 1/2/3）
 */
public class MytTicketActivity extends BaseActivity {
    /**
     * fragments and tabs line up by index: fragment i is the page whose title is tabs.get(i).
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> tabs = new ArrayList<>();
    /**
     * The title click listeners change the page through this field, so it must be assigned before
     * any title can be tapped.
     */
    public ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_tickets;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils.initTitleBar(this);
        AtyContainer.getInstance().addActivity(this);
        findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tabs.add("待使用");
        tabs.add("已使用");
        tabs.add("已过期");
        for (int i = 0; i < tabs.size(); i++) {
            MyTicketFragment fragment = new MyTicketFragment();
            Bundle bundle = new Bundle();
            // order_type is the tab index: 0 for the first tab, 1 for the second, 2 for the third.
            // Each fragment reads it from its arguments.
            bundle.putInt("order_type", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit equal to the tab count (3) keeps every page's fragment alive when the user
        // switches between tabs.
        viewPager.setOffscreenPageLimit(tabs.size());
        // This runs after viewPager is assigned, because the title listeners and
        // ViewPagerHelper.bind both use it.
        initMagicIndicator();
    }

    /**
     * Builds the tab strip from tabs and attaches it to the indicator view. Title clicks move the
     * pager, and ViewPagerHelper.bind makes pager scrolling move the strip.
     */
    private void initMagicIndicator() {
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title blends from gray to dark blue as its page scrolls into place, and back
                // again as it scrolls away.
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(tabs.get(index));
                titleView.setNormalColor(getResources().getColor(R.color.gray));
                titleView.setSelectedColor(getResources().getColor(R.color.darkBlue));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is the title's position, which is also the page position because
                        // tabs and fragments share one order.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.darkBlue));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // SHOW_DIVIDER_MIDDLE puts the splitter drawable only between titles, not before the first
        // or after the last.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        // Forwards the pager's scroll and page-select events to the indicator, so the line and
        // title colors follow swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry added to AtyContainer in onCreate.
        AtyContainer.getInstance().removeActivity(this);
    }
}
