/*
 * Builds a house registration through a four-level selection: community, building, unit, then
 * room. The view reports each choice through the setters. A changed parent id clears every level
 * below it, both the stored ids and the view fields, so child ids picked under an old parent are
 * dropped. Each list request passes the currently selected parent id to HouseModel. The replies
 * arrive in successful by action flag and go to the matching view list, or to an error when the
 * list is null. doAddHouseInfo checks all four ids, maps the resident type to a code and requires
 * the detail text, then submits together with the stored phone, userid and scanned QR data.
 */
package com.jalromex.android.presenter.impl;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.jalromex.android.base.BaseMvpPresenter;
import com.jalromex.android.model.entity.finals.Actions;
import com.jalromex.android.model.entity.resultbean.Basebean;
import com.jalromex.android.model.entity.resultbean.GetBuildingListBean;
import com.jalromex.android.model.entity.resultbean.GetCommunityListBean;
import com.jalromex.android.model.entity.resultbean.GetRoomListBean;
import com.jalromex.android.model.entity.resultbean.GetUnitListBean;
import com.jalromex.android.model.entity.resultbean.ScanQRCodeBean;
import com.jalromex.android.model.impl.HouseModel;
import com.jalromex.android.presenter.inter.ISavePresenter;
import com.jalromex.android.view.inter.SaveView;
import com.jalromex.mylib.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class SavePresenter extends BaseMvpPresenter<SaveView> implements ISavePresenter {

    /**
     * Set by each entry point. Before the first of these calls it is null, and the setters then
     * update only the ids.
     */
    private SaveView saveView;
    private HouseModel saveModel;
    private String communityid;
    private String buildingid;
    private String unitid;
    private String roomid;
    /**
     * Set through setData and passed unchanged to addHouseInfo; it stays null if setData was never
     * called.
     */
    ScanQRCodeBean.Data scanData;
    private String provider;

    @SuppressLint("MissingPermission")
    public SavePresenter() {
        saveModel = new HouseModel();
        // The ids start as "" instead of null so that the setters can call equals on them and the
        // isEmpty checks treat them as unselected.
        communityid = "";
        buildingid = "";
        unitid = "";
        roomid = "";
    }

    @Override
    public void doAddHouseInfo() {
        saveView = checkViewAttach();
        if (saveView != null) {
            // Only the first missing level is reported, checked from community down to room.
            if (TextUtils.isEmpty(communityid)) {
                saveView.toast("请先选择小区名称", true);

            } else if (TextUtils.isEmpty(buildingid)) {
                saveView.toast("请先选择楼栋名称", true);
            } else if (TextUtils.isEmpty(unitid)) {
                saveView.toast("请先选择单元名称", true);
            } else if (TextUtils.isEmpty(roomid)) {
                saveView.toast("请先选择门牌号", true);
            } else {
                String usertype = "";
                // Maps the view's type label to a code; for example "租客" becomes "2". Any other
                // label, including an unselected one, shows a toast and returns without sending.
                switch (saveView.getUserType()) {
                    case "访客":
                        usertype = "0";
                        break;
                    case "业主":
                        usertype = "1";
                        break;
                    case "租客":
                        usertype = "2";
                        break;
                    case "亲属":
                        usertype = "3";
                        break;
                    case "其他":
                        usertype = "4";
                        break;
                    default:
                        saveView.toast("请先选择住户身份", true);
                        return;
                }
                // The detail text is required as well. setRoomid fills it with the room's address.
                String detail = saveView.getDetail();
                if (TextUtils.isEmpty(detail)) {
                    saveView.toast("请先扫描门牌二维码", true);
                } else {
                    saveModel.addHouseInfo(SPUtil.newInstance().getString("tel"), SPUtil.newInstance()
                            .getString("userid"), saveView.getHouseAddress(), communityid, buildingid, unitid, roomid, usertype, detail, "0", scanData,this);
                }
            }
        }
    }

    @Override
    public void doGetBuildingList() {
        saveView = checkViewAttach();
        if (saveView != null) {
            // Sends the currently selected community id, which is "" if none has been chosen yet.
            saveModel.getGetBuildingList(communityid, this);
        }
    }

    @Override
    public void doGetRoomList() {
        saveView = checkViewAttach();
        if (saveView != null) {
            saveModel.getGetRoomList(unitid, this);
        }
    }

    @Override
    public void doGetUnitList() {
        saveView = checkViewAttach();
        if (saveView != null) {
            saveModel.getGetUnitList(buildingid, this);
        }
    }

    @Override
    public void doGetUserTypeList() {
        saveView = checkViewAttach();
        if (saveView != null) {
            // A fixed local list with no server request. "访客" is not offered here, although
            // doAddHouseInfo still maps it.
            List<String> userTypes = new ArrayList<>();
            userTypes.add("业主");
            userTypes.add("租客");
            userTypes.add("亲属");
            userTypes.add("其他");
            saveView.showUserTypeList(userTypes);
        }
    }

    public void doGetCommunityList() {
        saveView = checkViewAttach();
        if (saveView != null) {
            saveModel.getCommunityList("", this);
        }
    }

    @Override
    public void successful(Basebean result, int flag) {
        saveView = checkViewAttach();
        if (saveView != null) {
            super.successful(result, flag);
            switch (flag) {
                case Actions.ACTION_GETCOMMUNITYLIST:
                    GetCommunityListBean communityListBean = (GetCommunityListBean) result;
                    // A null list produces showErr with code -2000. A non-null empty list is still
                    // passed to the view.
                    if(communityListBean.dropDownList!=null){
                        saveView.showCommunityList(communityListBean.dropDownList);
                    }else {
                        saveView.showErr("无小区名称", -2000);
                    }
                    break;
                case Actions.ACTION_GETBUILDINGLIST:
                    GetBuildingListBean buildingListBean = (GetBuildingListBean) result;
                    if(buildingListBean.dropDownList!=null){
                        saveView.showBuildingList(buildingListBean.dropDownList);
                    }else{
                        saveView.showErr("无楼栋名称",-2000);
                    }

                    break;
                case Actions.ACTION_GETUNITLIST:
                    GetUnitListBean unitListBean = (GetUnitListBean) result;
                    if(unitListBean.dropDownList!=null){
                        saveView.showUnitList(unitListBean.dropDownList);
                    }else {
                        saveView.showErr("无单元名称",-2000);
                    }
                    break;
                case Actions.ACTION_GETROOMLIST:
                    GetRoomListBean roomListBean = (GetRoomListBean) result;
                    if(roomListBean.dropDownList!=null){
                        saveView.showRoomList(roomListBean.dropDownList);
                    }else {
                        saveView.showErr("无门牌号",-2000);
                    }
                    break;
                case Actions.ACTION_ADDHOUSEINFO:
                    saveView.onSaveSuccess();
                    break;
            }
        }
    }

    public void setCommunityid(String communityid) {

        // For example, switching the community from "A" to "B" clears the building, unit and room
        // ids and their fields. Setting "A" again while it is already selected keeps them.
        if (!this.communityid.equals(communityid)) {
            buildingid = "";
            unitid = "";
            roomid = "";
            if (saveView != null) {
                saveView.setBuildingEmpty();
                saveView.setUnitEmpty();
                saveView.setRoomEmpty();
                saveView.setDetailEmpty();
            }
        }
        this.communityid = communityid;
    }

    /**
     * Same cascade one level down: a changed building clears unit, room and detail, but leaves the
     * community.
     */
    public void setBuildingid(String buildingid) {

        if (!this.buildingid.equals(buildingid)) {
            unitid = "";
            roomid = "";
            if (saveView != null) {
                saveView.setUnitEmpty();
                saveView.setRoomEmpty();
                saveView.setDetailEmpty();
            }
        }
        this.buildingid = buildingid;
    }

    /**
     * A changed unit clears only the room and the detail.
     */
    public void setUnitid(String unitid) {
        if (!this.unitid.equals(unitid)) {
            roomid = "";
            if (saveView != null) {
                saveView.setRoomEmpty();
                saveView.setDetailEmpty();
            }
        }
        this.unitid = unitid;
    }

    public void setRoomid(String roomid,String address) {
        // A new room id replaces the detail with the given address. Choosing the same room leaves
        // the detail as it was.
        if (!this.roomid.equals(roomid)) {
            if(saveView!=null){
                saveView.setDetailEmpty();
                saveView.setDetail(address);
            }
        }
        this.roomid = roomid;
    }
    public void setData(ScanQRCodeBean.Data data){
            scanData=data;
    }
}
