package com.jalromex.mylib.utils;

public class CharUtil {

    /**
     * A Chinese mobile number: 11 digits starting with 1.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }
}
