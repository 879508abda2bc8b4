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
     * Varargs flag, so callers may pass zero, one or several flags.
     */
    void doGetHouseList(int... flag);

    void doGetUserInfo(int flag);

    void doUpdateUserInfo(String username, String sex, String idNum, String selfsign, String name);

}
