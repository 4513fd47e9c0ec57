/*
 * Shows a two-page pager with the tabs "进行中" and "已结束", each page a SeeActsFragment whose
 * "order_type" argument is its tab index (0 and 1). A MagicIndicator's CommonNavigator draws its
 * titles from the same tabs list and is bound to the ViewPager, so swiping a page and tapping a
 * title stay in sync. onCreate has to run init, then initViewpager, then initMagicIndicator: the
 * navigator adapter reads tabs only when the navigator is attached, and by then the list and the
 * pager must exist. The add button opens CreatActivitys, and activity results are passed on to the
 * UMeng share SDK.
 */
package com.alteto.android.activity.huodong;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alteto.android.R;
import com.alteto.android.activity.BaseActivity;
import com.alteto.android.adapter.ViewPagerAdapter;
import com.alteto.android.fragment.BaseFragment;
import com.alteto.android.fragment.SeeActsFragment;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.utils;
import com.umeng.socialize.UMShareAPI;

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

public class SeeActivitys extends BaseActivity implements View.OnClickListener{
    private ImageView btn_left;
    /**
     * One fragment per tab, in the same order as tabs, so a list index is also the pager position
     * and the order_type value.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    public ViewPager viewPager;

    private CommonNavigatorAdapter commonNavigatorAdapter;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Shared source for the navigator's title count and text and for how many fragments are built;
     * it is empty until initViewpager fills it.
     */
    private List<String> tabs = new ArrayList<String>();
    private TextView tv_add;
    public List<String> tags = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with the AtyContainer activity registry; onDestroy removes it again.
        AtyContainer.getInstance().addActivity(this);
        utils.initTitleBar(this);
        btn_left = (ImageView) findViewById(R.id.btn_left);
        tv_add = (TextView) findViewById(R.id.tv_add);
        tv_add.setOnClickListener(this);
        // init only creates the adapter object; initMagicIndicator must come after initViewpager,
        // otherwise getCount would see an empty tabs list and ViewPagerHelper.bind would get a
        // null viewPager.
        init();
        initViewpager();
        initMagicIndicator();
        btn_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_left:
                finish();
                break;
            case R.id.tv_add:
                startActivity(new Intent(this,CreatActivitys.class));
                break;
        }
    }

    public void init(){
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // tabs is set when the field is declared, so in practice this returns its size,
                // which is 2 after initViewpager.
                return tabs == null ? 0 : tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                commonPagerTitleView.setContentView(R.layout.item_activitys_tab);
                // Each title cell is given half the display width so that the two tabs fill the
                // row; a 1080 px wide display gives cells 540 px wide.
                final int width = getWindowManager().getDefaultDisplay().getWidth();
                RelativeLayout rl_content = (RelativeLayout) commonPagerTitleView.findViewById(R.id.rl_content);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_content.getLayoutParams();
                layoutParams.width = width/2;
                rl_content.setLayoutParams(layoutParams);
                final TextView tv_title = (TextView) commonPagerTitleView.findViewById(R.id.tv_title);
                tv_title.setText(tabs.get(index));
                tv_title.setTextSize(12);
                // Tapping a title jumps the pager to that tab; index is captured as final for the
                // anonymous listener.
                rl_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                // Only selection changes the colour (dark blue when selected, gray otherwise);
                // onLeave and onEnter are empty, so the colour does not fade during a swipe.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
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
                // MODE_EXACTLY makes the underline exactly 50dp wide under every tab, whatever the
                // title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(utils.dip2px(50));
                return indicator;
            }
        };
    }

    private void initViewpager() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabs.add("进行中");
        tabs.add("已结束");

        for (int i = 0; i < tabs.size(); i++) {
            SeeActsFragment fragment = new SeeActsFragment();
            Bundle bundle =new Bundle();
            // The first tab's fragment gets order_type 0 and the second gets 1.
            bundle.putInt("order_type", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setCurrentItem(0);
        // An offscreen limit equal to the tab count (2) keeps both fragments alive, so switching
        // tabs does not rebuild their views.
        viewPager.setOffscreenPageLimit(tabs.size());

        // All callbacks are empty; the indicator follows the pager through ViewPagerHelper.bind,
        // not through this listener.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initMagicIndicator() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Draws the splitter drawable only between titles, never at the ends, inset 15dp from the
        // top and bottom.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(utils.dip2px(15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        // Forwards the pager's scroll and selection events to the indicator, which moves the
        // underline and fires the title select and deselect callbacks.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activitys_see;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to UMShareAPI so that share flows started from this screen get
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
