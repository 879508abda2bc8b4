/*
 * Supplies the username, check code and password, and can close itself. It sets the
 * verification-code button's enabled state and text, and opens password entry with the code.
 */
package com.jalromex.android.view.inter;

import com.jalromex.android.base.BaseMvpView;

public interface RegisterView extends BaseMvpView {
    void finishUs();
    String getUsername();

    String getCheckCode();

    String getPassword();

    void setGetVerificationCodeView(boolean isEnabled, String text);

    void startInputPasswordActivity(String vcode);

    @Override
    void showResult(String res);

}
