/*
 * Fields for adding a house. BaseParams.getParams reads the fields declared here by reflection and
 * sends each one under its own name, so the field housenum becomes the key "housenum". Renaming,
 * adding or removing a field therefore changes the request, and a null field is sent as an empty
 * string. None of the nine names contains fileName or filePath, so all nine are sent.
 */
package com.jalromex.android.model.entity.params;

/**
 * Description：添加房屋时使用的参数
 */

public class AddHouseParams extends BaseParams {
    /**
     * The fields are public and also have getters and setters; either route sets the value that
     * reflection picks up.
     */
    public String tel;
    public String userid;
    public String houseaddress;
    public String housecountry;
    public String housebuilding;
    public String houseunit;
    public String housenum;
    public String usertype;
    public String housestatus;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getHouseaddress() {
        return houseaddress;
    }

    public void setHouseaddress(String houseaddress) {
        this.houseaddress = houseaddress;
    }

    public String getHousecountry() {
        return housecountry;
    }

    public void setHousecountry(String housecountry) {
        this.housecountry = housecountry;
    }

    public String getHousebuilding() {
        return housebuilding;
    }

    public void setHousebuilding(String housebuilding) {
        this.housebuilding = housebuilding;
    }

    public String getHouseunit() {
        return houseunit;
    }

    public void setHouseunit(String houseunit) {
        this.houseunit = houseunit;
    }

    public String getHousenum() {
        return housenum;
    }

    public void setHousenum(String housenum) {
        this.housenum = housenum;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getHousestatus() {
        return housestatus;
    }

    public void setHousestatus(String housestatus) {
        this.housestatus = housestatus;
    }
}
