/*
 * Second step of sign-up or password reset. It shows the phone number from the intent, requests a
 * verification code once the presenter loads, and checks the code as soon as the code view reports
 * its input complete. The intent extra action picks code type "1" for add or "2" for update.
 * Action is passed on to InputPasswordActivity together with the phone and the code. This screen
 * stays open under that step and closes when it posts EVENT_CLOSE.
 */
package com.jalromex.android.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalromex.android.R;
import com.jalromex.android.base.BaseMvpActivity;
import com.jalromex.android.model.entity.finals.Events;
import com.jalromex.android.presenter.impl.RegisterPresenter;
import com.jalromex.android.utils.PresenterFactory;
import com.jalromex.android.utils.PresenterLoder;
import com.jalromex.android.view.MessageEvent;
import com.jalromex.android.view.inter.RegisterView;
import com.jalromex.mylib.widget.SecurityCodeView;

public class InputCheckActivity extends BaseMvpActivity<RegisterPresenter,RegisterView> implements RegisterView,SecurityCodeView.InputCompleteListener{

    private String tel;
    private String vcode;
    private Intent intent;
    private String action;//add或者update

    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.edit_security_code)
    SecurityCodeView editSecurityCode;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;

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
    protected int initContentView() {
        return R.layout.activity_input_check;
    }

    @Override
    public void onLoadFinished(Loader<RegisterPresenter> loader, RegisterPresenter data) {
        super.onLoadFinished(loader, data);
        // The request is made here, after super.onLoadFinished, rather than in initView, so that
        // presenter comes from the finished loader.
        intent = getIntent();
        Log.e("dpc", "iscan");
        action = intent.getStringExtra("action");
        // Any other action value sends no code.
        switch (action){
            case "add":presenter.sendVerificationCode("1");break;
            case "update":presenter.sendVerificationCode("2");break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initOnClickListener(layoutBack);
        editSecurityCode.setInputCompleteListener(this);
        intent = getIntent();
        tel = intent.getStringExtra("tel");
        action = intent.getStringExtra("action");
        tvTel.setText(tel);
    }

    @Override
    public String getUsername() {
        // The phone number comes from the intent. No password is collected on this screen, so an
        // empty one is reported.
        return tel;
    }

    @Override
    public String getPassword() {
        return "";
    }

    @Override
    public String getCheckCode() {
        return editSecurityCode.getEditContent();
    }

    @Override
    public void setGetVerificationCodeView(boolean isEnabled, String text) {
        // When the button is disabled, text is read as remaining seconds and shown as mm:ss, e.g.
        // 125 becomes 02:05. Non-numeric text leaves tvTime as it was, and enabled states change
        // nothing.
        if(!isEnabled){
            try{
                long s = Long.valueOf(text);
                long minute = s / 60;
                long second = s %  60;
                // Each part is padded to two digits, e.g. 5 minutes 3 seconds shows 05:03. Minutes
                // are not capped, so 6000 seconds shows 100:00.
                tvTime.setText(String.format("%1$02d:%2$02d",minute,second));
            }catch (Exception e){
            }
        }
    }

    @Override
    public void startInputPasswordActivity(String vcode) {
        // Forwards tel and action so the password step knows the account and whether to register
        // or update, plus the code the presenter passes in.
        Intent intent = new Intent(this,InputPasswordActivity.class);
        intent.putExtra("tel", tel);
        intent.putExtra("vcode", vcode);
        intent.putExtra("action", action);
        startActivity(intent);
    }

    @Override
    public void inputComplete() {
        // Runs when the code view reports its input complete. The null check skips verification if
        // the loader has not delivered the presenter yet.
        if(presenter != null){
            presenter.checkVcode();
        }
    }

    @Override
    public void deleteContent(boolean isDelete) {

    }

    @Override
    protected void event(MessageEvent messageEvent) {
        super.event(messageEvent);
        switch (messageEvent.message){
            // EVENT_CLOSE is posted by InputPasswordActivity.finishUs, so this screen closes once
            // the password step has run.
            case Events.EVENT_CLOSE:
                finishUs();
                break;
        }
    }
}
