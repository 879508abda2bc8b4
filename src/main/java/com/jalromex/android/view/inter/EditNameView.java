/*
 * Supplies the entered name and ID number, and is notified when the user-info update succeeds.
 */
package com.jalromex.android.view.inter;

import com.jalromex.android.base.BaseMvpView;

public interface EditNameView extends BaseMvpView {
    String getEditName();

    String getEditIdnum();

    void onUpdateUserInfoSuccess();
}
