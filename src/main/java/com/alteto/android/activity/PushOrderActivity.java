/*
 * Builds a six-page order screen: a ViewPager of order fragments under a MagicIndicator tab strip,
 * where each tab shows an icon, a title and a count badge. onCreate wires the parts in a fixed
 * order: init creates the navigator adapter, initViewpager fills the fragment and title lists,
 * initMagicIndicator attaches the adapter and binds the strip to the pager, and getTitleNum asks
 * the server for counts. The reply reaches the getCountList handler, which refills the shared tags
 * list and redraws the tabs, so badges appear only after that reply. Titles, fragments and the
 * check and normal drawable lists are matched by index and must keep the same length and order.
 */
package com.alteto.android.activity;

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
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.alteto.android.R;
import com.alteto.android.adapter.ViewPagerAdapter;
import com.alteto.android.bean.OrderCountListDataBean;
import com.alteto.android.fragment.BaseFragment;
import com.alteto.android.fragment.PushHistoryFragment;
import com.alteto.android.fragment.PushOrderFragment;
import com.alteto.android.fragment.PushToBeCompletedFragment;
import com.alteto.android.fragment.PushTransactionCompletedFragment;
import com.alteto.android.fragment.PushWaitConstructionFragment;
import com.alteto.android.fragment.PushWaitReceivablesFragment;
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

/*
 * 推送订单
 * */
public class PushOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The activity itself, used for the Toasts, the navigator and the Api calls.
     */
    private Context context = PushOrderActivity.this;

    private ImageView btn_left;
    private ViewPager viewPager;
    private SharedPreferenceutils sharedPreferenceutils;

    /**
     * Tab titles; the navigator adapter's getCount reads this size, so it reports zero tabs until
     * initViewpager fills the list.
     */
    private List<String> tabs = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<Drawable> topDrawable = new ArrayList<>();
    /**
     * Selected and unselected icons, read by tab index in onSelected and onDeselected, so their
     * order must follow the titles added in initViewpager.
     */
    private List<Drawable> checkDrawable = new ArrayList<>();
    private List<Drawable> normalDrawable = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;
    private CommonNavigatorAdapter commonNavigatorAdapter;

    /**
     * Badge counts as strings: empty before the first reply, then five entries, one for each tab
     * except the last.
     */
    public List<String> tags = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils.initTitleBar(this);
        // Registered with AtyContainer here and removed again in onDestroy.
        AtyContainer.getInstance().addActivity(PushOrderActivity.this);
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");
        initView();
        init();
        initViewpager();
        initMagicIndicator();
        // Runs last because its reply calls notifyDataSetChanged on commonNavigatorAdapter, which
        // must already be attached to the navigator by initMagicIndicator.
        getTitleNum();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_order;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest one rather than the
        // one the activity was created with.
        setIntent(intent);
    }

    private void initView() {
        btn_left = (ImageView) findViewById(R.id.btn_left);
        btn_left.setOnClickListener(this);

    }

    private void init() {
        topDrawable.add(getResources().getDrawable(R.drawable.order_wofabude));
        topDrawable.add(getResources().getDrawable(R.drawable.order_yifudingjin));
        topDrawable.add(getResources().getDrawable(R.drawable.order_daiwancheng));
        topDrawable.add(getResources().getDrawable(R.drawable.order_daifukuan));
        topDrawable.add(getResources().getDrawable(R.drawable.order_daipingjia));
        topDrawable.add(getResources().getDrawable(R.drawable.order_lishiorder));

        checkDrawable.add(getResources().getDrawable(R.drawable.img_tuisong_check));
        checkDrawable.add(getResources().getDrawable(R.drawable.img_daishigong_check));
        checkDrawable.add(getResources().getDrawable(R.drawable.img_waitwancheng_check));
        checkDrawable.add(getResources().getDrawable(R.drawable.img_daishoukuan_check));
        checkDrawable.add(getResources().getDrawable(R.drawable.img_jiaoyichenggong_check));
        checkDrawable.add(getResources().getDrawable(R.drawable.img_baojialishi_check));

        normalDrawable.add(getResources().getDrawable(R.drawable.img_tuisong_normal));
        normalDrawable.add(getResources().getDrawable(R.drawable.img_daishigong_normal));
        normalDrawable.add(getResources().getDrawable(R.drawable.img_waitwancheng_normal));
        normalDrawable.add(getResources().getDrawable(R.drawable.img_daishoukuan_normal));
        normalDrawable.add(getResources().getDrawable(R.drawable.img_jiaoyichenggong_normal));
        normalDrawable.add(getResources().getDrawable(R.drawable.img_baojialishi_normal));

        // Builds one tab view per title; the navigator calls getTitleView again for every tab
        // after notifyDataSetChanged, which is how new badge counts reach the screen.
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs == null ? 0 : tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                commonPagerTitleView.setContentView(R.layout.item_order_tab);
                int width = getWindowManager().getDefaultDisplay().getWidth();
                RelativeLayout rl_content = (RelativeLayout) commonPagerTitleView.findViewById(R.id.rl_content);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_content.getLayoutParams();
                // Each tab takes a sixth of the screen width, so all six fit without scrolling; on
                // a 1080 px wide display each tab is 180 px.
                params.width = width / 6;
                rl_content.setLayoutParams(params);
                final TextView tv_tag = (TextView) commonPagerTitleView.findViewById(R.id.tv_tag);
                final ImageView img_title = (ImageView) commonPagerTitleView.findViewById(R.id.img_title);
                final TextView tv_title = (TextView) commonPagerTitleView.findViewById(R.id.tv_title);
                tv_title.setText(tabs.get(index));
                // The last tab never gets a badge because tags holds only five entries, for
                // indexes 0 to 4; index 5 is skipped. While tags is still empty, tv_tag keeps the
                // visibility set in its layout.
                if (index != tabs.size() - 1) {
                    if (tags.size() > 0) {
                        // The count string is parsed as an integer: "0" hides the badge, "3" shows
                        // it with the text "3".
                        if (Integer.valueOf(tags.get(index)) > 0) {
                            tv_tag.setVisibility(View.VISIBLE);
                            tv_tag.setText(tags.get(index));
                        } else {
                            tv_tag.setVisibility(View.GONE);
                        }
                    }
                }
                ((RelativeLayout) commonPagerTitleView.findViewById(R.id.rl_content)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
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
                // The underline uses the same dark blue as the selected title.
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(getResources().getColor(R.color.darkBlue));
                return linePagerIndicator;
            }
        };

    }

    private void initViewpager() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // The order of these fragments sets the page order and must match the titles below and the
        // drawable lists in init.
        fragments.add(new PushOrderFragment());
        fragments.add(new PushWaitConstructionFragment());
        fragments.add(new PushToBeCompletedFragment());
        fragments.add(new PushWaitReceivablesFragment());
        fragments.add(new PushTransactionCompletedFragment());
        fragments.add(new PushHistoryFragment());
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setCurrentItem(0);

        tabs.add("推送订单");
        tabs.add("待施工");
        tabs.add("待完成");
        tabs.add("待收款");
        tabs.add("交易完成");
        tabs.add("报价历史");

        // With a limit of six, each page's fragment stays alive once created, so switching tabs
        // does not recreate it.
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
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers go only between titles, not before the first or after the last, and are inset
        // by 15 dp.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(utils.dip2px(15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        // Forwards pager scrolling and selection to the indicator, which drives the onSelected and
        // onDeselected callbacks.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
        }
    }

    public void getTitleNum() {
        String id = sharedPreferenceutils.getUserId();
        // The request key is the user id followed by utils.getDate(), hashed with utils.MD5 and
        // then passed through utils.subMD5; QRCodeSanActivity builds its key the same way.
        String key = id + utils.getDate();
        key = utils.MD5(key);
        key = utils.subMD5(key);
        // The reply is delivered to the getCountList handler.
        Api.countList(context, id, key, "1", getCountList);
    }

    @SuppressLint("HandlerLeak")
    public Handler getCountList = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String response = (String) msg.obj;
                    OrderCountListDataBean dataBean = GsonUtil.parseJsonWithGson(response, OrderCountListDataBean.class);
                    // Code "00" counts as success; any other code shows the server's msg.
                    if (dataBean.getCode().equals("00")) {
                        // Clearing first keeps repeated replies from growing the list; fields S0,
                        // S1, S4, S5 and S6 fill tabs 0 to 4 in that order.
                        tags.clear();
                        tags.add(dataBean.getData().getS0());
                        tags.add(dataBean.getData().getS1());
                        tags.add(dataBean.getData().getS4());
                        tags.add(dataBean.getData().getS5());
                        tags.add(dataBean.getData().getS6());
                        // Rebuilds the title views so getTitleView reads the new tags.
                        commonNavigatorAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, dataBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String error = (String) msg.obj;
                    Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(PushOrderActivity.this);
    }

}
