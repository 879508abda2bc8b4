/*
 * Final step of sign-up or password reset. It collects a new password and, depending on the action
 * extra, asks RegisterPresenter to register or to update the account for the phone number, using
 * the verification code handed over from InputCheckActivity. The getters expose the intent's phone
 * and code plus the typed password. finishUs waits one second, opens MainActivity, posts
 * EVENT_CLOSE so the code screen closes, and finishes this one.
 */
package com.jalromex.android.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jalromex.android.R;
import com.jalromex.android.base.BaseMvpActivity;
import com.jalromex.android.model.entity.finals.Events;
import com.jalromex.android.presenter.impl.RegisterPresenter;
import com.jalromex.android.utils.PresenterFactory;
import com.jalromex.android.utils.PresenterLoder;
import com.jalromex.android.view.MessageEvent;
import com.jalromex.android.view.inter.RegisterView;

import org.greenrobot.eventbus.EventBus;

public class InputPasswordActivity extends BaseMvpActivity<RegisterPresenter,RegisterView> implements RegisterView{

    @BindView(R.id.next)
    Button next;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.cancel)
    ImageView cancel;

    private String tel;
    private String vcode;
    private String action;

    @Override
    protected int initContentView() {
        return R.layout.activity_input_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initOnClickListener(layoutBack,cancel,next);
        // The clear icon starts hidden because the field starts empty; the watcher below shows it
        // once text is entered.
        cancel.setVisibility(View.GONE);
        Intent intent = getIntent();
        tel = intent.getStringExtra("tel");
        vcode = intent.getStringExtra("vcode");
        action = intent.getStringExtra("action");
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon and next follow whether the untrimmed field is empty, so a
                // password of only spaces still enables next and is then caught by the length
                // check in click.
                cancel.setVisibility(TextUtils.isEmpty(s.toString())?View.GONE:View.VISIBLE);
                next.setEnabled(!TextUtils.isEmpty(s.toString()));
            }
        });
    }

    @Override
    public Loader<RegisterPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoder<>(this, new PresenterFactory<RegisterPresenter>() {
            @Override
            public RegisterPresenter create() {
                return new RegisterPresenter();
            }
        });
    }

    @Override
    public void click(View v) {
        super.click(v);
        switch (v.getId()){
            case R.id.cancel:password.setText("");break;
            case R.id.next:
                // The trimmed length must be 6 to 20 inclusive. For example, 5 or 21 characters
                // are rejected with a toast and nothing is sent.
                if(password.getText().toString().trim().length() < 6 || password.getText().toString().trim().length() > 20){
                    toast("需输入6-20个字符",true);
                }else{
                    // An action other than add or update does nothing.
                    switch (action){
                        case "add":
                            if(presenter != null){
                                // tel is passed as an argument, while the password and code are
                                // available through getPassword and getCheckCode.
                                presenter.register(tel);
                            }
                            break;
                        case "update":
                            if(presenter != null){
                                presenter.update(tel);
                            }
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public String getUsername() {
        return tel;
    }

    @Override
    public String getPassword() {
        return password.getText().toString().trim();
    }

    @Override
    public String getCheckCode() {
        return vcode;
    }

    @Override
    public void setGetVerificationCodeView(boolean isEnabled, String text) {

    }

    @Override
    public void startInputPasswordActivity(String vcode) {

    }

    @Override
    public void finishUs() {
        // new Handler() binds to the calling thread's looper, so finishUs must be called from a
        // thread that has one, normally the main thread.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Order matters: MainActivity starts first, then EVENT_CLOSE closes
                // InputCheckActivity, then this screen finishes.
                startActivity(new Intent(InputPasswordActivity.this, MainActivity.class));
                EventBus.getDefault().post(new MessageEvent(Events.EVENT_CLOSE));
                finish();
            }
        };
        // The three steps run one second after finishUs returns, not immediately.
        handler.postDelayed(runnable,1000);
    }
}
