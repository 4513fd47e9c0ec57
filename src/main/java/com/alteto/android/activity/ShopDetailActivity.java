/*
 * Shows one shop's details. onCreate reads the shopId extra and binds the views, then getdata
 * sends a signed request whose reply reaches the getShopInfo Handler. On code "00", setData fills
 * the header, banner, phone list, tag rows and technician list, then builds the photo/evaluation
 * pager and its tab indicator. The shopDetailDataBean field set by that reply is read again by
 * later clicks and page changes. The collection and like buttons disable themselves and call Api;
 * their four Handlers re-enable the button and flip the boolean and icon only on code "00".
 * Calling a shop number goes through ShopDetPhoneDialog, with a CALL_PHONE runtime check handled
 * by PermissionHelper and the PermissionInterface callbacks.
 */
package com.alteto.android.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alteto.android.R;
import com.alteto.android.adapter.HomeNearbyShopTagAdapter;
import com.alteto.android.adapter.ShopDetJsAdapter;
import com.alteto.android.adapter.ViewPagerAdapter;
import com.alteto.android.bean.ShopDetailDataBean;
import com.alteto.android.bean.StateData;
import com.alteto.android.dialog.ShopDetPhoneDialog;
import com.alteto.android.fragment.BaseFragment;
import com.alteto.android.fragment.ShopDetEvlsFragment;
import com.alteto.android.fragment.ShopDetPicsFragment;
import com.alteto.android.inter.OnClickListener;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.MapUtil;
import com.alteto.android.utils.OkgoUtils;
import com.alteto.android.utils.PermissionHelper;
import com.alteto.android.utils.PermissionInterface;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;
import com.alteto.android.view.MyLayoutManager;
import com.alteto.android.view.MyListView;
import com.bumptech.glide.Glide;
import com.lw.banner.ImageLoaderInterface;
import com.stx.xhb.xbanner.XBanner;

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
 * 店铺详情
 */

public class ShopDetailActivity extends BaseActivity implements View.OnClickListener, PermissionInterface {
    /**
     * Both fields alias this activity so that anonymous listeners and Handlers, where this means
     * the inner object, can still reach it as a Context or Activity.
     */
    private Context context = this;
    private Activity activity = this;

    private ImageView btn_left;  //返回
    private SharedPreferenceutils sharedPreferenceutils;
    /**
     * Loading dialog handle that every action Handler passes to WeiboDialogUtils.closeDialog when
     * a reply or error arrives.
     */
    private Dialog mWeiboDialog; //加载框
    private ShopDetJsAdapter jsAdapter;  //技师
    private PermissionHelper mPermissionHelper;  //权限
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Full image URLs built by initBanner; the banner loader indexes this list by position, and a
     * banner tap passes the whole list on to BannerPreviewActivity.
     */
    private ArrayList<String> bannerList;
    private LinearLayout ll_js; //技师title
    private View view_js;  //技师下分割线

    private LinearLayout ll_appToMap;
    private ImageView img_authentication;  //是否合作
    private TextView tv_name; //店铺名
    private ImageView img_head;
    private TextView tv_phone; //电话
    private TextView tv_address; //地址
    private TextView tv_shop_introduce;  //店铺简介
    private TextView tv_comprehensive_score;  //综合评分
    private LinearLayout ll_collection;  //收藏(已收藏)
    private ImageView img_collection;  //收藏
    private TextView tv_collection;   //收藏
    private LinearLayout ll_zan;  //点赞(已点赞)
    private ImageView img_zan;   //点赞
    private TextView tv_zan;   //点赞
    private LinearLayout ll_tel;
    private ImageView img_tel;
    private TextView tv_tel;
    private TextView tv_nums;  //已完工、已评论数量
    private TextView tv_yyTime; //营业时间
    private RelativeLayout rl_title;
    private RecyclerView recyclerView;
    private RecyclerView car_recyclerView;  //车型
    private LinearLayout ll_cartype; //车型标题
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    /**
     * fragments and tabs are filled together in initViewpager and must stay in the same order,
     * because the indicator takes its titles from tabs by index while the ViewPager shows
     * fragments by the same index.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> tabs = new ArrayList<>();
    private MyListView js_listView;  //技师
    private List<ShopDetailDataBean.DataBean.JsBean> jsList = new ArrayList<>();
    /**
     * Set from ifsc in setData and flipped only by the collection Handlers on success; onClick
     * reads it to choose between delCollection and doCollection.
     */
    private boolean collection; //是否收藏
    /**
     * Set from ifdz in setData and flipped by the doDz and delDz Handlers; onClick reads it to
     * choose which value and Handler go to Api.doDz.
     */
    private boolean dianzan; //是否点赞


    /**
     * Argument bundles for the two fragments; setData puts the parcelables in before initViewpager
     * calls newInstance with them.
     */
    private Bundle pics = new Bundle();
    private Bundle evls = new Bundle();
    private ShopDetPicsFragment shopDetPicsFragment;
    private ShopDetEvlsFragment shopDetEvlsFragment;
    /**
     * Never null after onCreate; a missing extra becomes "", and this value goes with every Api
     * call the screen makes.
     */
    private String shopId = "";
    /**
     * Null until the first getShopInfo reply is parsed; the map click checks for null, and setData
     * and the page listener assume it is set.
     */
    private ShopDetailDataBean shopDetailDataBean;

    /**
     * Numbers collected from connectTel and connectPhone in setData; when it is empty, the phone
     * row does nothing on tap.
     */
    private List<String> phoneList = new ArrayList<>();
    private XBanner banner;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_detail;
    }

    /**
     * The order matters: sharedPreferenceutils must exist before getdata reads the user id, and
     * initView must bind the views before the reply can reach setData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bannerList = new ArrayList<>();
        utils.initTitleBar(this);
        AtyContainer.getInstance().addActivity(this);
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");

        shopId = getIntent().getStringExtra("shopId");
        // Replaces a missing extra with "" so later string concatenation and Api calls never see
        // null.
        if (shopId == null) shopId = "";

        initView();

        getdata();

    }

    /**
     * Binds every view once; only the five views given this as listener reach the onClick switch.
     */
    private void initView() {
        btn_left = (ImageView) findViewById(R.id.btn_left);
        img_head = (ImageView) findViewById(R.id.img_head);
        banner = (XBanner) findViewById(R.id.banner);
        tv_yyTime = (TextView) findViewById(R.id.tv_yyTime);
        tv_name = (TextView) findViewById(R.id.tv_name);
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);  //Viewpager指示器
        ll_appToMap = (LinearLayout) findViewById(R.id.ll_appToMap);
        img_authentication = (ImageView) findViewById(R.id.img_authentication);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_shop_introduce = (TextView) findViewById(R.id.tv_shop_introduce);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tv_comprehensive_score = (TextView) findViewById(R.id.tv_comprehensive_score);
        js_listView = (MyListView) findViewById(R.id.js_listView);
        tv_nums = (TextView) findViewById(R.id.tv_nums);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        ll_collection = (LinearLayout) findViewById(R.id.ll_collection);
        img_collection = (ImageView) findViewById(R.id.img_collection);
        tv_collection = (TextView) findViewById(R.id.tv_collection);
        ll_zan = (LinearLayout) findViewById(R.id.ll_zan);
        img_zan = (ImageView) findViewById(R.id.img_zan);
        tv_zan = (TextView) findViewById(R.id.tv_zan);
        ll_tel = (LinearLayout) findViewById(R.id.ll_tel);
        img_tel = (ImageView) findViewById(R.id.img_tel);
        tv_tel = (TextView) findViewById(R.id.tv_tel);
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        ll_cartype = (LinearLayout) findViewById(R.id.ll_cartype);
        car_recyclerView = (RecyclerView) findViewById(R.id.car_recyclerView);
        ll_js = (LinearLayout) findViewById(R.id.ll_js);
        view_js = findViewById(R.id.view_js);

        // These five IDs are exactly the cases handled in onClick.
        btn_left.setOnClickListener(this);
        ll_appToMap.setOnClickListener(this);
        ll_collection.setOnClickListener(this);
        ll_zan.setOnClickListener(this);
        ll_tel.setOnClickListener(this);
    }


    /**
     * Banner image loader that uses Glide to load any path object into a centre-cropped ImageView,
     * and creates a plain ImageView for each page.
     */
    public class GlideImageLoader implements ImageLoaderInterface<ImageView> {


        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Uses the application context, so the Glide request is tied to the application rather
            // than to the context passed in.
            Glide.with(context.getApplicationContext())
                    .load(path)
                    .into(imageView);


        }

        @Override
        public ImageView createImageView(Context context) {
            ImageView imageView = new ImageView(context);
            return imageView;
        }
    }

    /**
     * Adds one URL for each of the five image fields that is not "", each prefixed with
     * OkgoUtils.URL_IMAGEPATH. For example, imgurl1 "a.jpg", imgurl2 "" and imgurl3 "b.jpg", with
     * the rest empty, give two entries. Each field must be non-null, since equals is called on it
     * directly.
     */
    private void initBanner() {

        if (!shopDetailDataBean.getData().getUser().getImgurl1().equals("")) {
            bannerList.add(OkgoUtils.URL_IMAGEPATH + shopDetailDataBean.getData().getUser().getImgurl1());
        }
        if (!shopDetailDataBean.getData().getUser().getImgurl2().equals("")) {
            bannerList.add(OkgoUtils.URL_IMAGEPATH + shopDetailDataBean.getData().getUser().getImgurl2());
        }
        if (!shopDetailDataBean.getData().getUser().getImgurl3().equals("")) {
            bannerList.add(OkgoUtils.URL_IMAGEPATH + shopDetailDataBean.getData().getUser().getImgurl3());
        }
        if (!shopDetailDataBean.getData().getUser().getImgurl4().equals("")) {
            bannerList.add(OkgoUtils.URL_IMAGEPATH + shopDetailDataBean.getData().getUser().getImgurl4());
        }
        if (!shopDetailDataBean.getData().getUser().getImgurl5().equals("")) {
            bannerList.add(OkgoUtils.URL_IMAGEPATH + shopDetailDataBean.getData().getUser().getImgurl5());
        }


        // The second argument is null, so the banner gets image data but no tip texts.
        banner.setData(bannerList, null);
        banner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Reads bannerList by position instead of using model; the cast requires the
                // banner's page view to be an ImageView.
                ImageView imageView = (ImageView)view;
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(context.getApplicationContext())
                        .load(bannerList.get(position))
                        .into(imageView);


            }
        });
        banner.startAutoPlay();
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {

                Bundle bundle = new Bundle();
                // Sends the whole list, not the tapped position, under the key "bannerList"; 1 is
                // the request code.
                bundle.putStringArrayList("bannerList", bannerList);
                startActivityForResult(new Intent(context, BannerPreviewActivity.class).putExtras(bundle), 1);

            }
        });


    }

    /**
     * Tabs, fragments and the pager adapter are built only when ifhz is "1"; otherwise the title
     * row is hidden and no adapter is set. When shopType is "5" only the evaluation tab is built.
     * In every other case the photos page comes first and evaluations second.
     */
    private void initViewpager() {


        if (shopDetailDataBean.getData().getUser().getIfhz().equals("1")) {

            if (shopDetailDataBean.getData().getUser().getShopType().equals("5")) {
                tabs.add("评论");
            } else {
                tabs.add("完工照片");
                tabs.add("评论");
                shopDetPicsFragment = ShopDetPicsFragment.newInstance(pics);
                fragments.add(shopDetPicsFragment);
            }

            shopDetEvlsFragment = ShopDetEvlsFragment.newInstance(evls);
            fragments.add(shopDetEvlsFragment);


            viewPagerAdapter = new ViewPagerAdapter(this.getSupportFragmentManager(), fragments);
            viewPager.setAdapter(viewPagerAdapter);
            viewPager.setCurrentItem(0);
            rl_title.setVisibility(View.VISIBLE);
        } else {
            rl_title.setVisibility(View.GONE);
        }

        // Keeps every tab's fragment alive. With no tabs the value is 0, which ViewPager raises to
        // its default limit of 1.
        viewPager.setOffscreenPageLimit(tabs.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Positions follow the two-tab order: 0 shows the count of photo items and 1 shows
                // the count of evaluation items, both read from the stored response.
                switch (position) {
                    case 0:
                        tv_nums.setText("已完工：" + shopDetailDataBean.getData().getPic().getInfo().size());
                        break;
                    case 1:
                        tv_nums.setText("已评论：" + shopDetailDataBean.getData().getEvl().getInfo().size());
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Must run after initViewpager, because getCount and getTitleView read tabs. Tapping a title
     * moves the pager to that index, and ViewPagerHelper.bind forwards pager scroll events so the
     * line indicator follows swipes.
     */
    private void initMagicIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null tabs list counts as zero titles; with the ifhz branch skipped, tabs is
                // empty and no titles are drawn.
                return tabs == null ? 0 : tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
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
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.darkBlue));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Adds dividers between titles only, not at the ends, with 15 dp converted to pixels by
        // utils.dip2px as the divider padding.
        titleContainer.setDividerPadding(utils.dip2px(15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        ViewPagerHelper.bind(magicIndicator, viewPager);

    }

    /**
     * The request sign is utils.subMD5 applied to utils.MD5 of userId followed by the timestamp
     * from utils.getDate. It goes with userId and shopId, and the reply is delivered to the
     * getShopInfo Handler.
     */
    private void getdata() {

        String userId = sharedPreferenceutils.getUserId();
        String timestamp = utils.getDate();
        String s = userId + timestamp;
        String encrypString = utils.MD5(s);
        String sign = utils.subMD5(encrypString);

        Api.getShopInfo(context, userId, sign, shopId, getShopInfo);
    }

    @Override
    public void onClick(View view) {

        // The sign is rebuilt on every click, even for the back button, so each request carries a
        // fresh timestamp.
        String userId = sharedPreferenceutils.getUserId();
        String timestamp = utils.getDate();
        String s = userId + timestamp;
        String encrypString = utils.MD5(s);
        String sign = utils.subMD5(encrypString);

        switch (view.getId()) {

            case R.id.btn_left:
                finish();
                break;
            case R.id.ll_appToMap:

                // Navigation needs a parsed reply with code "00"; before that, the tap is ignored.
                if (shopDetailDataBean == null || !"00".equals(shopDetailDataBean.getCode())) {
                    break;
                }
                String addrPoints = shopDetailDataBean.getData().getUser().getAddrPoints();
                // addrPoints must hold two numbers separated by a comma. For example, "12.5,34.25"
                // gives x 12.5 and y 34.25. A value without a comma throws
                // ArrayIndexOutOfBoundsException, and non-numeric text throws
                // NumberFormatException.
                String[] split = addrPoints.split(",");
                double x = Double.valueOf(split[0]);
                double y = Double.valueOf(split[1]);
                String address = shopDetailDataBean.getData().getUser().getAddr();

                // Tries the app checked by isGdMapInstalled first, then the one checked by
                // isBaiduMapInstalled, passing 0, 0 and null as the start point. If neither check
                // passes, a toast is shown.
                if (MapUtil.isGdMapInstalled()){
                    MapUtil.openGaoDeNavi(context, 0,0, null, x, y, address);
                }else if (MapUtil.isBaiduMapInstalled()) {
                    MapUtil.openBaiDuNavi(context, 0, 0, null, x, y, address);
                }else {
                    Toast.makeText(context,"尚未安装百度地图",Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.ll_collection:
                // Disabled until the matching Handler gets a reply or an error, so a second tap
                // cannot send a duplicate request. Both branches send type "1"; only the Api
                // method and Handler differ.
                ll_collection.setEnabled(false);
                if (collection) {
                    Api.delCollection(context, userId, sign, shopId, "1", delCollection);
                } else {
                    Api.doCollection(context, userId, sign, shopId, "1", doCollection);
                }
                break;
            case R.id.ll_tel:


                // With no numbers collected, the tap does nothing.
                if (phoneList.size() > 0) {
                    final ShopDetPhoneDialog shopDetPhoneDialog = new ShopDetPhoneDialog(context,phoneList);
                    shopDetPhoneDialog.show();
                    shopDetPhoneDialog.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onClick(View view, int position) {

                            // Removes hyphens from the chosen number. For example, "12-34-56"
                            // splits into three parts and becomes "123456". The one-, two- and
                            // three-part branches give the same result as the loop used for longer
                            // splits.
                            String[] phone = phoneList.get(position).split("-");
                            String phoneNumber = "";
                            if (phone.length == 1) {
                                phoneNumber = phone[0];
                            } else if (phone.length == 2) {
                                phoneNumber = phone[0] + phone[1];
                            } else if (phone.length == 3) {
                                phoneNumber = phone[0] + phone[1] + phone[2];
                            } else {
                                for (String part : phone) {
                                    phoneNumber += part;
                                }
                            }
                            // On API 23 and above, CALL_PHONE is checked at run time. If it is not
                            // granted, a permission request starts and the method returns with the
                            // dialog still open. requestPermissionsSuccess is empty, so the user
                            // must tap a number again after granting.
                            if (Build.VERSION.SDK_INT >= 23) {
                                int checkPermission = ShopDetailActivity.this.checkSelfPermission(Manifest.permission.CALL_PHONE);
                                if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                                    mPermissionHelper = new PermissionHelper(activity, ShopDetailActivity.this);
                                    mPermissionHelper.requestPermissions();
                                    return;
                                } else {
                                    // ACTION_CALL starts the call directly instead of opening the
                                    // dialer, which is why the permission is needed.
                                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
                                    shopDetPhoneDialog.dismiss();
                                }
                            } else {
                                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
                                shopDetPhoneDialog.dismiss();
                            }

                        }
                    });

                }
                break;
            case R.id.ll_zan:
                // Both branches call Api.doDz; an existing like sends "2" and routes the reply to
                // delDz, while a new one sends "1" and routes it to doDz.
                ll_zan.setEnabled(false);
                if (dianzan) {
                    Api.doDz(context, userId, sign, shopId, "2", delDz);
                } else {
                    Api.doDz(context, userId, sign, shopId, "1", doDz);
                }
                break;
        }
    }

    /**
     * Runs only after a reply with code "00", and assumes data and user are non-null. The argument
     * bundles are filled before initViewpager so the new fragments get them, and
     * initMagicIndicator runs after initViewpager because it reads tabs.
     */
    private void setData() {

        tv_name.setText(shopDetailDataBean.getData().getUser().getShopName());

        initBanner();
        tv_yyTime.setText("营业时间：" + shopDetailDataBean.getData().getUser().getYytime());

        if (shopDetailDataBean.getData().getUser().getIfhz().equals("1")) {
            img_authentication.setVisibility(View.VISIBLE);
        } else {
            img_authentication.setVisibility(View.GONE);
        }


        // Each field is either "" (skipped) or one or more numbers joined by "#". For example,
        // connectTel "111#222" and connectPhone "333" give phoneList [111, 222, 333]. The label
        // ends as "333", because the connectPhone block runs second and overwrites it.
        String connectTel = shopDetailDataBean.getData().getUser().getConnectTel();
        String connectPhone = shopDetailDataBean.getData().getUser().getConnectPhone();

        if (!connectTel.equals("")) {
            if (connectTel.indexOf("#") == -1) {
                phoneList.add(connectTel);
                tv_phone.setText("电话：" + connectTel);
            } else {
                // String.split drops trailing empty parts, so "111#" yields one entry, not two.
                String[] split = connectTel.split("#");
                for (int i = 0; i < split.length; i++) {
                    phoneList.add(split[i]);
                }
                if (split.length > 0) {
                    tv_phone.setText("电话：" + split[0]);
                }
            }
        }
        if (!connectPhone.equals("")) {
            if (connectPhone.indexOf("#") == -1) {
                phoneList.add(connectPhone);
                tv_phone.setText("电话：" + connectPhone);
            } else {
                String[] split = connectPhone.split("#");
                for (int i = 0; i < split.length; i++) {
                    phoneList.add(split[i]);
                }
                if (split.length > 0) {
                    tv_phone.setText("电话：" + split[0]);
                }
            }
        }


        // 地址
        String province = shopDetailDataBean.getData().getUser().getProvince();
        String city = shopDetailDataBean.getData().getUser().getCity();
        String county = shopDetailDataBean.getData().getUser().getCounty();
        String address = shopDetailDataBean.getData().getUser().getAddr();
        // The four address parts are joined with no separator.
        tv_address.setText(province + city + county + address);

        List<String> list = new ArrayList<>();
        // jjType is split without an empty check. An empty value splits into one empty string, so
        // list.size() is 1 and the tag row stays visible.
        String[] split = shopDetailDataBean.getData().getUser().getJjType().split("#");
        for (int i = 0; i < split.length; i++) {
            list.add(split[i]);
        }
        // Auto-measure lets the RecyclerView size itself to its tags inside the scrolling layout.
        MyLayoutManager myLayoutManager = new MyLayoutManager();
        myLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(myLayoutManager);

        HomeNearbyShopTagAdapter mAdapter = new HomeNearbyShopTagAdapter(list);
        recyclerView.setAdapter(mAdapter);
        // The tag click listener is a no-op; tags are display only.
        mAdapter.setOnClickLitener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        if (list.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }


        // When shopType is "2", the car-type section is hidden outright. Otherwise it is shown
        // only if carType holds at least one "#"-separated entry, and an empty carType leaves
        // car_recyclerView without an adapter.
        if (shopDetailDataBean.getData().getUser().getShopType().equals("2")) {
            ll_cartype.setVisibility(View.GONE);
        } else {
            List<String> list1 = new ArrayList<>();
            if (!shopDetailDataBean.getData().getUser().getCarType().equals("")) {
                String[] split1 = shopDetailDataBean.getData().getUser().getCarType().split("#");
                for (int i = 0; i < split1.length; i++) {
                    list1.add(split1[i]);
                }
                MyLayoutManager myLayoutManager1 = new MyLayoutManager();
                myLayoutManager1.setAutoMeasureEnabled(true);
                car_recyclerView.setLayoutManager(myLayoutManager1);
                HomeNearbyShopTagAdapter mAdapter1 = new HomeNearbyShopTagAdapter(list1);
                car_recyclerView.setAdapter(mAdapter1);
                mAdapter1.setOnClickLitener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            }


            if (list1.size() > 0) {
                ll_cartype.setVisibility(View.VISIBLE);
            } else {
                ll_cartype.setVisibility(View.GONE);
            }


        }

        tv_comprehensive_score.setText("综合评分：" + shopDetailDataBean.getData().getStar().getShopStar() + "分");
        tv_shop_introduce.setText(shopDetailDataBean.getData().getUser().getShopIntroduce());


        // Appends to the existing list, so getJs must return a non-null list; the technician
        // header, list and divider are shown or hidden together.
        jsList.addAll(shopDetailDataBean.getData().getJs());
        if (jsList.size() > 0) {
            jsAdapter = new ShopDetJsAdapter(context, jsList);
            js_listView.setAdapter(jsAdapter);
            ll_js.setVisibility(View.VISIBLE);
            js_listView.setVisibility(View.VISIBLE);
            view_js.setVisibility(View.VISIBLE);
        } else {
            ll_js.setVisibility(View.GONE);
            js_listView.setVisibility(View.GONE);
            view_js.setVisibility(View.GONE);
        }

        pics.putParcelable("pics", shopDetailDataBean.getData().getPic());
        evls.putParcelable("evls", shopDetailDataBean.getData().getEvl());
        evls.putParcelable("star", shopDetailDataBean.getData().getStar());

        initViewpager();
        initMagicIndicator();


        // Both fragments exist only when ifhz is "1" (the photos fragment only when shopType is
        // not "5"), so the null checks skip onRefresh in the other cases.
        if (shopDetailDataBean.getData().getUser().getIfhz().equals("1")) {
            if (shopDetPicsFragment != null) {
                shopDetPicsFragment.onRefresh();
            }
        }

        if (shopDetEvlsFragment != null) {
            shopDetEvlsFragment.onRefresh();
        }


        // A single tab happens only in the shopType "5" case and shows the evaluation count. Two
        // tabs, or none when ifhz is not "1", fall to the photo count.
        if (tabs.size() == 1) {
            tv_nums.setText("已评论：" + shopDetailDataBean.getData().getEvl().getInfo().size());
        } else {
            tv_nums.setText("已完工：" + shopDetailDataBean.getData().getPic().getInfo().size());
        }

        // Only "1" counts as collected; this sets the starting icon, label and the flag that
        // onClick reads.
        if (shopDetailDataBean.getData().getIfsc().equals("1")) {
            img_collection.setImageResource(R.mipmap.img_collection_check);
            tv_collection.setText("已收藏");
            collection = true;
        } else {
            tv_collection.setText("收藏");
            img_collection.setImageResource(R.mipmap.img_collection_normal);
            collection = false;
        }

        // Only "1" counts as liked; this sets the starting icon, label and the flag that decides
        // which doDz call the next tap sends.
        if (shopDetailDataBean.getData().getIfdz().equals("1")) {
            img_zan.setImageResource(R.mipmap.img_zan_check);
            tv_zan.setText("已点赞");
            dianzan = true;
        } else {
            img_zan.setImageResource(R.mipmap.img_zan_normal);
            tv_zan.setText("点赞");
            dianzan = false;
        }
    }


    /**
     * 获取店铺信息
     */
    @SuppressLint("HandlerLeak")
    public Handler getShopInfo = new Handler() {
        // Built during field initialisation with no Looper argument, so messages are handled on
        // the activity's main thread. what 1 carries the reply JSON as a String; what 2 carries
        // error text that is shown as a toast.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    String data = (String) msg.obj;
                    // The parsed bean is stored in the field before the code check, so later
                    // clicks see it even when the code is not "00", and the map click then checks
                    // the code itself.
                    shopDetailDataBean = GsonUtil.parseJsonWithGson(data, ShopDetailDataBean.class);
                    if (shopDetailDataBean.getCode().equals("00")) {
                        setData();
                    } else {
                        Toast.makeText(context, shopDetailDataBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    break;

                case 2:
                    String str = (String) msg.obj;
                    Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * 收藏店铺
     */
    @SuppressLint("HandlerLeak")
    public Handler doCollection = new Handler() {
        // Both outcomes close the loading dialog and re-enable the collection button. On code "00"
        // the flag, icon and label switch to collected; otherwise the server message is shown and
        // the state is unchanged.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    String data = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    ll_collection.setEnabled(true);
                    StateData stateData1 = GsonUtil.parseJsonWithGson(data, StateData.class);
                    if (stateData1.getCode().equals("00")) {
                        Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
                        collection = true;
                        img_collection.setImageResource(R.mipmap.img_collection_check);
                        tv_collection.setText("已收藏");
                    } else {
                        Toast.makeText(context, stateData1.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 2:
                    String str = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    ll_collection.setEnabled(true);
                    Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * 取消收藏店铺
     */
    @SuppressLint("HandlerLeak")
    public Handler delCollection = new Handler() {
        // Mirror of doCollection: on code "00" the collection state goes back to not collected.
        // Either way the button is re-enabled so the user can try again.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    String data = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    ll_collection.setEnabled(true);
                    StateData stateData2 = GsonUtil.parseJsonWithGson(data, StateData.class);
                    if (stateData2.getCode().equals("00")) {
                        Toast.makeText(context, "取消成功", Toast.LENGTH_SHORT).show();
                        collection = false;
                        img_collection.setImageResource(R.mipmap.img_collection_normal);
                        tv_collection.setText("收藏");
                    } else {
                        Toast.makeText(context, stateData2.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 2:
                    String str = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    ll_collection.setEnabled(true);
                    Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * 点赞店铺
     */
    @SuppressLint("HandlerLeak")
    public Handler doDz = new Handler() {
        // Reply to the like request: on code "00", dianzan becomes true and the icon and label
        // switch; on error or a different code, only the button is re-enabled and a message is
        // shown.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    String data = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    ll_zan.setEnabled(true);
                    StateData stateData3 = GsonUtil.parseJsonWithGson(data, StateData.class);
                    if (stateData3.getCode().equals("00")) {
                        Toast.makeText(context, "点赞成功", Toast.LENGTH_SHORT).show();
                        dianzan = true;
                        img_zan.setImageResource(R.mipmap.img_zan_check);
                        tv_zan.setText("已点赞");
                    } else {
                        Toast.makeText(context, stateData3.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    break;

                case 2:
                    String str = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    ll_zan.setEnabled(true);
                    Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * 取消点赞店铺
     */
    @SuppressLint("HandlerLeak")
    public Handler delDz = new Handler() {
        // Reply to the Api.doDz call that sent "2": on code "00", dianzan becomes false and the
        // normal icon and label return. The button is re-enabled on every path.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    String data = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    ll_zan.setEnabled(true);
                    StateData stateData3 = GsonUtil.parseJsonWithGson(data, StateData.class);
                    if (stateData3.getCode().equals("00")) {
                        Toast.makeText(context, "取消成功", Toast.LENGTH_SHORT).show();
                        dianzan = false;
                        img_zan.setImageResource(R.mipmap.img_zan_normal);
                        tv_zan.setText("点赞");
                    } else {
                        Toast.makeText(context, stateData3.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    break;

                case 2:
                    String str = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    ll_zan.setEnabled(true);
                    Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };


    public void setChildObjectForPosition(View childView, int position) {

    }


    /**
     * Balances the addActivity call made in onCreate so AtyContainer does not keep this finished
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(this);
    }

    /**
     * Lists the only permission this screen requests; it is used by the PermissionHelper created
     * in the phone dialog and in permissionDialog.
     */
    @Override
    public String[] getPermissions() {
        return new String[]{Manifest.permission.CALL_PHONE};
    }

    @Override
    public int getPermissionsRequestCode() {
        // Request code this screen reports through PermissionInterface for its permission request.
        return 100;
    }

    /**
     * Left empty, so a granted permission does not redial; the phone dialog stays open for another
     * tap.
     */
    @Override
    public void requestPermissionsSuccess() {

    }

    /**
     * A denial opens the explanation dialog, which offers to request the permission again.
     */
    @Override
    public void requestPermissionsFail() {
        permissionDialog();
    }


    /**
     * getButton returns a button only after show(), which is why the positive button's listener is
     * replaced afterwards. That listener calls cancel itself, because replacing it removes the
     * dialog's automatic dismiss. The negative button makes a new PermissionHelper and starts the
     * request again.
     */
    private void permissionDialog() {
        AlertDialog dialog = new AlertDialog.Builder(ShopDetailActivity.this)
                .setMessage("需要开启权限才能使用此功能")
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setNegativeButton("去允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPermissionHelper = new PermissionHelper(activity, ShopDetailActivity.this);
                        mPermissionHelper.requestPermissions();
                    }
                }).show();

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });


    }

}
