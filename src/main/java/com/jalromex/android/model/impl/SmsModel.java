/*
 * Wraps the approval, message, notice and feedback requests. Each method copies its arguments into
 * a new HashMap under the server's key names and hands it to the HttpUtil singleton's doPost with
 * an endpoint name, a result bean class and an Actions constant. Nothing is kept between calls and
 * no argument is validated, so null or empty values go straight into the request. Single-item
 * calls take an approvalid, infoid or noticeid. UpdateAllInfo is the one method that sends a whole
 * list, serialized to JSON with Gson.
 */
package com.jalromex.android.model.impl;

import com.google.gson.Gson;
import com.jalromex.android.model.entity.finals.Actions;
import com.jalromex.android.model.entity.params.InfoParam;
import com.jalromex.android.model.entity.params.UpdateAllInfoParams;
import com.jalromex.android.model.entity.resultbean.DeleteOneInfoBean;
import com.jalromex.android.model.entity.resultbean.FeedbackBean;
import com.jalromex.android.model.entity.resultbean.GetAllInfoBean;
import com.jalromex.android.model.entity.resultbean.GetHasApprovalListBean;
import com.jalromex.android.model.entity.resultbean.GetNotApprovalListBean;
import com.jalromex.android.model.entity.resultbean.GetOneHasApprovalInfoBean;
import com.jalromex.android.model.entity.resultbean.GetOneNotApprovalInfoBean;
import com.jalromex.android.model.entity.resultbean.GetOneNotReadInfoBean;
import com.jalromex.android.model.entity.resultbean.QueryNoticeDataBean;
import com.jalromex.android.model.entity.resultbean.QueryNoticeFirstBean;
import com.jalromex.android.model.entity.resultbean.UpdateAllInfoBean;
import com.jalromex.android.model.entity.resultbean.UpdateOneApprovalInfoBean;
import com.jalromex.android.model.entity.resultbean.UpdateOneInfoBean;
import com.jalromex.android.model.http.HttpCallback;
import com.jalromex.android.model.http.HttpUtil;
import com.jalromex.android.model.inter.ISmsModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmsModel implements ISmsModel {
    @Override
    public void GetNotApprovalList(String tel, String userid, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("tel", tel);
        params.put("userid", userid);
        HttpUtil.getInstance().doPost("GetNotApprovalList", GetNotApprovalListBean.class, params, null, callback, Actions.ACTION_GETNOTAPPROVALLIST,true);

    }

    @Override
    public void GetOneNotApprovalInfo(String tel, String userid, String approvalid, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("tel", tel);
        params.put("userid", userid);
        params.put("approvalid", approvalid);
        HttpUtil.getInstance().doPost("GetOneNotApprovalInfo", GetOneNotApprovalInfoBean.class, params, null, callback, Actions.ACTION_GETONENOTAPPROVALINFO,true);

    }

    @Override
    public void GetHasApprovalList(String tel, String userid, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("tel", tel);
        params.put("userid", userid);
        HttpUtil.getInstance().doPost("GetHasApprovalList", GetHasApprovalListBean.class, params, null, callback, Actions.ACTION_GETHASAPPROVALLIST,true);

    }

    @Override
    public void GetOneHasApprovalInfo(String tel, String userid, String approvalid, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("tel", tel);
        params.put("userid", userid);
        params.put("approvalid", approvalid);
        HttpUtil.getInstance().doPost("GetOneHasApprovalInfo", GetOneHasApprovalInfoBean.class, params, null, callback, Actions.ACTION_GETONEHASAPPROVALINFO,true);

    }

    /**
     * housestatus is forwarded unchanged with the approval id; its allowed values are not checked
     * here.
     */
    @Override
    public void UpdateOneApprovalInfo(String tel, String userid, String approvalid, String housestatus, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("tel", tel);
        params.put("userid", userid);
        params.put("approvalid", approvalid);
        params.put("housestatus", housestatus);
        HttpUtil.getInstance().doPost("UpdateOneApprovalInfo", UpdateOneApprovalInfoBean.class, params, null, callback, Actions.ACTION_UPDATEONEAPPROVALINFO,true);

    }

    @Override
    public void GetAllInfo(String tel, String userid, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("tel", tel);
        params.put("userid", userid);
        HttpUtil.getInstance().doPost("GetAllInfo", GetAllInfoBean.class, params, null, callback, Actions.ACTION_GETALLINFO,true);


    }

    /**
     * Uses GetAllInfoBean, the same bean as GetAllInfo, but passes its own constant
     * ACTION_GETALLNOTREADINFO.
     */
    @Override
    public void GetAllNotReadInfo(String tel, String userid, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("tel", tel);
        params.put("userid", userid);
        HttpUtil.getInstance().doPost("GetAllNotReadInfo", GetAllInfoBean.class, params, null, callback, Actions.ACTION_GETALLNOTREADINFO,true);

    }

    @Override
    public void GetOneNotReadInfo(String infoid, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("infoid", infoid);
        HttpUtil.getInstance().doPost("GetOneNotReadInfo", GetOneNotReadInfoBean.class, params, null, callback, Actions.ACTION_GETONENOTREADINFO,true);


    }

    /**
     * isread is a string passed as is, so its format is left to the caller. Only infoid and isread
     * are sent, without tel or userid.
     */
    @Override
    public void UpdateOneInfo(String infoid, String isread, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("infoid", infoid);
        params.put("isread", isread);
        HttpUtil.getInstance().doPost("UpdateOneInfo", UpdateOneInfoBean.class, params, null, callback, Actions.ACTION_UPDATEONEINFO,true);

    }

    /**
     * Unlike the other methods, this one sends its data as one JSON string rather than as separate
     * keys.
     */
    @Override
    public void UpdateAllInfo(List<InfoParam> infolist, HttpCallback callback) {
        UpdateAllInfoParams infoParams = new UpdateAllInfoParams();
        infoParams.setInfolist(infolist);
        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();
        // The list itself is serialized, so json holds a JSON array. For example, two InfoParam
        // entries give [{...},{...}], an empty list gives [] and a null list gives the text
        // "null".
        params.put("json", gson.toJson(infolist));
        HttpUtil.getInstance().doPost("UpdateAllInfo", UpdateAllInfoBean.class, params, null, callback, Actions.ACTION_UPDATEALLINFO,true);

    }

    @Override
    public void DelOneInfo(String infoid, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("infoid", infoid);
        HttpUtil.getInstance().doPost("DelOneInfo", DeleteOneInfoBean.class, params, null, callback, Actions.ACTION_DELONEINFO,true);

    }

    /**
     * communityid is sent under the key housecountryid. pagenum and count stay strings, such as
     * "2" and "10", so any paging arithmetic is the caller's.
     */
    @Override
    public void QueryNoticeData(String tel, String userid, String communityid, String pagenum, String count, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("tel", tel);
        params.put("userid", userid);
        params.put("housecountryid", communityid);
        params.put("pagenum", pagenum);
        params.put("count", count);
        HttpUtil.getInstance().doPost("QueryNoticeData", QueryNoticeDataBean.class, params, null, callback, Actions.ACTION_QUERYNOTICEDATA,true);
    }

    @Override
    public void QueryNoticeFirst(String noticeid, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("noticeid", noticeid);
        HttpUtil.getInstance().doPost("QueryNoticeFirst", QueryNoticeFirstBean.class, params, null, callback, Actions.ACTION_QUERYNOTICEFIRST,true);

    }

    /**
     * The suggestion text goes under contents, with userid beside it and no tel.
     */
    @Override
    public void Feedback(String userid, String suggest, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("userid",userid);
        params.put("contents",suggest);
        HttpUtil.getInstance().doPost("Feedback", FeedbackBean.class, params, null, callback, Actions.ACTION_FEEDBACK,true);

    }
}
