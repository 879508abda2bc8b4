/*
 * Supplies the edited text and title, and is told when an update succeeds.
 */
package com.jalromex.android.view.inter;

import com.jalromex.android.base.BaseMvpView;

public interface Edit2View extends BaseMvpView {
    void onUpdateUserInfoSuccess();

    String getEdit();

    String getActionBarTitle();
}
