/*
 * Message list with two tabs that share one container. fragment1 has type 0 and shows all
 * messages. fragment2 has type 1 and shows unread ones. Presenter results are sent to the matching
 * fragment, and EventBus messages start reloads or single-message updates. currentIndex records
 * the selected tab and decides which fragment or reload is used after a status change. The left
 * action-bar button asks the presenter to mark every message as read.
 */
package com.jalromex.android.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.jalromex.android.R;
import com.jalromex.android.model.entity.finals.Actions;
import com.jalromex.android.model.entity.finals.Events;
import com.jalromex.android.model.entity.resultbean.GetAllInfoBean;
import com.jalromex.android.presenter.impl.SmsPresenter;
import com.jalromex.android.utils.PresenterFactory;
import com.jalromex.android.utils.PresenterLoder;
import com.jalromex.android.view.MessageEvent;
import com.jalromex.android.view.activity.Entity.MainTab;
import com.jalromex.android.view.fragment.SmsFragment;
import com.jalromex.android.view.inter.ActionBarActivity;
import com.jalromex.android.view.inter.SmsView;
import com.jalromex.mylib.tablayout.CommonTabLayout;
import com.jalromex.mylib.tablayout.listener.CustomTabEntity;
import com.jalromex.mylib.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class SmsActivity extends ActionBarActivity<SmsPresenter, SmsView> implements SmsView, OnTabSelectListener {
    @BindView(R.id.cTabLayout)
    CommonTabLayout cTabLayout;
    @BindView(R.id.fl_change)
    FrameLayout flChange;

    /**
     * Both fragments are built when the field is created, so the presenter callbacks below can
     * reach them before any tab is shown.
     */
    SmsFragment fragment1 = new SmsFragment();
    SmsFragment fragment2 = new SmsFragment();
    /**
     * Holds 0 for the all tab and 1 for the unread tab. It is changed only in onTabSelect.
     */
    int currentIndex = 0;
    private String[] mTitles = {"全部", "未读"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    public Loader<SmsPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoder<SmsPresenter>(this, new PresenterFactory<SmsPresenter>() {
            @Override
            public SmsPresenter create() {
                return new SmsPresenter();
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<SmsPresenter> loader, SmsPresenter data) {
        super.onLoadFinished(loader, data);
    }

    @Override
    protected String getLeftBtnText() {
        return "一键已读";
    }

    @Override
    public void click(View v) {
        super.click(v);
        switch (v.getId()) {
            case R.id.tv_left_btn:
                // The presenter may still be null before the loader has delivered it, so each use
                // is guarded.
                if (presenter != null) presenter.doUpdateAllInfo();
                break;
        }
    }

    @Override
    protected boolean isLeftBtnShow() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Tab titles, tab entities and fragments are added in the same order, so position 0 is the
        // all list and position 1 is the unread list.
        for (String mTitle : mTitles) {
            mTabEntities.add(new MainTab(mTitle, 0, 0));
        }
        fragment1.setType(0);
        fragment2.setType(1);
        mFragments.add(fragment1);
        mFragments.add(fragment2);
        cTabLayout.setSpecialTab(2);
        cTabLayout.setTabData(mTabEntities, this, R.id.fl_change, mFragments);
        cTabLayout.setOnTabSelectListener(this);
        // Tab 0 is selected to begin with, which matches the starting value of currentIndex.
        cTabLayout.setCurrentTab(0);

    }

    @Override
    protected String getActionBarTitle() {
        return "消息列表";
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_sms;
    }

    @Override
    public void onTabSelect(int position) {
        switch (position) {
            case 0:
                currentIndex = 0;
                fragment1.lazyLoad();
                break;
            case 1:
                currentIndex = 1;
                fragment2.lazyLoad();
                break;
        }
    }

    @Override
    public void showAllInfoList(List<GetAllInfoBean.Info> infolist) {
        fragment1.showAllInfoList(infolist);
    }

    @Override
    public void showAllNotReadInfo(List<GetAllInfoBean.Info> infolist) {
        fragment2.showAllInfoList(infolist);
    }

    @Override
    public void updateAllInfoStatus() {
        if (currentIndex == 0) {
            fragment1.updateAllInfoStatus();
        } else {
            fragment2.updateAllInfoStatus();
        }
    }

    @Override
    public void updateOneInfoStatus() {
        if (currentIndex == 0) {
            if (presenter != null) presenter.doGetAllInfo();
        } else {
            if (presenter != null) presenter.doGetAllNotReadInfo();
        }
    }

    @Override
    protected void event(MessageEvent messageEvent) {
        super.event(messageEvent);
        // EVENT_GET_ALL_INFO reloads all messages, and EVENT_UNREAD_INFO reloads the unread ones.
        // EVENT_UPDATE_SINGLE_SMS expects a GetAllInfoBean.Info in mobj; any other object throws
        // ClassCastException.
        switch (messageEvent.message) {
            case Events.EVENT_GET_ALL_INFO:
                if (presenter != null) presenter.doGetAllInfo();
                break;
            case Events.EVENT_UNREAD_INFO:
                if (presenter != null) presenter.doGetAllNotReadInfo();
                break;
            case Events.EVENT_UPDATE_SINGLE_SMS:
                GetAllInfoBean.Info info = (GetAllInfoBean.Info) messageEvent.mobj;
                if (presenter != null) presenter.doUpdateSingleInfo(info);
                break;
        }
    }

    @Override
    public void showErr(String err, int flag) {
        // Error flags go to the tab whose load failed: ACTION_GETALLINFO to the all tab,
        // ACTION_GETALLNOTREADINFO to the unread tab. Any other flag is ignored.
        switch (flag) {
            case Actions.ACTION_GETALLINFO:
                fragment1.showErr(err);
                Log.e("dpc", "ACTION_GETALLINFO");
                break;
            case Actions.ACTION_GETALLNOTREADINFO:
                fragment2.showErr(err);
                break;
        }
    }

}
