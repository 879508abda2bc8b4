/*
 * Empty view contract that adds nothing beyond BaseMvpView.
 */
package com.jalromex.android.view.inter;

import com.jalromex.android.base.BaseMvpView;

public interface NoActionView extends BaseMvpView{
}
