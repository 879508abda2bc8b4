/*
 * Singleton whose four callbacks each log the JPush result they get at info level under tag dpc,
 * keeping no state and returning nothing.
 */
package com.jalromex.android.model.jpush;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/**
 * Receives JPush tag, alias and mobile-number results. The app never sets a tag or alias, so the
 * results are only logged.
 */
public class TagAliasOperatorHelper {

    private static final String TAG = "dpc";
    private static TagAliasOperatorHelper instance;

    /**
     * Synchronized so concurrent first calls still create one instance.
     */
    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.i(TAG, "tag result: " + jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.i(TAG, "check tag result: " + jPushMessage);
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.i(TAG, "alias result: " + jPushMessage);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.i(TAG, "mobile number result: " + jPushMessage);
    }
}
