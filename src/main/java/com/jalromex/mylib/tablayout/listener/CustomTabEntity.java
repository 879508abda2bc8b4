/*
 * Describes one tab by its title text and two drawable resource IDs, one for the selected state
 * and one for the unselected state.
 */
package com.jalromex.mylib.tablayout.listener;

import android.support.annotation.DrawableRes;

public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
