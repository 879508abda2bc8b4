/*
 * Declares no fields, leaving only the inherited status and message.
 */
package com.jalromex.android.model.entity.resultbean;

public class UpdateUserInfoBean extends Basebean{
}
