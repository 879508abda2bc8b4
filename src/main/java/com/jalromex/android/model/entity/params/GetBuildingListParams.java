/*
 * Carries one field, which BaseParams.getParams sends under the key communityid. Being private
 * does not matter, because the reflection makes the field accessible.
 */
package com.jalromex.android.model.entity.params;

/**
 * Description：获取楼栋列表参数信息
 */
public class GetBuildingListParams extends BaseParams {
    private String communityid;

    public String getCommunityid() {
        return communityid;
    }

    public void setCommunityid(String communityid) {
        this.communityid = communityid;
    }
}
