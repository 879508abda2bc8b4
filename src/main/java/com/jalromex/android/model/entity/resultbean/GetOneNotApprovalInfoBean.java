package com.jalromex.android.model.entity.resultbean;

/**
 * Same flat field set as GetOneHasApprovalInfoBean. It also lacks the approvalid and mobile found
 * in Approval.
 */
public class GetOneNotApprovalInfoBean extends Basebean {

    public String infoid;       // 资料id
    public String infotype;     // 身份类型
    public String infotitle;    // 居民名字
    public String infocontent;  // 居民身份证号
    public String username;     // 业主姓名
    public String tel;          // 电话号
    public String idnum;        // 身份证号
    public String houseaddress; // 房间地址
    public String housecountry; // 房间号
    public String housebuilding;// 栋号
    public String houseunit;    // 单元号
    public String houseroom;    // 房间号
    public String usertype;     // 业主类型
    public String housestatus;  // 认证状态
}
