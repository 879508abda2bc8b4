/*
 * Stand-in for the JPush client SDK (cn.jpush.android.api.CustomMessage): a custom (in-app)
 * message, built from the extras of the received broadcast (see JPushMessageReceiver); the app
 * only prints it.
 */
package cn.jpush.android.api;

import android.os.Bundle;

public class CustomMessage {

    private final Bundle extras;

    public CustomMessage(Bundle extras) {
        this.extras = JPushInterface.copy(extras);
    }

    @Override
    public String toString() {
        return JPushInterface.describe("CustomMessage", extras);
    }
}
