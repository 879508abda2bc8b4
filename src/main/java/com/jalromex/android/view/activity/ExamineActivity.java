/*
 * Identity review screen with two tabs, unreviewed and reviewed. Each tab is an ExamineFragment
 * (type 0 or 1) shown in fl_change. Selecting a tab calls that fragment's lazyLoad. List results
 * and errors from the presenter go to the fragment of the matching tab. MessageEvents trigger list
 * reloads through the presenter, and result 0x12 with a "type" extra re-runs the selection for
 * that tab.
 */
package com.jalromex.android.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.util.Log;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.jalromex.android.R;
import com.jalromex.android.model.entity.finals.Actions;
import com.jalromex.android.model.entity.finals.Events;
import com.jalromex.android.model.entity.resultbean.Approval;
import com.jalromex.android.presenter.impl.ExaminePresenter;
import com.jalromex.android.utils.PresenterFactory;
import com.jalromex.android.utils.PresenterLoder;
import com.jalromex.android.view.MessageEvent;
import com.jalromex.android.view.activity.Entity.MainTab;
import com.jalromex.android.view.fragment.ExamineFragment;
import com.jalromex.android.view.inter.ActionBarActivity;
import com.jalromex.android.view.inter.ExamineView;
import com.jalromex.mylib.tablayout.CommonTabLayout;
import com.jalromex.mylib.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 身份审核
 */

public class ExamineActivity extends ActionBarActivity<ExaminePresenter,ExamineView> implements ExamineView {
    @BindView(R.id.cTabLayout)
    CommonTabLayout cTabLayout;
    @BindView(R.id.fl_change)
    FrameLayout flChange;
    /**
     * Built at construction, so presenter callbacks can reach both fragments before any tab is
     * shown.
     */
    ExamineFragment fragment1 = new ExamineFragment();
    ExamineFragment fragment2 = new ExamineFragment();
    /**
     * Order matters: index 0 is the unreviewed tab and fragment1 (type 0), and index 1 is the
     * reviewed tab and fragment2 (type 1).
     */
    private String[] mTitles = {"未审核", "已审核"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected String getActionBarTitle() {
        return "身份审核";
    }
    @Override
    public Loader<ExaminePresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoder<>(this, new PresenterFactory<ExaminePresenter>() {
            @Override
            public ExaminePresenter create() {
                return new ExaminePresenter();
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<ExaminePresenter> loader, ExaminePresenter data) {
        super.onLoadFinished(loader, data);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        for (String mTitle : mTitles) {
            // Adds one tab entry per title, in the same order as the titles.
            mTabEntities.add(new MainTab(mTitle, 0, 0));
        }
        fragment1.setType(0);
        fragment2.setType(1);
        mFragments.add(fragment1);
        mFragments.add(fragment2);
        cTabLayout.setSpecialTab(2);
        // Position i of the tab layout shows mFragments.get(i) inside the fl_change container.
        cTabLayout.setTabData(mTabEntities, this,R.id.fl_change, mFragments);
        cTabLayout.setOnTabSelectListener(this);
        cTabLayout.setCurrentTab(0);
    }

    @Override
    public void onTabSelect(int position) {
        super.onTabSelect(position);
        // Position 0 reloads fragment1 and position 1 reloads fragment2; any other position only
        // reaches the base handling.
        switch (position){
            case 0:
                fragment1.lazyLoad();
                break;
            case 1:
                fragment2.lazyLoad();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: result 0x12 with type 1 calls onTabSelect(1), which runs fragment2.lazyLoad().
        // A missing "type" defaults to -1 and nothing happens.
        if(resultCode== 0x12){
            int type = data.getIntExtra("type",-1);
            if(type!=-1){
                onTabSelect(type);
            }
        }
    }

    @Override
    protected int initContentView() {
        // The activity_sms layout must contain cTabLayout and fl_change, because both views are
        // bound as required.
        return R.layout.activity_sms;
    }

    @Override
    public void showNotApprovalList(List<Approval> notapplist) {
        // The unreviewed list goes only to the first tab's fragment.
        fragment1.showApprovalList(notapplist);
    }

    @Override
    public void showHasApprovalList(List<Approval> hasapplist) {
        // The reviewed list goes only to the second tab's fragment.
        fragment2.showApprovalList(hasapplist);
    }

    @Override
    public void onEvent(MessageEvent messageEvent) {
        super.onEvent(messageEvent);
        // EVENT_GET_NOT_LIST refreshes the unreviewed list and EVENT_GET_HAS_LIST the reviewed
        // list. They are skipped until the presenter has loaded.
        switch (messageEvent.message){
            case Events.EVENT_GET_NOT_LIST:
                if(presenter!=null){
                    presenter.GetNotApprovalList();
                }
                break;
            case Events.EVENT_GET_HAS_LIST:
                if(presenter!=null){
                    presenter. GetHasApprovalList();
                }
                break;
        }
    }

    @Override
    public void showErr(String err, int flag) {
        // Flag ACTION_GETNOTAPPROVALLIST routes the error to the unreviewed tab and
        // ACTION_GETHASAPPROVALLIST to the reviewed tab; other flags are ignored.
        switch (flag){
            case Actions.ACTION_GETNOTAPPROVALLIST:
                Log.e("dpc", "ACTION_GETNOTAPPROVALLIST ***********");
                fragment1.showErr(err);
                break;
            case Actions.ACTION_GETHASAPPROVALLIST:
                fragment2.showErr(err);
                break;
        }
    }
}
