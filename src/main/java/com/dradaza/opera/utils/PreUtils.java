/*
 * Stores and reads app settings through static put/get pairs for strings, ints and booleans. Each
 * call fetches the private preferences file through MyApp.getContext(), so that context must exist
 * before any call.
 */
package com.dradaza.opera.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradaza.opera.app.MyApp;

/**
 * Key-value settings of the app, in one SharedPreferences file.
 */
public class PreUtils {
    private static final String NAME = "opera_config";

    private static SharedPreferences sp() {
        return MyApp.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // get right after sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }
}
