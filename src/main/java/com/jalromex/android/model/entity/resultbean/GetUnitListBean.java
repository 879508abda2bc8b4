/*
 * Holds a list of units. Unit.toString gives the name for display, or empty text when the name is
 * null or empty.
 */
package com.jalromex.android.model.entity.resultbean;

import android.text.TextUtils;

import java.util.List;

public class GetUnitListBean extends Basebean{

    public List<Unit> dropDownList;

    public class Unit{
        public String id;
        public String name;
        public String code;

        @Override
        public String toString() {
            return TextUtils.isEmpty(name) ? "" :name;
        }
    }
}
