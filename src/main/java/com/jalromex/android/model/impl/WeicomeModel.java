/*
 * Answers at once without a network request: the callback's onSuccess receives the drawable
 * resource id R.drawable.az.
 */
package com.jalromex.android.model.impl;

import com.jalromex.android.R;
import com.jalromex.android.model.callback.CallBack;
import com.jalromex.android.model.inter.IWelcomeModel;

public class WeicomeModel  implements IWelcomeModel{
    @Override
    public void getWelcomeImg(CallBack callBack) {
        callBack.onSuccess(R.drawable.az);

    }
}
