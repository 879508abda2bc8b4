/*
 * Stand-in for the JPush client SDK (cn.jpush.android.api.NotificationMessage): a notification,
 * built from the extras of the received broadcast (see JPushMessageReceiver). notificationType
 * comes from the int (or decimal string) extra "notificationType", 0 when absent.
 */
package cn.jpush.android.api;

import android.os.Bundle;

public class NotificationMessage {

    public int notificationType;

    private final Bundle extras;

    public NotificationMessage(Bundle extras) {
        this.extras = JPushInterface.copy(extras);
        Object type = this.extras.get("notificationType");
        if (type instanceof Number) {
            notificationType = ((Number) type).intValue();
        } else if (type != null) {
            try {
                notificationType = Integer.parseInt(type.toString().trim());
            } catch (NumberFormatException ignored) {
                notificationType = 0;
            }
        }
    }

    @Override
    public String toString() {
        return JPushInterface.describe("NotificationMessage", extras);
    }
}
