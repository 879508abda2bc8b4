package com.jalromex.android.model.entity.resultbean;

/**
 * Flat house summary. housestatus is text, so compare it with "1" to "3" as strings.
 */
public class HouseInfoBean extends Basebean {
    public String doordeviceid; // 设备编号
    public String housenum; // 房子编号
    public String houseaddress; // 小区名
    public String usertype;
    public String houseunit;
    public String housebuilding; // 哪一栋
    public String housecountry; // 第几个小区 e.g 10层

    public String  housestatus; // 房子状态 1 房子未认证 2 已认证、3 拒绝认证
}
