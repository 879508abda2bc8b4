/*
 * Requests the current user's pending and already-approved house lists through SmsModel and hands
 * each list to the ExamineView. Both requests share one callback: successful tells them apart by
 * flag, casts the result to the matching bean and passes its houselist on. Both read "tel" and
 * "userid" from SPUtil, so they depend on those values having been stored, as LoginPresenter does
 * at login.
 */
package com.jalromex.android.presenter.impl;

import android.util.Log;

import com.jalromex.android.base.BaseMvpPresenter;
import com.jalromex.android.model.entity.finals.Actions;
import com.jalromex.android.model.entity.resultbean.Basebean;
import com.jalromex.android.model.entity.resultbean.GetHasApprovalListBean;
import com.jalromex.android.model.entity.resultbean.GetNotApprovalListBean;
import com.jalromex.android.model.impl.SmsModel;
import com.jalromex.android.presenter.inter.IExaminePresenter;
import com.jalromex.android.view.inter.ExamineView;
import com.jalromex.mylib.utils.SPUtil;

public class ExaminePresenter extends BaseMvpPresenter<ExamineView> implements IExaminePresenter {

    private ExamineView examineView;
    private SmsModel smsModel = new SmsModel();

    @Override
    public void GetNotApprovalList() {
        // No request is sent when checkViewAttach gives no view.
        examineView = checkViewAttach();
        if (examineView != null) {
            smsModel.GetNotApprovalList(SPUtil.newInstance().getString("tel"), SPUtil.newInstance()
                    .getString("userid"), this);
        }
    }

    @Override
    public void GetHasApprovalList() {
        examineView = checkViewAttach();
        if (examineView != null) {
            smsModel.GetHasApprovalList(SPUtil.newInstance().getString("tel"), SPUtil.newInstance()
                    .getString("userid"), this);
        }
    }

    @Override
    public void successful(Basebean result, int flag) {
        // Here super.successful runs only after a view is found, so a reply that arrives with no
        // view also skips the base handling.
        examineView = checkViewAttach();
        if (examineView != null) {
            super.successful(result, flag);
            // Flags other than the two list actions pass through the switch with no effect.
            switch (flag) {
                case Actions.ACTION_GETNOTAPPROVALLIST:
                    GetNotApprovalListBean notApprovalListBean = (GetNotApprovalListBean) result;
                    Log.e("applog", "notApprovalListBean = "+notApprovalListBean.toString());
                    // The list is passed on as it arrives; null or empty lists are left for the
                    // view to handle.
                    examineView.showNotApprovalList(notApprovalListBean.houselist);
                    break;
                case Actions.ACTION_GETHASAPPROVALLIST:
                    GetHasApprovalListBean hasApprovalListBean = (GetHasApprovalListBean) result;
                    examineView.showHasApprovalList(hasApprovalListBean.houselist);
                    break;
            }
        }
    }
}
