/*
 * Adds only a toString that prints the inherited message first, then the status.
 */
package com.jalromex.android.model.entity.resultbean;

public class CommonBean extends Basebean {

    @Override
    public String toString() {
        return "CommonBean{" +
                "message='" + message + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
