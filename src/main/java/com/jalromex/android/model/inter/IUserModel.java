/*
 * Declares account requests: login, profile reads and edits, sign-up, verification codes, password
 * changes, face data, identity certification and an update keyed by a version number. Some report
 * through HttpCallback and others (getOldPassword, registerMsg, updatePasswordMsg, updateFace)
 * through CallBack, so callers must pass the matching type.
 */
package com.jalromex.android.model.inter;

import com.jalromex.android.model.callback.CallBack;
import com.jalromex.android.model.http.HttpCallback;

public interface IUserModel {
    // 登陆
    void login(String tel, String password, String registrationID, HttpCallback callBack);

    // 获取个人信息
    void getUserInfo(String tel, int flag, HttpCallback callBack);

    // 修改个人信息
    void updateUserInfo(String userid, String username, String tel, String sex, String idnum, String selfsign, String name, HttpCallback callBack);

    // 注册
    void register(String tel, String password, String vcode, HttpCallback callBack);

    void getOldPassword(String tel, CallBack callBack);

    // 注册短信发送
    void sendVerificationCode(String tel, String type, HttpCallback callBack);


    void registerMsg(String tel, String msgCode, CallBack callBack);


    void updatePasswordMsg(String tel, CallBack callBack);

    /**
     * Same tel, password and code shape as IRegisterModel.update, but it answers through
     * HttpCallback rather than CallBack.
     */
    void update(String tel, String password, String vcode, HttpCallback callBack);

    void updateFace(String tel, String userid, String facepicture, String facecheckstatus, CallBack callBack);

    void Certification(String userid, String tel, String name, String idNum, HttpCallback callBack);

    /**
     * This update overload takes only an int and a callback, unlike the tel/password/vcode update
     * above.
     */
    void update(int versionCode, HttpCallback callBack);
}
