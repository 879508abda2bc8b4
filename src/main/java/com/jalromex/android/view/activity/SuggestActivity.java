/*
 * Feedback form. The left action-bar button asks the presenter to submit, and the presenter reads
 * the text through getSuggestEdit. On success, uploadSuccess shows a toast and closes the screen
 * after 800 ms.
 */
package com.jalromex.android.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.jalromex.android.R;
import com.jalromex.android.presenter.impl.SuggestPresenter;
import com.jalromex.android.utils.PresenterFactory;
import com.jalromex.android.utils.PresenterLoder;
import com.jalromex.android.view.inter.ActionBarActivity;
import com.jalromex.android.view.inter.SuggestView;

public class SuggestActivity extends ActionBarActivity<SuggestPresenter,SuggestView> implements SuggestView{

    @BindView(R.id.edit)
    EditText edit;

    @Override
    public Loader<SuggestPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoder<SuggestPresenter>(this, new PresenterFactory<SuggestPresenter>() {
            @Override
            public SuggestPresenter create() {
                return new SuggestPresenter();
            }
        });
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_suggest;
    }

    @Override
    protected String getActionBarTitle() {
        return "意见反馈";
    }

    @Override
    protected String getLeftBtnText() {
        return "提交" ;
    }

    @Override
    protected boolean isLeftBtnShow() {
        return true;
    }

    @Override
    public void click(View v) {
        super.click(v);
        switch (v.getId()){
            case R.id.tv_left_btn:
                if(presenter != null) presenter.doFeedback();
                break;
        }
    }

    @Override
    public String getSuggestEdit() {
        return edit.getText().toString().trim();
    }

    @Override
    public void uploadSuccess() {
        toast("意见反馈成功",false);
        // The Handler is bound to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finishUs();
            }
        },800);

    }

}
