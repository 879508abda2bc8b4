/*
 * Contract for an address form. A presenter fills the user-type, community, building, unit and
 * room lists and sets or clears the detail text. It then reads the chosen values back as strings,
 * and the view is told when the save succeeds.
 */
package com.jalromex.android.view.inter;

import com.jalromex.android.base.BaseMvpView;
import com.jalromex.android.model.entity.resultbean.GetBuildingListBean;
import com.jalromex.android.model.entity.resultbean.GetCommunityListBean;
import com.jalromex.android.model.entity.resultbean.GetRoomListBean;
import com.jalromex.android.model.entity.resultbean.GetUnitListBean;

import java.util.List;

public interface SaveView extends BaseMvpView {

    void showUserTypeList(List<String> list);

    void showBuildingList(List<GetBuildingListBean.Building> list);

    void showRoomList(List<GetRoomListBean.Room> list);

    void showUnitList(List<GetUnitListBean.Unit> list);

    void showCommunityList(List<GetCommunityListBean.Community> list);

    /**
     * Unit, building, room and detail each have their own clearing method, so a caller can reset
     * any subset of them.
     */
    void setUnitEmpty();

    void setBuildingEmpty();

    void setRoomEmpty();

    void setDetail(String str);

    void setDetailEmpty();

    /**
     * Every getter returns a String, so any conversion of the selected values is left to the
     * caller.
     */
    String getHouseUnit();

    String getHouseBuilding();

    String getHouseRoom();

    String getDetail();

    String getHouseAddress();

    String getHouseCountry();

    String getUserType();

    void onSaveSuccess();

}
