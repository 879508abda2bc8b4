/*
 * Carries only the inherited status and message.
 */
package com.jalromex.android.model.entity.resultbean;

public class OpenDoorReBean extends Basebean {
}
