/*
 * Lets MiniFragment reach the rest of the app only through EventBus. One method posts a request
 * for user info; the other posts the fragment's current field values as a profile update for a
 * subscriber to act on.
 */
package com.jalromex.android.presenter.impl;

import android.util.Log;

import com.jalromex.android.model.entity.finals.Events;
import com.jalromex.android.model.impl.UserModel;
import com.jalromex.android.view.MessageEvent;
import com.jalromex.android.view.fragment.MiniFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MiniPresenter extends BaseFragmentPresenter {

    UserModel userModel = new UserModel();
    MiniFragment fragment;

    /**
     * fragment must not be null when doSaveUserInfo runs, because that method reads all five
     * values from it.
     */
    public MiniPresenter(MiniFragment fragment) {
        this.fragment = fragment;
    }

    public void doGetUserInfo() {
        // Only posts EVENT_GET_USER_INFO_FOR_PICTURE. The subscriber does the actual loading.
        EventBus.getDefault().post(new MessageEvent(Events.EVENT_GET_USER_INFO_FOR_PICTURE));
        Log.e("applog", "MiniPresenter doGetUserInfo");
    }

    public void doSaveUserInfo() {
        // The list has no keys, so a subscriber reading mobj must depend on this order: username,
        // sex, ID number, self text, name. Changing the order changes which field is saved as
        // which.
        MessageEvent messageEvent = new MessageEvent(Events.EVENT_UPDATE_USER_INFO);
        List<String> userInfo = new ArrayList<>();
        userInfo.add(fragment.getUsername());
        userInfo.add(fragment.getSex());
        userInfo.add(fragment.getIdnum());
        userInfo.add(fragment.getSelf());
        userInfo.add(fragment.getName());
        messageEvent.mobj = userInfo;
        EventBus.getDefault().post(messageEvent);
    }
}
