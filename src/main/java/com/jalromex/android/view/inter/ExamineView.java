/*
 * Receives two separate Approval lists, not approved and already approved, each through its own
 * method.
 */
package com.jalromex.android.view.inter;

import com.jalromex.android.base.BaseMvpView;
import com.jalromex.android.model.entity.resultbean.Approval;

import java.util.List;

public interface ExamineView  extends BaseMvpView{
    void showNotApprovalList(List<Approval> list);

    void showHasApprovalList(List<Approval> list);
}
