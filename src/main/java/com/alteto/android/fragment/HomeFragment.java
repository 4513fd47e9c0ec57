/*
 * Builds the home screen through a chain of asynchronous steps. A background thread parses the
 * bundled CityPropertyList.plist into provinceList and cityList, then starts location. The
 * getLocation handler stores the coordinates and region, then messages handler, which requests the
 * home data. A successful getHomeData reply triggers the nearby-shop request, and getLocationData
 * finally builds the RecyclerView adapter from both replies plus the city lists. Each step starts
 * only after the previous one succeeds, so a failure ends the chain, usually with a toast.
 */
package com.alteto.android.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alteto.android.R;
import com.alteto.android.activity.MainActivity;
import com.alteto.android.adapter.HomeRecyclerViewAdapter;
import com.alteto.android.bean.HomeBean;
import com.alteto.android.bean.HomeNearShopDataBean;
import com.alteto.android.inter.NoticeChangedInterFace;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.LocationUtils;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.PropertyListFormatException;
import com.dd.plist.XMLPropertyListParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {

    /**
     * Set in onCreateView and handed to HomeRecyclerViewAdapter, so it refers to the fragment that
     * most recently created its view.
     */
    public static HomeFragment instance;
    /**
     * Filled by the parsing thread; index i of provinceList matches index i of cityList, which
     * holds that province's city names.
     */
    private ArrayList<String> provinceList = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityList = new ArrayList<>();
    /**
     * Both start empty and are overwritten by the location fix before the home data request uses
     * them.
     */
    public String province = "", city = "";
    private LocationUtils locationUtils;
    private Dialog mWeiboDialog;
    private Context context;
    private Activity activity;
    private HomeBean homeBean;
    private SharedPreferenceutils sharedPreferenceutils;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private NoticeChangedInterFace noticeChangedInterFace;

    public void setNoticeChangedInterFace(NoticeChangedInterFace noticeChangedInterFace) {
        this.noticeChangedInterFace = noticeChangedInterFace;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        context = getActivity();
        activity = getActivity();
        instance = this;
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");
        // Created once per view, and closed on any failure reply or when the nearby-shop reply
        // arrives.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "请稍后...");
        initView(view);
        initHandler();
        initAddressData();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && MainActivity.instance != null) {
            ((MainActivity) MainActivity.instance).getMessageNum();
        }
        if (noticeChangedInterFace != null) {
            noticeChangedInterFace.onNoticeHiddenChanged(hidden);
        }
    }

    private void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        // Both pull gestures are disabled, so the listener below runs only if refresh is enabled
        // or triggered elsewhere.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh reruns the whole chain: a new handler, then parsing and location
                // again.
                initHandler();
                initAddressData();
            }
        });
    }

    private void initHandler() {
        // The no-argument Handler binds to the calling thread's Looper; onCreateView calls this on
        // the UI thread. The handler must exist before getLocation fires, because getLocation
        // calls handler.sendEmptyMessage.
        handler = new Handler() {
            @Override
            public void handleMessage(@NonNull android.os.Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    String userId = sharedPreferenceutils.getUserId();
                    String md5 = utils.MD5(userId + utils.getDate());
                    String token = utils.subMD5(md5);
                    Api.getHomeData(context, userId, token, province, city, getHomeData);
                }
            }
        };
    }

    private void initAddressData() {
        // Parsing runs off the UI thread; the lists are filled here and read later by the adapter
        // once the chain completes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NSArray count;
                try {
                    InputStream originalFile = context.getAssets().open("CityPropertyList.plist");
                    NSDictionary rootDict;
                    try {
                        rootDict = (NSDictionary) XMLPropertyListParser.parse(originalFile);
                    } finally {
                        originalFile.close();
                    }
                    NSArray array = (NSArray) rootDict.objectForKey("province");
                    NSDictionary dict;
                    NSObject name;
                    for (int a = 0; a < array.count(); a++) {
                        dict = (NSDictionary) array.objectAtIndex(a);
                        name = dict.get("name");
                        provinceList.add(name.toString());//省份列表
                        count = (NSArray) dict.objectForKey("city");
                        ArrayList<String> temp_city = new ArrayList<>();
                        for (int i = 0; i < count.count(); i++) {
                            NSDictionary cityDict = (NSDictionary) count.objectAtIndex(i);
                            NSObject cityName = cityDict.get("name");
                            // A city entry named "市辖区" is replaced by its province's name; a
                            // province "X" whose only city is that entry yields ["X"] in cityList.
                            if (cityName.toString().equals("市辖区")) {
                                temp_city.add(name.toString());
                            } else {
                                temp_city.add(cityName.toString());//城市列表
                            }
                        }
                        cityList.add(temp_city);
                    }
                    // Location starts only after every province is parsed, so the lists are
                    // complete before any fix arrives. If one of the caught exceptions is thrown,
                    // this is skipped and the home data request never happens.
                    locationUtils = new LocationUtils();
                    locationUtils.initLocation(context, getLocation);
                    locationUtils.startLocation();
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
        }).start();
    }

    /**
     * Filled from the location fix; the empty string means no value, and getHomeData then
     * substitutes fixed coordinates.
     */
    private String latitude = "", longitude = "";//纬度 经度

    @SuppressLint("HandlerLeak")
    public android.os.Handler getLocation = new android.os.Handler() {
        public void handleMessage(android.os.Message msg) {
            // Only what == 0 is handled; its Bundle carries latitude, longitude, province and city
            // as strings.
            if (msg.what == 0) {
                Bundle data = msg.getData();//获取位置信息
                latitude = data.getString("latitude");//纬度 经度
                longitude = data.getString("longitude");
                province = data.getString("province");//省
                city = data.getString("city");//市
                // Hands off to handler, which builds the token and issues the home data request.
                handler.sendEmptyMessage(0);
            }
        }
    };

    public Handler handler;

    @SuppressLint("HandlerLeak")
    public android.os.Handler getHomeData = new android.os.Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1: {
                    String data = (String) msg.obj;
                    // Kept in a field because the adapter needs it later, when the nearby-shop
                    // reply arrives.
                    homeBean = GsonUtil.parseJsonWithGson(data, HomeBean.class);
                    if (homeBean.getCode().equals("00")) {
                        String userId = sharedPreferenceutils.getUserId();
                        String md5 = utils.MD5(userId + utils.getDate());
                        String token = utils.subMD5(md5);
                        //首页数据获取成功后，获取附近店铺
                        if (latitude.equals("")) {
                            latitude = "45.7576";
                        }
                        if (longitude.equals("")) {
                            longitude = "126.66535";
                        }
                        // Sent as "latitude,longitude" in that order.
                        String location = latitude + "," + longitude;
                        Api.getNearShop(context, userId, token, location, getLocationData);
                    } else {
                        // On a non-"00" code the chain stops here, so the dialog and refresh state
                        // are cleared now; on success they stay until getLocationData replies.
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        refreshLayout.finishRefresh();
                        Toast.makeText(context, homeBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
                case 2: {
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    refreshLayout.finishRefresh();
                    String msgInfo = (String) msg.obj;
                    Toast.makeText(context, msgInfo, Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    public android.os.Handler getLocationData = new android.os.Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1: {
                    String data = (String) msg.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    HomeNearShopDataBean homeNearShopDataBean = GsonUtil.parseJsonWithGson(data, HomeNearShopDataBean.class);
                    if (homeNearShopDataBean.getCode().equals("00")) {
                        // The adapter is rebuilt on each success rather than updated, using the
                        // province and city held at this moment.
                        HomeRecyclerViewAdapter adapter = new HomeRecyclerViewAdapter(context, activity, homeBean, homeNearShopDataBean, province, city, provinceList, cityList, instance);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(adapter);
                        // A zero change duration stops changed items from cross-fading when the
                        // adapter refreshes individual rows.
                        recyclerView.getItemAnimator().setChangeDuration(0);
                    } else {
                        Toast.makeText(context, homeNearShopDataBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
                case 2: {
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String msgInfo = (String) msg.obj;
                    Toast.makeText(context, msgInfo, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Runs after every message, including unknown what values, so the refresh header
            // always closes.
            refreshLayout.finishRefresh();
        }
    };

}
