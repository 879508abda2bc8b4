/*
 * Generic factory contract whose single create method supplies a presenter of type P.
 */
package com.jalromex.android.utils;

import com.jalromex.android.base.Presenter;

public interface PresenterFactory<P extends Presenter> {
    /**
     * 该接口中返回一个P类型的Presenter实例
     */
    P create();
}
