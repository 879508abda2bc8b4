/*
 * Declares a single request for the welcome image, reported through CallBack.
 */
package com.jalromex.android.model.inter;

import com.jalromex.android.model.callback.CallBack;

public interface IWelcomeModel {
    void getWelcomeImg(CallBack callBack);
}
