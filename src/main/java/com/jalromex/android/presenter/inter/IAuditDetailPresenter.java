/*
 * Presenter contract to fetch one approval record by id and type, then update its status.
 */
package com.jalromex.android.presenter.inter;

public interface IAuditDetailPresenter {
    
/**
 *获取单个认证信息
 */
void doGetOneApprovalInfo(String approvalid,int type);

    /**
     * 更新单个认证信息
     */
    void doUpdateOneApprovalInfo(int status);



}
