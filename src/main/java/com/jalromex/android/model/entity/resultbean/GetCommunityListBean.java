/*
 * Holds a list of communities. Community.toString returns the name when it is set, and empty text
 * when the name is null or empty.
 */
package com.jalromex.android.model.entity.resultbean;

import android.text.TextUtils;

import java.util.List;

public class GetCommunityListBean extends Basebean {

    public List<Community> dropDownList;

    public class Community {
        public String id;
        public String name;
        public String code;

        @Override
        public String toString() {
            return TextUtils.isEmpty(name) ? "" :name;
        }
    }
}
