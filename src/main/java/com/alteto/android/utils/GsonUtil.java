package com.alteto.android.utils;

import com.google.gson.Gson;

/**
 * Reads a JSON reply into a bean; a field's name is its JSON key.
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T parseJsonWithGson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
