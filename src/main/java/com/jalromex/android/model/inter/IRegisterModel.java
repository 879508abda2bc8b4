/*
 * Declares sign-up and password-reset calls reporting through CallBack; initVerificationCode takes
 * no callback, and update takes the same tel, password and code arguments as register.
 */
package com.jalromex.android.model.inter;

import com.jalromex.android.model.callback.CallBack;

public interface IRegisterModel {

    // 注册
    void register(String tel, String password, String msg, CallBack callBack);

    void getOldPassword(String tel, CallBack callBack);

    // 注册短信发送
    void sendVerificationCode(String tel, CallBack callBack);

    // 初始化验证码
    void initVerificationCode();

    void registerMsg(String tel, String msgCode, CallBack callBack);

    void update(String tel, String password, String msg, CallBack callBack);

    void updatePasswordMsg(String tel, CallBack callBack);
}
