/*
 * Defines no members of its own beyond the inherited status and message.
 */
package com.jalromex.android.model.entity.resultbean;

public class UpdateLockstatusBean extends Basebean {
}
