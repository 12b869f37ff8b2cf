package com.calmeto.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps objects as JSON in the app's SharedPreferences.
 */
public class PreferencesHelper {

    private static SharedPreferences preferences;
    private static final Gson gson = new Gson();

    public static void init(Context context) {
        preferences = context.getSharedPreferences("chat", Context.MODE_PRIVATE);
    }

    public static void saveData(String key, Object data) {
        preferences.edit().putString(key, gson.toJson(data)).apply();
    }

    /**
     * The object saved under key, or null when there is none.
     */
    public static <T> T getData(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }

    public static void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
