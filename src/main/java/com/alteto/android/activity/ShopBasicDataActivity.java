/*
 * Screen where a merchant views and edits the shop's basic profile: name, landline and mobile
 * numbers, business hours, province-city-county and street address, and an introduction. On
 * creation it parses the province/city/county tree from a bundled plist on a worker thread and
 * requests the current profile through Api.getMyInfo. Both results arrive on the getMyInfo
 * handler, which either fills the form through setData or shows a waiting view when the profile's
 * change status is not "0". Phone numbers live in shopPhoneList, which the swipe-to-delete list's
 * adapter shares; they are edited through an add dialog and the row delete menu. save() splits
 * that list by entry name into two '#'-joined strings and posts them with the other fields through
 * Api.saveShopBasicData; a success reply on the save handler triggers getdata again.
 */
package com.alteto.android.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alteto.android.R;
import com.alteto.android.adapter.ShopPhoneAdapter;
import com.alteto.android.bean.MyInfoBean;
import com.alteto.android.bean.ShopPhoneBean;
import com.alteto.android.bean.StateData;
import com.alteto.android.dialog.ShopAddress;
import com.alteto.android.dialog.ShopPhoneAddDialog;
import com.alteto.android.dialog.ShopTime;
import com.alteto.android.inter.OnThreeStringSelectListener;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;
import com.alteto.android.view.NullMenuEditText;
import com.alteto.android.xlistviewfillswipemenu.XListViewFillSwipeMenu;
import com.alteto.android.xlistviewswipemenu.swipemenu.bean.SwipeMenu;
import com.alteto.android.xlistviewswipemenu.swipemenu.bean.SwipeMenuItem;
import com.alteto.android.xlistviewswipemenu.swipemenu.interfaces.OnMenuItemClickListener;
import com.alteto.android.xlistviewswipemenu.swipemenu.interfaces.SwipeMenuCreator;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.PropertyListFormatException;
import com.dd.plist.XMLPropertyListParser;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * 商家基本资料
 */

public class ShopBasicDataActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Activity context handed to dialogs, adapters, toasts and the Api calls.
     */
    private Context context = ShopBasicDataActivity.this;
    private ImageView btn_left;
    private LinearLayout view_wait;
    private NullMenuEditText et_shop_name, et_shop_address, et_shop_introduce;
    private RelativeLayout rl_shop_phone, rl_shop_time;
    private XListViewFillSwipeMenu listView_shop_photo;
    private ShopPhoneAdapter shopPhoneAdapter;
    /**
     * Shared with shopPhoneAdapter, so every add, remove or clear here must be followed by
     * notifyDataSetChanged for the list to update.
     */
    private List<ShopPhoneBean.DataBean> shopPhoneList = new ArrayList<>();
    private TextView tv_shop_address, tv_shop_time, tv_shop_submit;
    private ArrayList<String> startTimes = new ArrayList<>();//营业时间起始时间
    private ArrayList<ArrayList<String>> endTimes = new ArrayList<>();//营业时间结束时间
    private ArrayList<String> provinceList = new ArrayList<>();//省级列表
    private ArrayList<ArrayList<String>> cityList = new ArrayList<>();//城市列表
    private ArrayList<ArrayList<ArrayList<String>>> areaList = new ArrayList<>();//地区列表
    /**
     * Set only by the address picker's listener and sent by save(); setData writes the displayed
     * address text but not these three fields.
     */
    private String province = "";
    private String city = "";
    private String county = "";
    private ScrollView scrollView;

    /**
     * Order matters: the preference store must exist before getdata reads the user id, the loading
     * dialog must exist before either handler closes it, and initView must run before
     * initPhoneList uses the list view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils.initTitleBar(ShopBasicDataActivity.this);
        AtyContainer.getInstance().addActivity(this);
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
        initView();
        initPhoneList();
        initAddressData();
        getdata();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_basic_data;
    }

    /**
     * Binds the widgets and routes clicks to onClick; the same Touch listener goes on both the
     * ScrollView and the phone list and tells them apart by view id.
     */
    private void initView() {
        btn_left = (ImageView) findViewById(R.id.btn_left);
        view_wait = (LinearLayout) findViewById(R.id.view_wait);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        et_shop_name = (NullMenuEditText) findViewById(R.id.et_shop_name);
        et_shop_address = (NullMenuEditText) findViewById(R.id.et_shop_address);
        et_shop_introduce = (NullMenuEditText) findViewById(R.id.et_shop_introduce);
        rl_shop_phone = (RelativeLayout) findViewById(R.id.rl_shop_phone);
        listView_shop_photo = (XListViewFillSwipeMenu) findViewById(R.id.listView_shop_photo);
        rl_shop_time = (RelativeLayout) findViewById(R.id.rl_shop_time);
        tv_shop_address = (TextView) findViewById(R.id.tv_shop_address);
        tv_shop_time = (TextView) findViewById(R.id.tv_shop_time);
        tv_shop_submit = (TextView) findViewById(R.id.tv_shop_submit);

        btn_left.setOnClickListener(this);
        rl_shop_phone.setOnClickListener(this);
        rl_shop_time.setOnClickListener(this);
        tv_shop_address.setOnClickListener(this);
        tv_shop_submit.setOnClickListener(this);
        scrollView.setOnTouchListener(Touch);
        listView_shop_photo.setOnTouchListener(Touch);
    }

    /**
     * 初始化手机/座机列表
     */
    private void initPhoneList() {
        // Pull loading and pull refresh are switched off; the list is filled only by setData and
        // the add dialog.
        listView_shop_photo.setPullLoadEnable(false);
        listView_shop_photo.setPullRefreshEnable(false);
        shopPhoneAdapter = new ShopPhoneAdapter(context, shopPhoneList);
        listView_shop_photo.setAdapter(shopPhoneAdapter);
        // Each row gets a single red "删除" item, so index 0 in the click listener below is that
        // delete item.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        context.getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.RED));
                deleteItem.setWidth(utils.dp2px(context, utils.Two_words));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(14);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        listView_shop_photo.setMenuCreator(creator);
        listView_shop_photo.setOnMenuItemClickListener(new OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(final int position, SwipeMenu menu,
                                        int index) {
                if (index == 0) {
                    // Removes the swiped row from the shared list and hides the list view once
                    // nothing is left, so no empty area stays on screen.
                    shopPhoneList.remove(position);
                    if (shopPhoneList.size() == 0) {
                        listView_shop_photo.setVisibility(View.GONE);
                    }
                    shopPhoneAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 初始化地址信息 -省 -市 -区/县
     */
    private void initAddressData() {
        // The plist is parsed off the main thread; the results are handed back through the
        // getMyInfo handler rather than written to the fields directly.
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    final ArrayList<String> pList = new ArrayList<>();
                    final ArrayList<ArrayList<String>> cList = new ArrayList<>();
                    final ArrayList<ArrayList<ArrayList<String>>> aList = new ArrayList<>();
                    InputStream originalFile = context.getAssets().open("CityPropertyList.plist");
                    NSDictionary rootDict;
                    // The finally block closes the asset stream even when parsing throws.
                    try {
                        rootDict = (NSDictionary) XMLPropertyListParser.parse(originalFile);
                    } finally {
                        originalFile.close();
                    }
                    // Builds three parallel lists: pList.get(i) is a province name, cList.get(i)
                    // holds that province's city names, and aList.get(i).get(j) holds the county
                    // names of city j in province i; index i must line up across all three for the
                    // picker.
                    NSArray arr = (NSArray) rootDict.objectForKey("province");
                    for (int i = 0; i < arr.count(); i++) {
                        NSDictionary dict = (NSDictionary) arr.objectAtIndex(i);
                        NSObject obj = dict.get("name");
                        pList.add(obj.toString());


                        NSArray childarr = (NSArray) dict.objectForKey("city");
                        ArrayList<String> province = new ArrayList<String>();
                        ArrayList<ArrayList<String>> Province = new ArrayList<ArrayList<String>>();
                        for (int j = 0; j < childarr.count(); j++) {
                            NSDictionary childdict = (NSDictionary) childarr.objectAtIndex(j);
                            province.add(childdict.get("name").toString());
                            NSArray childCityarr = (NSArray) childdict.objectForKey("county");
                            ArrayList<String> city = new ArrayList<String>();
                            for (int c = 0; c < childCityarr.count(); c++) {
                                NSDictionary Childdict = (NSDictionary) childCityarr.objectAtIndex(c);
                                city.add(Childdict.get("name").toString());
                            }
                            Province.add(city);
                        }

                        cList.add(province);
                        aList.add(Province);
                    }
                    // Posting runs the merge on the main thread, where the fields are read;
                    // message 3 then closes the loading dialog.
                    getMyInfo.post(new Runnable() {
                        @Override
                        public void run() {
                            provinceList.addAll(pList);
                            cityList.addAll(cList);
                            areaList.addAll(aList);
                            getMyInfo.sendEmptyMessage(3);
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (PropertyListFormatException e) {
                    e.printStackTrace();
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (ParserConfigurationException e) {
                    e.printStackTrace();
                } catch (SAXException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    private SharedPreferenceutils sharedPreferenceutils;

    /**
     * 请求数据
     */
    private void getdata() {
        // The request signature is derived from the user id plus utils.getDate(), hashed by
        // utils.MD5 and then passed through utils.subMD5; save() builds it the same way.
        String uid = sharedPreferenceutils.getUserId();
        String key = utils.MD5(uid + utils.getDate());
        String sign = utils.subMD5(key);

        // The reply comes back on the getMyInfo handler.
        Api.getMyInfo(context, uid, sign, getMyInfo);
    }

    private Dialog mWeiboDialog;

    /**
     * Receives the profile reply and the address-load signal; case 1 takes msg.obj as a JSON body,
     * case 2 as an error text to toast, and case 3 marks the end of the plist load.
     */
    @SuppressLint("HandlerLeak")
    public Handler getMyInfo = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String data = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    MyInfoBean myInfoBean = GsonUtil.parseJsonWithGson(data, MyInfoBean.class);
                    // A code other than "00" shows the server's message and leaves the form as it
                    // is.
                    if (myInfoBean.getCode().equals("00")) {
                        // Change status "0" reveals the form and fills it; any other value hides
                        // the form behind the waiting view, so setData is not called.
                        if (myInfoBean.getData().getChangeStatus().equals("0")) {//不是审核状态
                            view_wait.setVisibility(View.GONE);
                            scrollView.setVisibility(View.VISIBLE);
                            setData(myInfoBean);
                        } else {//审核状态
                            view_wait.setVisibility(View.VISIBLE);
                            scrollView.setVisibility(View.GONE);
                        }
                        if (provinceList.size() > 0 && cityList.size() > 0 && areaList.size() > 0) {
                            WeiboDialogUtils.closeDialog(mWeiboDialog);
                        }
                    } else {
                        Toast.makeText(context, myInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String str = (String) msg.obj;
                    Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
                    break;
                // Sent only by initAddressData after the address lists are merged.
                case 3:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    break;
                default:
                    break;
            }

        }

    };
    /**
     * Touch-down coordinates on the phone list, used to judge the direction of the first move.
     */
    private int localWigth = 0;
    private int localHeigth = 0;
    /**
     * 设置ScrollView和XListView的触摸事件
     */
    private boolean Scroll = false;
    /**
     * Scroll makes the direction be decided once per gesture; canScroll, once set, is returned by
     * the ScrollView branch so the ScrollView swallows its own touches while a row is being
     * swiped.
     */
    private boolean canScroll = false;
    /**
     * Arbitrates between the vertical ScrollView and the horizontally swiped list rows.
     */
    private View.OnTouchListener Touch = new View.OnTouchListener() {

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent arg1) {
            switch (view.getId()) {
                // Touching the outer scroll area first closes any row whose delete menu is open.
                case R.id.scrollView:
                    if (listView_shop_photo.getTouchView() != null && listView_shop_photo.getTouchView().isOpen()) {
                        listView_shop_photo.getTouchView().smoothCloseMenu();
                    }
                    return canScroll;
                default:
                    switch (arg1.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            localWigth = (int) arg1.getX();
                            localHeigth = (int) arg1.getY();
                            break;
                        // Example: down at (100,200), move to (140,210) gives width 40 and height
                        // 10; since 10 < 40 the gesture counts as a horizontal swipe and the
                        // ScrollView is told not to intercept it.
                        case MotionEvent.ACTION_MOVE:
                            if (Scroll == false) {
                                int width = (int) arg1.getX() - localWigth;
                                int heigth = (int) arg1.getY() - localHeigth;
                                if (Math.abs(heigth) < Math.abs(width)) {
                                    canScroll = true;
                                    scrollView.requestDisallowInterceptTouchEvent(true);
                                    Scroll = true;
                                }
                            }
                            break;
                        // Resets the gesture state at its end so the next touch is judged afresh;
                        // returning false below leaves the list to handle the event itself.
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            canScroll = false;
                            scrollView.requestDisallowInterceptTouchEvent(false);
                            Scroll = false;
                            break;
                        default:
                            break;
                    }
                    return false;
            }
        }
    };

    /**
     * Dispatches the clicks registered in initView by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                this.finish();
                break;
            case R.id.rl_shop_phone:
                initPhone();
                break;
            case R.id.rl_shop_time:
                initTimes();
                break;
            case R.id.tv_shop_address:
                initAddress();
                break;
            case R.id.tv_shop_submit:
                save();
                break;
            default:
                break;
        }
    }

    /**
     * 弹出框添加手机号/座机号
     */
    private void initPhone() {
        // Opens the add dialog; its callback hands back one entry holding a name and a number.
        ShopPhoneAddDialog shopPhoneAddDialog = new ShopPhoneAddDialog(context);
        shopPhoneAddDialog.show();
        shopPhoneAddDialog.returnData(new ShopPhoneAddDialog.Result() {
            @Override
            public void returnData(ShopPhoneBean.DataBean data) {
                boolean isBoo = false;
                // Duplicates are judged by phone string alone, so the same number cannot be added
                // once as a landline and again as a mobile.
                for (int i = 0; i < shopPhoneList.size(); i++) {
                    ShopPhoneBean.DataBean dataBean = shopPhoneList.get(i);
                    if (data.getPhone().equals(dataBean.getPhone())) {
                        isBoo = true;
                        break;
                    }
                }
                if (isBoo) {
                    Toast.makeText(context, "您输入的手机号码重复", Toast.LENGTH_SHORT).show();
                } else {
                    shopPhoneList.add(data);
                    // The list has just grown, so it always holds at least one entry here and the
                    // list view is shown.
                    if (shopPhoneList.size() > 0) {
                        listView_shop_photo.setVisibility(View.VISIBLE);
                    } else {
                        listView_shop_photo.setVisibility(View.GONE);
                    }
                    shopPhoneAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 选择营业时间-开始时间、结束时间
     */

    private void initTimes() {
        // Cleared first so that opening the picker again does not append a second set of times.
        startTimes.clear();
        endTimes.clear();
        // Each hour adds two slots, ":00" then ":30", giving 48 entries in order: index 0 is
        // "0:00", index 3 is "1:30".
        for (int i = 0; i < 24; i++) {
            startTimes.add(i + ":00");
            // Each endTimes entry refers to the same startTimes list, so whatever start is picked
            // the second column offers all 48 slots.
            endTimes.add(startTimes);
            for (int j = 0; j < 1; j++) {
                startTimes.add(i + ":30");
                endTimes.add(startTimes);
            }
        }

        ShopTime weekDialog = new ShopTime(context);
        weekDialog.setTitle("营业时间");
        weekDialog.setPicker(startTimes, endTimes
        );
        weekDialog.setOptionsSelectListener(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Example: options1 = 3 and option2 = 20 give "1:30" and "10:00", shown as
                // "1:30-10:00"; this text is what save() sends as the business hours.
                String text = startTimes.get(options1) + "-" + endTimes.get(options1).get(option2);
                tv_shop_time.setText(text);
            }
        });
        weekDialog.show();
    }

    /**
     * 选择地址（省-市-区/县）
     */
    private void initAddress() {
        // Hands the three parallel lists built by initAddressData to the picker; they stay empty
        // if the plist load has not finished or has failed.
        ShopAddress shopAddress = new ShopAddress(context, provinceList, cityList, areaList);
        shopAddress.setOnThreeStringSelectListener(new OnThreeStringSelectListener() {
            @Override
            public void onOptionsSelect(String province, String city, String county) {
                // Keeps the picked names for save() and shows them joined with "-", the same form
                // setData uses.
                ShopBasicDataActivity.this.province = province;
                ShopBasicDataActivity.this.city = city;
                ShopBasicDataActivity.this.county = county;
                String address = province + "-" + city + "-" + county;
                tv_shop_address.setText(address);
            }
        });
    }

    /**
     * 保存提交信息
     */
    private void save() {
        // A new loading dialog is created for each save; the save handler closes it.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");

        String uid = sharedPreferenceutils.getUserId();
        String key = utils.MD5(uid + utils.getDate());
        String sign = utils.subMD5(key);
        String shopName = et_shop_name.getText().toString().trim();

        StringBuffer phoneStr = new StringBuffer();
        StringBuffer mobileStr = new StringBuffer();
        List<ShopPhoneBean.DataBean> mDataBeanList = new ArrayList<>();
        List<ShopPhoneBean.DataBean> pDataBeanList = new ArrayList<>();
        //将座机和手机分开，并将各自电话号码用#分隔
        for (int i = 0; i < shopPhoneList.size(); i++) {
            ShopPhoneBean.DataBean dataBean = shopPhoneList.get(i);
            if (dataBean.getName().equals("座机")) {
                mDataBeanList.add(dataBean);
            } else if (dataBean.getName().equals("手机号")) {
                pDataBeanList.add(dataBean);
            }
        }
        // Example: entries [座机 A, 手机号 B, 座机 C] give phoneStr "A#C" and mobileStr "B"; "#" is
        // appended only between numbers, and entries with any other name are left out.
        for (int i = 0; i < mDataBeanList.size(); i++) {
            ShopPhoneBean.DataBean dataBean = mDataBeanList.get(i);
            phoneStr.append(dataBean.getPhone());
            if (i != mDataBeanList.size() - 1) {
                phoneStr.append("#");
            }
        }
        for (int i = 0; i < pDataBeanList.size(); i++) {
            ShopPhoneBean.DataBean dataBean = pDataBeanList.get(i);
            mobileStr.append(dataBean.getPhone());
            if (i != pDataBeanList.size() - 1) {
                mobileStr.append("#");
            }
        }
        // Taken from the displayed text, so it is whatever the time picker or setData last put
        // there.
        String shopTime = tv_shop_time.getText().toString();
        String address = et_shop_address.getText().toString().trim();
        String shopIntroduce = et_shop_introduce.getText().toString().trim();

        // The reply comes back on the save handler.
        Api.saveShopBasicData(context, uid, sign, shopName, phoneStr.toString(), mobileStr.toString(), shopTime, province, city, county, address, shopIntroduce, save);
    }

    /**
     * Receives the save reply: case 1 parses msg.obj as a StateData JSON body, and case 2 toasts
     * msg.obj as an error text.
     */
    @SuppressLint("HandlerLeak")
    public Handler save = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String data = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    StateData stateData = GsonUtil.parseJsonWithGson(data, StateData.class);
                    // On success the profile is fetched again, so the form shows the server's
                    // stored values or the waiting view if review has started.
                    if (stateData.getCode().equals("00")) {
                        getdata();
                    } else {
                        Toast.makeText(context, stateData.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String str = (String) msg.obj;
                    Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 将数据显示到界面上
     */
    private void setData(MyInfoBean myInfoBean) {
        et_shop_name.setText(myInfoBean.getData().getShopName());
        // Cleared first so that a reload after saving replaces the numbers instead of appending to
        // them.
        shopPhoneList.clear();
        //分割座机号并添加进listview中
        if (!myInfoBean.getData().getConnectTel().equals("")) {
            // The split runs only when the string is non-empty, because splitting "" would yield
            // one blank entry; "A#C" becomes two landline rows named 座机, mirroring how save()
            // joins them.
            String[] mobileArray = myInfoBean.getData().getConnectTel().split("#");
            for (int i = 0; i < mobileArray.length; i++) {
                ShopPhoneBean.DataBean dataBean = new ShopPhoneBean.DataBean();
                dataBean.setName("座机");
                dataBean.setPhone(mobileArray[i]);
                shopPhoneList.add(dataBean);
            }
        }
        //分割手机号并添加进listview中
        if (!myInfoBean.getData().getConnectPhone().equals("")) {
            // Mobile numbers are split the same way into rows named 手机号, added after the
            // landlines.
            String[] phoneArray = myInfoBean.getData().getConnectPhone().split("#");
            for (int i = 0; i < phoneArray.length; i++) {
                ShopPhoneBean.DataBean dataBean = new ShopPhoneBean.DataBean();
                dataBean.setName("手机号");
                dataBean.setPhone(phoneArray[i]);
                shopPhoneList.add(dataBean);
            }
        }
        shopPhoneAdapter.notifyDataSetChanged();
        if (shopPhoneList.size() > 0) {
            listView_shop_photo.setVisibility(View.VISIBLE);
        } else {
            listView_shop_photo.setVisibility(View.GONE);
        }
        // The hours and the province-city-county text are shown exactly as stored, in the same "-"
        // joined form the pickers produce.
        tv_shop_time.setText(myInfoBean.getData().getYytime());
        String address = myInfoBean.getData().getProvince() + "-" + myInfoBean.getData().getCity() + "-" + myInfoBean.getData().getCounty();
        tv_shop_address.setText(address);
        et_shop_address.setText(myInfoBean.getData().getAddr());
        et_shop_introduce.setText(myInfoBean.getData().getShopIntroduce());
    }


    @Override
    protected void onDestroy() {
        // Pairs with the addActivity call in onCreate, so the container no longer holds this
        // screen.
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(this);
    }

}
