/*
 * Hosts four pages in a ViewPager with a tab strip above it, all scoped to the province and city
 * the caller passes in. onCreate runs three steps in a fixed order. initView reads the region
 * extras, then initViewpager builds the fragments with that region and fills the tab titles.
 * Finally, initMagicIndicator creates one tab per title and binds the strip to the pager. A tab's
 * index is also its page index, so the title list and the fragment list must stay in the same
 * order.
 */
package com.alteto.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alteto.android.R;
import com.alteto.android.adapter.ViewPagerAdapter;
import com.alteto.android.fragment.BaseFragment;
import com.alteto.android.fragment.QipeiAllarFragment;
import com.alteto.android.fragment.QipeiCardecorateFragment;
import com.alteto.android.fragment.QipeiCartoolFragment;
import com.alteto.android.fragment.QipeiSpecialFragment;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class QipeiqueryActivity extends BaseActivity implements View.OnClickListener{

    private Context context=this;

    private ImageView btn_left;
    private TextView btn_right;

    /**
     * Tab titles, index-aligned with fragments. They are filled in initViewpager and read by the
     * navigator adapter, so initMagicIndicator must run afterwards.
     */
    private List<String> tabs=new ArrayList<>();

    /**
     * Page order here is the order the adapter shows and the order tab indexes refer to.
     */
    private List<BaseFragment> fragments=new ArrayList<>();
    private ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;
    private QipeiAllarFragment qipeiAllarFragment;
    private QipeiSpecialFragment qipeiSpecialFragment;
    private QipeiCardecorateFragment qipeiCardecorateFragment;
    private QipeiCartoolFragment qipeiCartoolFragment;
    /**
     * Empty rather than null when the extra is missing, so every fragment receives a string.
     */
    private String province="";
    private String city="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qipeiquery;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils.initTitleBar(this);
        AtyContainer.getInstance().addActivity(this);

        // initView must run first because initViewpager packs province and city into the fragment
        // arguments.
        initView();
        initViewpager();
        initMagicIndicator();
    }

    private void initView(){
        btn_left=(ImageView) findViewById(R.id.btn_left);
        btn_right=(TextView)findViewById(R.id.btn_right);
        btn_left.setOnClickListener(this);
        province=getIntent().getStringExtra("province");
        if(province==null){
            province="";
        }
        city=getIntent().getStringExtra("city");
        if(city==null){
            city="";
        }
    }

    private void initViewpager(){
        viewPager=(ViewPager)findViewById(R.id.viewPager);
        // One Bundle is built and handed to every fragment's newInstance, so all four pages get
        // the same region.
        Bundle bundle=new Bundle();
        bundle.putString("province",province);
        bundle.putString("city",city);
        qipeiAllarFragment= QipeiAllarFragment.newInstance(bundle);
        qipeiSpecialFragment=QipeiSpecialFragment.newInstance(bundle);
        qipeiCardecorateFragment=QipeiCardecorateFragment.newInstance(bundle);
        qipeiCartoolFragment=QipeiCartoolFragment.newInstance(bundle);
        fragments.add(qipeiAllarFragment);
        fragments.add(qipeiSpecialFragment);
        fragments.add(qipeiCardecorateFragment);
        fragments.add(qipeiCartoolFragment);

        viewPagerAdapter=new ViewPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setCurrentItem(0);

        tabs.add("全车配件");
        tabs.add("专项配件");
        tabs.add("汽车装饰");
        tabs.add("汽保工具");
        // With a limit of 4 on a 4-page pager, every page stays created on either side of the
        // current one, so switching tabs does not rebuild fragments. Because the limit follows
        // tabs.size(), adding a tab raises it too.
        viewPager.setOffscreenPageLimit(tabs.size());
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

    private void initMagicIndicator() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs == null ? 0 : tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // This title view blends from gray to darkBlue as its page scrolls into selection,
                // driven by the bound pager.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabs.get(index));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.gray));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.darkBlue));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A single line drawn under the selected title, in the same darkBlue as the
                // selected text.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.darkBlue));
                return indicator;
            }

        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Dividers go only between titles, not at the ends. Each one is inset at both ends by
        // utils.dip2px(15) pixels.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(utils.dip2px(15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        // bind forwards the pager's scroll and selection events to the indicator, keeping the
        // highlighted tab in step with swipes. Tab taps work the other way, through
        // setCurrentItem.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_left:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(this);
    }
}
