/*
 * Shows a four-tab order screen: a MagicIndicator title strip drives a ViewPager of fragments, and
 * each title can carry a count badge loaded from the server. onCreate runs init, which loads tab
 * icons and builds the navigator adapter, then initViewpager, which fills tabs and fragments, then
 * initMagicIndicator, which attaches the adapter and links it to the pager, and last getTitleNum,
 * which requests the counts. The getCountList handler receives the reply, refills tags and calls
 * notifyDataSetChanged, so the adapter rebuilds each title from the shared tabs and tags lists.
 * The static instance field points at the live activity until onDestroy.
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
import com.alteto.android.fragment.NJMineReleaseFragment;
import com.alteto.android.fragment.NJOrderFragment;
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

public class NJOrderActivity extends BaseActivity {

    /**
     * Set in onCreate; onDestroy clears it only while it still refers to the activity being
     * destroyed.
     */
    public static NJOrderActivity instance = null;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;
    private List<Drawable> topDrawable = new ArrayList<>();
    /**
     * Both icon lists hold five entries for four tabs; the title listeners index them as index ==
     * 0 ? 0 : index + 1, so the second entry is never shown.
     */
    private List<Drawable> checkDrawable = new ArrayList<>();//选中状态图片
    private List<Drawable> normalDrawable = new ArrayList<>();   //未选中状态图片
    private CommonNavigatorAdapter commonNavigatorAdapter;

    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> tabs = new ArrayList<>();
    /**
     * Badge counts as strings in tab order for the first three tabs only; empty until getCountList
     * has a successful reply.
     */
    public List<String> tags = new ArrayList<>();
    private SharedPreferenceutils sharedPreferenceutils ;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        sharedPreferenceutils = new SharedPreferenceutils(this,"account");
        AtyContainer.getInstance().addActivity(this);
        instance = this;

        // Order matters: init creates commonNavigatorAdapter, which initMagicIndicator needs, and
        // initViewpager fills tabs and sets the pager adapter before ViewPagerHelper.bind links
        // pager and indicator.
        init();
        initViewpager();
        initMagicIndicator();
        getTitleNum();

    }

    private void init() {


        topDrawable.add(getResources().getDrawable(R.drawable.order_wofabude));
        topDrawable.add(getResources().getDrawable(R.drawable.order_yifudingjin));
        topDrawable.add(getResources().getDrawable(R.drawable.order_daiwancheng));
        topDrawable.add(getResources().getDrawable(R.drawable.order_daifukuan));
        topDrawable.add(getResources().getDrawable(R.drawable.order_daifukuan));


        checkDrawable.add(getResources().getDrawable(R.drawable.img_wofabude_check));
        checkDrawable.add(getResources().getDrawable(R.drawable.img_daifukuan_check));
        checkDrawable.add(getResources().getDrawable(R.drawable.img_daiwancheng_check));
        checkDrawable.add(getResources().getDrawable(R.drawable.img_daipingjia_check));
        checkDrawable.add(getResources().getDrawable(R.drawable.img_lishiorder_check));


        normalDrawable.add(getResources().getDrawable(R.drawable.img_wofabude_normal));
        normalDrawable.add(getResources().getDrawable(R.drawable.img_daifukuan_normal));
        normalDrawable.add(getResources().getDrawable(R.drawable.img_daiwancheng_normal));
        normalDrawable.add(getResources().getDrawable(R.drawable.img_daipingjia_normal));
        normalDrawable.add(getResources().getDrawable(R.drawable.img_lishiorder_normal));
        // The adapter reads tabs and tags each time it builds titles, so a notifyDataSetChanged
        // after tags change redraws every title with new badges.
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs == null ? 0 : tabs.size();
            }



            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                commonPagerTitleView.setContentView(R.layout.item_order_tab);   //自定义标签布局


                // Each title gets an equal share of the screen, e.g. 1080 px / 4 tabs = 270 px, so
                // the four titles span the full width.
                int screenWidth = getWindowManager().getDefaultDisplay().getWidth();

                final RelativeLayout rl_content = (RelativeLayout) commonPagerTitleView.findViewById(R.id.rl_content);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_content.getLayoutParams();
                params.width = screenWidth / tabs.size();        //设置宽度
                rl_content.setLayoutParams(params);

                TextView tagView = (TextView) commonPagerTitleView.findViewById(R.id.tv_tag);

                final ImageView img_title = (ImageView) commonPagerTitleView.findViewById(R.id.img_title);
                final TextView tv_title = (TextView) commonPagerTitleView.findViewById(R.id.tv_title);
                tv_title.setText(tabs.get(index));

                // Only indexes 0 to 2 read tags, matching its three entries; while tags is still
                // empty the badge keeps the visibility set in item_order_tab.
                if (index != tabs.size() - 1) {
                    //最后一个标签不显示数量角标
                    if (tags.size() > 0) {
                        // A count of 0 or less hides the badge, so it disappears when a later
                        // reply brings the count down to zero.
                        if (Integer.valueOf(tags.get(index)) > 0) {
                            tagView.setVisibility(View.VISIBLE);
                            tagView.setText(tags.get(index));
                        } else {
                            tagView.setVisibility(View.GONE);
                        }
                    }


                }
                // A tap only moves the pager; the highlight then changes through the
                // pager-to-indicator link made in initMagicIndicator.
                rl_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });

                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    // Icon mapping for the four tabs: 0 → 0, 1 → 2, 2 → 3, 3 → 4 in checkDrawable.
                    @Override
                    public void onSelected(final int index, int totalCount) {

                        //设置图标和文字颜色
                        img_title.setBackground(checkDrawable.get(index == 0 ? 0 : index + 1));
                        tv_title.setTextColor(getResources().getColor(R.color.darkBlue));

                    }

                    @Override
                    public void onDeselected(final int index, int totalCount) {

                        // Uses the same index mapping as onSelected, so each tab switches between
                        // the matching pair of icons.
                        img_title.setBackground(normalDrawable.get(index == 0 ? 0 : index + 1));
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
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);

                linePagerIndicator.setColors(getResources().getColor(R.color.darkBlue));   //设置线颜色
                return linePagerIndicator;
            }
        };
    }

    /**
     * @Title: initViewpager
     * @Description: vp+fragment 适配器
     */
    private void initViewpager() {

        tabs.add("我发布的");
        tabs.add("待完成");
        tabs.add("待评价");
        tabs.add("历史订单");

        // Tab 0 gets NJMineReleaseFragment; tabs 1 to 3 get NJOrderFragment with "order_type" set
        // to their tab index.
        for (int i = 0; i < tabs.size(); i++) {
            if (i == 0) {
                fragments.add(new NJMineReleaseFragment());
            } else {
                NJOrderFragment fragment = new NJOrderFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("order_type",i);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }

        }

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setCurrentItem(0);
        // A limit of 4 is at least the page count minus one (3), so all four fragments stay
        // attached while the user swipes between tabs.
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
        CommonNavigator commonNavigator1 = new CommonNavigator(this);
        commonNavigator1.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator1);
        LinearLayout titleContainer = commonNavigator1.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Dividers appear only between titles, inset 15 dp at top and bottom.
        titleContainer.setDividerPadding(utils.dip2px(15.0F));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        ViewPagerHelper.bind(magicIndicator, viewPager);  //绑定ViewPager与MagicIndicator(左边条动画跟着动)
    }

    @OnClick({R.id.btn_left, R.id.btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                // The right button opens NJXiaDanActivity on top of this screen.
                startActivity(new Intent(this,NJXiaDanActivity.class));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nj_order;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(this);
        // Prevents a destroyed activity from clearing the reference when a newer NJOrderActivity
        // has already replaced it.
        if (instance == this) {
            instance = null;
        }
    }


    public void getTitleNum(){

        // The sign is the MD5 of the stored user id joined with utils.getDate(), shortened by
        // subMD5; the reply is delivered to getCountList.
        String phone = sharedPreferenceutils.getUserId();
        String m = utils.MD5(phone + utils.getDate());
        String sign = utils.subMD5(m);
        Api.countList(this,phone,sign,"2",getCountList);
    }

    /**
     * Created during field initialisation on the UI thread, so handleMessage runs there and may
     * change tags and the adapter.
     */
    @SuppressLint("HandlerLeak")
    public   Handler getCountList =  new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:  //请求成功
                    // what == 1 carries the response body as a JSON string in obj.
                    OrderCountListDataBean bean = GsonUtil.parseJsonWithGson((String) msg.obj, OrderCountListDataBean.class);
                    if (bean.getCode().equals("00")) {
                        tags.clear();

                        // S0, S1 and S6 become the badges of tabs 0, 1 and 2, in that order.
                        tags.add(bean.getData().getS0());
                        tags.add(bean.getData().getS1());
                        tags.add(bean.getData().getS6());
                        commonNavigatorAdapter.notifyDataSetChanged();


                    } else {
                        // Any code other than "00" leaves the previous badges unchanged and only
                        // shows the server message.
                        ShowToast(bean.getMsg());
                    }
                    break;
                case 2:  //请求失败
                    // what == 2 carries the failure text in obj.
                    String msg1 = (String) msg.obj;
                    ShowToast(msg1);
                    break;
            }

        }
    };

}
