/*
 * Holds a list of houses, each with an id, name and code. House is package-private, so code
 * outside this package cannot name its type.
 */
package com.jalromex.android.model.entity.resultbean;

import java.util.List;

public class GetHouseListByTypeBean extends Basebean {

    public List<House> dropDownList; // 房子列表

    class House {
        public String id; // 房子id
        public String name; // 房子名
        public String code; // 房子编号
    }
}
