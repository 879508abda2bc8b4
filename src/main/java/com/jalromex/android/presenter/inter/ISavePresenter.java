/*
 * Presenter contract that adds house info and fetches user-type, unit, room and building lists.
 */
package com.jalromex.android.presenter.inter;

public interface ISavePresenter {
    void doAddHouseInfo();

    void doGetUserTypeList();

    void doGetUnitList();

    void doGetRoomList();

    void doGetBuildingList();
    
}
