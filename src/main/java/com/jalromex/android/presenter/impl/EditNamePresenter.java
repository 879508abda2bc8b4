/*
 * Checks the name and ID number typed into an EditNameView, then sends them through UserModel
 * either as a profile update or as a real-name certification, using the user id and phone stored
 * in SPUtil. Both requests pass this presenter as the callback, so successful receives the reply
 * and picks the branch by flag. In both branches a status of "1" counts as success. A successful
 * certification also stores SP_AUTHED under "auth" before the view is told.
 */
package com.jalromex.android.presenter.impl;

import android.text.TextUtils;

import com.jalromex.android.base.BaseMvpPresenter;
import com.jalromex.android.model.entity.finals.Actions;
import com.jalromex.android.model.entity.finals.SPkeys;
import com.jalromex.android.model.entity.resultbean.Basebean;
import com.jalromex.android.model.entity.resultbean.CertificationBean;
import com.jalromex.android.model.impl.UserModel;
import com.jalromex.android.view.inter.EditNameView;
import com.jalromex.mylib.utils.SPUtil;

public class EditNamePresenter extends BaseMvpPresenter<EditNameView> {

    /**
     * Set again from checkViewAttach at the start of each entry point, so it holds the view from
     * the latest call.
     */
    private EditNameView editNameView;
    UserModel userModel = new UserModel();

    /**
     * Empty name is checked before empty ID number, so only the first missing field gets a toast
     * and nothing is sent. tel, sex, username and selfsign are passed on unchecked.
     */
    public void doUpdateUserInfo(String tel, String sex, String username, String selfsign) {
        editNameView = checkViewAttach();
        if (editNameView != null) {
            String name = editNameView.getEditName();
            String idNum = editNameView.getEditIdnum();
            if (TextUtils.isEmpty(name)) {
                editNameView.toast("请先输入姓名", true);
            } else if (TextUtils.isEmpty(idNum)) {
                editNameView.toast("请先输入身份证号", true);
            } else {
                userModel.updateUserInfo(SPUtil.newInstance().getString("userid"), username, tel, sex, idNum, selfsign, name, this);
            }
        }
    }

    @Override
    public void successful(Basebean result, int flag) {
        // super.successful runs before the view check, so the base handling happens even when no
        // view is attached.
        super.successful(result, flag);
        editNameView = checkViewAttach();
        if (editNameView != null) {
            switch (flag) {
                case Actions.ACTION_UPDATEUSERINFO:
                    if ("1".equals(result.status)) {
                        editNameView.onUpdateUserInfoSuccess();
                    } else {
                        editNameView.toast("更新失败", true);
                    }
                    break;
                case Actions.ACTION_CERTIFICATION:
                    // The cast relies on the reply for this flag being a CertificationBean; any
                    // other type throws ClassCastException.
                    CertificationBean certificationBean = (CertificationBean) result;
                    if ("1".equals(certificationBean.status)) {
                        // Written before the view callback, so the stored "auth" value is already
                        // updated when the view reacts.
                        SPUtil.newInstance().putString("auth", SPkeys.SP_AUTHED);
                        editNameView.onUpdateUserInfoSuccess();
                    } else {
                        editNameView.toast("实名认证失败", true);
                    }
                    break;
            }
        }
    }

    public void doCertification() {
        editNameView = checkViewAttach();
        if (editNameView != null) {
            String name = editNameView.getEditName();
            String idNum = editNameView.getEditIdnum();
            if (TextUtils.isEmpty(name)) {
                editNameView.toast("请先输入姓名", true);
            } else if (TextUtils.isEmpty(idNum)) {
                editNameView.toast("请先输入身份证号", true);
            } else {
                // Unlike doUpdateUserInfo, the phone number comes from SPUtil and not from the
                // caller.
                userModel.Certification(SPUtil.newInstance().getString("userid"), SPUtil.newInstance().getString("tel"), name, idNum, this);
            }
        }
    }
}
