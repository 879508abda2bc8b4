package com.jalromex.android.presenter.inter;

/**
 * Login takes only a username; no password passes through this contract.
 */
public interface ILoginPresenter {
    void login(String username);
}
