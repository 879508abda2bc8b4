/*
 * Stand-in for the JPush client SDK (cn.jpush.android.service.JCommonService): the service the
 * app subclasses (model/jpush/JPushService) and declares in its manifest. No push connection is
 * kept: it only accepts binds with a plain Binder.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class JCommonService extends Service {

    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
