/*
 * Carries only the status and message inherited from Basebean.
 */
package com.jalromex.android.model.entity.resultbean;

public class UpdateAllInfoBean extends Basebean {
}
