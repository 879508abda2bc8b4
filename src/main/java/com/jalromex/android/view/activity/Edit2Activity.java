/*
 * Edits either the nickname or the personal signature, depending on the "titletype" extra ("1" or
 * "2"). initView copies every profile field from the intent and prefills the box. On ok, the entry
 * is checked for length, and then all six profile fields go to the presenter's update call, so
 * fields not being edited keep their values. On success, the trimmed text is returned under "edit"
 * with result code 8 and the screen closes.
 */
package com.jalromex.android.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalromex.android.R;
import com.jalromex.android.base.BaseMvpActivity;
import com.jalromex.android.presenter.impl.Edit2Presenter;
import com.jalromex.android.utils.PresenterFactory;
import com.jalromex.android.utils.PresenterLoder;
import com.jalromex.android.view.inter.Edit2View;

/**
 * 编辑昵称或个性签名
 */

public class Edit2Activity extends  BaseMvpActivity<Edit2Presenter,Edit2View> implements Edit2View {
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.ok)
    TextView ok;
    /**
     * "1" selects nickname editing and "2" selects signature editing. It is returned by
     * getActionBarTitle, and click() uses it to choose the length rule.
     */
    private String titletype;
    private String tit;
    private String name;
    private String username;
    private String selfsign;
    /**
     * These values are carried through unchanged so the update request always sends the full
     * profile.
     */
    private String tel;
    private String sex;
    private String idnum;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initOnClickListener(back,ok,close);
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        tit = intent.getStringExtra("title");
        tel = intent.getStringExtra("tel");
        sex = intent.getStringExtra("sex");
        idnum = intent.getStringExtra("idnum");
        username = intent.getStringExtra("username");
        selfsign = intent.getStringExtra("selfsign");
        titletype = intent.getStringExtra("titletype");
        title.setText(tit);
        // The caller must supply "titletype", because switching on a null String throws
        // NullPointerException. Any code other than "1" or "2" leaves the box empty.
        switch (titletype){
            case "1":
                edit.setText(username);
                break;
            case "2":
                edit.setText(selfsign);
                break;
        }
        // Puts the cursor after the prefilled text so typing continues at the end.
        edit.setSelection(edit.getText().length());

    }

    @Override
    public Loader<Edit2Presenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoder<>(this, new PresenterFactory<Edit2Presenter>() {
            @Override
            public Edit2Presenter create() {
                return new Edit2Presenter();
            }
        });
    }


    @Override
    public void click(View v) {
        super.click(v);
        switch (v.getId()){
            case R.id.close:
                edit.setText("");
                break;
            case R.id.ok:
                // Here "title" holds the titletype code, not the visible heading text.
                String title = getActionBarTitle();
                String temp = getEdit();
                // Trimmed input that is empty or only spaces does nothing and shows no message.
                if(!TextUtils.isEmpty(temp)){
                    switch (title){
                        case "1":
                            username = temp;
                            // The limit counts Java chars. A 6-character nickname passes; a
                            // 7-character one shows the toast and sends no request.
                            if(username.length()>6){
                                toast("请输入不超过6个字符昵称",true);
                                return;
                            }
                            break;
                        case "2":
                            selfsign = temp;
                            // The signature limit is 20 chars. At 21 the toast appears and the
                            // method returns before any request is made.
                            if(selfsign.length()>20){
                                toast("请输入不超过20个字符个性签名",true);
                                return;
                            }
                            break;
                    }
                    Log.e("dpc","tel = "+tel+",sex = "+
                            sex+",idnum = "+idnum
                            +",username = "+username
                            +",selfsign = "+selfsign
                            +",name = "+name);
                    // A titletype other than "1" or "2" skips both checks but still sends the
                    // update.
                    presenter.doUpdateUserInfo(tel,sex,idnum,username,selfsign,name);
                }
                break;
        }
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_edit2;
    }

    @Override
    public String getActionBarTitle() {
        return titletype;
    }

    @Override
    public String getEdit() {
        return edit.getText().toString().trim();
    }

    @Override
    public void onUpdateUserInfoSuccess() {
        Intent intent = getIntent();
        // The text is read again from the box. It matches what was sent unless the box changed
        // while the request was running.
        intent.putExtra("edit",edit.getText().toString().trim());
        // EditActivity accepts a returned edit only with result code 8.
        setResult(8,intent);
        finishUs();
    }

}
