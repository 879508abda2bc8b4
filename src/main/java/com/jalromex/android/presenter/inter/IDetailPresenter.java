/*
 * Presenter contract with a single call that requests details for one house id.
 */
package com.jalromex.android.presenter.inter;

public interface IDetailPresenter {
    /**
     * 房产详情
     */
    void doGetHouseInfo(String houseId);


}
