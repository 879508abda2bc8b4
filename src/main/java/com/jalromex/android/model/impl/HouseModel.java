/*
 * Builds request parameters for house and address lookups, QR scans and house registration, then
 * hands each map to the HttpUtil singleton's doPost. Each call also passes an endpoint name, a
 * result bean class and an Actions constant. The class keeps no state: each method that sends a
 * request makes a fresh HashMap and passes the caller's HttpCallback along, returning nothing
 * itself. The four list lookups each take one id and send it under cityid, communityid, bulidingid
 * or unitid. addHouseInfo merges form values with the optional scanned data from
 * ScanQRCodeBean.Data.
 */
package com.jalromex.android.model.impl;

import com.jalromex.android.model.callback.CallBack;
import com.jalromex.android.model.entity.finals.Actions;
import com.jalromex.android.model.entity.resultbean.AddHouseInfoBean;
import com.jalromex.android.model.entity.resultbean.GetBuildingListBean;
import com.jalromex.android.model.entity.resultbean.GetCommunityListBean;
import com.jalromex.android.model.entity.resultbean.GetHouseInfoBean;
import com.jalromex.android.model.entity.resultbean.GetHouseListBean;
import com.jalromex.android.model.entity.resultbean.GetHouseListByTypeBean;
import com.jalromex.android.model.entity.resultbean.GetRoomListBean;
import com.jalromex.android.model.entity.resultbean.GetUnitListBean;
import com.jalromex.android.model.entity.resultbean.ScanQRCodeBean;
import com.jalromex.android.model.http.HttpCallback;
import com.jalromex.android.model.http.HttpUtil;
import com.jalromex.android.model.inter.IHouseModel;

import java.util.HashMap;
import java.util.Map;

public class HouseModel implements IHouseModel {
    @Override
    public void getCommunityList(String id, HttpCallback callBack) {
        Map<String, String> params = new HashMap<>();
        // Only the city id is sent; a null id goes into the map as a null value, which HashMap
        // accepts, and nothing checks it here.
        params.put("cityid", id);
        HttpUtil.getInstance().doPost("GetCommunityList", GetCommunityListBean.class, params, null, callBack, Actions.ACTION_GETCOMMUNITYLIST,true);
    }

    @Override
    public void getGetBuildingList(String id, HttpCallback callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("communityid", id);
        HttpUtil.getInstance().doPost("GetBuildingList", GetBuildingListBean.class, params, null, callBack, Actions.ACTION_GETBUILDINGLIST,true);
    }

    @Override
    public void getGetUnitList(String id, HttpCallback callBack) {
        Map<String, String> params = new HashMap<>();
        // The key is spelled bulidingid; it is sent exactly as written, so changing the spelling
        // changes what the server receives.
        params.put("bulidingid", id);
        HttpUtil.getInstance().doPost("GetUnitList", GetUnitListBean.class, params, null, callBack, Actions.ACTION_GETUNITLIST,true);
    }

    @Override
    public void getGetRoomList(String id, HttpCallback callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("unitid", id);
        HttpUtil.getInstance().doPost("GetRoomList", GetRoomListBean.class, params, null, callBack, Actions.ACTION_GETROOMLIST,true);
    }

    @Override
    public void getGetHouseListByType(String id, String type, HttpCallback callBack) {
        Map<String, String> params = new HashMap<>();
        // Two values are sent: the id goes under parentid and type is passed through unchanged
        // beside it.
        params.put("parentid", id);
        params.put("type", type);
        HttpUtil.getInstance().doPost("GetHouseListByType", GetHouseListByTypeBean.class, params, null, callBack, Actions.ACTION_GETHOUSELISTBYTYPE,true);
    }

    /**
     * Unlike the other lookups, the Actions id comes from the caller as flag[0]. At least one int
     * must be passed, or reading flag[0] throws ArrayIndexOutOfBoundsException, and any extra
     * values are ignored. Note that the id argument goes under userid and tel under tel.
     */
    @Override
    public void getGetHouseList(String id, String tel, HttpCallback callBack,int ...flag) {
        Map<String, String> params = new HashMap<>();
        params.put("tel", tel);
        params.put("userid", id);
        HttpUtil.getInstance().doPost("GetHouseList", GetHouseListBean.class, params, null, callBack, flag[0],true);
    }

    @Override
    public void ScanQRCode(String code, HttpCallback callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("systemid", code);
        HttpUtil.getInstance().doPost("ScanQRCode", ScanQRCodeBean.class, params, null, callBack, Actions.ACTION_SCANQRCODE,true);
    }

    /**
     * Form values go under their own keys, except user_id, sent as userid, and detail, sent as
     * DZMC.
     */
    @Override
    public void addHouseInfo(String tel, String user_id, String houseaddress, String housecountry, String housebuilding, String houseunit, String houseroom, String usertype, String detail, String housestatus, ScanQRCodeBean.Data data, HttpCallback callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("tel", tel);
        params.put("userid", user_id);
        params.put("houseaddress", houseaddress);
        params.put("housecountry", housecountry);
        params.put("housebuilding", housebuilding);
        params.put("houseunit", houseunit);
        params.put("houseroom", houseroom);
        params.put("usertype", usertype);
        params.put("DZMC", detail);
        params.put("housestatus", housestatus);

        // When data is null every scanned field is sent as an empty string, so the request carries
        // the same set of keys either way. When data is present each field is copied as is, so a
        // null field inside it becomes a null map value.
        params.put("MLPSXDM", data == null ? "" : data.MLPSXDM);
        params.put("MDJD", data == null ? "" : data.MDJD);
        params.put("HAOZUO", data == null ? "" : data.HAOZUO);
        params.put("SYSTEMID", data == null ? "" : data.SYSTEMID);
        params.put("DSBM", data == null ? "" : data.DSBM);
        params.put("DZLX", data == null ? "" : data.DZLX);
        params.put("MPH", data == null ? "" : data.MPH);
        params.put("XQMC", data == null ? "" : data.XQMC);
        params.put("XQDM", data == null ? "" : data.XQDM);
        params.put("JZWMC", data == null ? "" : data.JZWMC);
        params.put("JZWDM", data == null ? "" : data.JZWDM);
        params.put("DYFH", data == null ? "" : data.DYFH);
        params.put("GAJGJGDM", data == null ? "" : data.GAJGJGDM);
        params.put("GAJGJGMC", data == null ? "" : data.GAJGJGMC);
        params.put("JWWGDM", data == null ? "" : data.JWWGDM);
        params.put("JWWGMC", data == null ? "" : data.JWWGMC);
        params.put("XZJDDM", data == null ? "" : data.XZJDDM);
        params.put("XZJDMC", data == null ? "" : data.XZJDMC);

        params.put("SQJCWHDM", data == null ? "" : data.SQJCWHDM);
        params.put("SQJCWHMC", data == null ? "" : data.SQJCWHMC);
        params.put("DMDM", data == null ? "" : data.DMDM);
        params.put("DMMC", data == null ? "" : data.DMMC);
        params.put("DZZCZBS", data == null ? "" : data.DZZCZBS);
        params.put("DZZZYBS", data == null ? "" : data.DZZZYBS);

        params.put("QYRQ", data == null ? "" : data.QYRQ);
        params.put("TYRQ", data == null ? "" : data.TYRQ);
        params.put("MAPX", data == null ? "" : data.MAPX);
        params.put("MAPY", data == null ? "" : data.MAPY);
        params.put("DJSJ", data == null ? "" : data.DJSJ);
        params.put("DJR_XM", data == null ? "" : data.DJR_XM);
        params.put("DJDW_GAJGJGDM", data == null ? "" : data.DJDW_GAJGJGDM);
        params.put("DJDW_GAJGJGMC", data == null ? "" : data.DJDW_GAJGJGMC);
        params.put("CELL_ID", data == null ? "" : data.CELL_ID);
        params.put("CELL", data == null ? "" : data.CELL);
        params.put("DZYSLX", data == null ? "" : data.DZYSLX);
        params.put("QU", data == null ? "" : data.QU);
        params.put("QU_ID", data == null ? "" : data.QU_ID);
        params.put("PROPERTY", data == null ? "" : data.PROPERTY);

        // One POST is made whether or not data was given; only the scanned values differ between
        // the two cases.
        HttpUtil.getInstance().doPost("AddHouseInfo", AddHouseInfoBean.class, params, null, callBack, Actions.ACTION_ADDHOUSEINFO,true);

    }

    @Override
    public void delHouseInfo(String tel, String user_id, String houseid, CallBack callBack) {

    }

    /**
     * Sends tel, userid and houseid together; the user_id argument becomes the userid key.
     */
    @Override
    public void getHouseInfo(String tel, String user_id, String houseid, HttpCallback callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("tel", tel);
        params.put("userid", user_id);
        params.put("houseid", houseid);
        HttpUtil.getInstance().doPost("GetHouseInfo", GetHouseInfoBean.class, params, null, callBack, Actions.ACTION_GETHOUSEINFO,true);

    }
}
