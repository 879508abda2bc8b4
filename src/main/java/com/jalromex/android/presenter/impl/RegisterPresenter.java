/*
 * Drives the registration and password-reset screens. It reads the phone, password and code from
 * the view, saves the phone (and, for a reset, the password) in shared preferences, and sends
 * requests through UserModel, which reports back to successful with an action flag. A TimerUtil
 * countdown, driven by the shared node listener, disables the get-code button while it runs. When
 * a password update succeeds, it logs in with the saved phone and password and stores the returned
 * userid and auth. Each entry point fetches the view again through checkViewAttach and does
 * nothing when that returns null.
 */
package com.jalromex.android.presenter.impl;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.jalromex.android.app.App;
import com.jalromex.android.base.BaseMvpPresenter;
import com.jalromex.android.model.entity.finals.Actions;
import com.jalromex.android.model.entity.finals.ErrorCode;
import com.jalromex.android.model.entity.resultbean.Basebean;
import com.jalromex.android.model.entity.resultbean.LoginBean;
import com.jalromex.android.model.entity.resultbean.RegisterBean;
import com.jalromex.android.model.entity.resultbean.UpdatePasswordBean;
import com.jalromex.android.model.impl.UserModel;
import com.jalromex.android.presenter.inter.IRegisterPresenter;
import com.jalromex.android.view.inter.RegisterView;
import com.jalromex.mylib.utils.CharUtil;
import com.jalromex.mylib.utils.SPUtil;
import com.jalromex.mylib.utils.TimerUtil;

public class RegisterPresenter extends BaseMvpPresenter<RegisterView> implements IRegisterPresenter {

    private RegisterView registerView;
    private UserModel registerModel;

    public RegisterPresenter(){
        registerModel =new UserModel();
        timer=TimerUtil.newInstance();
    }

    /**
     * Holds the current countdown. The constructor creates one, each code request replaces it, and
     * the timeout handler sets it to null.
     */
    TimerUtil timer;
    /**
     * Shared tick and timeout listener, attached to every new timer that sendVerificationCode
     * creates.
     */
    TimerUtil.OnTimerNode node=new TimerUtil.OnTimerNode() {

        @Override
        public void doSomethingOnMainThread(long time) {
            // A non-negative tick value becomes the button text with the button disabled. A
            // negative value restores the default label and enables the button.
            if (time>=0) {
                registerView.setGetVerificationCodeView(false,time+"");
            }else if(time<0){
                registerView.setGetVerificationCodeView(true,"获取验证码");
            }
        }
        @Override
        public void doSomethingAtTimeout() {
            // The timer is dropped at timeout. isCanSend never sees the null, because
            // sendVerificationCode builds a fresh timer before calling it.
            if (timer!=null){
                timer.cancel();
                timer=null;
            }
        }
    };

    @Override
    public void register(String tel) {
        registerView = checkViewAttach();
        if (registerView != null) {
            // The phone goes under "tel" before the request. The login that follows a password
            // update reads it from there.
            SPUtil.newInstance().putString("tel", tel);
            registerModel.register(registerView.getUsername(), registerView.getPassword(), registerView.getCheckCode(), this);
        }
    }

    @Override
    public void sendVerificationCode(String type) {
        registerView=checkViewAttach();
        if (registerView!=null){
            if (TextUtils.isEmpty(registerView.getUsername())) {
                error(ErrorCode.PHONE_NO_ERROR,"");
            } else if (!CharUtil.isMobileNO(registerView.getUsername())) {
                error(ErrorCode.PHONE_NO_ERROR,"");
            } else {
                // A fresh timer is built for every request and given the shared node. Its isCan
                // answer decides whether the countdown starts and the SMS request goes out.
                timer=TimerUtil.newInstance();
                timer.setOnTimerNode(node);
                if (isCanSend()) {
                    // The countdown starts before the request is sent, so the button is already
                    // disabled while the request is pending.
                    timer.schedule(0, 1, 60);
                    registerModel.sendVerificationCode(registerView.getUsername(), type, this);
                }
            }
        }
    }

    /**
     * Reads isCan on whatever timer is current, which is the one sendVerificationCode has just
     * created.
     */
    public boolean isCanSend(){
        return timer.isCan();
    }

    @Override
    public void successful(Basebean result, int flag) {
        registerView = checkViewAttach();
        if (registerView != null) {
            // The base handling runs only while a view is attached. Each case then acts on the
            // result type matching its flag.
            super.successful(result, flag);
            switch (flag) {
                case Actions.ACTION_REGISTER:
                    RegisterBean bean = (RegisterBean) result;
                    registerView.toast("注册成功",false);
                    SPUtil.newInstance().putString("userid", bean.userid);
                    registerView.finishUs();
                    break;
                case Actions.ACTION_LOGIN:
                    LoginBean loginBean = (LoginBean) result;
                    SPUtil.newInstance().putString("userid", loginBean.userid);
                    SPUtil.newInstance().putString("auth", loginBean.auth);
                    registerView.finishUs();
                    break;
                case Actions.ACTION_UPDATEPASSWORD:
                    UpdatePasswordBean updatePasswordBean=(UpdatePasswordBean)result;
                    registerView.toast("密码修改成功",false);
                    SPUtil.newInstance().putString("userid", updatePasswordBean.userid);
                    // Logs in with the phone and password saved by update and the push
                    // registration id. The reply comes back here as ACTION_LOGIN, which stores
                    // userid and auth and closes the screen.
                    registerModel.login(SPUtil.newInstance().getString("tel"),
                            SPUtil.newInstance().getString("password"),
                            JPushInterface.getRegistrationID(App.mContext),this);
                    break;
                case Actions.ACTION_GETVCODE:
                    registerView.toast("已下发短信验证码",false);
                    break;
            }
        }
    }

    @Override
    public void update(String tel) {
        registerView=checkViewAttach();
        if (registerView!=null){
            SPUtil.newInstance().putString("tel", tel);
            // The password is saved so that the login after a successful update can reuse it.
            SPUtil.newInstance().putString("password", registerView.getPassword());
            registerModel.update(registerView.getUsername(), registerView.getPassword(), registerView.getCheckCode(), this);
        }

    }

    @Override
    public void checkVcode() {
        registerView=checkViewAttach();
        if (registerView!=null){

            // The server checks the code when it registers the user or updates the password.
            String vcode = registerView.getCheckCode();
            // Only emptiness is checked here, so any non-empty code moves on to the password
            // screen.
            if (!TextUtils.isEmpty(vcode)){
                registerView.startInputPasswordActivity(vcode);
            }else{
                registerView.toast("验证码输入错误",true);
            }
        }
    }

}
