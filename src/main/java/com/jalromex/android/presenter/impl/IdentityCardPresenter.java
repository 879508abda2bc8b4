/*
 * Binds IdentityCardView to the base presenter's behaviour and adds no members of its own.
 */
package com.jalromex.android.presenter.impl;

import com.jalromex.android.base.BaseMvpPresenter;
import com.jalromex.android.presenter.inter.IIdentityCardPresenter;
import com.jalromex.android.view.inter.IdentityCardView;

public class IdentityCardPresenter extends BaseMvpPresenter<IdentityCardView> implements IIdentityCardPresenter {
}
