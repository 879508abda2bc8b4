/*
 * Holds one identity application tied to a house: the applicant's details, the owner's name, phone
 * and ID number, and the house location split into address, number, building, unit and room. It
 * does not extend Basebean, so it has no status or message of its own. It implements Serializable,
 * so a whole instance can be written with Java serialization. The list beans in this package hold
 * it in their houselist fields.
 */
package com.jalromex.android.model.entity.resultbean;

import java.io.Serializable;

/**
 * Every field is a public String, including the type and status codes, so compare them with equals
 * against strings such as "1", not as numbers.
 */
public class Approval implements Serializable {
    public String approvalid; //申请id
    public String infoid; // 房产id
    public String infotype; // 身份类型，1居民；2租客；3企业
    public String infotitle; // 居民姓名/租客姓名/企业名称
    public String infocontent; // 身份证号/营业执照号
    public String username; // 业主姓名
    public String tel; //	业主电话
    public String idnum;	// 业主身份证号
    public String houseaddress;	// 房子的小区地址  ---------------------------
    public String housecountry;	// 房子的号  ---------------------------
    public String housebuilding; // 房子的栋
    public String houseunit; // 房子的单元
    public String houseroom; // 房子的房间
    public String usertype;	// 持有方类型 1业主；2租客
    public String housestatus; // 认证状态
    public String mobile; // 业主的手机号
    @Override
    public String toString() {
        // Prints every field in declaration order, each wrapped in single quotes; a null field
        // prints as 'null', which reads the same as the literal text null.
        return "Approval{" +
                "approvalid='" + approvalid + '\'' +
                ", infoid='" + infoid + '\'' +
                ", infotype='" + infotype + '\'' +
                ", infotitle='" + infotitle + '\'' +
                ", infocontent='" + infocontent + '\'' +
                ", username='" + username + '\'' +
                ", tel='" + tel + '\'' +
                ", idnum='" + idnum + '\'' +
                ", houseaddress='" + houseaddress + '\'' +
                ", housecountry='" + housecountry + '\'' +
                ", housebuilding='" + housebuilding + '\'' +
                ", houseunit='" + houseunit + '\'' +
                ", houseroom='" + houseroom + '\'' +
                ", usertype='" + usertype + '\'' +
                ", housestatus='" + housestatus + '\'' +
                ", mobile='" + mobile + '\'' +
                '}';
    }
}
