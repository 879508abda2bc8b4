/*
 * Holds a list of rooms. Each Room field starts as an empty string rather than null, and toString
 * shows the name, or empty text when the name is empty.
 */
package com.jalromex.android.model.entity.resultbean;

import android.text.TextUtils;

import java.util.List;

public class GetRoomListBean extends Basebean {

    public List<Room> dropDownList;
    public class Room {
        public String id = "";
        public String code = "";
        public String name = "";
        public String extra = "";

        @Override
        public String toString() {
            return TextUtils.isEmpty(name) ? "" :name;
        }
    }
}
