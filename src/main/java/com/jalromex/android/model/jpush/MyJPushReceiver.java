/*
 * Receives JPush callbacks and reacts to notifications by type. Tag, alias and mobile-number
 * results are logged and forwarded to the TagAliasOperatorHelper singleton before the superclass
 * sees them. When a notification arrives while the app is running, a broadcast is sent whose
 * action depends on the type. When one is opened, the matching screen is started, or the app's
 * launch activity if the app is not running.
 */
package com.jalromex.android.model.jpush;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.jalromex.android.app.App;
import com.jalromex.android.utils.SystemUtils;
import com.jalromex.android.view.activity.ExamineActivity;
import com.jalromex.android.view.activity.NoticeListActivity;
import com.jalromex.android.view.activity.SmsActivity;

public class MyJPushReceiver extends JPushMessageReceiver {

    /**
     * Values of notificationType: 1 messages, 2 house reviews, 3 notices. Any other value matches
     * no case in either switch, so nothing beyond logging and the super call happens.
     */
    private static final int SMS = 1;
    private static final int HOUSE = 2;
    private static final int NOTICE = 3;

    /**
     * This and the next three overrides share one pattern: log, hand the result to
     * TagAliasOperatorHelper.getInstance(), then call super.
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.e("dpc", "onTagOperatorResult " + jPushMessage.toString());
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.e("dpc", "onCheckTagOperatorResult " + jPushMessage.toString());
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.e("dpc", "onAliasOperatorResult " + jPushMessage.toString());
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.e("dpc", "onMobileNumberOperatorResult " + jPushMessage.toString());
        TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    /**
     * Custom messages get no handling here and go straight to the superclass.
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {

        super.onMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.e("dpc", "onNotifyMessageArrived " + notificationMessage.toString());
        // The early return also skips the super call at the end, so when the app is not running
        // the superclass never sees the arrival.
        if (!SystemUtils.isRun(context)) {
            return;
        }
        // Types 1 and 2 share the message action; 3 uses the notice action.
        switch (notificationMessage.notificationType) {
            case SMS:
            case HOUSE:
                try {
                    Intent i = new Intent();
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setAction("com.jalromex.app.jpush.message");
                    // Sent through App.mContext rather than the callback's context. Any exception,
                    // including one from a null App.mContext, is swallowed so the super call still
                    // runs.
                    App.mContext.sendBroadcast(i);
                } catch (Exception ignored) {
                }
                break;
            case NOTICE:
                try {
                    Intent i = new Intent();
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setAction("com.jalromex.app.jpush.notice");
                    App.mContext.sendBroadcast(i);
                } catch (Exception ignored) {
                }
                break;
        }
        super.onNotifyMessageArrived(context, notificationMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        // Here super runs first, unlike the other handlers, where it runs last.
        super.onNotifyMessageOpened(context, message);
        Intent intent;
        // In each case App.mContext is only tested for null, while the activity is started from
        // the callback's context. FLAG_ACTIVITY_NEW_TASK is needed because that context is not an
        // Activity.
        if (SystemUtils.isRun(context)) {
            //app运行中
            switch (message.notificationType) {
                //短信通知
                case SMS:
                    if (App.mContext != null) {
                        intent = new Intent(context, SmsActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                    break;
                //审核通知
                case HOUSE:
                    if (App.mContext != null) {
                        intent = new Intent(context, ExamineActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                    break;
                case NOTICE:
                    if (App.mContext != null) {
                        intent = new Intent(context, NoticeListActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                    break;
            }
        } else {
            //app运行在后台被杀死，则先启动主页面
            intent = context.getPackageManager().getLaunchIntentForPackage("com.jalromex.app");
            // This branch ignores notificationType and only brings up the launch activity of
            // package com.jalromex.app.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        }
    Log.e("dpc","onNotifyMessageOpened "+message.toString());
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e("dpc", "onCommandResult " + cmdMessage.toString());
        super.onCommandResult(context, cmdMessage);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        // The registration id is logged and passed on; nothing here stores it.
        Log.e("dpc", "onRegister " + registrationId.toString());
        super.onRegister(context, registrationId);
    }
}
