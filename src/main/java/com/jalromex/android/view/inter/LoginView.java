/*
 * Supplies the username and password, receives the result as text, and can be told to open the
 * main activity.
 */
package com.jalromex.android.view.inter;

import com.jalromex.android.base.BaseMvpView;

public interface LoginView extends BaseMvpView {

    String getUsername();

    String getPassword();

    /**
     * 显示登陆结果
     *
     * @param res
     */
    @Override
    void showResult(String res);

    void startMainActivity();

}
