/*
 * Empty view contract that adds no methods to BaseMvpView.
 */
package com.jalromex.android.view.inter;

import com.jalromex.android.base.BaseMvpView;

public interface IdentityCardView extends BaseMvpView {
}
