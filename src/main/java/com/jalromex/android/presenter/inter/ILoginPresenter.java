package com.jalromex.android.presenter.inter;

/**
 * Login takes only the push registration ID; no password passes through this contract.
 */
public interface ILoginPresenter {
    void login(String registrationID);
}
