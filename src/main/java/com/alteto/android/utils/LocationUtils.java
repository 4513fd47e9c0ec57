package com.alteto.android.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * One position fix from the AMap location client in device mode (the GPS provider of
 * LocationManager), converted by AMap to its map coordinates. The fix goes to the caller's Handler
 * as what=0 with a Bundle of latitude, longitude, province and city (strings); device mode gives
 * no address, so province and city are "".
 */
public class LocationUtils implements AMapLocationListener {
    private AMapLocationClient client;
    private Handler handler;

    public void initLocation(Context context, Handler handler) {
        this.handler = handler;
        client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
        option.setOnceLocation(true);
        client.setLocationOption(option);
        client.setLocationListener(this);
    }

    public void startLocation() {
        client.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null || location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            return;
        }
        client.stopLocation();
        client.onDestroy();
        Bundle bundle = new Bundle();
        bundle.putString("latitude", String.valueOf(location.getLatitude()));
        bundle.putString("longitude", String.valueOf(location.getLongitude()));
        bundle.putString("province", location.getProvince());
        bundle.putString("city", location.getCity());
        Message message = handler.obtainMessage(0);
        message.setData(bundle);
        handler.sendMessage(message);
    }
}
