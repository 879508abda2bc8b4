/*
 * Checks the phone number typed into InputTelView with CharUtil.isMobileNO, then either marks it
 * as wrong or starts the next screen with it.
 */
package com.jalromex.android.presenter.impl;

import com.jalromex.android.base.BaseMvpPresenter;
import com.jalromex.android.view.inter.InputTelView;
import com.jalromex.mylib.utils.CharUtil;

public class InputTelPresenter extends BaseMvpPresenter<InputTelView> {

    private InputTelView inputTelView;

    public void doNext() {
        inputTelView = checkViewAttach();
        if (inputTelView != null) {
            String tel = inputTelView.getUserName();
            // Nothing is sent or stored here; a valid number is only handed to
            // startInputCheckActivity.
            if (!CharUtil.isMobileNO(tel)) {
                inputTelView.showErrorTel(true);
            } else {
                inputTelView.startInputCheckActivity(tel);
            }
        }
    }
}
