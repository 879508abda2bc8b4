/*
 * Sets the image by drawable id and the jumpout button text, and opens login.
 */
package com.jalromex.android.view.inter;

import com.jalromex.android.base.BaseMvpView;

public interface WelcomeView extends BaseMvpView {
    void startLoginActivity();
    void setImgView(int drawId);
    void setJumpoutBtn(String msg);

}
