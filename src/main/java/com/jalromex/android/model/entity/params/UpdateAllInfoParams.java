/*
 * Holds a list of InfoParam entries. It does not extend BaseParams, so the reflection in getParams
 * does not apply to it.
 */
package com.jalromex.android.model.entity.params;

import java.util.List;

/**
 * Description：用于网络请求的参数
 */

public class UpdateAllInfoParams {

    private List<InfoParam> infolist;

    public List<InfoParam> getInfolist() {
        return infolist;
    }

    public void setInfolist(List<InfoParam> infolist) {
        this.infolist = infolist;
    }
}
