/*
 * Stand-in for the JPush client SDK (cn.jpush.android.api.JPushInterface): no push service is
 * contacted. The registration id is made once per installation and kept in SharedPreferences
 * ("jpush_stand_in"); stopPush marks push as stopped there and init clears the mark.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {

    /** Action of the broadcasts a JPushMessageReceiver handles. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_ID = "registration_id";
    private static final String KEY_STOPPED = "push_stopped";

    private JPushInterface() {
    }

    /** Starts push: clears the stopped mark and registers (first time: onRegister is broadcast). */
    public static void init(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).apply();
        getRegistrationID(context);
        Log.i(TAG, "init: push started");
    }

    /** Stops push until the next init: notifications and custom messages are then dropped. */
    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, true).apply();
        Log.i(TAG, "stopPush: push stopped");
    }

    /** Whether stopPush was called after the last init (read by JPushMessageReceiver). */
    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(KEY_STOPPED, false);
    }

    /** The installation's registration id, made on first use; the first time, onRegister is sent. */
    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_ID, id).apply();
            Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
            intent.setPackage(context.getPackageName());
            intent.addCategory(context.getPackageName());
            intent.putExtra("type", "register");
            intent.putExtra("registrationId", id);
            context.sendBroadcast(intent);
        }
        return id;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** "Name{key=value, ...}" for the message classes' toString. */
    static String describe(String name, Bundle extras) {
        StringBuilder sb = new StringBuilder(name).append('{');
        boolean first = true;
        for (String key : extras.keySet()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append(key).append('=').append(extras.get(key));
            first = false;
        }
        return sb.append('}').toString();
    }

    static Bundle copy(Bundle extras) {
        return extras == null ? new Bundle() : new Bundle(extras);
    }
}
