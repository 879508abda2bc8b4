/*
 * Sends the text typed in the feedback view, with the stored userid, through SmsModel, and tells
 * the view once the feedback reply arrives. Empty text sends nothing.
 */
package com.jalromex.android.presenter.impl;

import android.text.TextUtils;

import com.jalromex.android.base.BaseMvpPresenter;
import com.jalromex.android.model.entity.finals.Actions;
import com.jalromex.android.model.entity.resultbean.Basebean;
import com.jalromex.android.model.impl.SmsModel;
import com.jalromex.android.presenter.inter.ISuggestPresenter;
import com.jalromex.android.view.inter.SuggestView;
import com.jalromex.mylib.utils.SPUtil;

public class SuggestPresenter extends BaseMvpPresenter<SuggestView> implements ISuggestPresenter {
    private SuggestView suggestView;
    private SmsModel smsModel;
    public SuggestPresenter(){
        smsModel=new SmsModel();
    }
    @Override
    public void doFeedback() {
        suggestView=checkViewAttach();
        if (suggestView!=null){
            String suggest=suggestView.getSuggestEdit();
            if (!TextUtils.isEmpty(suggest)){
                smsModel.Feedback(SPUtil.newInstance().getString("userid"),suggest,this);
            }
        }
    }

    @Override
    public void successful(Basebean result, int flag) {
        // Uses the view stored by doFeedback, which is the call that started this request.
        super.successful(result, flag);
        switch (flag){
            case Actions.ACTION_FEEDBACK:
                suggestView.uploadSuccess();
                break;
        }
    }


}
