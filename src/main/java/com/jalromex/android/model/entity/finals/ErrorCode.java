/*
 * Failure codes are Strings, the type that CallBack.onFailure receives, so compare them with
 * equals and not with ==. Codes 1 to 5 are single digits, while the rest are longer numeric
 * strings such as 507 and 320800.
 */
package com.jalromex.android.model.entity.finals;

/**
 * Description：错误码
 */
public class ErrorCode {
    public static final String NETWORK_EXCEPTION = "1";
    public static final String JSON_EXCEPTION = "2";
    public static final String NULL_RESPONSE = "3";
    public static final String FAILED_RESPONSE = "4";
    public static final String PHONE_NO_ERROR = "5";
    public static final String SIGN_ERROR = "507";//签名验证失败
    public static final String LOGIN_OUT_TIME = "600";
    public static final String USER_BLOCK = "601";//用户登录次数过多被阻止
    public static final String BALANCE_NOT_ENOUGH = "320800";//钥匙余额不够
    public static final String NO_PAY = "320801";//未支付过钥匙
    public static final String USER_NOT_PASS = "310003";//用户状态不正常
}
