/*
 * Main-screen contract. It shows notice data or the lack of it, and the unread-info count taken
 * from a whole GetAllInfoBean. It shows the house list or a no-house dialog, and opens the OpenCV
 * activity. It also shows the upgrade dialog with its UpgradeUtil, text, force flag and download
 * url.
 */
package com.jalromex.android.view.inter;

import com.jalromex.android.base.BaseMvpView;
import com.jalromex.android.model.entity.resultbean.GetAllInfoBean;
import com.jalromex.android.model.entity.resultbean.GetHouseListBean;
import com.jalromex.android.model.entity.resultbean.QueryNoticeDataBean;
import com.jalromex.android.utils.UpgradeUtil;

import java.util.List;

public interface MainView extends BaseMvpView {
    void showNoNotice();

    void showNoticeDataList(List<QueryNoticeDataBean.NoticeData> list);

    void showNoReadInfoCount(GetAllInfoBean getAllInfoBean);

    void showNoHouseDialog();

    void showHouse(List<GetHouseListBean.House> list);

    void startOpenCVActivity();

    /**
     * isForce is passed to the upgrade dialog together with its text, msg; url is the download.
     */
    void showIsUpgradeDialog(UpgradeUtil upgradeUtil, String msg, boolean isForce, String url);
}
