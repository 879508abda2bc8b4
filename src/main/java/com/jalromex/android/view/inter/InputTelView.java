package com.jalromex.android.view.inter;

import com.jalromex.android.base.BaseMvpView;

/**
 * Supplies the entered phone number, flags a bad number, and moves on with the given username.
 */
public interface InputTelView extends BaseMvpView {
    String getUserName();
    /**
     * 显示错误的电话号码
     *
     * @param res
     */
    void showErrorTel(boolean res);

    void startInputCheckActivity(String username);

}
