/*
 * Lets a presenter show house and lock selection dialogs, plus dialogs for an open in progress, an
 * open that succeeded and one that failed. It can also read back the selected lock, the selected
 * house and a type value given as a CharSequence.
 */
package com.jalromex.android.view.inter;

import com.jalromex.android.base.BaseMvpView;
import com.jalromex.android.model.entity.resultbean.GetHouseListBean;
import com.jalromex.android.model.entity.resultbean.QueryLockDataBean;

import java.util.List;

public interface AccessControlView extends BaseMvpView {

    void showHouseListDialog(List<GetHouseListBean.House> list);

    void showLockDialog(List<QueryLockDataBean.Lock> list);

    void showOpenSuccessDialog();

    void showOpenFailedDialog();

    void showLockingDialog();

    QueryLockDataBean.Lock getLockBean();

    GetHouseListBean.House getHouseBean();

    CharSequence  getType();

}
