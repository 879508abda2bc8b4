/*
 * Login screen that also routes to registration and password recovery. Register and forget both
 * open InputTelActivity and differ only in the "action" extra ("add" or "update"). Login hands the
 * JPush registration ID to LoginPresenter. getUsername and getPassword expose the trimmed fields
 * to the presenter, and startMainActivity is its success path. On entry the screen asks for
 * storage, camera and location permissions through AndPermission, plus a direct fine-location
 * request on newer platforms.
 */
package com.jalromex.android.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.Loader;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.jalromex.android.R;
import com.jalromex.android.base.BaseMvpActivity;
import com.jalromex.android.model.entity.finals.Events;
import com.jalromex.android.presenter.impl.LoginPresenter;
import com.jalromex.android.utils.PresenterFactory;
import com.jalromex.android.utils.PresenterLoder;
import com.jalromex.android.view.MessageEvent;
import com.jalromex.android.view.inter.LoginView;

public class LoginActivity extends BaseMvpActivity<LoginPresenter, LoginView> implements LoginView {

    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.forget)
    TextView forget;
    @BindView(R.id.login)
    Button login;
    @BindView(R.id.layout_back_2)
    LinearLayout layoutBack2;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initOnClickListener(register, forget, login,layoutBack2);
        AndPermission.with(this)
                .permission(Permission.Group.STORAGE,
                        Permission.Group.CAMERA, Permission.Group.LOCATION)
                .start();
        // This runs only on API 24 and above. 1234 is the request code that comes back in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT > 23) {
            int per = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            if (per != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION}, 1234);
            }
        }
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_login2;
    }

    @Override
    public void click(View v) {
        super.click(v);
        switch (v.getId()) {
            case R.id.register:
                Intent intent1 = new Intent(this,
                        InputTelActivity.class);
                intent1.putExtra("action","add");
                startActivity(intent1);
                break;
            case R.id.forget:
                Intent intent2 = new Intent(this,
                        InputTelActivity.class);
                intent2.putExtra("action","update");
                startActivity(intent2);
                break;
            case R.id.login:
                // JPush's registration ID identifies this install for push delivery and is sent
                // together with the login request.
                presenter.login(JPushInterface.getRegistrationID(this));
                break;
            case R.id.layout_back_2:
                finishUs();
                break;
            case R.id.iv:
                // This toggles password visibility. If the type is exactly TEXT plus the PASSWORD
                // variation, it becomes plain TEXT and the characters show. Any other type becomes
                // the password type, so a field declared with extra flags is switched to hidden on
                // the first tap.
                password.setInputType(password.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD) ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
        }
    }

    @Override
    public Loader<LoginPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoder<LoginPresenter>(this, new PresenterFactory<LoginPresenter>() {
            @Override
            public LoginPresenter create() {
                return new LoginPresenter();
            }
        });
    }

    @Override
    public String getUsername() {
        return username.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        // The password is trimmed too, so leading or trailing spaces typed as part of a password
        // are dropped.
        return password.getText().toString().trim();
    }

    @Override
    public void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the login screen from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    @Override
    protected boolean isImmersionBar() {
        return true;
    }

    @Override
    protected void event(MessageEvent messageEvent) {
        super.event(messageEvent);
        switch (messageEvent.message) {
            // Unlike finishUs, EVENT_CLOSE closes this screen without opening StartActivity.
            case Events.EVENT_CLOSE:
                finish();
                break;
        }
    }

    @Override
    public void finishUs() {
        // Leaving through the back area reopens StartActivity rather than just closing this
        // screen.
        startActivity(new Intent(this, StartActivity.class));
        finish();
    }
}
