/*
 * Stand-in for Tencent Bugly (com.tencent.bugly.Bugly): the served crashreport_upgrade 1.4.2 fails
 * to load on a standard JVM and would contact an outside crash-report service. init only logs;
 * nothing leaves the app.
 */
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public class Bugly {

    private Bugly() {
    }

    public static void init(Context context, String appId, boolean debug) {
        Log.i("Bugly", "init appId=" + appId + " debug=" + debug + ": crash reporting is off");
    }
}
