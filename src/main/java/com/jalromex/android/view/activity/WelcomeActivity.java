/*
 * Splash screen. Once the presenter is delivered, it loads the welcome image and starts a timer.
 * The presenter sets the skip button's text and the image through setJumpoutBtn and setImgView.
 * Either the skip button or the presenter calls startLoginActivity. That method opens
 * StartActivity when no "userid" is stored and MainActivity otherwise.
 */
package com.jalromex.android.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.jalromex.android.R;
import com.jalromex.android.base.BaseMvpActivity;
import com.jalromex.android.presenter.impl.WelcomePresenter;
import com.jalromex.android.utils.PresenterFactory;
import com.jalromex.android.utils.PresenterLoder;
import com.jalromex.android.view.inter.WelcomeView;
import com.jalromex.mylib.utils.SPUtil;
import com.jalromex.mylib.utils.TimerUtil;

public class WelcomeActivity extends BaseMvpActivity<WelcomePresenter, WelcomeView> implements WelcomeView {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.btn)
    Button btn;

    @Override
    public Loader<WelcomePresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoder<WelcomePresenter>(this, new PresenterFactory<WelcomePresenter>() {
            @Override
            public WelcomePresenter create() {
                return new WelcomePresenter();
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<WelcomePresenter> loader, WelcomePresenter data) {
        // The presenter calls come after super, so the base loader handling finishes before
        // presenter is used.
        super.onLoadFinished(loader, data);
        presenter.getWelcomeImg();
        presenter.doTimer();
    }

    @Override
    protected boolean isImmersionBar() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initOnClickListener(btn);
    }

    @Override
    public void click(View v) {
        super.click(v);
        switch (v.getId()){
            case R.id.btn:
                // Stops the TimerUtil countdown before leaving, so it does not keep running after
                // the user skips.
                TimerUtil.newInstance().cancel();
                startLoginActivity();
                break;
        }
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_welcome;
    }

    @Override
    public void startLoginActivity() {
        // An empty or missing "userid" counts as logged out, for example after logout stores "".
        if(TextUtils.isEmpty(SPUtil.newInstance().getString("userid"))){
            startActivity(new Intent(this,StartActivity.class));
            // The isFinishing check stops finish from being called again if this screen is already
            // closing.
            if(!isFinishing()) finish();
        }else{
            startActivity(new Intent(this,MainActivity.class));
            if(!isFinishing()) finish();
        }
    }


    @Override
    public void setJumpoutBtn(String msg) {
        btn.setText(msg);
    }

    @Override
    public void setImgView(int drawId) {
        img.setBackgroundResource(drawId);
    }


}
