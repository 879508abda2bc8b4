/*
 * Empty presenter contract; it declares no methods for implementers to provide.
 */
package com.jalromex.android.presenter.inter;

public interface IIdentityCardPresenter {
}
