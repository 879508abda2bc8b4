package com.jalromex.android.model.inter;

import com.jalromex.android.model.callback.CallBack;
import com.jalromex.android.model.http.HttpCallback;

/**
 * Account model. It mixes HttpCallback and CallBack, so callers must pass the type each method
 * declares.
 */
public interface IUserModel {
    // 登陆
    void login(String tel, String password, String rid, HttpCallback callBack);

    // 获取个人信息
    void getUserInfo(String tel, int type, HttpCallback callBack);

    // 修改个人信息
    void updateUserInfo(String userid, String name, String tel, String sex, String age, String selfsign, String special, HttpCallback callBack);

    // 注册
    void register(String tel, String password, String msg, HttpCallback callBack);

    void getOldPassword(String tel, CallBack callBack);

    // 注册短信发送
    void sendVerificationCode(String tel, String code, HttpCallback callBack);


    void registerMsg(String tel, String msgCode, CallBack callBack);


    void updatePasswordMsg(String tel, CallBack callBack);

    void update(String tel, String password, String msg, HttpCallback callBack);

    void updateFace(String userid, String tel, String picturepath, String password, CallBack callBack);

    void Certification(String name, String idnum, String tel, String strManager, HttpCallback callBack);

    /**
     * This update overload takes only an int and a callback, unlike the tel/password/msg update
     * above.
     */
    void update(int pw, HttpCallback callBack);
}
