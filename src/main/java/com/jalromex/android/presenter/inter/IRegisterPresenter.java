/*
 * Presenter contract to send and check a code, then register or update a mobile.
 */
package com.jalromex.android.presenter.inter;

public interface IRegisterPresenter {
    void sendVerificationCode(String type);

    void checkVcode();

    void register(String mobile);

    void update(String mobile);
}
