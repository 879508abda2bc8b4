/*
 * Sends profile edits for the stored userid and reports the outcome: status "1" calls
 * onUpdateUserInfoSuccess, and anything else toasts a failure.
 */
package com.jalromex.android.presenter.impl;

import com.jalromex.android.base.BaseMvpPresenter;
import com.jalromex.android.model.entity.finals.Actions;
import com.jalromex.android.model.entity.resultbean.Basebean;
import com.jalromex.android.model.impl.UserModel;
import com.jalromex.android.view.inter.Edit2View;
import com.jalromex.mylib.utils.SPUtil;

public class Edit2Presenter extends BaseMvpPresenter<Edit2View> {
    private Edit2View edit2View;
    UserModel userModel = new UserModel();

    /**
     * The argument order differs from updateUserInfo: username is sent before tel, and userid comes
     * from SPUtil.
     */
    public void doUpdateUserInfo(String tel, String sex, String idnum, String username, String selfsign, String name) {
        edit2View = checkViewAttach();
        if (edit2View != null) {
            // 更新用户个人信息
            userModel.updateUserInfo(SPUtil.newInstance().getString("userid"), username, tel, sex, idnum, selfsign, name, this);
        }
    }

    @Override
    public void successful(Basebean result, int flag) {
        // super.successful runs before the view check here, so it runs even with no view attached,
        // unlike in the sibling presenters.
        super.successful(result, flag);
        edit2View = checkViewAttach();
        if (edit2View != null) {
            switch (flag) {
                case Actions.ACTION_UPDATEUSERINFO:
                    // A null status counts as failure, since "1".equals(null) is false.
                    if ("1".equals(result.status)) {
                        edit2View.onUpdateUserInfoSuccess();
                    } else {
                        edit2View.toast("更新失败", true);
                    }
                    break;
            }
        }
    }
}
