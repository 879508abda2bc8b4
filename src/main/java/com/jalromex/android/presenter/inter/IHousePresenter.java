/*
 * Presenter contract with one argument-free call that requests the house list.
 */
package com.jalromex.android.presenter.inter;

public interface IHousePresenter {
    /** 获取房产列表 */
    void doGetHouseList();
    
    
}
