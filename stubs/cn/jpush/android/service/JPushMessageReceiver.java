/*
 * Stand-in for the JPush client SDK (cn.jpush.android.service.JPushMessageReceiver): a
 * BroadcastReceiver that hands a received push to the callbacks below (whose default bodies do
 * nothing). There is no push service: the pushes are broadcasts anyone in the process sends
 * (the host, a test, JPushInterface for onRegister).
 *
 * Protocol: action "cn.jpush.android.intent.RECEIVE_MESSAGE" (other actions are ignored); the
 * String extra "type" selects the callback:
 *   "notification_arrived" -> onNotifyMessageArrived(Context, NotificationMessage)
 *   "notification_opened"  -> onNotifyMessageOpened(Context, NotificationMessage)
 *   "message"              -> onMessage(Context, CustomMessage)
 *   "command"              -> onCommandResult(Context, CmdMessage)
 *   "register"             -> onRegister(Context, String extra "registrationId")
 *   "tag", "check_tag", "alias", "mobile_number"
 *                          -> onTagOperatorResult, onCheckTagOperatorResult,
 *                             onAliasOperatorResult, onMobileNumberOperatorResult(Context, JPushMessage)
 * Any other or missing type is logged and ignored. The message objects are built from all the
 * intent's extras; NotificationMessage.notificationType is the int extra "notificationType"
 * (1 SMS, 2 HOUSE, 3 NOTICE for this app; a decimal string is accepted too).
 * While JPushInterface.stopPush is in effect, notifications and custom messages are dropped.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public class JPushMessageReceiver extends BroadcastReceiver {

    private static final String TAG = "JPushMessageReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !JPushInterface.ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        String type = extras.getString("type", "");
        boolean push = type.startsWith("notification_") || type.equals("message");
        if (push && JPushInterface.isPushStopped(context)) {
            Log.i(TAG, "push stopped, dropped " + type);
            return;
        }
        switch (type) {
            case "notification_arrived":
                onNotifyMessageArrived(context, new NotificationMessage(extras));
                break;
            case "notification_opened":
                onNotifyMessageOpened(context, new NotificationMessage(extras));
                break;
            case "message":
                onMessage(context, new CustomMessage(extras));
                break;
            case "command":
                onCommandResult(context, new CmdMessage(extras));
                break;
            case "register":
                onRegister(context, extras.getString("registrationId", ""));
                break;
            case "tag":
                onTagOperatorResult(context, new JPushMessage(extras));
                break;
            case "check_tag":
                onCheckTagOperatorResult(context, new JPushMessage(extras));
                break;
            case "alias":
                onAliasOperatorResult(context, new JPushMessage(extras));
                break;
            case "mobile_number":
                onMobileNumberOperatorResult(context, new JPushMessage(extras));
                break;
            default:
                Log.w(TAG, "ignored push of unknown type \"" + type + "\"");
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onCommandResult(Context context, CmdMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }
}
