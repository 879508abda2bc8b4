/*
 * Logs in with the username and password from LoginView plus a registration id. When the login
 * reply arrives, it stores the returned user id and auth value in SPUtil, where the other
 * presenters read them. The username is also stored as "tel" before the request goes out.
 */
package com.jalromex.android.presenter.impl;

import android.util.Log;

import com.jalromex.android.base.BaseMvpPresenter;
import com.jalromex.android.model.entity.finals.Actions;
import com.jalromex.android.model.entity.resultbean.Basebean;
import com.jalromex.android.model.entity.resultbean.LoginBean;
import com.jalromex.android.model.impl.UserModel;
import com.jalromex.android.presenter.inter.ILoginPresenter;
import com.jalromex.android.view.inter.LoginView;
import com.jalromex.mylib.utils.SPUtil;

public class LoginPresenter extends BaseMvpPresenter<LoginView> implements ILoginPresenter {

    private LoginView loginView;
    private UserModel userModel = new UserModel();

    @Override
    public void login(String registrationID) {
        loginView = checkViewAttach();
        if (loginView != null) {
            // Stored before the request, so it stays stored even when login fails.
            SPUtil.newInstance().putString("tel", loginView.getUsername());
            userModel.login(loginView.getUsername(), loginView.getPassword(), registrationID, this);
        }
    }

    @Override
    public void successful(Basebean result, int flag) {
        // Only ACTION_LOGIN is handled here, and the base successful is not called.
        loginView = checkViewAttach();
        if (loginView != null) {
            switch (flag) {
                case Actions.ACTION_LOGIN:
                    LoginBean bean = (LoginBean) result;
                    // The view is told first; the "userid" and "auth" writes follow later in the
                    // same call.
                    loginView.startMainActivity();
                    SPUtil.newInstance().putString("userid", bean.userid);
                    Log.e("applog", "bean.auth = " + bean.auth);
                    SPUtil.newInstance().putString("auth", bean.auth);
                    break;
            }
        }
    }
}
