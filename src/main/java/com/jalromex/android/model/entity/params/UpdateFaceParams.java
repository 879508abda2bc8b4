/*
 * Parameters for the image upload; BaseParams.getParams sends tel, userid, facepicture and
 * facecheckstatus under those field names.
 */
package com.jalromex.android.model.entity.params;

/**
 * Description：上传图片参数信息
 */
public class UpdateFaceParams extends BaseParams {
    public String tel;
    public String userid;
    public String facepicture;
    public String facecheckstatus;

    /**
     * There is no no-argument constructor, so all four values must be given at creation.
     * facepicture contains neither fileName nor filePath, so it is sent as an ordinary string
     * parameter and not through paramsList.
     */
    public UpdateFaceParams(String tel, String userid, String facepicture, String facecheckstatus) {
        this.tel = tel;
        this.userid = userid;
        this.facepicture = facepicture;
        this.facecheckstatus = facecheckstatus;
    }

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

    public String getFacepicture() {
        return facepicture;
    }

    public void setFacepicture(String facepicture) {
        this.facepicture = facepicture;
    }

    public String getFacecheckstatus() {
        return facecheckstatus;
    }

    public void setFacecheckstatus(String facecheckstatus) {
        this.facecheckstatus = facecheckstatus;
    }
}
