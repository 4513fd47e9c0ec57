/*
 * Reads a stored id from private preferences, or creates and saves a random one, then keeps it
 * parsed in a process-wide singleton.
 */
package com.alteto.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * One random id per install, sent as uuid with every request.
 */
public class DeviceUuidFactory {
    private static DeviceUuidFactory instance;
    private final UUID uuid;

    private DeviceUuidFactory(Context context) {
        SharedPreferences sp = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
        String id = sp.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("device_id", id).apply();
        }
        uuid = UUID.fromString(id);
    }

    public static synchronized DeviceUuidFactory getInstance(Context context) {
        if (instance == null) {
            // The first caller's context builds the instance and later contexts are ignored; only
            // the application context is used for the preferences.
            instance = new DeviceUuidFactory(context.getApplicationContext());
        }
        return instance;
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
