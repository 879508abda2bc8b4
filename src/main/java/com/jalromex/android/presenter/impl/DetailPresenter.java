/*
 * Fetches one house's details by houseid, reading tel and userid from SPUtil. When the reply
 * carries ACTION_GETHOUSEINFO, it hands the GetHouseInfoBean to the view's showSomething.
 */
package com.jalromex.android.presenter.impl;

import com.jalromex.android.base.BaseMvpPresenter;
import com.jalromex.android.model.entity.finals.Actions;
import com.jalromex.android.model.entity.resultbean.Basebean;
import com.jalromex.android.model.entity.resultbean.GetHouseInfoBean;
import com.jalromex.android.model.impl.HouseModel;
import com.jalromex.android.presenter.inter.IDetailPresenter;
import com.jalromex.android.view.inter.DetailView;
import com.jalromex.mylib.utils.SPUtil;

public class DetailPresenter extends BaseMvpPresenter<DetailView> implements IDetailPresenter {
    /**
     * Package-private, unlike the private fields of the sibling presenters; the view is refreshed
     * by checkViewAttach on each call.
     */
    DetailView detailView;
    HouseModel houseModel = new HouseModel();

    @Override
    public void doGetHouseInfo(String houseid) {
        // No request is sent when no view is attached.
        detailView = checkViewAttach();
        if (detailView != null) {
            houseModel.getHouseInfo(SPUtil.newInstance().getString("tel"), SPUtil.newInstance().getString("userid"), houseid, this);
        }
    }

    @Override
    public void successful(Basebean result, int flag) {
        // A reply arriving after the view detaches is dropped, super.successful included.
        detailView = checkViewAttach();
        if (detailView != null) {
            super.successful(result, flag);
            // Only flag ACTION_GETHOUSEINFO is handled here. Other results reach only
            // super.successful.
            switch (flag) {
                case Actions.ACTION_GETHOUSEINFO:
                    GetHouseInfoBean houseInfoBean = (GetHouseInfoBean) result;
                    detailView.showSomething(houseInfoBean);
                    break;
            }
        }
    }
}
