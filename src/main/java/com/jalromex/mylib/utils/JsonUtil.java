/*
 * Null-safe JSON getters that catch every exception, print it and return a default instead: "" for
 * strings, 0 for ints, null for objects and arrays. Callers cannot tell a missing key from a real
 * default value, so they must check for these defaults themselves.
 */
package com.jalromex.mylib.utils;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Json解析工具类
 */
public class JsonUtil {
    public static String getString(JSONObject jsonObject, String key) {
        String value = "";
        try {
            value = jsonObject.getString(key);
            // Both an empty value and the literal text "null" become "", so {"k":null} and
            // {"k":""} give the same result.
            if (TextUtils.isEmpty(value) || "null".equals(value)) {
                value = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static int getInt(JSONObject jsonObject, String key) {
        int value = 0;
        try {
            // A missing key or a value that cannot be read as an int gives 0.
            value = jsonObject.getInt(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static JSONArray getJsonArray(JSONObject jsonObject, String key) {
        JSONArray jsonArray = null;
        try {
            jsonArray = jsonObject.getJSONArray(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    public static JSONObject get(JSONArray jsonArray, int i) {
        JSONObject object = null;
        try {
            // An index out of range or an element that is not a JSONObject ends in the catch and
            // gives null.
            object = (JSONObject) jsonArray.get(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    public static String get(JSONArray jsonArray, int i,boolean is) {
        String object = "";
        try {
            // The boolean argument only picks this overload; an element that is not a String fails
            // the cast and gives "".
            object = (String) jsonArray.get(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    public static JSONObject getJsonObject(JSONObject jsonObject, String key) {
        JSONObject object = null;
        try {
            object = jsonObject.getJSONObject(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
