package com.jalromex.android.model.inter;

import com.jalromex.android.model.http.HttpCallback;

public interface IOpenDoor {
    void OpenDoorRe(String tel, String type, HttpCallback callback);
    /**
     * AccessControlPresenter calls this to open a door. A "1" status then starts polling with
     * OpenDoorRe.
     */
    void UpdateLockstatus(String tel, String devicecode, HttpCallback callback);
    void QueryLockData(String tel, String type,String houseid, HttpCallback callback);
    void GetOpenDoor(String tel, String type,String communityid, String userid, HttpCallback callback);
}
