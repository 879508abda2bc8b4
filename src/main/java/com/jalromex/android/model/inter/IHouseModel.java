/*
 * Declares the house operations as void methods whose outcome comes back through a callback,
 * mostly HttpCallback but CallBack for deletion. The lookups form a chain: the community id picks
 * buildings, a building id picks units and a unit id picks rooms. Adding a house can carry the
 * ScanQRCodeBean data read from a scanned code.
 */
package com.jalromex.android.model.inter;

import com.jalromex.android.model.callback.CallBack;
import com.jalromex.android.model.entity.resultbean.ScanQRCodeBean;
import com.jalromex.android.model.http.HttpCallback;

public interface IHouseModel {
    // 获取房产列表
    void getGetHouseList(String userId, String tel, HttpCallback callBack,int... flag);

    /**
     * Unlike getGetHouseList, takes no flag varargs.
     */
    void getGetHouseListByType(String parentId,String type,HttpCallback callBack);

    // 添加房产信息
    void addHouseInfo(String tel, String userId, String houseaddress, String housecountry, String housebuilding, String houseunit, String houseroom, String usertype,String detail, String housestatus,
                      ScanQRCodeBean.Data data, HttpCallback callBack);

    // 获取房产信息
    void getHouseInfo(String tel, String userId, String houseId, HttpCallback callBack);

    // 获取小区列表
    void getCommunityList(String cityId, HttpCallback callBack);

    // 通过二维码获取信息
    void ScanQRCode(String qrcode, HttpCallback callBack);

    // 通过小区id获取楼栋信息
    void getGetBuildingList(String communityId, HttpCallback callBack);

    // 通过楼栋id获取单元信息
    void getGetUnitList(String buildingId, HttpCallback callBack);

    // 通过单元id获取房间信息
    void getGetRoomList(String unitId, HttpCallback callBack);

    // 删除房产信息
    void delHouseInfo(String tel,String userId, String houseId, CallBack callBack);

}
