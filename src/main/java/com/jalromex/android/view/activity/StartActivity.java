/*
 * Entry screen for users with no stored login. Login and the "enter" or "dump" views start the
 * next screen and then close this one. Register opens InputTelActivity with action "add" and
 * leaves this screen open until an EVENT_CLOSE message arrives.
 */
package com.jalromex.android.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.jalromex.android.R;
import com.jalromex.android.base.BaseMvpActivity;
import com.jalromex.android.model.entity.finals.Events;
import com.jalromex.android.presenter.impl.NoActionPresenter;
import com.jalromex.android.utils.PresenterFactory;
import com.jalromex.android.utils.PresenterLoder;
import com.jalromex.android.view.MessageEvent;
import com.jalromex.android.view.inter.NoActionView;

public class StartActivity extends BaseMvpActivity<NoActionPresenter, NoActionView> implements NoActionView {

    @BindView(R.id.login)
    Button login;
    @BindView(R.id.register)
    Button register;
    @BindView(R.id.enter)
    TextView enter;
    @BindView(R.id.dump)
    TextView dump;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // These views are the ones whose ids click(v) handles below.
        initOnClickListener(login, register, enter, dump);
    }

    @Override
    public Loader<NoActionPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoder<NoActionPresenter>(this, new PresenterFactory<NoActionPresenter>() {
            @Override
            public NoActionPresenter create() {
                return new NoActionPresenter();
            }
        });
    }

    @Override
    public void click(View v) {
        super.click(v);
        switch (v.getId()) {
            case R.id.login:
                startActivity(new Intent(this, LoginActivity.class));
                finishUs();
                break;
            case R.id.register:
                Intent intent = new Intent(this, InputTelActivity.class);
                // Sends "add" as the action, the value InputTelActivity receives for this path.
                intent.putExtra("action", "add");
                startActivity(intent);
                break;
            // Both ids share one branch and open MainActivity without a login.
            case R.id.enter:
            case R.id.dump:
                startActivity(new Intent(this, MainActivity.class));
                finishUs();
                break;
        }
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_start;
    }

    @Override
    protected void event(MessageEvent messageEvent) {
        super.event(messageEvent);
        switch (messageEvent.message) {
            // EVENT_CLOSE closes this screen, which stays open while registration runs.
            case Events.EVENT_CLOSE:
                finishUs();
                break;
        }
    }
}
