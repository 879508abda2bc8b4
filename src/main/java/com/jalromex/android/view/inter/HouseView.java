/*
 * A single callback that hands the view a list of houses to display.
 */
package com.jalromex.android.view.inter;

import com.jalromex.android.base.BaseMvpView;
import com.jalromex.android.model.entity.resultbean.GetHouseListBean;

import java.util.List;

public interface HouseView extends BaseMvpView {
    void notifyData(List<GetHouseListBean.House> list);
}
