/*
 * Holds a tab's title and its selected and unselected icon ids, set once in the constructor and
 * returned unchanged by the three CustomTabEntity getters.
 */
package com.jalromex.android.view.activity.Entity;

import com.jalromex.mylib.tablayout.listener.CustomTabEntity;

/**
 * One tab of a CommonTabLayout; an icon id of 0 means no icon.
 */
public class MainTab implements CustomTabEntity {
    private String title;
    /**
     * Returned by getTabSelectedIcon as stored; nothing checks that it names a real drawable.
     */
    private int selectedIcon;
    private int unselectedIcon;

    public MainTab(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
