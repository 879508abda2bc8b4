/*
 * A CallBack that also supplies request BaseParams; it has the same members as HttpCallBack.
 */
package com.jalromex.android.model.callback;

import com.jalromex.android.model.entity.params.BaseParams;

/**
 * Description：网络请求接收接口
 */
public interface HttpCallBacks extends CallBack {
    BaseParams getParams();
}
