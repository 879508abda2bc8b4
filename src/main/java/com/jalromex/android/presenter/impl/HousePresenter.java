/*
 * Fetches the current user's house list through HouseModel under the fixed flag
 * ACTION_GETHOUSELIST and passes the returned houselist to HouseView.notifyData. The request and
 * its reply meet in successful, which checks the flag before it casts the result to
 * GetHouseListBean. The user id and phone come from SPUtil.
 */
package com.jalromex.android.presenter.impl;

import com.jalromex.android.base.BaseMvpPresenter;
import com.jalromex.android.model.entity.finals.Actions;
import com.jalromex.android.model.entity.resultbean.Basebean;
import com.jalromex.android.model.entity.resultbean.GetHouseListBean;
import com.jalromex.android.model.impl.HouseModel;
import com.jalromex.android.presenter.inter.IHousePresenter;
import com.jalromex.android.view.inter.HouseView;
import com.jalromex.mylib.utils.SPUtil;

public class HousePresenter extends BaseMvpPresenter<HouseView> implements IHousePresenter {

    /**
     * Package-private and set again on every call, so it holds the view from the latest
     * checkViewAttach.
     */
    HouseView houseView;
    HouseModel houseModel = new HouseModel();

    @Override
    public void doGetHouseList() {
        houseView = checkViewAttach();
        if (houseView != null) {
            // The fixed flag ACTION_GETHOUSELIST must match the case in successful, or the result
            // is ignored.
            houseModel.getGetHouseList(SPUtil.newInstance().getString("userid"),
                    SPUtil.newInstance().getString("tel"), this, Actions.ACTION_GETHOUSELIST);
        }
    }

    @Override
    public void successful(Basebean result, int flag) {
        houseView = checkViewAttach();
        if (houseView != null) {
            super.successful(result, flag);
            switch (flag) {
                case Actions.ACTION_GETHOUSELIST:
                    GetHouseListBean houseListBean = (GetHouseListBean) result;
                    // The list is forwarded unchanged, even when it is null or empty.
                    houseView.notifyData(houseListBean.houselist);
                    break;
            }
        }
    }
}
