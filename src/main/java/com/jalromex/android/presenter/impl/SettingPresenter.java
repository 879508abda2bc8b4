/*
 * Clears the app cache on a background thread, then shows the new cache size through the
 * main-thread executor.
 */
package com.jalromex.android.presenter.impl;

import com.jalromex.android.app.App;
import com.jalromex.android.base.BaseMvpPresenter;
import com.jalromex.android.base.MainThread;
import com.jalromex.android.presenter.inter.ISettingPresenter;
import com.jalromex.android.utils.DataClearUtil;
import com.jalromex.android.view.inter.SettingView;

public class SettingPresenter extends BaseMvpPresenter<SettingView> implements ISettingPresenter {

    public void doClearCache() {
        // The view is fetched once and kept as final so that both runnables use the same instance.
        final SettingView mvpView=checkViewAttach();
        if(mvpView!=null){
            // showLoading, clearAllCache and hideLoading all run on this worker thread, in that
            // order.
            new Thread(new Runnable() {
                        @Override
                        public void run() {
                            mvpView.showLoading("");
                            DataClearUtil.clearAllCache(App.mContext);
                            mvpView.hideLoading();

                            // The remaining size is read only after clearing has finished. If
                            // reading or showing it throws, the exception is printed and the text
                            // keeps its old value.
                            MainThread.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        mvpView.setCacheText(DataClearUtil.getTotalCacheSize(App.mContext));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }).start();
        }
    }
}
