/*
 * Screen for resetting a password. It reuses the register layout and RegisterPresenter, and the
 * presenter reads the entered username, password and code back through the RegisterView getters.
 * Tapping get asks the presenter to send a code of type "2" and tapping ok calls update.
 * setGetVerificationCodeView lets the presenter drive the code button's enabled state and label.
 */
package com.jalromex.android.view.activity;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalromex.android.R;
import com.jalromex.android.base.BaseMvpActivity;
import com.jalromex.android.presenter.impl.RegisterPresenter;
import com.jalromex.android.utils.PresenterFactory;
import com.jalromex.android.utils.PresenterLoder;
import com.jalromex.android.view.inter.RegisterView;

public class ForgetActivity extends BaseMvpActivity<RegisterPresenter,RegisterView> implements RegisterView{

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
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_show_title)
    TextView tvShowTitle;
    @Override
    public Loader<RegisterPresenter> onCreateLoader(int id, Bundle args) {
        // The loader calls this factory to build a fresh RegisterPresenter.
        return new PresenterLoder<>(this, new PresenterFactory<RegisterPresenter>() {
            @Override
            public RegisterPresenter create() {
                return new RegisterPresenter();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvShowTitle.setText("忘记密码");
        // Routes taps on ok and get to click below.
        initOnClickListener(ok,get);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_register;
    }

    @Override
    public void click(View v) {
        // The base click runs first, then the ids specific to this screen are handled.
        super.click(v);
        switch (v.getId()){
            case R.id.back:
            case R.id.layout_back:finishUs();
                break;
            case R.id.get:
                // "2" is the same code type that InputCheckActivity sends for its update action.
                presenter.sendVerificationCode("2");
                break;
            case R.id.ok:
                presenter.update("");break;
        }
    }

    @Override
    public String getUsername() {
        // All three getters trim surrounding whitespace, so input made only of spaces reads as an
        // empty string.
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
    public void setGetVerificationCodeView(boolean isEnabled, String text) {
        // isEnabled sets whether the button can be tapped and text replaces its label.
        get.setEnabled(isEnabled);
        get.setText(text);
    }

    @Override
    public void startInputPasswordActivity(String vcode) {

    }

    @Override
    protected boolean isImmersionBar() {
        return true;
    }
}
