/*
 * Holds just the status and message that Basebean supplies.
 */
package com.jalromex.android.model.entity.resultbean;

public class UpdateOneApprovalInfoBean extends Basebean {
}
