/*
 * Preference key strings, plus the two values stored for authentication state. Saved data is tied
 * to each string value and not to the constant name, so changing a value orphans what was stored
 * under it.
 */
package com.jalromex.android.model.entity.finals;

public class SPkeys {
    public static final String SP_USERID = "userid";
    public static final String SP_AUTH = "auth";
    public static final String SP_PASSWORD = "password";
    public static final String SP_TEL = "tel";
    public static final String SP_COMMUNITYID = "community";
    public static final String SP_COMMUNITY = "housecountryid";

    public static final String SP_UNAUTH = "0";//未认证
    public static final String SP_AUTHED = "1";//已经认证
}
