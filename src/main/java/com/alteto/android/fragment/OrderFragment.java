/*
 * Hosts the order screen: a ViewPager of six order-list fragments under a row of icon tabs, where
 * each of the first five tabs can show a count badge. onCreateView fills the drawables and title
 * adapter, then builds the pager and its pages, then binds the indicator to both, and finally
 * requests the counts. The count reply arrives in the getCountList handler, which fills tags and
 * redraws the titles. The static instance lets child lists ask for fresh counts after they reload,
 * and arguments from a notification tap pick the tab on resume.
 */
package com.alteto.android.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alteto.android.R;
import com.alteto.android.activity.MainActivity;
import com.alteto.android.activity.OrderTestingActivity;
import com.alteto.android.adapter.ViewPagerAdapter;
import com.alteto.android.bean.OrderCountListDataBean;
import com.alteto.android.utils.Api;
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

/* 订单 界面
**/

public class OrderFragment extends BaseFragment {
    private Context context = getActivity();
    private View view;
    private SharedPreferenceutils sharedPreferenceutils;
    private MineReleaseFragment mineReleaseFragment;
    private CommonNavigatorAdapter commonNavigatorAdapter;
    /**
     * Set in onCreateView and null before then; the child list fragments call getTitleNum through
     * it after each refresh so the badges follow the lists.
     */
    public static OrderFragment instance=null;

    private List<String> tabs = new ArrayList<String>();
    private List<Drawable> topDrawable = new ArrayList<Drawable>();
    /**
     * checkDrawable and normalDrawable are read by tab position in the title listener, so both
     * must keep the same six-item order as tabs and the pages in initViewpager.
     */
    private List<Drawable> checkDrawable = new ArrayList<Drawable>();
    private List<Drawable> normalDrawable = new ArrayList<Drawable>();

    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    private ViewPagerAdapter viewPagerAdapter;
    public ViewPager viewPager;

    /**
     * Badge counts as strings for tabs 0 to 4, filled by getCountList; while it is empty,
     * getTitleView leaves every badge in its layout state.
     */
    public List<String> tags = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order, container, false);
        sharedPreferenceutils = new SharedPreferenceutils(getActivity(), "account");
        instance=this;
        // init must run before initMagicIndicator because it creates the adapter handed to the
        // navigator, and initViewpager must also come first so tabs is filled and the pager exists
        // when the indicator is bound to it.
        init();
        initViewpager();
        initMagicIndicator();
        getTitleNum();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, but getAliPushData clears the arguments after use, so a
        // notification jump is applied only once.
        getAliPushData();
    }

    /**
     * 通过点击通知栏进入时，切换到对应的订单列表
     */
    private void getAliPushData() {
        Bundle extras = getArguments();
        if (extras != null) {
            String orderID = extras.getString("id");
            String UserType = extras.getString("UserType");
            String status = extras.getString("status");
            String type = extras.getString("orderType");
            // status is read as the tab position, so "3" selects the fourth tab, 待付款; a missing or
            // non-numeric value makes parseInt throw.
            viewPager.setCurrentItem(Integer.parseInt(status));
            // For orderType "9" the same extras, plus a type label, also open OrderTestingActivity
            // on top of the selected tab.
            if(type.equals("9")){
                extras.putString("type", "预约时间");
                startActivity(new Intent(getActivity(), OrderTestingActivity.class).putExtras(extras));
            }
            // Dropping the arguments stops later resumes from switching tabs or opening the
            // activity again.
            setArguments(null);
        }
    }

    private void init() {
        topDrawable.add(getResources().getDrawable(R.drawable.order_wofabude));
        topDrawable.add(getResources().getDrawable(R.drawable.order_yifudingjin));
        topDrawable.add(getResources().getDrawable(R.drawable.order_daiwancheng));
        topDrawable.add(getResources().getDrawable(R.drawable.order_daifukuan));
        topDrawable.add(getResources().getDrawable(R.drawable.order_daipingjia));
        topDrawable.add(getResources().getDrawable(R.drawable.order_lishiorder));


        checkDrawable.add(getResources().getDrawable(R.drawable.img_wofabude_check));
        checkDrawable.add(getResources().getDrawable(R.drawable.img_yifudingjin_check));
        checkDrawable.add(getResources().getDrawable(R.drawable.img_daiwancheng_check));
        checkDrawable.add(getResources().getDrawable(R.drawable.img_daifukuan_check));
        checkDrawable.add(getResources().getDrawable(R.drawable.img_daipingjia_check));
        checkDrawable.add(getResources().getDrawable(R.drawable.img_lishiorder_check));


        normalDrawable.add(getResources().getDrawable(R.drawable.img_wofabude_normal));
        normalDrawable.add(getResources().getDrawable(R.drawable.img_yifudingjin_normal));
        normalDrawable.add(getResources().getDrawable(R.drawable.img_daiwancheng_normal));
        normalDrawable.add(getResources().getDrawable(R.drawable.img_daifukuan_normal));
        normalDrawable.add(getResources().getDrawable(R.drawable.img_daipingjia_normal));
        normalDrawable.add(getResources().getDrawable(R.drawable.img_lishiorder_normal));

        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs == null ? 0 : tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                titleView.setContentView(R.layout.item_order_tab);
                int metrics = getActivity().getWindowManager().getDefaultDisplay().getWidth();
                RelativeLayout rl_content = titleView.findViewById(R.id.rl_content);
                LinearLayout.LayoutParams mRlContentLp = (LinearLayout.LayoutParams) rl_content.getLayoutParams();
                // Each title takes one sixth of the display width so the six tabs together span
                // the screen; on a 1080-pixel-wide display each gets 180 pixels.
                mRlContentLp.width = metrics/6;
                rl_content.setLayoutParams(mRlContentLp);
                TextView tag = titleView.findViewById(R.id.tv_tag);//红点
                final ImageView img_title = (ImageView) titleView.findViewById(R.id.img_title);
                final TextView tv_title = (TextView) titleView.findViewById(R.id.tv_title);
                tv_title.setText(tabs.get(index));
                if(index != tabs.size()-1){//最后一个，没有数字展示
                    // tags holds five counts, one for each tab before the last, so index lines up
                    // with tab position; a count of "3" shows the badge with 3, while "0" hides
                    // it.
                    if(tags.size()>0){
                        if(Integer.valueOf(tags.get(index)) > 0){
                            tag.setVisibility(View.VISIBLE);
                            tag.setText(tags.get(index));
                        }else{
                            tag.setVisibility(View.GONE);
                        }
                    }
                }
                rl_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only moves the pager; the selected look follows from the pager change
                        // reaching the titles through the binding made in initMagicIndicator.
                        viewPager.setCurrentItem(index);
                    }
                });

                // Swaps icon and text colour when this title gains or loses selection; the index
                // given here is the tab position used to pick from checkDrawable or
                // normalDrawable.
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        img_title.setBackground(checkDrawable.get(index));
                        tv_title.setTextColor(getResources().getColor(R.color.darkBlue));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        img_title.setBackground(normalDrawable.get(index));
                        tv_title.setTextColor(getResources().getColor(R.color.gray));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Same dark blue as the selected title text, so the line and the active tab match.
                indicator.setColors(getResources().getColor(R.color.darkBlue));
                return indicator;
            }
        };
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the order screen is shown again, MainActivity's message count and the first tab's
        // list are refreshed; each step is skipped if its object has not been created yet.
        if (!hidden) {
            if (MainActivity.instance!=null){
                ((MainActivity) MainActivity.instance).getMessageNum();
            }
            if (mineReleaseFragment!=null){
                mineReleaseFragment.onRefresh();
            }
        }
    }

    /**
     * 加载pager
     */
    private void initViewpager()  {
        viewPager = (ViewPager)view.findViewById(R.id.viewPager);
        // Kept in a field so onHiddenChanged can refresh this first page directly.
        mineReleaseFragment = new MineReleaseFragment();
        // Page order must match the titles added below and the drawable lists in init, since all
        // of them are indexed by the same position.
        fragments.add(mineReleaseFragment);
        fragments.add(new DepositPaidFragment());
        fragments.add(new ToBeCompletedFragment());
        fragments.add(new PendingPaymentFragment());
        fragments.add(new ToBeEvaluatedFragment());
        fragments.add(new OrderHistoryFragment());
        // 创建子viewPager的适配器
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setCurrentItem(0);
        tabs.add("我发布的");
        tabs.add("已付定金");
        tabs.add("待完成");
        tabs.add("待付款");
        tabs.add("待评价");
        tabs.add("历史订单");
        // A limit of 6 covers the five other pages, so every list fragment stays created while
        // swiping instead of being rebuilt.
        viewPager.setOffscreenPageLimit(tabs.size());
        //ViewPager的监听事件
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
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
        MagicIndicator magicIndicator = (MagicIndicator) view.findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(utils.dip2px(15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        // Binding lets page swipes drive the indicator line and the title selection callbacks.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @SuppressLint("HandlerLeak")
    public Handler getCountList = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    OrderCountListDataBean mOrderCountListDataBean = GsonUtil.parseJsonWithGson((String) msg.obj, OrderCountListDataBean.class);
                    // "00" is the success code; the five counts come in tab order from S0, S1, S4,
                    // S5 and S6, and notifying the adapter rebuilds the titles so getTitleView
                    // reads the new badges.
                    if(mOrderCountListDataBean.getCode().equals("00")){
                        // Cleared first because getTitleNum runs after every child refresh;
                        // appending would push the counts past their tab positions.
                        tags.clear();
                        tags.add(mOrderCountListDataBean.getData().getS0());
                        tags.add(mOrderCountListDataBean.getData().getS1());
                        tags.add(mOrderCountListDataBean.getData().getS4());
                        tags.add(mOrderCountListDataBean.getData().getS5());
                        tags.add(mOrderCountListDataBean.getData().getS6());
                        commonNavigatorAdapter.notifyDataSetChanged();
                    }else if(getActivity() != null){
                        Toast.makeText(getActivity(), mOrderCountListDataBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String message2 = (String) msg.obj;
                    if(getActivity() != null){
                        Toast.makeText(getActivity(), message2, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    /**
     * 获取各列表数量接口
     */
    public void getTitleNum() {
        String userID = sharedPreferenceutils.getUserId();
        // The request signature is the user id joined with utils.getDate, hashed by utils.MD5 and
        // then passed through utils.subMD5; the reply comes back through getCountList.
        String MD5time=utils.MD5(userID+utils.getDate());
        String sign=utils.subMD5(MD5time);
        Api.countList(getActivity(), userID, sign, "1", getCountList);
    }
}
