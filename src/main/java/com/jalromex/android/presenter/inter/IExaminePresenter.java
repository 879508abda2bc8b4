/*
 * Presenter contract with two argument-free calls, one for each approval list kind.
 */
package com.jalromex.android.presenter.inter;

public interface IExaminePresenter {
    void GetNotApprovalList();

    void GetHasApprovalList();
}
