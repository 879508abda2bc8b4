/*
 * Startup hook: onCreate runs init, which stores this Application in mContext, sets up SPUtil,
 * starts JPush and then stops it when the saved "jpush" flag is false, and starts Bugly.
 */
package com.jalromex.android.app;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.tencent.bugly.Bugly;
import com.jalromex.mylib.utils.SPUtil;

public class App extends Application {

    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    private void init() {
        mContext = this;
        SPUtil.newInstance().init(this);
        JPushInterface.init(App.this);
        if (!SPUtil.newInstance().getBoolean("jpush", true)) {
            JPushInterface.stopPush(App.this);
        }
        Bugly.init(this, "YOUR_BUGLY_APP_ID", true);
    }

}
