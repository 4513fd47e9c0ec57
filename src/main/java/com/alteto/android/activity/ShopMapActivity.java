/*
 * Shows a map centred on the device's position and marks nearby shops on it. setUpMap registers
 * this activity as the map's location source, and enabling the location layer makes the map call
 * activate, which starts a location client. The first successful fix stops that client, places a
 * "current position" marker and sends a shop search through Api with the getAllData handler. A
 * code "00" reply refills dataList and setMarker drops one marker per shop, carrying the shop id
 * in the snippet. Tapping a marker toggles its info window, and tapping an info window with a
 * non-empty snippet opens ShopDetailActivity for that shop.
 */
package com.alteto.android.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.alteto.android.R;
import com.alteto.android.bean.SerchShopDataBean;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.WeiboDialogUtils;
import com.alteto.android.utils.utils;

import java.util.ArrayList;

/**
 * Also acts as the location source, the location listener and the info-window adapter, so the map
 * and the location client both call back into this one instance.
 */
public class ShopMapActivity extends BaseActivity implements View.OnClickListener, LocationSource, AMapLocationListener, AMap.InfoWindowAdapter {
    /**
     * Listeners and the handler are anonymous classes, where `this` would mean the inner object,
     * so they use this field to reach the activity.
     */
    private Context context = this;
    private MapView mapView;
    private ImageView btn_left;
    private AMap aMap;
    private SharedPreferenceutils sharedPreferenceutils;
    private Dialog mWeiboDialog;

    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Holds the shops from the last successful search; each code "00" reply clears it and refills
     * it before markers are placed.
     */
    private ArrayList<SerchShopDataBean.DataBean> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyContainer.getInstance().addActivity(this);
        utils.initTitleBar(this);
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");
        initView(savedInstanceState);
        init();
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "定位中...");
    }

    private void initView(Bundle savedInstanceState) {
        btn_left = findViewById(R.id.btn_left);
        mapView = findViewById(R.id.map);
        btn_left.setOnClickListener(this);
        mapView.onCreate(savedInstanceState);
    }

    private void init() {
        // The null check means the map is fetched and configured only once, even if init runs
        // again.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.transtion));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(50, 0, 0, 180));// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
        // Zoom level 18 is set before any fix arrives, so the camera is already close when the
        // blue dot appears.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        aMap.getUiSettings().setZoomControlsEnabled(false);//不显示缩放按钮
        aMap.setInfoWindowAdapter(this);
        aMap.setLocationSource(this);//设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        // This must come after setLocationSource; enabling the layer makes the map call activate
        // with the listener that onLocationChanged later feeds.
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Acts only between activate and deactivate, when mListener is set. The client is stopped
     * after the first good fix, so the shop search runs once per activation.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        //监听定位成功的返回点
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {//定位成功回调信息，设置相关消息
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                Double mLatitude = aMapLocation.getLatitude();//获取纬度
                Double mLongitude = aMapLocation.getLongitude();//获取经度
                if (mlocationClient != null) {
                    mlocationClient.stopLocation();
                }
                addMineMarker(mLatitude, mLongitude, "当前位置", "");
                // The coordinates become strings by concatenation, e.g. 31.23 and 121.47 become
                // "31.23" and "121.47", which getdataAll joins as "31.23,121.47".
                getdataAll(aMapLocation.getCity(), mLatitude + "", mLongitude + "");
            } else {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                // The outer check has already ensured aMapLocation is not null here, so reading
                // the error code and info is safe on this path.
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    /**
     * 插入mark
     */
    private void setMarker() {
        // addrPoints is read as "lat,lng", e.g. "31.2,121.4" gives latitude 31.2 and longitude
        // 121.4. Shops with an empty string get no marker, and the shop id goes into the snippet
        // for the info-window click.
        for (int i = 0; i < dataList.size(); i++) {
            SerchShopDataBean.DataBean dataBean = dataList.get(i);
            if (!dataBean.getAddrPoints().equals("")) {
                String[] latlng = dataBean.getAddrPoints().split(",");
                addMarker(Double.parseDouble(latlng[0]), Double.parseDouble(latlng[1]), dataBean.getShopName(), dataBean.getId());
            }
        }
    }

    /**
     * 当前位置mark
     *
     * @param latitude
     * @param longitude
     * @param title
     * @param snippet
     */
    private void addMineMarker(Double latitude, Double longitude, String title, String snippet) {
        // The empty snippet passed for this marker is what makes a click on its info window do
        // nothing.
        LatLng latLng = new LatLng(latitude, longitude);
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.title(title).snippet(snippet);
        options.draggable(false);//设置Marker不可拖动
        options.anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.mipmap.img_cameraposition_gray));//设置Marker图标
        aMap.addMarker(options);
        // The same two listener instances are set on every marker added, so repeated calls leave
        // the registration unchanged.
        aMap.setOnMarkerClickListener(markerClickListener);//设置点击marker事件监听器
        aMap.setOnInfoWindowClickListener(listener);//设置点击infoWindow事件监听器
    }

    /**
     * 商家mark
     *
     * @param latitude
     * @param longitude
     * @param title
     * @param snippet
     */
    private void addMarker(Double latitude, Double longitude, String title, String snippet) {
        LatLng latLng = new LatLng(latitude, longitude);
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.title(title).snippet(snippet);
        options.draggable(false);//设置Marker不可拖动
        options.anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.mipmap.img_cameraposition));//设置Marker图标
        aMap.addMarker(options);
        aMap.setOnMarkerClickListener(markerClickListener);//设置点击marker事件监听器
        aMap.setOnInfoWindowClickListener(listener);//设置点击infoWindow事件监听器
    }

    /*
     * 监听amap地图中的marker点击事件回调
     */
    AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            if (marker.isInfoWindowShown()) {
                marker.hideInfoWindow();
            } else {
                marker.showInfoWindow();
            }
            return true;
        }
    };

    /*
     * 监听amap地图中的infoWindow点击事件回调
     */
    AMap.OnInfoWindowClickListener listener = new AMap.OnInfoWindowClickListener() {
        @Override
        public void onInfoWindowClick(Marker marker) {
            if (!marker.getSnippet().equals("")) {
                Bundle bundle = new Bundle();
                bundle.putString("shopId", marker.getSnippet());
                startActivity(new Intent(context, ShopDetailActivity.class).putExtras(bundle));
            }
        }
    };


    private View infoWindow = null;

    /*
     * 自定义infowindow窗口
     */
    @Override
    public View getInfoWindow(Marker marker) {
        // A new view is inflated on every call and kept in infoWindow; only the marker title is
        // shown.
        infoWindow = LayoutInflater.from(this).inflate(R.layout.custom_info_window, null);
        TextView title = infoWindow.findViewById(R.id.title);
        String ti = marker.getTitle();
        title.setText(ti);
        return infoWindow;
    }

    /*
     * 监听自定义infowindow窗口的contents事件回调
     */
    @Override
    public View getInfoContents(Marker marker) {
        // Because getInfoWindow always returns a full view, this contents hook is not needed and
        // returns null.
        return null;
    }


    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The client is built only on the first activation, or on the next one after deactivate
        // has cleared it; the stored listener is what onLocationChanged forwards fixes to.
        mListener = onLocationChangedListener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 启动定位，首次定位成功后在onLocationChanged中停止
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Clearing the listener makes onLocationChanged ignore late callbacks, and nulling the
        // client lets a later activate build a fresh one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Covers the case where the map never called deactivate and the client still exists.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        AtyContainer.getInstance().removeActivity(this);
    }


    /**
     * Created on the main thread, so replies are handled on the UI thread. what 1 carries the JSON
     * reply string and what 2 carries an error text to show.
     */
    @SuppressLint("HandlerLeak")
    public Handler getAllData = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    String date = (String) message.obj;
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    SerchShopDataBean fragmentMain = GsonUtil.parseJsonWithGson(date, SerchShopDataBean.class);
                    // "00" is the success code; any other code shows the server's msg and keeps
                    // the markers already on the map.
                    if (fragmentMain.getCode().equals("00")) {
                        dataList.clear();
                        dataList.addAll(fragmentMain.getData());
                        setMarker();//添加mark
                        Log.e("haiyang", dataList.size() + "");

                    } else {
                        Toast.makeText(context, fragmentMain.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    String Exception2 = (String) message.obj;
                    Toast.makeText(context, Exception2, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * 查询所有车商家*/
    private void getdataAll(String city, String latt, String lngg) {
        // The sign is the user id followed by utils.getDate(), hashed with utils.MD5 and then
        // passed through utils.subMD5. The position is sent in the same "lat,lng" form that
        // setMarker parses.
        String user_id = sharedPreferenceutils.getUserId();
        String sign = utils.subMD5(utils.MD5(user_id + utils.getDate()));
        String addrppints = latt + "," + lngg;
        Api.serchShop(context, user_id, sign, city, "", addrppints, "", "", "", "1", "0", getAllData);
    }
}
