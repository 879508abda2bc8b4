/*
 * Registration screen whose presenter pulls the trimmed username, password and check code through
 * the getter methods. The ok button calls register, get calls sendVerificationCode, and the iv
 * view toggles password visibility. The presenter drives the get button's enabled state and label
 * through setGetVerificationCodeView.
 */
package com.jalromex.android.view.activity;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jalromex.android.R;
import com.jalromex.android.base.BaseMvpActivity;
import com.jalromex.android.presenter.impl.RegisterPresenter;
import com.jalromex.android.utils.PresenterFactory;
import com.jalromex.android.utils.PresenterLoder;
import com.jalromex.android.view.inter.RegisterView;

public class RegisterActivity extends BaseMvpActivity<RegisterPresenter, RegisterView> implements RegisterView {
    @BindView(R.id.tv_show_title)
    TextView tvShowTitle;

    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.check)
    EditText check;
    @BindView(R.id.get)
    Button get;
    @BindView(R.id.ok)
    Button ok;
    @Override
    public Loader<RegisterPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoder<RegisterPresenter>(this, new PresenterFactory<RegisterPresenter>() {
            @Override
            public RegisterPresenter create() {
                return new RegisterPresenter();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        tvShowTitle.setText("注册");

        // Only ok and get are registered here. Their clicks, along with the back views, arrive in
        // click after the base handling.
        initOnClickListener(ok,get);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_register;
    }

    @Override
    public void click(View v) {
        super.click(v);
        switch (v.getId()) {
            case R.id.ok:
                // register receives an empty string, and the form values reach the presenter
                // through the getters below.
                presenter.register("");
                break;
            case R.id.layout_back://标题左侧返回按钮
            // Both the title bar back view and the back id fall through to the same finishUs.
            case R.id.back:
                finishUs();
                break;
            case R.id.get:
                presenter.sendVerificationCode("1");
                break;
            case R.id.iv:
                // Flips between exactly a text password and TYPE_CLASS_TEXT. Any other current
                // input type is switched to a text password.
                password.setInputType(password.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD) ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;

        }
    }
    @Override
    public String getUsername() {
        // Trimmed, so leading and trailing spaces are ignored. An empty field yields "".
        return username.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return password.getText().toString().trim();
    }

    @Override
    public String getCheckCode() {
        return check.getText().toString().trim();
    }

    @Override
    public void startInputPasswordActivity(String vcode) {
    }
    @Override
    protected boolean isImmersionBar() {
        return true;

    }

    @Override
    public void setGetVerificationCodeView(boolean isEnabled, String text) {
        // Both the enabled state and the label come straight from the presenter's arguments.
        get.setEnabled(isEnabled);
        get.setText(text);
    }
}
