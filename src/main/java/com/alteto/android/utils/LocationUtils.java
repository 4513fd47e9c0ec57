package com.alteto.android.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.io.IOException;
import java.util.List;

/**
 * One position fix from the AMap location client in device mode (the GPS provider of
 * LocationManager), converted by AMap to its map coordinates. The fix goes to the caller's Handler
 * as what=0 with a Bundle of latitude, longitude, province and city (strings); device mode gives
 * no address, so province and city come from the device's reverse geocoding of the fix ("" where
 * it has none).
 */
public class LocationUtils implements AMapLocationListener {
    private AMapLocationClient client;
    private Context context;
    private Handler handler;

    public void initLocation(Context context, Handler handler) {
        this.handler = handler;
        this.context = context.getApplicationContext();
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
        client.stopLocation();
        client.onDestroy();
        if (location == null || location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("latitude", String.valueOf(location.getLatitude()));
        bundle.putString("longitude", String.valueOf(location.getLongitude()));
        String province = location.getProvince(), city = location.getCity();
        if (city == null || city.isEmpty()) {
            try {
                List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                    province = addresses.get(0).getAdminArea();
                    city = addresses.get(0).getLocality();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        bundle.putString("province", province);
        bundle.putString("city", city);
        Message message = handler.obtainMessage(0);
        message.setData(bundle);
        handler.sendMessage(message);
    }
}
