/*
 * Holds a user id and that user's list of houses; each House carries location parts, status codes
 * and ids, and its toString supplies the text shown for it in a list.
 */
package com.jalromex.android.model.entity.resultbean;

import java.util.List;

public class GetHouseListBean extends Basebean {

    public String userid; //用户id

    public List<House> houselist;
    public class House {

        public String houseaddress; // 房屋地址
        public String housecountryid; // 房屋编号
        public String houseid; // 一间房的id不能和弹框的一样
        public String usertype; // 1业主2租客
        public String housestatus; //  1	认证中 2  认证通过 3 认证拒绝
        public String approvalid; // -----------资料id
        public String housebuilding; // 栋号 (NB)
        public String houseunit; // 单元号
        public String housecountry; // 房间号
        public String houseroom; //  -------所在的房间号


        /**
         * 在listview中显示示的文字
         */
        @Override
        public String toString() {
            // Joins housecountry then housebuilding with no separator. For example, "12" and "B"
            // give "12B"; a null part prints as the text null.
            return housecountry + housebuilding;
        }
    }


}
