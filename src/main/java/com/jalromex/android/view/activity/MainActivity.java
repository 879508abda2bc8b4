/*
 * Home screen with two tabs, a home page (MainFragment) and a personal page (MiniFragment), hosted
 * by CommonTabLayout inside fl_change. MessageEvents, tab selections and JPush broadcasts call
 * MainPresenter. The presenter answers through the MainView callbacks here, which mostly forward
 * results to the two fragments. The first presenter delivery runs an upgrade check and loads the
 * home tab's data, and the upgrade dialog can download and install a new APK on a worker thread. A
 * broadcast receiver registered in initView and removed in onDestroy refreshes notices or unread
 * counts when push messages arrive.
 */
package com.jalromex.android.view.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.jalromex.android.R;
import com.jalromex.android.base.BaseDialog;
import com.jalromex.android.base.BaseMvpActivity;
import com.jalromex.android.model.entity.Pois;
import com.jalromex.android.model.entity.finals.Actions;
import com.jalromex.android.model.entity.finals.Events;
import com.jalromex.android.model.entity.resultbean.GetAllInfoBean;
import com.jalromex.android.model.entity.resultbean.GetHouseListBean;
import com.jalromex.android.model.entity.resultbean.QueryNoticeDataBean;
import com.jalromex.android.presenter.impl.MainPresenter;
import com.jalromex.android.utils.PresenterFactory;
import com.jalromex.android.utils.PresenterLoder;
import com.jalromex.android.utils.UpgradeUtil;
import com.jalromex.android.view.MessageEvent;
import com.jalromex.android.view.activity.Entity.MainTab;
import com.jalromex.android.view.fragment.MainFragment;
import com.jalromex.android.view.fragment.MiniFragment;
import com.jalromex.android.view.inter.MainView;
import com.jalromex.mylib.tablayout.CommonTabLayout;
import com.jalromex.mylib.tablayout.listener.CustomTabEntity;
import com.jalromex.mylib.tablayout.listener.OnTabSelectListener;
import com.jalromex.mylib.utils.SPUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseMvpActivity<MainPresenter, MainView> implements MainView, OnTabSelectListener {
    @BindView(R.id.cTabLayout)
    CommonTabLayout cTabLayout;

    /**
     * Both fragments are created in initView and kept as fields, so presenter callbacks such as
     * showHouse and showNoticeDataList reach them directly.
     */
    MainFragment fragment1;
    MiniFragment fragment2;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * mTitles, mIconUnselectIds and mIconSelectIds are parallel arrays: index i of each describes
     * tab i, so all three must keep the same length.
     */
    private String[] mTitles = {
            "主页", "我的"
    };
    private int[] mIconUnselectIds = {
            R.drawable.t28, R.drawable.t20
    };
    private int[] mIconSelectIds = {
            R.drawable.t21, R.drawable.t27
    };
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * This holds the last position passed to onTabSelect.
     */
    private int thisPosition = 0;
    /**
     * isFirst makes the startup work in onLoadFinished run once, even if the loader delivers the
     * presenter again.
     */
    boolean isFirst = true;

    @Override
    protected void initView(Bundle savedInstanceState) {
        AndPermission.with(this)
                .permission(Permission.Group.STORAGE,
                        Permission.Group.CAMERA, Permission.Group.LOCATION)
                .start();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new MainTab(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        // The null checks keep a repeated initView from adding duplicate fragments to mFragments.
        if (fragment1 == null) {
            fragment1 = new MainFragment();
            mFragments.add(fragment1);
        }
        if (fragment2 == null) {
            fragment2 = new MiniFragment();
            mFragments.add(fragment2);
        }
        cTabLayout.setSpecialTab(2);
        // mFragments is in the same order as mTabEntities, so tab 0 shows MainFragment and tab 1
        // shows MiniFragment.
        cTabLayout.setTabData(mTabEntities, this, R.id.fl_change, mFragments);
        cTabLayout.setCurrentTab(0);
        registerReceiver();
    }

    @Override
    public void setPoiLocation(List<Pois> pois) {
    }

    @Override
    public void setLocation(String locationDescribe) {
        fragment1.setLocation(locationDescribe);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_main;
    }

    @Override
    public Loader<MainPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoder<>(this, new PresenterFactory<MainPresenter>() {
            @Override
            public MainPresenter create() {
                return new MainPresenter();
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<MainPresenter> loader, MainPresenter data) {
        super.onLoadFinished(loader, data);
        // onTabSelect skips its requests while presenter is null, so the home tab's data is
        // requested here, once the presenter has arrived, together with the upgrade check.
        if (presenter != null && isFirst) {
            presenter.doUpdate();
            onTabSelect(0);
            isFirst = false;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to the running instance resets it to the home tab; the null check
        // covers a call made before the views are bound.
        if (cTabLayout != null) {
            cTabLayout.setCurrentTab(0);
        }
    }

    @Override
    protected void event(MessageEvent messageEvent) {
        super.event(messageEvent);
        Log.e("dpc", "event = " + messageEvent);
        switch (messageEvent.message) {
            // The codes chain: EVENT_GET_HOUSE_LIST reloads the house list tagged
            // ACTION_GETHOUSELIST, and an EVENT_GET_USER_INFO loads user info tagged
            // ACTION_GETUSERINFO.
            case Events.EVENT_GET_HOUSE_LIST:
                presenter.doGetHouseList(Actions.ACTION_GETHOUSELIST);
                break;
            case Events.EVENT_GET_USER_INFO:
                presenter.doGetUserInfo(Actions.ACTION_GETUSERINFO);
                break;
            case Events.EVENT_CLOSE_MAIN:
                finishUs();
                break;
            case Events.EVENT_GET_USER_INFO_FOR_PICTURE:
                presenter.doGetUserInfo(Actions.ACTION_GETUSERINFO_FOR_PICTURE);
                break;
            case Events.EVENT_UPDATE_USER_INFO:
                // EVENT_UPDATE_USER_INFO must carry a List<String> with at least five entries,
                // which are passed in order; fewer throw IndexOutOfBoundsException.
                List<String> userinfo = (List<String>) messageEvent.mobj;
                presenter.doUpdateUserInfo(userinfo.get(0), userinfo.get(1)
                        , userinfo.get(2), userinfo.get(3),
                        userinfo.get(4));
                break;
            // These run only the tab's data loads through onTabSelect; they do not call
            // setCurrentTab, so the highlighted tab stays as it is.
            case Events.EVENT_MAIN_TAB1:
                onTabSelect(0);
                break;
            case Events.EVENT_MAIN_TAB2:
                onTabSelect(1);
                break;
            case Events.EVENT_UPDATE_ALL_INFO:
                presenter.doUpdateAllNotReadInfo();
                break;
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Per-tab data loads are requested only when a non-empty "userid" is stored and a
        // presenter exists, so a logged-out user triggers no requests.
        Log.e("dpc", "onTabSelect position = " + position);
        thisPosition = position;
        switch (position) {
            // The home tab refreshes the house list for the title, the notice list and the unread
            // counts; the personal tab reloads user info and the house list.
            case 0:
                if (!TextUtils.isEmpty(SPUtil.newInstance().getString("userid"))) {
                    if (presenter != null) {
                        presenter.doGetHouseList(Actions.ACTION_GETHOUSELIST_FOR_TITLE);
                        presenter.doQueryNoticeData();
                        presenter.doGetAllNotReadInfo();
                    }
                }
                break;
            case 1:
                if (!TextUtils.isEmpty(SPUtil.newInstance().getString("userid"))) {
                    if (presenter != null) {
                        presenter.doGetUserInfo(Actions.ACTION_GETUSERINFO);
                        presenter.doGetHouseList(Actions.ACTION_GETHOUSELIST_FOR_TITLE);
                    }
                }
                break;

        }
    }

    @Override
    public void showNoHouseDialog() {
        Log.e("dpc", "人脸识别");
        // Any button dismisses the dialog first; only btn_ok goes on to open SaveActivity.
        BaseDialog.showHouseDialog(this, new BaseDialog.OnClickListener() {
            @Override
            public void onClick(View v, AlertDialog dialog) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                switch (v.getId()) {
                    case R.id.btn_ok:
                        startActivity(new Intent(MainActivity.this, SaveActivity.class));
                        break;
                }
            }
        });
    }

    @Override
    public void startOpenCVActivity() {
        startActivity(new Intent(this, OpenCVActivity.class));
    }

    @Override
    public void showHouse(List<GetHouseListBean.House> houseList) {
        Log.e("dpc", "houselist = " + houseList);
        // Only the first house is used. With housecountry "X", building "3", unit "2" and room
        // "501", MainFragment shows "X" and MiniFragment shows "X32501", because the parts are
        // joined with no separators.
        if (houseList != null && houseList.size() != 0) {
            GetHouseListBean.House temp = houseList.get(0);
            if (temp != null) {
                SPUtil.newInstance().putString("community", temp.housecountryid);
                SPUtil.newInstance().putString("housecountryid", temp.housecountry);
                fragment1.setLocation(temp.housecountry);
                fragment2.setLocation(temp.housecountry + temp.housebuilding + temp.houseunit + temp.houseroom);
            } else {
                // A null first entry falls back to locationStart, the same as a null or empty
                // list.
                locationStart();
            }
        } else {
            locationStart();
        }
    }

    @Override
    public void showNoNotice() {
        fragment1.showNoNotice();
    }

    @Override
    public void showNoticeDataList(List<QueryNoticeDataBean.NoticeData> noticedata) {
        fragment1.showNoticeDataList(noticedata);
    }

    @Override
    public void showIsUpgradeDialog(UpgradeUtil upgradeUtil, String msg, boolean isForce, String url) {
        BaseDialog.showIsUpgradeDialog(this, msg, isForce, new BaseDialog.OnClickListener() {
            @Override
            public void onClick(View v, AlertDialog dialog) {
                // The dialog is dismissed before the button is checked, so any button other than
                // upgrade just closes it.
                dialog.dismiss();
                switch (v.getId()) {
                    case R.id.upgrade:
                        ProgressDialog progressDialog = new ProgressDialog(MainActivity.this);
                        progressDialog.setTitle("软件更新");
                        progressDialog.setMessage("软件正在更新中,请稍后...");
                        progressDialog.setCancelable(false);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        progressDialog.setIndeterminate(false);
                        progressDialog.show();
                        // The download and install run on a plain worker thread, which keeps the
                        // network transfer off the main thread; the progress dialog is handed to
                        // download.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                File file = upgradeUtil.download(url, progressDialog);
                                // A null file skips the install, and the progress dialog is closed
                                // whether or not a file arrived.
                                if (file != null) {
                                    upgradeUtil.installApk(MainActivity.this, file);
                                }
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        }.start();
                        break;
                }
            }
        });
    }

    @Override
    public void showNoReadInfoCount(GetAllInfoBean getAllInfoBean) {
        fragment1.showNoReadInfoCount(getAllInfoBean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jalromex.app.jpush.notice");
        filter.addAction("com.jalromex.app.jpush.message");
        registerReceiver(receiver, filter);
    }

    private void unregisterReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the call is wrapped to let onDestroy complete anyway.
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {

        }
    }

    /**
     * This handles the two actions added in registerReceiver: a notice push reloads the notice
     * list and a message push reloads the unread counts. Broadcasts that arrive while presenter is
     * null are skipped.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("dpc", "极光 " + intent.getAction());
            switch (intent.getAction()) {
                case "com.jalromex.app.jpush.notice":
                    if (presenter != null)
                        presenter.doQueryNoticeData();
                    break;
                case "com.jalromex.app.jpush.message":
                    if (presenter != null)
                        presenter.doGetAllNotReadInfo();
                    break;
            }
        }
    };

    /**
     * Back does not call super, so this activity is not finished by Back; EVENT_CLOSE_ALL is posted
     * instead.
     */
    public void onBackPressed() {
        EventBus.getDefault().post(new MessageEvent(Events.EVENT_CLOSE_ALL));
    }
}
