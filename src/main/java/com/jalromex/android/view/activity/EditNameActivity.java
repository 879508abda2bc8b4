/*
 * Edits the real name and ID number for certification. initView prefills both boxes from intent
 * extras, and each close icon clears its own box. ok calls the presenter's doCertification with no
 * arguments, while the trimmed entries are exposed through getEditName and getEditIdnum. A success
 * callback closes the screen; the back text returns 0X88.
 */
package com.jalromex.android.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalromex.android.R;
import com.jalromex.android.base.BaseMvpActivity;
import com.jalromex.android.presenter.impl.EditNamePresenter;
import com.jalromex.android.utils.PresenterFactory;
import com.jalromex.android.utils.PresenterLoder;
import com.jalromex.android.view.inter.EditNameView;

/**
 * 编辑名字，身份证号
 */

public class EditNameActivity extends BaseMvpActivity<EditNamePresenter, EditNameView> implements EditNameView {
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.edit2)
    EditText edit2;
    @BindView(R.id.close2)
    ImageView close2;
    @BindView(R.id.ok)
    TextView ok;
    /**
     * Read from the intent only so it can be logged.
     */
    private String username;
    private String name;
    private String idnum;
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // back is left out of the dispatch list because its own listener, set below, returns a
        // result code.
        initOnClickListener(close,close2,ok);

        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        Log.e("dpc","username = "+username);
        name = intent.getStringExtra("name");
        idnum = intent.getStringExtra("idnum");
        // A missing extra leaves its box empty.
        edit.setText(name);
        edit2.setText(idnum);
        // Only the name box gets its cursor moved to the end; the ID box keeps the default cursor
        // position.
        edit.setSelection(edit.getText().length());
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0X88 with no data, the same back code that EditActivity uses.
                setResult(0X88);
                finish();
            }
        });
    }

    @Override
    public Loader<EditNamePresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoder<>(this, new PresenterFactory<EditNamePresenter>() {
            @Override
            public EditNamePresenter create() {
                return new EditNamePresenter();
            }
        });
    }

    @Override
    public void click(View v) {
        super.click(v);
        switch (v.getId()) {
            case R.id.close:
                edit.setText("");
                break;
            case R.id.close2:
                edit2.setText("");
                break;
            case R.id.ok://提交认证
                // No values are passed here; the entries are reachable only through the view's
                // getters.
                presenter.doCertification();
                break;
        }
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_edit_name;
    }

    @Override
    public void onUpdateUserInfoSuccess() {
        // Closes without setting a result.
        finishUs();
    }

    @Override
    public String getEditName() {
        // Surrounding spaces are removed, so "  abc " becomes "abc", and input of only spaces
        // becomes empty.
        return edit.getText().toString().trim();
    }

    @Override
    public String getEditIdnum() {
        return edit2.getText().toString().trim();
    }
}
