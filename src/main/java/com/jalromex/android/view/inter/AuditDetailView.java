/*
 * Receives, each as its own result bean, one record not yet approved, one already approved, or the
 * result of updating an approval.
 */
package com.jalromex.android.view.inter;

import com.jalromex.android.base.BaseMvpView;
import com.jalromex.android.model.entity.resultbean.GetOneHasApprovalInfoBean;
import com.jalromex.android.model.entity.resultbean.GetOneNotApprovalInfoBean;
import com.jalromex.android.model.entity.resultbean.UpdateOneApprovalInfoBean;

/**
 * 审核详情
 */

public interface AuditDetailView extends BaseMvpView {
    void showOneNot(GetOneNotApprovalInfoBean info);
    void showOneHas(GetOneHasApprovalInfoBean info);

    void showApprovalResult(UpdateOneApprovalInfoBean info);
}
