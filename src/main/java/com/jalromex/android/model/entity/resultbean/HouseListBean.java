package com.jalromex.android.model.entity.resultbean;

import java.util.List;

public class HouseListBean extends  Basebean{

    public List<House> houselist;// 房子列表

    /**
     * Package-private inner class, so houselist entries are accessible only inside this package.
     */
    class House {
        public String houseaddress; // 房子地址 xxx小区
        public String houseid; //  房子链接地址
        public String housenum; // 房子编号
        public String username; // 用户名字
        public String createTime;// 创建时间
        public String usertype; // 1业主2租客
        public String housestatus; //  1	认证中 2  认证通过 3 认证拒绝
        public String housebuilding; // 栋号
        public String houseunit; // 单元号
        public String housecountry; // 房间号
    }
}
