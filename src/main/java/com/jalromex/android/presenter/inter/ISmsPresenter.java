/*
 * Presenter contract to fetch all messages or only unread ones, and to mark all of them, or one
 * given GetAllInfoBean.Info, as read.
 */
package com.jalromex.android.presenter.inter;

import com.jalromex.android.model.entity.resultbean.GetAllInfoBean;

public interface ISmsPresenter {
    /**
     * 查询所有状态的信息
     */
    void doGetAllInfo();

    void doGetAllNotReadInfo();

    // 更新所有状态数据为已阅读
    void doUpdateAllInfo();

    // 更新单个状态数据为已阅读
    void doUpdateSingleInfo(GetAllInfoBean.Info info);
}
