/*
 * Loads the user's messages, both all of them and the unread ones only, using the phone and userid
 * in shared preferences, and keeps the last result of each list. doUpdateAllInfo builds its
 * mark-as-read list from those two cached results, so it can only mark what an earlier load
 * returned. Replies arrive in successful keyed by action flag.
 */
package com.jalromex.android.presenter.impl;

import android.util.Log;

import com.jalromex.android.base.BaseMvpPresenter;
import com.jalromex.android.model.entity.finals.Actions;
import com.jalromex.android.model.entity.params.InfoParam;
import com.jalromex.android.model.entity.resultbean.Basebean;
import com.jalromex.android.model.entity.resultbean.GetAllInfoBean;
import com.jalromex.android.model.impl.SmsModel;
import com.jalromex.android.presenter.inter.ISmsPresenter;
import com.jalromex.android.view.inter.SmsView;
import com.jalromex.mylib.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class SmsPresenter extends BaseMvpPresenter<SmsView> implements ISmsPresenter {

    private SmsView smsView;
    private SmsModel smsModel;
    /**
     * Last ACTION_GETALLINFO result. allnot holds the last ACTION_GETALLNOTREADINFO result, and
     * both stay null until their loads succeed.
     */
    GetAllInfoBean allInfoBean;
    GetAllInfoBean allnot;
    public SmsPresenter(){
        smsModel=new SmsModel();
    }
    @Override
    public void doGetAllInfo() {
        Log.e("dpc","doGetAllInfo");
        smsView=checkViewAttach();
        if (smsView!=null){
            smsModel.GetAllInfo(SPUtil.newInstance().getString("tel"),SPUtil.newInstance().getString("userid"),this);
        }
    }

    @Override
    public void doGetAllNotReadInfo() {
        smsView=checkViewAttach();
        if (smsView!=null){
            smsModel.GetAllNotReadInfo(SPUtil.newInstance().getString("tel"),SPUtil.newInstance().getString("userid"),this);
        }
    }

    @Override
    public void doUpdateSingleInfo(GetAllInfoBean.Info data) {
        // A null message sends nothing, and the view is not fetched.
        if(data!=null){
            smsView=checkViewAttach();
            if (smsView!=null){
                // Sends status "1" for the one message; doUpdateAllInfo uses the same value for
                // every message it marks.
                smsModel.UpdateOneInfo(data.infoid,"1",this);
            }
        }
    }

    @Override
    public void successful(Basebean result, int flag) {
        smsView=checkViewAttach();
        if (smsView!=null){
            super.successful(result, flag);
            switch (flag){
                case Actions.ACTION_GETALLINFO:
                    // The result is cached here so that doUpdateAllInfo can read its infolist
                    // later.
                    allInfoBean=(GetAllInfoBean)result;
                    smsView.showAllInfoList(allInfoBean.infolist);
                    break;
                case Actions.ACTION_UPDATEALLINFO:
                    smsView.updateAllInfoStatus();
                    break;
                case Actions.ACTION_GETALLNOTREADINFO:
                    allnot=(GetAllInfoBean)result;
                    smsView.showAllNotReadInfo(allnot.infolist);
                    break;
                case Actions.ACTION_UPDATEONEINFO:
                    smsView.updateOneInfoStatus();
                    break;
            }

        }
    }

    @Override
    public void doUpdateAllInfo() {
        checkViewAttach();
        smsView=getMvpView();
        List<InfoParam> params=new ArrayList<>();

        // Every message from the cached unread list is added first.
        if(allnot!=null&&allnot.infolist!=null&&allnot.infolist.size()>0){
            for (GetAllInfoBean.Info info:allnot.infolist){
                params.add(new InfoParam(info.infoid,"1"));
            }

        }
       if (allInfoBean!=null&&allInfoBean.infolist!=null&&allInfoBean.infolist.size()>0){
            for (GetAllInfoBean.Info info:allInfoBean.infolist){
                // Then adds any message from the full list whose isread is "0" and which is not
                // already present. Whether a duplicate is caught depends on how InfoParam defines
                // equality. For example, unread [a] with full [a:"0", b:"0", c:"1"] gives a and b.
                if(!params.contains(new InfoParam(info.infoid,"1"))&&info.isread.equals("0")){
                    params.add(new InfoParam(info.infoid,"1"));
                }
            }
           
        }
        // No request is sent when there is nothing to mark.
        if(params.size()>0){
            smsModel.UpdateAllInfo(params,this);
        }
    }


}
