package com.jalromex.android.presenter.inter;

public interface IMainPresenter {
    /**
     * 查询所有状态的信息
     */
    void doGetAllNotReadInfo();

    /**
     * 更新所有状态数据为已阅读
     */
    void doUpdateAllNotReadInfo();

    /**
     * Varargs index, so callers may pass zero, one or several indexes.
     */
    void doGetHouseList(int... index);

    void doGetUserInfo(int userId);

    void doUpdateUserInfo(String url, String username, String bir, String sex, String number);

}
