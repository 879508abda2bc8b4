/*
 * Validates and sends account requests: login, registration, verification codes, password change,
 * upgrade check, certification and profile read and write. Login, register and the password update
 * check their inputs in a fixed order and stop at the first failure, reporting it through
 * HttpCallback.error without sending. When the checks pass, the password is replaced by
 * MD5Util.md5 of it and the map goes through the HttpUtil singleton's doPost. The other request
 * methods forward their arguments unchecked. getOldPassword and updatePasswordMsg report
 * phone-number problems through CallBack.onFailure.
 */
package com.jalromex.android.model.impl;

import android.text.TextUtils;

import com.jalromex.android.model.callback.CallBack;
import com.jalromex.android.model.entity.finals.Actions;
import com.jalromex.android.model.entity.finals.ErrorCode;
import com.jalromex.android.model.entity.resultbean.AppUpgradeBean;
import com.jalromex.android.model.entity.resultbean.Basebean;
import com.jalromex.android.model.entity.resultbean.CertificationBean;
import com.jalromex.android.model.entity.resultbean.GetVcodeBean;
import com.jalromex.android.model.entity.resultbean.LoginBean;
import com.jalromex.android.model.entity.resultbean.RegisterBean;
import com.jalromex.android.model.entity.resultbean.UpdatePasswordBean;
import com.jalromex.android.model.entity.resultbean.UserInfoBean;
import com.jalromex.android.model.http.HttpCallback;
import com.jalromex.android.model.http.HttpUtil;
import com.jalromex.android.model.inter.IUserModel;
import com.jalromex.mylib.utils.CharUtil;
import com.jalromex.mylib.utils.MD5Util;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 登陆注册
 */
public class UserModel implements IUserModel {
    @Override
    public void login(String tel, String password,String registrationID,  HttpCallback callBack) {
        // The checks run in order: empty phone, phone format, empty password. Only the first
        // failure is reported, with an empty string as the error's second argument.
        if (TextUtils.isEmpty(tel)) {
            callBack.error("请输入手机号","");
            return;
        }
        if (!CharUtil.isMobileNO(tel)) {
            // A malformed number is reported with the shared ErrorCode.PHONE_NO_ERROR text rather
            // than a literal message.
            callBack.error(ErrorCode.PHONE_NO_ERROR,"");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            callBack.error("请输入密码","");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("tel", tel);
        // The password is hashed before it enters the map, so the plain text is not part of the
        // request.
        params.put("password", MD5Util.md5(password));
        // registrationID is not checked and is sent as clientId even when empty or null.
        params.put("clientId", registrationID);
        HttpUtil.getInstance().doPost("Login", LoginBean.class, params, null, callBack, Actions.ACTION_LOGIN,true);
    }

    @Override
    public void register(String tel, String password, String vcode, HttpCallback callBack) {
        // The order here is phone, phone format, verification code, then password, so an empty
        // code is reported before an empty password.
        if (TextUtils.isEmpty(tel)) {
            callBack.error("请输入手机号","");
            return;
        }
        if (!CharUtil.isMobileNO(tel)) {
            callBack.error(ErrorCode.PHONE_NO_ERROR,"");
            return;
        }
        if (TextUtils.isEmpty(vcode)) {
            callBack.error("请输入验证码","");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            callBack.error("请输入密码","");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("tel", tel);
        params.put("password", MD5Util.md5(password));
        params.put("vcode", vcode);
        HttpUtil.getInstance().doPost("Register", RegisterBean.class, params, null, callBack, Actions.ACTION_REGISTER,true);
    }

    /**
     * Makes no checks, and its last doPost argument is false, where login and register pass true.
     */
    @Override
    public void sendVerificationCode(String tel, String type, HttpCallback callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("tel", tel);
        params.put("type", type);
        HttpUtil.getInstance().doPost("GetVCode", GetVcodeBean.class, params, null, callBack, Actions.ACTION_GETVCODE,false);
    }

    @Override
    public void updateFace(String tel, String userid, String facepicture, String facecheckstatus, CallBack callBack) {


    }


    @Override
    public void getOldPassword(String username, CallBack callBack) {
        // Failures go to CallBack.onFailure as a single message, unlike the HttpCallback methods,
        // which use error with two arguments.
        if (TextUtils.isEmpty(username)) {
            callBack.onFailure("手机号不能为空");
            return;
        }
        if (!CharUtil.isMobileNO(username)) {
            callBack.onFailure("请输入正确的手机号");
            return;
        }
    }

    @Override
    public void registerMsg(String username, String password, CallBack callBack) {

    }


    @Override
    public void updatePasswordMsg(String username, CallBack callBack) {
        if (TextUtils.isEmpty(username)) {
            callBack.onFailure("手机号不能为空");
            return;
        }
        if (!CharUtil.isMobileNO(username)) {
            callBack.onFailure("请输入正确的手机号");
            return;
        }
    }

    /**
     * Uses the same check order as register, with its own message for an empty new password. The
     * new password is hashed and sent under the key password, not newpassword.
     */
    @Override
    public void update(String tel, String newpassword, String vcode, HttpCallback callBack) {
        if (TextUtils.isEmpty(tel)) {
            callBack.error("请输入手机号","");
            return;
        }
        if (!CharUtil.isMobileNO(tel)) {
            callBack.error(ErrorCode.PHONE_NO_ERROR,"");
            return;
        }
        if (TextUtils.isEmpty(vcode)) {
            callBack.error("请输入验证码","");
            return;
        }
        if (TextUtils.isEmpty(newpassword)) {
            callBack.error("请输入新密码","");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("tel", tel);
        params.put("password", MD5Util.md5(newpassword));
        params.put("vcode", vcode);
        HttpUtil.getInstance().doPost("UpdatePassword", UpdatePasswordBean.class, params, null, callBack, Actions.ACTION_UPDATEPASSWORD,true);
    }

    /**
     * The int version becomes a string by concatenation, so 23 is sent as "23"; this overload
     * takes no phone or password and makes no checks.
     */
    @Override
    public void update(int versionCode, HttpCallback mCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("version", versionCode + "");
        HttpUtil.getInstance().doPost("AppUpgrade", AppUpgradeBean.class, params, null, mCallback, Actions.ACTION_APPUPGRADE,true);

    }

    /**
     * idNum is sent under idCardNo, and none of the four values is checked.
     */
    @Override
    public void Certification(String userid, String tel, String name, String idNum, HttpCallback mCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("tel", tel);
        params.put("name", name);
        params.put("idCardNo", idNum);
        // Both ID card image fields are sent as empty strings, so only the name and card number
        // carry values.
        params.put("idCardFront", "");
        params.put("idCardBack", "");
        HttpUtil.getInstance().doPost("Certification", CertificationBean.class, params, null, mCallback, Actions.ACTION_CERTIFICATION,true);


    }

    /**
     * The reply uses the generic Basebean, and every argument is forwarded without checks.
     */
    @Override
    public void updateUserInfo(String userid, String username, String tel, String sex, String idnum, String selfsign, String name, HttpCallback callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("username", username);
        params.put("name", name);
        params.put("tel", tel);
        params.put("sex", sex);
        params.put("idnum", idnum);
        params.put("selfsign", selfsign);
        HttpUtil.getInstance().doPost("UpdateUserInfo", Basebean.class, params, null, callBack, Actions.ACTION_UPDATEUSERINFO,true);
    }

    /**
     * The caller's flag takes the Actions slot, as flag[0] does in HouseModel's getGetHouseList,
     * so one request type can carry different action ids.
     */
    @Override
    public void getUserInfo(String tel, int flag, HttpCallback callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("tel", tel);
        HttpUtil.getInstance().doPost("GetUserInfo", UserInfoBean.class, params, null, callBack, flag,true);
    }
}
