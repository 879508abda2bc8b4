/*
 * Drives the main screen. It fetches house lists, user info, unread messages and notices, updates
 * the profile and checks for an app upgrade, each through HouseModel, UserModel or SmsModel with
 * this presenter as the callback. Replies return through successful and are routed by flag, either
 * straight to MainView or on as EventBus MessageEvents, which is how user info and profile-update
 * results travel. The unread-info reply is kept in allnot so that doUpdateAllNotReadInfo can later
 * mark those same items. error drops failures of the notice query and the upgrade check and passes
 * all others to the base class.
 */
package com.jalromex.android.presenter.impl;

import android.text.TextUtils;
import android.util.Log;

import com.jalromex.android.app.App;
import com.jalromex.android.base.BaseMvpPresenter;
import com.jalromex.android.base.MainThread;
import com.jalromex.android.model.entity.finals.Actions;
import com.jalromex.android.model.entity.finals.Events;
import com.jalromex.android.model.entity.params.InfoParam;
import com.jalromex.android.model.entity.resultbean.AppUpgradeBean;
import com.jalromex.android.model.entity.resultbean.Basebean;
import com.jalromex.android.model.entity.resultbean.GetAllInfoBean;
import com.jalromex.android.model.entity.resultbean.GetHouseListBean;
import com.jalromex.android.model.entity.resultbean.QueryNoticeDataBean;
import com.jalromex.android.model.impl.HouseModel;
import com.jalromex.android.model.impl.SmsModel;
import com.jalromex.android.model.impl.UserModel;
import com.jalromex.android.presenter.inter.IMainPresenter;
import com.jalromex.android.utils.UpgradeUtil;
import com.jalromex.android.view.MessageEvent;
import com.jalromex.android.view.inter.MainView;
import com.jalromex.mylib.utils.AppInfo;
import com.jalromex.mylib.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainPresenter extends BaseMvpPresenter<MainView> implements IMainPresenter {

    private MainView mainView;
    private HouseModel houseModel = new HouseModel();
    private UserModel userModel = new UserModel();
    private SmsModel smsModel = new SmsModel();

    /**
     * Last unread-info result. It is set only by flag ACTION_GETALLNOTREADINFO and read by
     * doUpdateAllNotReadInfo.
     */
    private GetAllInfoBean allnot;

    @Override
    public void doGetHouseList(int... flag) {
        mainView = checkViewAttach();
        if (mainView != null) {
            // The flags are passed on to the house model. successful handles house lists under
            // ACTION_GETHOUSELIST and ACTION_GETHOUSELIST_FOR_TITLE differently.
            houseModel.getGetHouseList(SPUtil.newInstance().getString("userid"),
                    SPUtil.newInstance().getString("tel"), this, flag);
        }
    }

    /**
     * The fixed arguments "0" and "10" make this ask for the same first batch every time, unlike
     * NoticeListPresenter, which advances the first value. An empty reply makes successful call
     * showNoNotice.
     */
    public void doQueryNoticeData() {
        mainView = checkViewAttach();
        if (mainView != null) {
            smsModel.QueryNoticeData(SPUtil.newInstance().getString("tel"),
                    SPUtil.newInstance().getString("userid"),
                    "",
                    "0",
                    "10",
                    this);
        }
    }

    /**
     * Does nothing while no "tel" is stored, so no request and no event happen before a phone
     * number has been saved. The caller's flag, ACTION_GETUSERINFO or
     * ACTION_GETUSERINFO_FOR_PICTURE, decides which event successful posts.
     */
    @Override
    public void doGetUserInfo(int flag) {
        mainView = checkViewAttach();
        if (mainView != null) {
            if (!TextUtils.isEmpty(SPUtil.newInstance().getString("tel"))) {
                userModel.getUserInfo(SPUtil.newInstance().getString("tel"), flag, this);
            }
        }
    }

    @Override
    public void doUpdateUserInfo(String username, String sex, String idNum, String selfsign, String name) {
        mainView = checkViewAttach();
        if (mainView != null) {
            // tel comes from SPUtil. username, sex, idNum, selfsign and name come from the caller,
            // in the same order in which MiniPresenter.doSaveUserInfo collects them.
            userModel.updateUserInfo(SPUtil.newInstance().getString("userid"), username,
                    SPUtil.newInstance().getString("tel"), sex, idNum, selfsign,name,this);
        }
    }

    @Override
    public void doGetAllNotReadInfo() {
        mainView = checkViewAttach();
        if (mainView != null) {
            smsModel.GetAllNotReadInfo(SPUtil.newInstance().getString("tel"), SPUtil.newInstance()
                    .getString("userid"), this);
        }
    }

    @Override
    public void doUpdateAllNotReadInfo() {
        mainView = checkViewAttach();
        if (mainView != null) {
            List<InfoParam> infoParams = new ArrayList<>();
            // Marks every info from the last ACTION_GETALLNOTREADINFO result. If none has arrived
            // yet, an empty list is still sent.
            if (allnot != null && allnot.infolist != null && allnot.infolist.size() > 0) {
                for (GetAllInfoBean.Info info : allnot.infolist) {
                    // Example: a cached result with infoids a and b produces two InfoParam
                    // entries, each paired with "1".
                    infoParams.add(new InfoParam(info.infoid, "1"));
                }
            }
            smsModel.UpdateAllInfo(infoParams, this);
        }
    }

    @Override
    public void error(String status, String msg, int... flag) {
        // Errors of the notice query and the upgrade check are not shown
        if (flag != null && flag.length > 0)
            switch (flag[0]) {
                case Actions.ACTION_QUERYNOTICEDATA:
                case Actions.ACTION_APPUPGRADE:
                    return;
            }
        // Only flag[0] is checked, and a null or empty flag array goes straight to super.error.
        super.error(status, msg, flag);
    }

    @Override
    public void successful(Basebean result, int flag) {
        // Every branch needs an attached view. Without one the reply is dropped, and allnot is not
        // updated either.
        mainView = checkViewAttach();
        if (mainView != null) {
            super.successful(result, flag);
            switch (flag) {
                case Actions.ACTION_UPDATEUSERINFO:
                    EventBus.getDefault().post(new MessageEvent(Events.EVENT_UPDATE_USER_INFO_SUCCESS));
                    break;
                case Actions.ACTION_GETHOUSELIST:
                    GetHouseListBean houseListBean = (GetHouseListBean) result;
                    // A null or empty list shows the no-house dialog. One or more houses call
                    // startOpenCVActivity instead.
                    if (houseListBean.houselist == null || houseListBean.houselist.size() == 0) {
                        mainView.showNoHouseDialog();
                    } else {
                        Log.e("applog", "startOpenCVActivity");
                        mainView.startOpenCVActivity();
                    }
                    break;
                case Actions.ACTION_GETHOUSELIST_FOR_TITLE:
                    GetHouseListBean houseListBeanForTitle = (GetHouseListBean) result;
                    // Unlike ACTION_GETHOUSELIST, the list goes to showHouse as it is, even when
                    // empty.
                    mainView.showHouse(houseListBeanForTitle.houselist);
                    break;
                case Actions.ACTION_GETUSERINFO:
                    // ACTION_GETUSERINFO and ACTION_GETUSERINFO_FOR_PICTURE both forward the
                    // UserInfoBean through EventBus. Only the event code differs
                    // (EVENT_GET_USER_INFO_SUCCESS or EVENT_GET_USER_INFO_SUCCESS_FOR_PICTURE), so
                    // subscribers tell them apart by code.
                    MessageEvent userInfoEvent = new MessageEvent(Events.EVENT_GET_USER_INFO_SUCCESS);
                    // mobj carries the raw Basebean, so subscribers must cast it themselves.
                    userInfoEvent.mobj = result;
                    EventBus.getDefault().post(userInfoEvent);
                    break;
                case Actions.ACTION_GETUSERINFO_FOR_PICTURE:
                    MessageEvent pictureUserInfoEvent = new MessageEvent(Events.EVENT_GET_USER_INFO_SUCCESS_FOR_PICTURE);
                    pictureUserInfoEvent.mobj = result;
                    EventBus.getDefault().post(pictureUserInfoEvent);
                    break;
                case Actions.ACTION_GETALLNOTREADINFO:
                    GetAllInfoBean getAllInfoBean = (GetAllInfoBean) result;
                    // Kept for doUpdateAllNotReadInfo. A later ACTION_GETALLNOTREADINFO result
                    // replaces it.
                    allnot = getAllInfoBean;
                    mainView.showNoReadInfoCount(getAllInfoBean);
                    break;
                case Actions.ACTION_QUERYNOTICEDATA:
                    QueryNoticeDataBean queryNoticeDataBean = (QueryNoticeDataBean) result;
                    if (queryNoticeDataBean.noticedata == null || queryNoticeDataBean.noticedata.size() == 0) {
                        mainView.showNoNotice();
                    } else {
                        mainView.showNoticeDataList(queryNoticeDataBean.noticedata);
                    }
                    break;
                case Actions.ACTION_APPUPGRADE:
                    AppUpgradeBean appUpgradeBean = (AppUpgradeBean) result;
                    // upgrade does nothing when the bean is null.
                    upgrade(appUpgradeBean);
                    break;
            }
        }
    }

    /**
     * Hands the bean to UpgradeUtil with App.mContext. The listener's callback acts only when need
     * is true, and then posts showIsUpgradeDialog through MainThread, so the dialog call runs
     * there whatever thread reported the check. The same UpgradeUtil instance goes to the dialog
     * together with the message, the force flag and the url.
     */
    public void upgrade(AppUpgradeBean appUpgradeBean) {
        if (appUpgradeBean != null) {
            final UpgradeUtil upgradeUtil = new UpgradeUtil();
            upgradeUtil.upgrade(App.mContext,
                    appUpgradeBean,
                    new UpgradeUtil.OnVersionCheckListener() {
                        @Override
                        public void onVersionCheck(String msg, boolean isForce, boolean need, String url) {
                            if (need) {
                                MainThread.getInstance().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        mainView.showIsUpgradeDialog(upgradeUtil, msg, isForce, url);
                                    }
                                });
                            }
                        }
                    });
        }
    }

    public void doUpdate() {
        // Failures of this request are silenced by error, so a failed upgrade check shows nothing.
        mainView = checkViewAttach();
        if (mainView != null) {
            // The installed version code is sent. The reply arrives as flag ACTION_APPUPGRADE.
            userModel.update(AppInfo.getVersionCode(App.mContext), this);
        }
    }

}
