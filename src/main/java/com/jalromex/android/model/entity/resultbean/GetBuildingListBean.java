/*
 * Holds a list of buildings. Each Building's toString returns its name, or empty text when the
 * name is null or empty, so a list showing it never displays null.
 */
package com.jalromex.android.model.entity.resultbean;

import android.text.TextUtils;

import java.util.List;

public class GetBuildingListBean extends Basebean {

    public List<Building> dropDownList;

    public class Building {
        public String id;
        public String name;
        public String code;

        @Override
        public String toString() {
            return TextUtils.isEmpty(name) ? "" :name;
        }
    }
}
