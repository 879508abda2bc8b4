/*
 * Single callback through which a GetHouseInfoBean result reaches the view.
 */
package com.jalromex.android.view.inter;

import com.jalromex.android.base.BaseMvpView;
import com.jalromex.android.model.entity.resultbean.GetHouseInfoBean;

public interface DetailView extends BaseMvpView {
    void showSomething(GetHouseInfoBean bean);
}
