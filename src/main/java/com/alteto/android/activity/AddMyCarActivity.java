/*
 * Lets the user pick vehicle models from a server-supplied brand catalogue and hands the picks
 * back to the calling activity. onCreate reads earlier picks and a mode string from the intent,
 * starts the brand request, then builds the views. The getCarBrand handler turns the reply into a
 * tree of letter groups, brands and model names with check flags, restores earlier checks and
 * expands every group. Tapping a brand opens a right-hand drawer listing its models, where a tap
 * toggles a model's check or opens AddMyCarTypeActivity. The header's right button gathers the
 * checked models per brand and returns them as result code 1.
 */
package com.alteto.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.alteto.android.R;
import com.alteto.android.adapter.AddMyCarDetailAdapter;
import com.alteto.android.adapter.CasrListExAdapter;
import com.alteto.android.bean.CarBrandBean;
import com.alteto.android.bean.ShopCarCheckBean;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.inter.OnItemDataClickListener;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;
import com.alteto.android.view.SideBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AddMyCarActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Points at the live screen so other code can reach it; onDestroy clears it only while it
     * still points here, so a newer instance is never cleared by an older one's teardown.
     */
    public static Activity instance;
    private Context context = this;
    private Dialog mWeiboDialog;
    private SharedPreferenceutils sharedPreferenceutils;

    private ImageView btn_left;
    private TextView tv_title, btn_right;
    private ExpandableListView expandableListView;
    private CasrListExAdapter adapter;
    private SideBar mSidrbar;

    //侧滑菜单
    private DrawerLayout drawerLayout;
    private ListView listview;
    private LinearLayout ll_right_drawer_layout;
    private DrawerLayout.DrawerListener drawerbar;

    /**
     * Raw brand data from the server, grouped by index letter; the handler appends to it and
     * rebuilds dataBeanXXES from it.
     */
    private List<CarBrandBean.DataBeanX> carBrandBeans = new ArrayList<>();
    private CarBrandBean.DataBeanX.DataBean bean;
    /**
     * brand is the brand shown in the drawer and is used to match rows when toggling; type is the
     * intent's mode string, null when absent, and is forwarded to the drawer adapter and to
     * AddMyCarTypeActivity.
     */
    private String brand = "", type = "";
    private AddMyCarDetailAdapter addMyCarDetailAdapter;
    /**
     * The tree behind both lists: each entry is a letter group (zm) holding brands, each brand
     * holding model names with a check flag. The group adapter and the drawer adapter share these
     * same objects, so a flag flipped through one shows in the other.
     */
    private List<ShopCarCheckBean.DataBeanXX> dataBeanXXES = new ArrayList<>();
    /**
     * The brand whose models the drawer shows; the drawer's click listeners read it when clicked,
     * not when created.
     */
    private ShopCarCheckBean.DataBeanXX.DataBeanX dataBeanXX;

    //已经选择的车辆
    private ArrayList<ShopCarCheckBean.DataBeanXX.DataBeanX> checkCarList = new ArrayList<>();
    /**
     * Earlier picks from the intent extra "checkCarList"; may be null, in which case the handler
     * swaps in an empty list.
     */
    private ArrayList<ShopCarCheckBean.DataBeanXX.DataBeanX> isCheckCarList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_my_car;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The "account" preferences supply the user id used for the request token.
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");
        utils.initTitleBar(this);
        //添加至AtyContainer
        AtyContainer.getInstance().addActivity(this);

        type = getIntent().getStringExtra("type");
        isCheckCarList = getIntent().getParcelableArrayListExtra("checkCarList");

        instance = this;
        // The brand request starts before the views are built. initList needs the adapter made in
        // initView, and initEvent needs the drawer found in initLayout, so these calls must keep
        // this order.
        initData();
        initView();
        initList();
        initLayout();
        initEvent();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the addActivity call in onCreate so the container holds no finished screen.
        AtyContainer.getInstance().removeActivity(this);
        if (instance == this) {
            instance = null;
        }
    }

    private void initData() {


        // The token is the MD5 of the user id joined with the current date string, then passed
        // through subMD5; the result goes to Api.getCarBrand with getCarBrand as the reply
        // handler.
        String userId = sharedPreferenceutils.getUserId();
        String time = utils.getDate();

        String token = utils.MD5(userId + time);
        String token32 = utils.subMD5(token);

        // The loading dialog stays up until the handler receives either reply code and closes it.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");

        Api.getCarBrand(context, userId, token32, getCarBrand);
    }


    private void initView() {

        btn_left = (ImageView) findViewById(R.id.btn_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        btn_right = (TextView) findViewById(R.id.btn_right);
        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        mSidrbar = (SideBar) findViewById(R.id.sidrbar);

        // The adapter wraps dataBeanXXES itself, so refilling that list and calling
        // notifyDataSetChanged updates the view without a new adapter.
        adapter = new CasrListExAdapter(context, dataBeanXXES);
        //设置adapter
        expandableListView.setAdapter(adapter);


        btn_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);


        // One title when there is no type extra, another when it is "range"; any other value keeps
        // the layout's own title.
        if (type == null) {
            tv_title.setText("添加爱车");
        } else if (type.equals("range")) {
            tv_title.setText("添加车型");
        }
    }

    private void initList() {

        mSidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String name) {

                // Jumps to the first group for the touched letter; getPositionForSection gives -1
                // when no group has it, and the list then stays where it is.
                int sectionPosition = adapter.getPositionForSection(name.charAt(0));
                if (sectionPosition != -1) {
                    expandableListView.setSelectedGroup(sectionPosition);
                }
            }
        });

        mSidrbar.setOnClickLetterChangedListener(new SideBar.OnClickLetterChangedListener() {
            @Override
            public void setOnClickLetterChangedListener(String name) {

            }
        });


        // Brand taps reported by the adapter: remember the brand, load its models into the drawer
        // list, then open the drawer, or close it if already open.
        adapter.setOnClickLitener(new OnItemDataClickListener() {
            @Override
            public void onClick(View view, int groupPosition, int childPosition) {

                dataBeanXX = dataBeanXXES.get(groupPosition).getData().get(childPosition);

                brand = dataBeanXX.getBrand();
                addMyCarDetailAdapter = new AddMyCarDetailAdapter(context, dataBeanXX.getBrand(), dataBeanXX.getData(), type);
                listview.setAdapter(addMyCarDetailAdapter);

                drawerLayoutShow();
                // Toggling a model: every model row whose brand equals the drawer's brand and
                // whose name equals the tapped one flips, in every group, so copies of the same
                // brand stay in step. The tapped row is itself one of the matches, so it flips
                // too.
                addMyCarDetailAdapter.setOnClickLitener(new OnItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {

                        ShopCarCheckBean.DataBeanXX.DataBeanX.DataBean bean = dataBeanXX.getData().get(position);
                        for (int i = 0; i < dataBeanXXES.size(); i++) {
                            ShopCarCheckBean.DataBeanXX beanXX = dataBeanXXES.get(i);
                            for (int j = 0; j < beanXX.getData().size(); j++) {
                                ShopCarCheckBean.DataBeanXX.DataBeanX beanX = beanXX.getData().get(j);
                                for (int k = 0; k < beanX.getData().size(); k++) {
                                    ShopCarCheckBean.DataBeanXX.DataBeanX.DataBean value = beanX.getData().get(k);
                                    if (brand.equals(beanX.getBrand()) && bean.getName().equals(value.getName())) {
                                        if (value.getCheck()) {
                                            value.setCheck(false);
                                        } else {
                                            value.setCheck(true);
                                        }

                                    }
                                }
                            }
                        }

                        addMyCarDetailAdapter.notifyDataSetChanged();
                    }
                });
                // Tapping the row body opens AddMyCarTypeActivity for that brand and model,
                // passing type along.
                addMyCarDetailAdapter.setOnItemClickLitener(new OnItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {

                        String carVehicle = dataBeanXX.getData().get(position).getName();


                        Bundle bundle = new Bundle();
                        bundle.putString("brand", brand);
                        bundle.putString("carVehicle", carVehicle);
                        bundle.putString("type", type);
                        startActivity(new Intent(context, AddMyCarTypeActivity.class).putExtras(bundle));


                    }
                });

            }
        });


        // Returning true consumes group clicks, so groups never collapse; the handler expands them
        // all after loading.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });
        // Child clicks from the list view lead to the same drawer as the adapter's own listener;
        // returning false leaves the click unconsumed.
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {


                dataBeanXX = dataBeanXXES.get(i).getData().get(i1);

                brand = dataBeanXX.getBrand();
                addMyCarDetailAdapter = new AddMyCarDetailAdapter(context, dataBeanXX.getBrand(), dataBeanXX.getData(), type);
                listview.setAdapter(addMyCarDetailAdapter);

                drawerLayoutShow();
                addMyCarDetailAdapter.setOnClickLitener(new OnItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        ShopCarCheckBean.DataBeanXX.DataBeanX.DataBean bean = dataBeanXX.getData().get(position);
                        for (int i = 0; i < dataBeanXXES.size(); i++) {
                            ShopCarCheckBean.DataBeanXX beanXX = dataBeanXXES.get(i);
                            for (int j = 0; j < beanXX.getData().size(); j++) {
                                ShopCarCheckBean.DataBeanXX.DataBeanX beanX = beanXX.getData().get(j);
                                for (int k = 0; k < beanX.getData().size(); k++) {
                                    ShopCarCheckBean.DataBeanXX.DataBeanX.DataBean value = beanX.getData().get(k);
                                    // The tapped row is skipped in this loop and flipped once just
                                    // below, so it, like every other matching row, flips exactly
                                    // once.
                                    if (value != bean && brand.equals(beanX.getBrand()) && bean.getName().equals(value.getName())) {
                                        if (value.getCheck()) {
                                            value.setCheck(false);
                                        } else {
                                            value.setCheck(true);
                                        }

                                    }
                                }
                            }
                        }
                        ShopCarCheckBean.DataBeanXX.DataBeanX.DataBean bean1 = dataBeanXX.getData().get(position);
                        if (bean1.getCheck()) {
                            bean1.setCheck(false);
                        } else {
                            bean1.setCheck(true);
                        }
                        addMyCarDetailAdapter.notifyDataSetChanged();

                    }
                });
                addMyCarDetailAdapter.setOnItemClickLitener(new OnItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {

                        String carVehicle = dataBeanXX.getData().get(position).getName();


                        Bundle bundle = new Bundle();
                        bundle.putString("brand", brand);
                        bundle.putString("carVehicle", carVehicle);
                        bundle.putString("type", type);
                        startActivity(new Intent(context, AddMyCarTypeActivity.class).putExtras(bundle));


                    }
                });

                return false;
            }
        });


    }


    public void initLayout() {

        // Swiping is locked, so the drawer opens and closes only through drawerLayoutShow.
        drawerLayout = (DrawerLayout) findViewById(R.id.main_drawer_layout);
        listview = (ListView) findViewById(R.id.listview);
        ll_right_drawer_layout = (LinearLayout) findViewById(R.id.ll_right_drawer_layout);
        //禁用滑动
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);


        // The drawer takes three quarters of the screen width, dividing first in integers: 1080
        // pixels gives 1080/4 = 270, times 3 = 810, and 1082 also gives 810.
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);

        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams)  ll_right_drawer_layout.getLayoutParams();
        params.width = metric.widthPixels/4*3;
        ll_right_drawer_layout.setLayoutParams(params);


    }


    private void initEvent() {

        drawerbar = new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                //侧边栏滑的过程调用此方法
                drawerView.setClickable(true);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                //侧边栏被打开时调用此方法
                drawerView.setClickable(true);
                // Showing the right button here and hiding it on close ties it to the open drawer,
                // where the picks are made.
                btn_right.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                //侧边栏被关闭时调用此方法
                drawerView.setClickable(true);
                btn_right.setVisibility(View.GONE);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                //侧边栏状态改变时调用此方法
            }
        };

        // setDrawerListener replaces any earlier listener instead of adding another.
        drawerLayout.setDrawerListener(drawerbar);


    }

    /*****
     * 侧滑菜单
     **/
    private void drawerLayoutShow() {
        // Toggles the drawer: both brand click paths call this, so tapping a brand while the
        // drawer is open closes it.
        if (drawerLayout.isDrawerOpen(ll_right_drawer_layout)) {
            drawerLayout.closeDrawer(ll_right_drawer_layout);
        } else {
            drawerLayout.openDrawer(ll_right_drawer_layout);
        }
    }


    @SuppressLint("HandlerLeak")
    public Handler getCarBrand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String str = (String) msg.obj;
                    CarBrandBean carBrandBean = GsonUtil.parseJsonWithGson(str, CarBrandBean.class);
                    // Only code "00" fills the list; any other code just closes the dialog and
                    // leaves the list as it was.
                    if (carBrandBean.getCode().equals("00")) {

                        carBrandBeans.addAll(carBrandBean.getData());

                        //处理为需要的数据
                        dataBeanXXES.clear();
                        for (int i = 0; i < carBrandBeans.size(); i++) {

                            ShopCarCheckBean.DataBeanXX dataBeanXX = null;

                            CarBrandBean.DataBeanX beanX = carBrandBeans.get(i);
                            dataBeanXX = new ShopCarCheckBean.DataBeanXX();
                            dataBeanXX.setZm(beanX.getZm());

                            List<ShopCarCheckBean.DataBeanXX.DataBeanX> dataBeanXES = new ArrayList<>();
                            for (int j = 0; j < beanX.getData().size(); j++) {
                                CarBrandBean.DataBeanX.DataBean bb = beanX.getData().get(j);
                                ShopCarCheckBean.DataBeanXX.DataBeanX dataBeanX = new ShopCarCheckBean.DataBeanXX.DataBeanX();
                                dataBeanX.setBrand(bb.getBrand());
                                dataBeanX.setImg(bb.getImg());

                                List<ShopCarCheckBean.DataBeanXX.DataBeanX.DataBean> dataBeans = new ArrayList<>();
                                for (int k = 0; k < bb.getData().size(); k++) {
                                    String str2 = bb.getData().get(k);
                                    ShopCarCheckBean.DataBeanXX.DataBeanX.DataBean dataB = new ShopCarCheckBean.DataBeanXX.DataBeanX.DataBean();
                                    dataB.setName(str2);
                                    dataB.setCheck(false);
                                    dataBeans.add(dataB);
                                }
                                dataBeanX.setData(dataBeans);
                                dataBeanXES.add(dataBeanX);

                            }
                            dataBeanXX.setData(dataBeanXES);

                            dataBeanXXES.add(dataBeanXX);
                        }

                        //上次选中数据，更新勾选状态
                        if (isCheckCarList == null) {
                            isCheckCarList = new ArrayList<>();
                        } else {
                            for (int i = 0; i < dataBeanXXES.size(); i++) {
                                ShopCarCheckBean.DataBeanXX dataBeanXX = dataBeanXXES.get(i);

                                for (int j = 0; j < dataBeanXX.getData().size(); j++) {
                                    ShopCarCheckBean.DataBeanXX.DataBeanX bean = dataBeanXX.getData().get(j);

                                    for (int k = 0; k < bean.getData().size(); k++) {

                                        ShopCarCheckBean.DataBeanXX.DataBeanX.DataBean b = bean.getData().get(k);

                                        for (int l = 0; l < isCheckCarList.size(); l++) {
                                            ShopCarCheckBean.DataBeanXX.DataBeanX bean1 = isCheckCarList.get(l);


                                            if (bean1.getData() != null) {
                                                for (int m = 0; m < bean1.getData().size(); m++) {
                                                    ShopCarCheckBean.DataBeanXX.DataBeanX.DataBean b1 = bean1.getData().get(m);
                                                    if (bean1.getBrand().equals(bean.getBrand()) && b.getName().equals(b1.getName())) {
                                                        b.setCheck(b1.getCheck());
                                                    }
                                                }
                                            }
                                        }
                                    }

                                }

                            }
                        }

                        adapter.notifyDataSetChanged();

                        // Every group is expanded after each load; since group clicks are
                        // consumed, they stay open.
                        for (int i = 0; i < adapter.getGroupCount(); i++) {
                            expandableListView.expandGroup(i);
                        }

                    }


                    break;
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String str1 = (String) msg.obj;
                    Toast.makeText(context, str1, Toast.LENGTH_SHORT).show();
                    break;

            }
        }

    };


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:

                for (int i = 1; i < dataBeanXXES.size(); i++) {
                    ShopCarCheckBean.DataBeanXX beanXX = dataBeanXXES.get(i);

                    for (int j = 0; j < beanXX.getData().size(); j++) {

                        // For each brand a fresh copy is built holding only its checked models,
                        // and the brand's own check flag records whether it had any: two of five
                        // checked gives num 2 and check true. Brands with none still go in, with
                        // an empty list and check false.
                        ShopCarCheckBean.DataBeanXX.DataBeanX dataBeanX = new ShopCarCheckBean.DataBeanXX.DataBeanX();

                        ShopCarCheckBean.DataBeanXX.DataBeanX bean = beanXX.getData().get(j);

                        int num = 0;
                        List<ShopCarCheckBean.DataBeanXX.DataBeanX.DataBean> dataBeans = new ArrayList<>();
                        for (int k = 0; k < bean.getData().size(); k++) {
                            ShopCarCheckBean.DataBeanXX.DataBeanX.DataBean bean1 = bean.getData().get(k);
                            if (bean1.getCheck()) {

                                ShopCarCheckBean.DataBeanXX.DataBeanX.DataBean dataB = new ShopCarCheckBean.DataBeanXX.DataBeanX.DataBean();
                                dataB.setCheck(bean1.getCheck());
                                dataB.setName(bean1.getName());

                                dataBeans.add(dataB);

                                num++;
                            }
                        }

                        if (num > 0) {
                            bean.setCheck(true);
                        } else {
                            bean.setCheck(false);
                        }

                        dataBeanX.setBrand(bean.getBrand());
                        dataBeanX.setData(dataBeans);
                        dataBeanX.setCheck(bean.isCheck());

                        checkCarList.add(dataBeanX);

                    }
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("result", checkCarList);
                intent.putExtras(bundle);
                // The picks go back under the key "result" with result code 1, then the screen
                // closes.
                setResult(1, intent);
                finish();
                break;
        }
    }


    /**
     * Treats two lists as equal when sizes match and every hash code in ls2 also occurs among
     * those of ls; a null ls gives false, and ls2 must not be null. E.g. [a, b] against [b, a]
     * gives true, and [a, b] against [a, a] also gives true, since only membership of hash codes
     * is checked.
     */
    private <T> boolean compareList(List<T> ls, List<T> ls2) {
        if (ls == null) {
            return false;
        }
        if (ls.size() != ls2.size()) {
            return false;
        }
        Set<Integer> set = new HashSet<>();
        for (T t : ls) {
            set.add(t.hashCode());
        }
        for (T t : ls2) {
            if (!set.contains(t.hashCode())) {
                return false;
            }
        }
        return true;
    }


}
