/*
 * Loads a single approval record and submits a decision on it, reading tel and userid from SPUtil
 * on each request. The record fetch takes its approvalid as an argument, but the decision uses the
 * field set by setApprovalid, so that setter must be called before doUpdateOneApprovalInfo.
 * Replies return through successful, which hands each bean to the matching view method.
 */
package com.jalromex.android.presenter.impl;

import com.jalromex.android.base.BaseMvpPresenter;
import com.jalromex.android.model.entity.finals.Actions;
import com.jalromex.android.model.entity.resultbean.Basebean;
import com.jalromex.android.model.entity.resultbean.GetOneHasApprovalInfoBean;
import com.jalromex.android.model.entity.resultbean.GetOneNotApprovalInfoBean;
import com.jalromex.android.model.entity.resultbean.UpdateOneApprovalInfoBean;
import com.jalromex.android.model.impl.SmsModel;
import com.jalromex.android.presenter.inter.IAuditDetailPresenter;
import com.jalromex.android.view.inter.AuditDetailView;
import com.jalromex.mylib.utils.SPUtil;

public class AuditDetailPresenter extends BaseMvpPresenter<AuditDetailView> implements IAuditDetailPresenter {
    private AuditDetailView detailView;
    private SmsModel smsModel = new SmsModel();
    /**
     * Read only by doUpdateOneApprovalInfo; doGetOneApprovalInfo does not set it, and if
     * setApprovalid was never called, null is passed on.
     */
    private String approvalid;

    public void setApprovalid(String approvalid) {
        this.approvalid = approvalid;
    }

    @Override
    public void doGetOneApprovalInfo(String approvalid, int type) {
        detailView = checkViewAttach();
        if (detailView != null) {
            // Type 0 fetches a pending record; 1 and any other value, such as 2, fetch a handled
            // one.
            switch (type) {
                case 0:
                    // 获取未处理的单条信息
                    smsModel.GetOneNotApprovalInfo(SPUtil.newInstance().getString("tel"), SPUtil.newInstance().getString("userid"), approvalid, this);
                    break;
                case 1:
                default:
                    // 获取已处理的单条信息
                    smsModel.GetOneHasApprovalInfo(SPUtil.newInstance().getString("tel"), SPUtil.newInstance().getString("userid"), approvalid, this);
                    break;
            }
        }
    }

    /**
     * The int status becomes a string by concatenation, so 1 is sent as "1".
     */
    @Override
    public void doUpdateOneApprovalInfo(int status) {
        // Does nothing while no view is attached.
        detailView = checkViewAttach();
        if (detailView != null) {
            // 更新审核编号为approvalid的审核状态为status
            smsModel.UpdateOneApprovalInfo(SPUtil.newInstance().getString("tel"), SPUtil.newInstance().getString("userid"), approvalid, status + "", this);
        }
    }

    @Override
    public void successful(Basebean result, int flag) {
        // Replies arriving with no view attached are dropped, super.successful included.
        detailView = checkViewAttach();
        if (detailView != null) {
            super.successful(result, flag);
            // ACTION_GETONENOTAPPROVALINFO is pending detail, ACTION_GETONEHASAPPROVALINFO handled
            // detail and ACTION_UPDATEONEAPPROVALINFO the decision result. Other flags reach only
            // super.successful.
            switch (flag) {
                case Actions.ACTION_GETONENOTAPPROVALINFO:
                    GetOneNotApprovalInfoBean oneNotApprovalInfoBean = (GetOneNotApprovalInfoBean) result;
                    detailView.showOneNot(oneNotApprovalInfoBean);
                    break;
                case Actions.ACTION_UPDATEONEAPPROVALINFO:
                    UpdateOneApprovalInfoBean oneApprovalInfoBean = (UpdateOneApprovalInfoBean) result;
                    detailView.showApprovalResult(oneApprovalInfoBean);
                    break;
                case Actions.ACTION_GETONEHASAPPROVALINFO:
                    GetOneHasApprovalInfoBean oneHasApprovalInfoBean = (GetOneHasApprovalInfoBean) result;
                    detailView.showOneHas(oneHasApprovalInfoBean);
                    break;
            }
        }
    }
}
