package com.jalromex.mylib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide SharedPreferences ("config"); init(Context) must run before any read or write.
 */
public class SPUtil {

    private static final SPUtil instance = new SPUtil();
    private SharedPreferences sp;

    public static SPUtil newInstance() {
        return instance;
    }

    public void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * The stored text, "" when the key is missing.
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * The stored flag, false when the key is missing.
     */
    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
