/*
 * Declares the door calls used by AccessControlPresenter: QueryLockData lists a house's locks,
 * UpdateLockstatus requests an open and OpenDoorRe is polled for the outcome.
 */
package com.jalromex.android.model.inter;

import com.jalromex.android.model.http.HttpCallback;

public interface IOpenDoor {
    void OpenDoorRe(String userid, String devicecode, HttpCallback callback);
    void UpdateLockstatus(String userid, String devicecode, HttpCallback callback);
    void QueryLockData(String tel, String userid,String houseid, HttpCallback callback);
    void GetOpenDoor(String tel, String userid,String doordeviceid, String opendoortype, HttpCallback callback);
}
