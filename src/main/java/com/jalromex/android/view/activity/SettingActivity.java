/*
 * Settings screen. It shows the cache size from DataClearUtil and keeps a push toggle in SPUtil
 * under "jpush", which is on unless it was stored as false. Rows open the clear-cache dialog, the
 * feedback screen and the about screen. Confirming the clear dialog calls the presenter's
 * doClearCache. setCacheText, part of SettingView, is the one method that writes the size label.
 */
package com.jalromex.android.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.jalromex.android.R;
import com.jalromex.android.app.App;
import com.jalromex.android.base.BaseDialog;
import com.jalromex.android.base.Presenter;
import com.jalromex.android.model.entity.finals.Events;
import com.jalromex.android.presenter.impl.SettingPresenter;
import com.jalromex.android.utils.DataClearUtil;
import com.jalromex.android.utils.PresenterFactory;
import com.jalromex.android.utils.PresenterLoder;
import com.jalromex.android.view.MessageEvent;
import com.jalromex.android.view.inter.ActionBarActivity;
import com.jalromex.android.view.inter.SettingView;
import com.jalromex.mylib.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends ActionBarActivity<SettingPresenter, SettingView> implements SettingView {
    @BindView(R.id.cb1)
    CheckBox cb1;
    @BindView(R.id.cb2)
    CheckBox cb2;
    @BindView(R.id.seek1)
    SeekBar seek1;
    @BindView(R.id.lay_clear)
    RelativeLayout layClear;
    @BindView(R.id.lay_suggest)
    RelativeLayout laySuggest;
    @BindView(R.id.lay_abus)
    RelativeLayout layAbus;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv11)
    TextView tv11;

    @Override
    public void setCacheText(String totalCacheSize) {
        tv11.setText(totalCacheSize);
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        return new PresenterLoder<>(this, new PresenterFactory(){

            @Override
            public Presenter create() {
                return new SettingPresenter();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initOnClickListener(layClear, laySuggest, layAbus,tvBack);
        // If reading the cache size throws, the trace is printed and the label keeps its layout
        // text.
        try {
            setCacheText(DataClearUtil.getTotalCacheSize(App.mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The stored value is applied before the listener is attached, so restoring the state does
        // not write it back to SPUtil.
        cb1.setChecked(SPUtil.newInstance().getBoolean("jpush", true));
        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the new checked state under "jpush", the key that is read above.
                if(isChecked){
                    SPUtil.newInstance().putBoolean("jpush",true);
                }else{
                    SPUtil.newInstance().putBoolean("jpush",false);
                }
            }
        });

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected String getActionBarTitle() {
        return "设置";
    }

    @Override
    public void click(View v) {
        super.click(v);
        switch (v.getId()){
            case R.id.lay_clear:
                BaseDialog.showClearDialog(this, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(View v, AlertDialog dialog) {
                        // Any dialog button first closes the dialog, and only OK then clears the
                        // cache.
                        if (dialog != null && dialog.isShowing()) dialog.dismiss();
                        switch (v.getId()) {
                            case R.id.ok:
                                presenter.doClearCache();
                                break;
                        }
                    }
                });

                break;
            case R.id.lay_suggest:
                startActivity(new Intent(this, SuggestActivity.class));
                break;
            case R.id.lay_abus:
                startActivity(new Intent(this,AboutUsActivity.class));
                break;
            // Logout clears the stored user id, phone and certification, closes this screen, posts
            // EVENT_CLOSE_MAIN, then opens the login screen. WelcomeActivity treats an empty
            // "userid" as logged out.
            case R.id.tv_back:
                SPUtil.newInstance().putString("userid","");
                SPUtil.newInstance().putString("tel","");
                SPUtil.newInstance().putString("auth","");
                finishUs();
                EventBus.getDefault().post(new MessageEvent(Events.EVENT_CLOSE_MAIN));
                startActivity(new Intent(this,LoginActivity.class));
                break;
        }
    }
}
