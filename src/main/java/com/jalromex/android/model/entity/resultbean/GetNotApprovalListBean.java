/*
 * Holds a list of Approval records; its toString adds that list by string concatenation, so a null
 * list prints as null.
 */
package com.jalromex.android.model.entity.resultbean;

import java.util.List;

public class GetNotApprovalListBean extends Basebean {

    public List<Approval> houselist;

    @Override
    public String toString() {
        return "GetNotApprovalListBean{" +
                "houselist=" + houselist +
                '}';
    }
}
