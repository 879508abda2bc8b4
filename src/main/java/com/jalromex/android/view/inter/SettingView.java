/*
 * Single setter through which a presenter puts a cache text string on screen.
 */
package com.jalromex.android.view.inter;

import com.jalromex.android.base.BaseMvpView;

public interface SettingView extends BaseMvpView {
    void setCacheText(String str);
}
