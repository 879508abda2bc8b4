/*
 * Profile editing screen. It shows the nickname and signature from intent extras and selects a sex
 * radio button. Tapping the nickname or signature row opens Edit2Activity with the whole profile;
 * a result of code 8 carrying "edit" updates that row. Changing the radio selection sends an
 * immediate profile update, but only for registered users (those with a non-empty "userid" in
 * SPUtil). The back layout returns result 0X88.
 */
package com.jalromex.android.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalromex.android.R;
import com.jalromex.android.presenter.impl.Edit2Presenter;
import com.jalromex.android.utils.PresenterFactory;
import com.jalromex.android.utils.PresenterLoder;
import com.jalromex.android.view.inter.ActionBarActivity;
import com.jalromex.android.view.inter.Edit2View;
import com.jalromex.mylib.utils.SPUtil;

/**
 * 编辑个人资料
 */

public class EditActivity extends ActionBarActivity<Edit2Presenter, Edit2View> implements Edit2View {
    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;
    @BindView(R.id.tv_nicheng)
    TextView tvNicheng;
    @BindView(R.id.lay_nc)
    RelativeLayout layNc;
    @BindView(R.id.tv_qianming)
    TextView tvQianming;
    @BindView(R.id.lay_qm)
    RelativeLayout layQm;
    @BindView(R.id.nan)
    RadioButton nan;
    @BindView(R.id.nv)
    RadioButton nv;
    @BindView(R.id.rg)
    RadioGroup rg;
    /**
     * Profile values from the intent. They are forwarded to Edit2Activity and to update calls, and
     * sex is also rewritten when the radio selection changes.
     */
    private String username;
    private String name;
    private String tel;
    private String sex;
    private String idnum;
    private String selfsign;

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        return new PresenterLoder<>(this, new PresenterFactory<Edit2Presenter>() {
            @Override
            public Edit2Presenter create() {
                return new Edit2Presenter();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // layoutBack is not in the dispatch list because it gets its own listener below.
        initOnClickListener(layNc, layQm);
        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        name = intent.getStringExtra("name");
        tel = intent.getStringExtra("tel");
        sex = intent.getStringExtra("sex");
        idnum = intent.getStringExtra("idnum");
        selfsign = intent.getStringExtra("selfsign");
        tvNicheng.setText(username);
        tvQianming.setText(selfsign);
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns 0X88 with no data to the caller.
                setResult(0X88);
                finish();
            }
        });
        // "女" checks nv, and any other non-empty value checks nan. A null or empty sex leaves both
        // unchecked.
        if(!TextUtils.isEmpty(sex)) {
            switch (sex){
                case "女":
                    nv.setChecked(true);
                    break;
                default:
                    nan.setChecked(true);
            }
        }
        // The listener is attached after the initial check, so prefilling the sex does not trigger
        // an update.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(TextUtils.isEmpty(SPUtil.newInstance().getString("userid"))){//游客
                    // When no userid is stored, the state of the button that was just checked is
                    // flipped, and no update is sent.
                    switch (checkedId) {
                        case R.id.nv:
                            nv.setChecked(!nv.isChecked());
                            break;
                        case R.id.nan:
                            nan.setChecked(!nan.isChecked());
                            break;
                    }
                }else {//注册用户
                    Log.e("dpc","setOnCheckedChangeListener");
                    sex = nan.isChecked() ? "男" : "女";
                    // The nickname and signature come from the displayed rows, so values already
                    // returned by Edit2Activity are included.
                    presenter.doUpdateUserInfo(tel, nan.isChecked() ? "男" : "女", idnum,tvNicheng.getText().toString(), tvQianming.getText().toString(),name);

                }
            }
        });
    }

    @Override
    public void click(View v) {
        super.click(v);
        switch (v.getId()) {
            case R.id.lay_nc:
                // The sex extra is the last one chosen here (or received), so Edit2Activity keeps it.
                Intent intent1 = new Intent(this,Edit2Activity.class);
                intent1.putExtra("tel",tel);
                intent1.putExtra("sex",sex);
                intent1.putExtra("name",name);
                intent1.putExtra("idnum",idnum);
                // The rows, not the fields, supply the nickname and signature, so earlier edits
                // carry into the next launch.
                intent1.putExtra("username",tvNicheng.getText().toString());
                intent1.putExtra("selfsign",tvQianming.getText().toString());
                intent1.putExtra("title","编辑昵称");
                intent1.putExtra("titletype","1");
                // Request code 1 marks a nickname edit and 2 a signature edit; onActivityResult
                // uses these to pick the row.
                startActivityForResult(intent1,1);
                break;
            case R.id.lay_qm:
                Intent intent2 = new Intent(this,Edit2Activity.class);
                intent2.putExtra("tel",tel);
                intent2.putExtra("sex",sex);
                intent2.putExtra("name",name);
                intent2.putExtra("idnum",idnum);
                intent2.putExtra("username",tvNicheng.getText().toString());
                intent2.putExtra("selfsign",tvQianming.getText().toString());
                intent2.putExtra("title","编辑签名");
                intent2.putExtra("titletype","2");
                startActivityForResult(intent2,2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 8 updates a row. Back (0X88) or a cancel leaves both rows as they were.
        if(requestCode==1&&resultCode==8){
            tvNicheng.setText(data.getStringExtra("edit"));
        }else if(requestCode==2&&resultCode==8){
            tvQianming.setText(data.getStringExtra("edit"));
        }
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_edit;
    }

    @Override
    public String getActionBarTitle() {
        return "编辑信息";
    }

    @Override
    public String getEdit() {
        return null;
    }

    @Override
    public void onUpdateUserInfoSuccess() {

    }
}
