/*
 * Adds a msgcode string, initialised to empty text rather than null, to the inherited status and
 * message.
 */
package com.jalromex.android.model.entity.resultbean;

public class GetVcodeBean extends Basebean {
    public String msgcode = "";
}
