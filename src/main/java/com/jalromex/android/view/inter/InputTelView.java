package com.jalromex.android.view.inter;

import com.jalromex.android.base.BaseMvpView;

/**
 * Supplies the entered phone number, flags a bad number, and moves on with the given tel.
 */
public interface InputTelView extends BaseMvpView {
    String getUserName();
    /**
     * 显示错误的电话号码
     *
     * @param isShow
     */
    void showErrorTel(boolean isShow);

    void startInputCheckActivity(String tel);

}
