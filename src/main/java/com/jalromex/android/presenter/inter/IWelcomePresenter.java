/*
 * Presenter contract with one argument-free call that requests the welcome image.
 */
package com.jalromex.android.presenter.inter;

public interface IWelcomePresenter {
    void getWelcomeImg();

}
