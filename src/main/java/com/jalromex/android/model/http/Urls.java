/*
 * Holds a base service address and endpoint names, each a path segment such as Login. HttpUtil
 * builds request addresses by appending a request code to a base URL, but it reads that base from
 * a Urls class in another package, not this one.
 */
package com.jalromex.android.model.http;

public class Urls {
    /**
     * Every field is public, static and not final, so any code may reassign it, and requests built
     * afterwards use the new value.
     */
    public static String URL = "https://203.0.113.20:8016/api/appterminal/";

    public static String URL_REGISTER = "Register";
    public static String URL_LOGIN = "Login";
    public static String URL_GETPASSWORD = "GetPassword";
    public static String URL_UPDATEPASSWORD = "UpdatePassword";
    public static String URL_REGISTERMSG = "RegisterMsg";
    public static String URL_UPDATEPASSWORDMSG = "UpdatePasswordMsg";
    public static String URL_UPDATEUSERINFO = "UpdateUserInfo";
    public static String URL_GETUSERINFO = "GetUserInfo";
    public static String URL_GETHOUSELIST = "GetHouseList";
    public static String URL_ADDHOUSEINFO = "AddHouseInfo";
    public static String URL_GETHOUSEINFO = "GetHouseInfo";
    public static String URL_DELHOUSEINFO = "DelHouseInfo";
    public static String URL_UPDATEFACE = "UpdateFace";
    public static String URL_GETALLINFO = "GetAllInfo";
    public static String URL_GETALLNOTREADINFO = "GetAllNotReadInfo";
    public static String URL_GETONENOTREADINFO = "GetOneNotReadInfo";
    public static String URL_UPDATEONEINFO = "UpdateOneInfo";
    public static String URL_UPDATEALLINFO = "UpdateAllInfo";
    public static String URL_DELONEINFO = "DelOneInfo";
}
