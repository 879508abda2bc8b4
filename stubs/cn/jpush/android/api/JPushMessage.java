/*
 * Stand-in for the JPush client SDK (cn.jpush.android.api.JPushMessage): the result of a tag,
 * alias or mobile-number operation, built from the extras of the received broadcast (see
 * JPushMessageReceiver); the app only prints it.
 */
package cn.jpush.android.api;

import android.os.Bundle;

public class JPushMessage {

    private final Bundle extras;

    public JPushMessage(Bundle extras) {
        this.extras = JPushInterface.copy(extras);
    }

    @Override
    public String toString() {
        return JPushInterface.describe("JPushMessage", extras);
    }
}
