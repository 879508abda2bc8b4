/*
 * Message-list contract. It receives all messages or only unread ones as GetAllInfoBean.Info
 * lists, and is told to update the read status of one message or of all of them.
 */
package com.jalromex.android.view.inter;

import com.jalromex.android.base.BaseMvpView;
import com.jalromex.android.model.entity.resultbean.GetAllInfoBean;

import java.util.List;

public interface SmsView extends BaseMvpView {
    void updateOneInfoStatus();


    void showAllInfoList(List<GetAllInfoBean.Info> infos);
    void showAllNotReadInfo(List<GetAllInfoBean.Info> infos);

    void updateAllInfoStatus();
}
