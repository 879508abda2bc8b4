/*
 * Callback pair that each receive a tab position, one for selection and one for reselection.
 */
package com.jalromex.mylib.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
