/*
 * Builds a brand catalog screen with four parts: an expandable list of car brand groups, a banner
 * header, a letter side bar that jumps to a group, and a right-hand drawer listing the chosen
 * brand's items. Setup runs only when arguments are present, and province and city are read from
 * them. getdata then chains two requests: first the banners for those values, then the brand list,
 * which is requested only after a "00" banner reply. The brand Handler fills AllCarList and
 * expands every group. It then builds the banner image URLs from bannerList, so the banner fills
 * once the brand request ends, whether it succeeded or failed. Drawer taps open
 * QipeiScreenActivity for the brand; banner taps that carry a shop id open ShopDetailActivity.
 */
package com.alteto.android.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alteto.android.R;
import com.alteto.android.activity.QipeiScreenActivity;
import com.alteto.android.activity.ShopDetailActivity;
import com.alteto.android.adapter.QipeiAllCarDetailAdapter;
import com.alteto.android.adapter.QipeiCasrListExAdapter;
import com.alteto.android.bean.QipeiAllcarDataBean;
import com.alteto.android.bean.QipeiBannerDataBean;
import com.alteto.android.inter.OnClickListener;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.OkgoUtils;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;
import com.alteto.android.view.QipeiSideBar;
import com.bumptech.glide.Glide;
import com.lw.banner.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class QipeiAllarFragment extends BaseFragment {
    /**
     * Set from getActivity() in onCreateView; the Handlers, adapters and banner loader all use it.
     */
    private Context context;
    private View view;
    private ExpandableListView expandableListView;
    /**
     * The child tapped most recently; the drawer's item listener reads its data list, so it
     * reflects the last child click.
     */
    private QipeiAllcarDataBean.DataBeanX.DataBean dataBean;
    private QipeiSideBar mSidrbar;
    private QipeiCasrListExAdapter adapter;

    /**
     * The expandable adapter holds this list by reference; it is cleared and refilled, never
     * reassigned.
     */
    private List<QipeiAllcarDataBean.DataBeanX> AllCarList = new ArrayList<>();
    /**
     * Kept so that a banner tap at position i can look up bannerList.get(i).
     */
    private List<QipeiBannerDataBean.DataBean> bannerList = new ArrayList<>();
    private ListView listview;
    private LinearLayout ll_right_drawer_layout;
    private DrawerLayout drawerLayout;
    private QipeiAllCarDetailAdapter addMyCarDetailAdapter;
    private BGABanner homeBanner;
    private DrawerLayout.DrawerListener drawerbar; // 侧边栏监听
    private SharedPreferenceutils sharedPreferenceutils;
    /**
     * Image URLs handed to the banner; emptied when banners arrive and appended to by setBanner.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Both stay empty until read from the arguments, and both are sent with the banner request.
     */
    private String province = "", city = "";
    private List<String> bannerTuList = new ArrayList<>(); //banner图
    private List<String> bannerUrlList = new ArrayList<>(); //banner的跳转连接

    private Dialog mWeiboDialog;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_qipei_allcar, container, false);
        context = getActivity();
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");
        // Without arguments nothing is initialised or fetched, and the bare layout is returned.
        if (getArguments() != null) {
            // 取出保存的值
            province = getArguments().getString("province");
            city = getArguments().getString("city");
            // Order matters: initView inflates the header that holds homeBanner, which initBanner
            // needs; initLayout finds drawerLayout, which initEvent needs; getdata's Handlers use
            // the adapter and list built here.
            initView();
            initBanner();
            initLayout();
            initEvent();
            getdata();
        }
        return view;
    }

    /**
     * Arguments must be non-null for onCreateView to build and load anything.
     */
    public static QipeiAllarFragment newInstance(Bundle args) {
        QipeiAllarFragment fragment = new QipeiAllarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
        expandableListView = view.findViewById(R.id.expandableListView);
        mSidrbar = view.findViewById(R.id.sidrbar);
        adapter = new QipeiCasrListExAdapter(context, AllCarList);
        expandableListView.setAdapter(adapter);

        View headView = LayoutInflater.from(context).inflate(R.layout.layout_qipei_banner, null);
        // The banner sits in a list header, so it scrolls with the brand groups.
        expandableListView.addHeaderView(headView);
        homeBanner = headView.findViewById(R.id.banner);

        mSidrbar.setOnTouchingLetterChangedListener(new QipeiSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Asks the adapter for the group matching the touched letter; -1 means there is
                // none, and the list stays where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    expandableListView.setSelectedGroup(position);
                }
            }
        });

        //字母监听
        mSidrbar.setOnClickLetterChangedListener(new QipeiSideBar.OnClickLetterChangedListener() {

            // Letter clicks do nothing; only touch-drag selection moves the list.
            @Override
            public void setOnClickLetterChangedListener(String str) {
            }
        });

        //group点击监听
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Consuming the group click stops tapping from collapsing groups, so they stay
                // expanded as set after loading.
                return true; //拦截groupItem的点击事件
            }
        });

        //child点击监听
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Stored in the field so the item listener below reads the same bean.
                dataBean = AllCarList.get(groupPosition).getData().get(childPosition);
                String brand = dataBean.getBrand();
                // A fresh drawer adapter is built for each child tap, so the drawer always lists
                // the tapped brand's entries.
                addMyCarDetailAdapter = new QipeiAllCarDetailAdapter(context, dataBean.getBrand(), dataBean.getData());
                listview.setAdapter(addMyCarDetailAdapter);
                // Toggles the drawer; when it is closed, this opens it on the new list.
                drawerLayoutShow();

                addMyCarDetailAdapter.setOnClickLitener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggles again, which closes the open drawer before the screen starts.
                        drawerLayoutShow();
                        Bundle bundle = new Bundle();
                        bundle.putString("brand", brand);
                        bundle.putInt("index", 0);
                        startActivity(new Intent(context, QipeiScreenActivity.class).putExtras(bundle));
                    }
                });
                addMyCarDetailAdapter.setOnItemClickLitener(new OnItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        // position indexes the current bean's data list, the same list the drawer
                        // adapter was built from.
                        String data = dataBean.getData().get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("brand", brand);
                        bundle.putString("data", data);
                        bundle.putInt("index", 0);
                        startActivity(new Intent(context, QipeiScreenActivity.class).putExtras(bundle));
                    }
                });
                // Returning false leaves the child click unconsumed.
                return false;
            }
        });
    }

    private void getdata() {
        // The loading dialog stays up across both requests, and every path that ends the chain
        // closes it.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
        String userId = sharedPreferenceutils.getUserId();
        String token = utils.subMD5(utils.MD5(userId + utils.getDate()));
        // The reply goes to getBanner, which starts the brand request.
        Api.getBannerByType(context, userId, token, province, city, "101", getBanner);
    }

    /**
     * 获得banner，成功后再获取所有品牌
     */
    @SuppressLint("HandlerLeak")
    public Handler getBanner = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String successResult = (String) msg.obj;
                    QipeiBannerDataBean qipeiBannerDataBean = GsonUtil.parseJsonWithGson(successResult, QipeiBannerDataBean.class);
                    // Only a "00" reply continues to the brand request; otherwise the dialog
                    // closes and the chain stops, leaving the banner unset.
                    if (qipeiBannerDataBean.getCode().equals("00")) {
                        bannerList.clear();
                        bannerList.addAll(qipeiBannerDataBean.getData());
                        // Emptied here because setBanner appends, so a later load does not
                        // duplicate URLs.
                        list.clear();
                        String userId = sharedPreferenceutils.getUserId();
                        // A fresh token is computed for the second request.
                        String token = utils.subMD5(utils.MD5(userId + utils.getDate()));
                        Api.getCarBrand(context, userId, token, getCarBrand);
                    } else {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Toast.makeText(context, qipeiBannerDataBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String errorResult = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(context, errorResult, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    public Handler getCarBrand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String successResult = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    QipeiAllcarDataBean qipeiAllcarDataBean = GsonUtil.parseJsonWithGson(successResult, QipeiAllcarDataBean.class);
                    if (qipeiAllcarDataBean.getCode().equals("00")) {
                        // The reply's first group is dropped before display.
                        qipeiAllcarDataBean.getData().remove(0);
                        AllCarList.clear();
                        AllCarList.addAll(qipeiAllcarDataBean.getData());
                        adapter.notifyDataSetChanged();
                        // Every group is expanded after each load, and the group click handler
                        // keeps them that way.
                        for (int i = 0; i < adapter.getGroupCount(); i++) {
                            expandableListView.expandGroup(i);
                        }
                    } else {
                        Toast.makeText(context, qipeiAllcarDataBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    // Runs after both the success and the failure branch, so the banner shows
                    // whatever bannerList holds.
                    setBanner();
                    break;
                case 2:
                    String errorResult = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(context, errorResult, Toast.LENGTH_SHORT).show();
                    setBanner();
                    break;
            }
        }
    };

    private void setBanner() {
        for (int i = 0; i < bannerList.size(); i++) {
            // URLs are built in bannerList order, so banner position i still matches
            // bannerList.get(i) when clicked.
            list.add(OkgoUtils.URL_IMAGEPATH + bannerList.get(i).getImgUrl());
        }
        homeBanner.setData(list, null);
    }

    /**
     * 适配右侧抽屉菜单
     */
    public void initLayout() {
        drawerLayout = view.findViewById(R.id.main_drawer_layout);
        listview = view.findViewById(R.id.listview);
        ll_right_drawer_layout = view.findViewById(R.id.ll_right_drawer_layout);
        // Locked closed so the user cannot swipe it open; drawerLayoutShow opens and closes it
        // from code.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        //取消default滑动功能
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) ll_right_drawer_layout.getLayoutParams();
        // Integer division runs first: a 1080-pixel-wide screen gives 1080 / 4 = 270, times 3 =
        // 810, and 1082 also gives 810.
        params.width = dm.widthPixels / 4 * 3;
        ll_right_drawer_layout.setLayoutParams(params);
    }

    /**
     * 设置侧边栏监听
     */
    private void initEvent() {
        drawerbar = new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerStateChanged(int arg0) {

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Marking the drawer view clickable makes it consume touches instead of passing
                // them to the list beneath.
                drawerView.setClickable(true);
            }

            @Override
            public void onDrawerOpened(View arg0) {
                arg0.setClickable(true);
            }

            @Override
            public void onDrawerClosed(View arg0) {
                arg0.setClickable(true);
            }
        };
        // 加入一个滑动出现或关闭的监听器
        drawerLayout.setDrawerListener(drawerbar);
    }

    private void drawerLayoutShow() {
        // 切换侧边栏的打开或关闭
        if (drawerLayout.isDrawerOpen(ll_right_drawer_layout)) {
            drawerLayout.closeDrawer(ll_right_drawer_layout);
        } else {
            drawerLayout.openDrawer(ll_right_drawer_layout);
        }
    }

    /**
     * 适配banner
     */
    private void initBanner() {
        homeBanner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View view, @Nullable Object model, int position) {
                // Each model is one URL string from list, loaded by Glide with the application
                // context into the item's ImageView.
                Glide.with(context.getApplicationContext())
                        .load((String) model)
                        .into((ImageView) view);
            }
        });

        homeBanner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
                // Relies on setBanner having built list in bannerList order.
                QipeiBannerDataBean.DataBean dataBean = bannerList.get(position);
                // An empty shop id makes the tap do nothing; getShopid() must be non-null.
                if (!dataBean.getShopid().equals("")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", dataBean.getShopid());
                    startActivity(new Intent(context, ShopDetailActivity.class).putExtras(bundle));
                }
            }
        });

    }

    /**
     * Image loader for the com.lw.banner interface; it center-crops each image and loads it with
     * Glide.
     */
    public class GlideImageLoader implements ImageLoaderInterface<ImageView> {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //Glide 加载图片简单用法
            Glide.with(context.getApplicationContext()).load(path).into(imageView);

        }

        @Override
        public ImageView createImageView(Context context) {
            ImageView imageView = new ImageView(context);
            return imageView;
        }
    }

}
