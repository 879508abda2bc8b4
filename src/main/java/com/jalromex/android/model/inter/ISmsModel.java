/*
 * Declares the message, approval, notice and feedback requests, each answering through an
 * HttpCallback. Approvals come in pending (NotApproval) and handled (HasApproval) pairs, each pair
 * a list call plus a single-record call keyed by approvalid. AuditDetailPresenter chooses between
 * the single-record calls and sends decisions through UpdateOneApprovalInfo. Statuses, page
 * numbers and counts are passed as strings.
 */
package com.jalromex.android.model.inter;

import com.jalromex.android.model.entity.params.InfoParam;
import com.jalromex.android.model.http.HttpCallback;

import java.util.List;

public interface ISmsModel {
    // 查询我的未读取通知，该号码下的所有
    void GetAllNotReadInfo(String tel, String userid, HttpCallback callback);

    /**
     * Keyed by infoid alone, without the tel and userid the list calls take.
     */
    void GetOneNotReadInfo(String infoid, HttpCallback callback);

    // 查询我的未处理审核接口，该号码下的所有
    void GetNotApprovalList(String tel, String userid, HttpCallback callback);

    // 查询我的未处理审核接口，该号码下的一条详细信息
    void GetOneNotApprovalInfo(String tel, String userid, String approvalid, HttpCallback callback);

    // 查询我的已处理审核接口，该号码下的所有
    void GetHasApprovalList(String tel, String userid, HttpCallback callback);

    // 查询我的已处理审核接口，该号码下的一条详细信息
    void GetOneHasApprovalInfo(String tel, String userid, String approvalid, HttpCallback callback);

    // 查询我的所有信息，该号码下的所有
    void GetAllInfo(String tel, String userid, HttpCallback callback);

    // 更新我收到的该号码下的所有信息状态，将所有status变为1（已读）
    void UpdateAllInfo(List<InfoParam> params, HttpCallback callback);

    // 更新我收到的该号码下的一条信息状态，将所有status变为1（已读）
    void UpdateOneInfo(String infoid, String status, HttpCallback callback);

    // 删除我收到的该号码下的一条信息
    void DelOneInfo(String infoid, HttpCallback callback);

    // 处理我收到的审核信息
    void UpdateOneApprovalInfo(String tel, String userid, String approvalid, String status, HttpCallback callback);

    // 查询业主置顶信息
    void QueryNoticeFirst(String noticeid, HttpCallback callback);

    // 查询广播公告信息
    void QueryNoticeData(String tel, String userid, String communityid, String pagenum, String count, HttpCallback callback);

    //提问
    void Feedback(String userid, String suggest, HttpCallback callback);
}
