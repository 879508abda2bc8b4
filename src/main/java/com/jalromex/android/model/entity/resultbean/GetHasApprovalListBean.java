/*
 * Holds a houselist of Approval records on top of the inherited status and message.
 */
package com.jalromex.android.model.entity.resultbean;

import java.util.List;

public class GetHasApprovalListBean extends Basebean  {

    public List<Approval> houselist;
}
