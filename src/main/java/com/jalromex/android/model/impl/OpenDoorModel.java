/*
 * Sends door-lock requests through the HttpUtil singleton's doPost, building a new parameter map
 * per call and keeping no state. QueryLockData looks up lock data by tel, userid and houseid.
 * UpdateLockstatus and OpenDoorRe each send a userid and a device code plus four name fields set
 * to empty strings.
 */
package com.jalromex.android.model.impl;

import com.jalromex.android.model.entity.finals.Actions;
import com.jalromex.android.model.entity.resultbean.OpenDoorReBean;
import com.jalromex.android.model.entity.resultbean.QueryLockDataBean;
import com.jalromex.android.model.entity.resultbean.UpdateLockstatusBean;
import com.jalromex.android.model.http.HttpCallback;
import com.jalromex.android.model.http.HttpUtil;
import com.jalromex.android.model.inter.IOpenDoor;

import java.util.HashMap;
import java.util.Map;

public class OpenDoorModel implements IOpenDoor {
    @Override
    public void GetOpenDoor(String tel, String userid, String doordeviceid, String opendoortype, HttpCallback callback) {

    }

    @Override
    public void QueryLockData(String tel, String userid, String houseid, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("tel", tel);
        params.put("userid", userid);
        params.put("houseid", houseid);
        HttpUtil.getInstance().doPost("QueryLockData", QueryLockDataBean.class, params, null, callback, Actions.ACTION_QUERYLOCKDATA,true);

    }

    @Override
    public void UpdateLockstatus(String userid, String devicecode, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("devicecode", devicecode);
        // doorname, commname, buildname and unitname are sent as empty strings, so the request
        // keeps these keys without values; OpenDoorRe does the same.
        params.put("doorname", "");
        params.put("commname", "");
        params.put("buildname", "");
        params.put("unitname", "");
        // Passes false as the last doPost argument, where QueryLockData passes true.
        HttpUtil.getInstance().doPost("UpdateLockstatus", UpdateLockstatusBean.class, params, null, callback, Actions.ACTION_UPDATELOCKSTATUS,false);

    }

    @Override
    public void OpenDoorRe(String userid, String devicecode, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("devicecode", devicecode);
        params.put("doorname", "");
        params.put("commname", "");
        params.put("buildname", "");
        params.put("unitname", "");
        HttpUtil.getInstance().doPost("OpenDoorRe", OpenDoorReBean.class, params, null, callback, Actions.ACTION_OPENDOORRE,false);

    }
}
