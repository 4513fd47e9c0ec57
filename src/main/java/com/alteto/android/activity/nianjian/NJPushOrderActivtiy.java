/*
 * Shows four tabs over a ViewPager of NJPushOrderFragment pages, using a MagicIndicator strip in
 * which each tab has an icon, a title and, on the first three tabs, a count badge. onCreate has to
 * keep its order. init builds the navigator adapter, initViewpager fills tabs and the pager,
 * initMagicIndicator attaches that adapter and links the strip to the pager, and getTitleNum
 * requests the counts. The counts come back through the getCountList Handler, which fills tags and
 * asks the strip to redraw its titles.
 */
package com.alteto.android.activity.nianjian;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alteto.android.R;
import com.alteto.android.activity.BaseActivity;
import com.alteto.android.adapter.ViewPagerAdapter;
import com.alteto.android.bean.OrderCountListDataBean;
import com.alteto.android.fragment.BaseFragment;
import com.alteto.android.fragment.NJPushOrderFragment;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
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

public class NJPushOrderActivtiy extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    private ViewPagerAdapter viewPagerAdapter;
    private List<Drawable> topDrawable = new ArrayList<>();//头部图标
    /**
     * Indexed by tab position in onSelected and onDeselected. Each of the two icon lists needs one
     * entry per tab, which is four, or those callbacks throw IndexOutOfBoundsException.
     */
    private List<Drawable> checkDrawable = new ArrayList<>();//选中图标
    private List<Drawable> normalDrawable = new ArrayList<>();//非选中图标
    private CommonNavigatorAdapter commonNavigatorAdapter;
    private List<BaseFragment> fragments = new ArrayList<>();

    private List<String> tabs = new ArrayList<>();
    /**
     * Count strings for the first three tabs, filled by getCountList. The list stays empty until a
     * successful response arrives, and until then no badge changes.
     */
    public List<String> tags=new ArrayList<>();
    /**
     * Each onCreate overwrites this with the newest activity. onDestroy clears it if it still
     * points at the activity being destroyed.
     */
    public static NJPushOrderActivtiy instance;

    private SharedPreferenceutils sharedPreferenceutils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nj_pushj_order;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds viewPager, magicIndicator and the two @OnClick buttons. The init calls below read
        // these fields, so they must follow this line.
        ButterKnife.bind(this);
        utils.initTitleBar(this);
        instance=this;
        sharedPreferenceutils=new SharedPreferenceutils(this,"account");
        AtyContainer.getInstance().addActivity(this);
        init();
        initViewpager();
        initMagicIndicator();
        // Must run after init, because a successful response calls notifyDataSetChanged on
        // commonNavigatorAdapter.
        getTitleNum();

    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(this);
    }

    private void init() {
        //头部图标
        topDrawable.add(getResources().getDrawable(R.drawable.order_wofabude));
        topDrawable.add(getResources().getDrawable(R.drawable.order_yifudingjin));
        topDrawable.add(getResources().getDrawable(R.drawable.order_daiwancheng));
        topDrawable.add(getResources().getDrawable(R.drawable.order_daifukuan));
        //选中图标
        checkDrawable.add(getResources().getDrawable(R.drawable.img_daiwancheng_check));
        checkDrawable.add(getResources().getDrawable(R.drawable.img_daifukuan_check));
        checkDrawable.add(getResources().getDrawable(R.drawable.img_jiaoyichenggong_check));
        checkDrawable.add(getResources().getDrawable(R.drawable.img_baojialishi_check));
        //非选中图标
        normalDrawable.add(getResources().getDrawable(R.drawable.img_daiwancheng_normal));
        normalDrawable.add(getResources().getDrawable(R.drawable.img_daifukuan_normal));
        normalDrawable.add(getResources().getDrawable(R.drawable.img_jiaoyichenggong_normal));
        normalDrawable.add(getResources().getDrawable(R.drawable.img_baojialishi_normal));

        // The adapter is created here but attached in initMagicIndicator. getCount reads tabs,
        // which stays empty until initViewpager fills it.
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs == null ? 0 : tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                commonPagerTitleView.setContentView(R.layout.item_order_tab);
                // Each tab takes a quarter of the display width, so the four tabs span the screen.
                // On a display 1080 px wide, each tab is 270 px.
                int mWindowWidth = getWindowManager().getDefaultDisplay().getWidth();
                RelativeLayout rl_content=commonPagerTitleView.findViewById(R.id.rl_content);
                // The cast assumes that rl_content sits directly inside a LinearLayout in
                // item_order_tab. Any other parent layout throws ClassCastException here.
                LinearLayout.LayoutParams parames = (LinearLayout.LayoutParams) rl_content.getLayoutParams();
                parames.width = mWindowWidth / 4;
                rl_content.setLayoutParams(parames);

                final TextView tag = (TextView) commonPagerTitleView.findViewById(R.id.tv_tag);
                final ImageView img_title = (ImageView) commonPagerTitleView.findViewById(R.id.img_title);
                final TextView tv_title = (TextView) commonPagerTitleView.findViewById(R.id.tv_title);
                tv_title.setText(tabs.get(position));
                // The last tab, index 3, never gets a badge, and tags holds only three entries.
                // While tags is empty, the badge keeps its visibility from the layout.
                if(position!=tabs.size()-1){
                    //当前不是最后一个
                    if(tags.size()>0){
                        // Each entry must be an integer string. For example, "5" shows a badge
                        // reading 5, while "0" hides it. A non-numeric entry throws
                        // NumberFormatException.
                        if(Integer.valueOf(tags.get(position))>0){
                            tag.setVisibility(View.VISIBLE);
                            tag.setText(tags.get(position));
                        }else {
                            tag.setVisibility(View.GONE);
                        }
                    }
                }
                // Tapping a tab only moves the pager. The strip follows through the link made by
                // ViewPagerHelper.bind.
                rl_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(position);
                    }
                });
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // index is the tab position. The selected tab gets its checked icon and
                        // the darkBlue text, and the tab being left gets its normal icon and gray
                        // text.
                        img_title.setBackground(checkDrawable.get(index));
                        tv_title.setTextColor(getResources().getColor(R.color.darkBlue));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        img_title.setBackground(normalDrawable.get(index));
                        tv_title.setTextColor(getResources().getColor(R.color.gray));
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline shares the selected title's darkBlue, so the line and the
                // highlighted text match.
                indicator.setColors(getResources().getColor(R.color.darkBlue));
                return indicator;

            }
        };

    }

    private void initViewpager() {
        tabs.add("待报价");
        tabs.add("已付款");
        tabs.add("交易成功");
        tabs.add("报价历史");

        // Fragment i receives order_type i, from 0 to 3, so a tab's position decides which order
        // list its page shows.
        for (int i = 0; i < tabs.size(); i++) {
            NJPushOrderFragment njPushOrderFragment = new NJPushOrderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("order_type", i);
            njPushOrderFragment.setArguments(bundle);
            fragments.add(njPushOrderFragment);
        }
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setCurrentItem(0);
        // A limit of 4 keeps all pages alive. Switching tabs does not destroy and recreate the
        // fragments.
        viewPager.setOffscreenPageLimit(tabs.size());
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
        CommonNavigator commonNavigator = new CommonNavigator(NJPushOrderActivtiy.this);
        commonNavigator.setAdapter(commonNavigatorAdapter);

        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Draws dividers only between tabs, not at the ends. They are inset by 15 dp at the top
        // and bottom.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(utils.dip2px(15.0F));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));

        // Passes pager scrolling and selection on to the strip, which then calls onSelected and
        // onDeselected on the title views.
        ViewPagerHelper.bind(magicIndicator, viewPager);

    }

    @OnClick({R.id.btn_left, R.id.btn_right})
    public void onViewClicked(View view) {
        // Only the two ids listed in @OnClick reach this switch. btn_left closes this screen, and
        // btn_right opens NJHeXiaoActivity (the QR write-off scanner) on top of it.
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                startActivity(new Intent(NJPushOrderActivtiy.this, NJHeXiaoActivity.class));
                break;
            default:
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler getCountList = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // For message 1, obj must be the response JSON as a String, which is parsed
                    // into OrderCountListDataBean.
                    OrderCountListDataBean orderCountListDataBean=GsonUtil.parseJsonWithGson((String) msg.obj,OrderCountListDataBean.class);
                    // Only the code "00" counts as success. Any other code shows the message from
                    // the response and leaves the badges as they were.
                    if(orderCountListDataBean.getCode().equals("00")){
                        tags.clear();
                        // The order S0, S1, S6 maps onto tabs 0, 1 and 2. Changing this order
                        // moves the counts to the wrong badges.
                        tags.add(orderCountListDataBean.getData().getS0());
                        tags.add(orderCountListDataBean.getData().getS1());
                        tags.add(orderCountListDataBean.getData().getS6());
                        // Makes the navigator rebuild its title views, calling getTitleView again
                        // so the badges read the new tags.
                        commonNavigatorAdapter.notifyDataSetChanged();
                    }else {
                        ShowToast(orderCountListDataBean.getMsg());
                    }

                    break;

                case 2:
                    // For message 2, obj carries display text, which is shown as a toast with no
                    // other change.
                    String str = (String) msg.obj;
                    ShowToast(str);
                    break;

            }
        }
    };

    public void getTitleNum(){
        String userId=sharedPreferenceutils.getUserId();
        // The signature comes from the user id joined with utils.getDate(), passed through
        // utils.MD5 and then utils.subMD5. The result is sent to countList along with the id and
        // "2".
        String key=userId+utils.getDate();
        // Api.countList receives getCountList, and the response reaches handleMessage as message 1
        // or 2.
        Api.countList(NJPushOrderActivtiy.this,userId,utils.subMD5(utils.MD5(key)),"2",getCountList);
    }
}
