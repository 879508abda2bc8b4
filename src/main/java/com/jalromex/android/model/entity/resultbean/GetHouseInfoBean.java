package com.jalromex.android.model.entity.resultbean;

public class GetHouseInfoBean extends Basebean {

    public House data;

    /**
     * House details sit under data, not at the top level. Every field, status codes included, is a
     * String.
     */
    public class House {
        /**
         * usertype : 1
         * housebuilding :
         * doordeviceid : 门锁id
         * houseaddress : 房子地址
         * housecountry : 房子
         * housestatus : 2
         * houseunit : 第十单元
         */

        public String usertype; //业主类型 1业主、2租客、3企业
        public String housebuilding;//栋 NB
        public String doordeviceid;//门锁id
        public String houseaddress; //房子地址
        public String housecountry; // 房子编号
        public String housestatus; //房子认证状态
        public String houseunit; // 第几单元
        public String houseroom; // 房子的第几室
    }
}
