/*
 * Stand-in for the JPush client SDK (cn.jpush.android.api.CmdMessage): a command result, built
 * from the extras of the received broadcast (see JPushMessageReceiver); the app only prints it.
 */
package cn.jpush.android.api;

import android.os.Bundle;

public class CmdMessage {

    private final Bundle extras;

    public CmdMessage(Bundle extras) {
        this.extras = JPushInterface.copy(extras);
    }

    @Override
    public String toString() {
        return JPushInterface.describe("CmdMessage", extras);
    }
}
