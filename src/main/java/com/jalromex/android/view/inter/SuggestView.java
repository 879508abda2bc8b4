/*
 * Supplies the entered suggestion text and is told when the upload succeeds.
 */
package com.jalromex.android.view.inter;

import com.jalromex.android.base.BaseMvpView;

/**
 * 意见反馈的View接口
 */

public interface SuggestView extends BaseMvpView {
    void uploadSuccess();
    String getSuggestEdit();
}
