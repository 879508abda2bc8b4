/*
 * Keeps the selected index in currentTab, which the click handlers, updateTabs and switchTab all
 * share. setTabData rebuilds the TextView children and adds the fragments in one transaction.
 * Every later selection restyles the children at once through updateTabs. switchTab commits the
 * show/hide and notifies the listener, either at once or later from resumeObserver. setTabData
 * must run first for fragments to be switched, since switchTab skips the transaction while
 * fragments is null.
 */
package com.jalromex.mylib.tablayout;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalromex.mylib.tablayout.listener.CustomTabEntity;
import com.jalromex.mylib.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A row of tabs, one clickable TextView child per entity (icon above the title; icon id 0 = none).
 * With setTabData the tabs switch their fragments in the container by show/hide. setCurrentTab
 * selects a tab and calls onTabSelect; clicking the selected tab calls onTabReselect. Before the
 * activity is resumed the fragments have no views yet, so the switch and the callback wait for
 * its resume.
 */
public class CommonTabLayout extends LinearLayout {

    /**
     * Title colours for the selected tab and the other tabs; the icons switch separately for each
     * entity.
     */
    private static final int SELECT_COLOR = Color.parseColor("#333333");
    private static final int UNSELECT_COLOR = Color.parseColor("#999999");

    /**
     * Starts empty, so updateTabs before setTabData styles nothing.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private FragmentActivity activity;
    private ArrayList<Fragment> fragments;
    private OnTabSelectListener listener;
    private int currentTab;
    /**
     * True while resumeObserver is registered; it keeps repeated early selections from adding the
     * observer twice.
     */
    private boolean waitingResume;

    private final LifecycleObserver resumeObserver = new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
            // Removed first, so the observer fires once per registration and not on every later
            // resume.
            activity.getLifecycle().removeObserver(this);
            waitingResume = false;
            // Uses currentTab as it is now, so early selections collapse: setCurrentTab(1) then
            // setCurrentTab(3) before resume yields only onTabSelect(3).
            switchTab(currentTab);
        }
    };

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Builds the tabs and adds every fragment to the container, all hidden but the current one.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities, FragmentActivity activity,
                           int containerViewId, ArrayList<Fragment> fragments) {
        this.tabEntities = tabEntities;
        this.activity = activity;
        this.fragments = fragments;
        removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabEntities.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tab.setClickable(true);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping another tab selects it; tapping the selected one only reports a
                    // reselect and switches nothing.
                    if (position != currentTab) {
                        setCurrentTab(position);
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            ft.add(containerViewId, fragments.get(i));
            // currentTab is not reset here, so a tab selected before setTabData keeps its fragment
            // visible; the listener is not called from this method.
            if (i != currentTab) {
                ft.hide(fragments.get(i));
            }
        }
        // State-loss commits do not throw after the activity has saved its state.
        ft.commitAllowingStateLoss();
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The callers always pass 2, which is no tab of theirs; it has no effect.
     */
    public void setSpecialTab(int specialTab) {
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs();
        // Before setTabData, activity is null, so selection goes straight to switchTab, which then
        // only notifies the listener.
        if (activity != null && !activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            if (!waitingResume) {
                waitingResume = true;
                activity.getLifecycle().addObserver(resumeObserver);
            }
            return;
        }
        switchTab(currentTab);
    }

    private void switchTab(int position) {
        if (fragments != null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                // Only the fragment at position is shown; the rest are hidden.
                if (i == position) {
                    ft.show(fragments.get(i));
                } else {
                    ft.hide(fragments.get(i));
                }
            }
            ft.commitAllowingStateLoss();
        }
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    private void updateTabs() {
        // Bounded by both counts, so children and entities of different lengths cannot index past
        // either list.
        for (int i = 0; i < getChildCount() && i < tabEntities.size(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? SELECT_COLOR : UNSELECT_COLOR);
            CustomTabEntity entity = tabEntities.get(i);
            // Re-applied on every update, so a selection swaps the icon as well as the colour.
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
    }
}
