/*
 * Shows the welcome image that WeicomeModel supplies and runs a short countdown. Each tick updates
 * the skip label, and the timeout opens the login screen. detachView cancels the countdown so a
 * closed screen is not sent on to login.
 */
package com.jalromex.android.presenter.impl;

import com.jalromex.android.base.BaseMvpPresenter;
import com.jalromex.android.model.callback.CallBack;
import com.jalromex.android.model.impl.WeicomeModel;
import com.jalromex.android.presenter.inter.IWelcomePresenter;
import com.jalromex.android.view.inter.WelcomeView;
import com.jalromex.mylib.utils.TimerUtil;

public class WelcomePresenter extends BaseMvpPresenter<WelcomeView> implements IWelcomePresenter {
    private WelcomeView welcomeView;
    public WelcomePresenter(){


    }
    private WeicomeModel weicomeModel=new WeicomeModel();

    @Override
    public void getWelcomeImg() {
        checkViewAttach();
        welcomeView = getMvpView();
        weicomeModel.getWelcomeImg(new CallBack() {
            @Override
            public void onSuccess(Object... obj) {
                // The first callback value is cast to an int image id. A failure leaves the image
                // unchanged.
                int drawId = (int) obj[0];
                welcomeView.setImgView(drawId);
            }
            @Override
            public void onFailure(String fail) {

            }
        });
    }
    /**
     * Kept in a field so that both the timeout handler and detachView can cancel it.
     */
    TimerUtil timerUtil;
    public void doTimer(){
        welcomeView = getMvpView();
        timerUtil= TimerUtil.newInstance();
        timerUtil.setOnTimerNode(new TimerUtil.OnTimerNode() {
            @Override
            public void doSomethingOnMainThread(long t) {
                // The tick value t is shown directly in the skip label.
                welcomeView.setJumpoutBtn(t+"s后跳出");
            }

            @Override
            public void doSomethingAtTimeout() {
                timerUtil.cancel();
                welcomeView.startLoginActivity();
            }

        });
        timerUtil.schedule(0,1,2);
    }

    @Override
    public void detachView() {
        // The screen is gone: its countdown must not open the login screen any more.
        super.detachView();
        // Null when doTimer was never called.
        if (timerUtil != null) {
            timerUtil.cancel();
        }
    }
}
