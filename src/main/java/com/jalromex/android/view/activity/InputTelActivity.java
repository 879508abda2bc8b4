/*
 * Collects a phone number for either registration or password reset and forwards it to
 * InputCheckActivity. The "action" extra chosen by the caller sets the title and is passed on
 * unchanged, so the next screen knows which flow it is in. A TextWatcher keeps the clear icon, the
 * error text and the Next button in step with the field. Next hands control to
 * InputTelPresenter.doNext, and getUserName, showErrorTel and startInputCheckActivity are the view
 * methods through which the presenter reads input and answers. The screen closes itself on
 * EVENT_CLOSE.
 */
package com.jalromex.android.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalromex.android.R;
import com.jalromex.android.base.BaseMvpActivity;
import com.jalromex.android.model.entity.finals.Events;
import com.jalromex.android.presenter.impl.InputTelPresenter;
import com.jalromex.android.utils.PresenterFactory;
import com.jalromex.android.utils.PresenterLoder;
import com.jalromex.android.view.MessageEvent;
import com.jalromex.android.view.inter.InputTelView;

/**
 * 输入手机号界面
 */
public class InputTelActivity extends BaseMvpActivity<InputTelPresenter, InputTelView> implements InputTelView {

    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.cancel)
    ImageView cancel;
    @BindView(R.id.next)
    Button next;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private String action;
    private String tel;

    @Override
    protected int initContentView() {
        return R.layout.activity_input_tel;
    }

    @Override
    public Loader<InputTelPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoder<InputTelPresenter>(this, new PresenterFactory<InputTelPresenter>() {
            @Override
            public InputTelPresenter create() {
                return new InputTelPresenter();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initOnClickListener(cancel, next, layoutBack);
        // The error text and the clear icon start hidden; the watcher below reveals the icon once
        // text arrives.
        tvError.setVisibility(View.GONE);
        cancel.setVisibility(View.GONE);
        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides the error again, including the clear icon's setText(""), and
                // recomputes both controls. With "138" the icon shows and Next is enabled; with ""
                // both go away. The check uses untrimmed text, so a lone space enables Next while
                // getUserName returns "".
                cancel.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
                showErrorTel(false);
                next.setEnabled(!TextUtils.isEmpty(s.toString()));
            }
        });
        Intent intent = getIntent();
        action = intent.getStringExtra("action");
        tel = intent.getStringExtra("tel");
        // Only "add" (LoginActivity's register link) and "update" (its forgot-password link) set a
        // title; any other value keeps the layout's own title. Switching on a String needs a
        // non-null action extra.
        switch (action){
            case "add":
                tvTitle.setText("新用户注册");
                break;
            case "update":
                tvTitle.setText("请输入手机号");
                break;
        }
    }

    @Override
    public void click(View v) {
        super.click(v);
        switch (v.getId()) {
            case R.id.cancel:
                username.setText("");
                break;
            case R.id.next:
                // A tap that arrives before a presenter is set is ignored.
                if (presenter != null) {
                    presenter.doNext();
                }
                break;
        }
    }

    @Override
    public String getUserName() {
        // The value is trimmed, so spaces around the number are not passed on.
        return username.getText().toString().trim();
    }

    @Override
    public void startInputCheckActivity(String tel) {
        Intent intent = new Intent(InputTelActivity.this,InputCheckActivity.class);
        intent.putExtra("tel",tel);
        // The action is forwarded along with the number, so InputCheckActivity continues the same
        // flow.
        intent.putExtra("action",action);
        startActivity(intent);
    }

    @Override
    public void showErrorTel(boolean isShow) {
        tvError.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void event(MessageEvent messageEvent) {
        super.event(messageEvent);
        switch (messageEvent.message) {
            // EVENT_CLOSE closes this screen; LoginActivity also finishes on EVENT_CLOSE, so one
            // post closes both.
            case Events.EVENT_CLOSE:
                finishUs();
                break;
        }
    }

    @Override
    public void finishUs() {
        finish();
    }
}
