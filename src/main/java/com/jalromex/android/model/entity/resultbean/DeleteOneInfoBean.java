/*
 * Carries just the inherited status and message, with no extra fields.
 */
package com.jalromex.android.model.entity.resultbean;

public class DeleteOneInfoBean extends Basebean {
}
