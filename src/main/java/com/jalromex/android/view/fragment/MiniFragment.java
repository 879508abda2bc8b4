/*
 * Runs the profile tab: it shows the signed-in user's data, lets the user change nickname, ID
 * number and signature, and opens the message, settings and edit screens. Profile data arrives as
 * a UserInfoBean inside EventBus events and is drawn by showUserInfo; any result from a started
 * activity posts EVENT_GET_USER_INFO so the profile is fetched again. Edits are either typed into
 * prompt dialogs, which write the field and save through MiniPresenter at once, or sent to
 * EditActivity or EditNameActivity with the current values. The stored "userid" decides between
 * the logged-out "go login" view and the detail panel, and getters expose the on-screen values.
 */
package com.jalromex.android.view.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jalromex.android.R;
import com.jalromex.android.base.BaseDialog;
import com.jalromex.android.model.entity.finals.Events;
import com.jalromex.android.model.entity.resultbean.UserInfoBean;
import com.jalromex.android.presenter.impl.MiniPresenter;
import com.jalromex.android.view.MessageEvent;
import com.jalromex.android.view.activity.EditActivity;
import com.jalromex.android.view.activity.EditNameActivity;
import com.jalromex.android.view.activity.LoginActivity;
import com.jalromex.android.view.activity.SettingActivity;
import com.jalromex.android.view.activity.SmsActivity;
import com.jalromex.mylib.utils.NoDoubleClickUtils;
import com.jalromex.mylib.utils.SPUtil;
import com.jalromex.mylib.widget.border.view.BorderTextView;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的
 */

public class MiniFragment extends RefrashFragment {
    @BindView(R.id.btn_setting)
    ImageView btnSetting;//设置
    @BindView(R.id.iv111)
    ImageView iv111;//头像
    @BindView(R.id.iv44)
    ImageView iv44;
    @BindView(R.id.btn_sms)//消息
            ImageView btnSms;
    @BindView(R.id.btn_edit)//编辑
    BorderTextView btnEdit;
    @BindView(R.id.tv1)//昵称
            TextView tv1;
    @BindView(R.id.tv2)//手机号
            TextView tv2;
    @BindView(R.id.tv_room)//室号
            TextView tvRoom;
    @BindView(R.id.tv4)//身份证号
            TextView tv4;
    @BindView(R.id.tv44)
            TextView tv44;
    @BindView(R.id.layIdnum)//身份证
            RelativeLayout layIdnum;
    @BindView(R.id.tv5)//个性签名
            TextView tv5;
    @BindView(R.id.tv)
    TextView tv;//去登录
    @BindView(R.id.lay)
    LinearLayout lay;
    @BindView(R.id.lay1)
    RelativeLayout lay1;
    @BindView(R.id.tv_name)
    TextView tvName;//姓名
    @BindView(R.id.tv_nicheng)
    TextView tvNicheng;//昵称
    @BindView(R.id.tv_sex)
    TextView tvSex;//性别
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.nan)
    RadioButton nan;
    @BindView(R.id.nv)
    RadioButton nv;
    @BindView(R.id.edit)
    ImageView edit;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;//在不可编辑的群里，手动添加点击事件
    @BindView(R.id.lay_detail)
    RelativeLayout layDetail;
    @BindView(R.id.chv)
    ImageView chv;//头像

    //数据部分
    private UserInfoBean infoBean;//已获取的基础数据

    @Override
    protected int initContentView() {
        return R.layout.fragment_my2;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks login on every resume, so a logout made elsewhere hides the details when the
        // user returns; showing them again happens only in showUserInfo.
        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("dpc", "fragment result");
        EventBus.getDefault().post(new MessageEvent(Events.EVENT_GET_USER_INFO));
    }

    /**
     * Created in initView(Bundle); the click and dialog paths that call it assume that method has
     * already run.
     */
    MiniPresenter miniPresenter;

    /**
     * Only hides the details when logged out and never reverses that itself.
     */
    void initView() {
        if (TextUtils.isEmpty(SPUtil.newInstance().getString("userid"))/*未登录*/) {
            layDetail.setVisibility(View.GONE);
            tv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void doLoaded() {
        super.doLoaded();
        EventBus.getDefault().post(new MessageEvent(Events.EVENT_MAIN_TAB2));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        miniPresenter = new MiniPresenter(this);
        initOnClickListeners(btnEdit, ivEdit, btnSms, btnSetting, iv111, chv, rg, edit, layIdnum, tv1, tv5);
        // This listener opens LoginActivity directly, without the userid check and prompt that
        // onClick applies.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });
        // When no userid is stored, every check change ends with nan checked, so a logged-out user
        // cannot keep nv selected; changes while logged in pass through untouched.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (TextUtils.isEmpty(SPUtil.newInstance().getString("userid"))/*未登录*/) {
                    switch (checkedId) {
                        case R.id.nan:
                            nan.setChecked(nan.isChecked() ? false : true);
                            break;
                        case R.id.nv:
                            nv.setChecked(nv.isChecked() ? false : true);
                            break;
                    }
                    nan.setChecked(true);
                }
            }
        });
        // Shows the circle-cropped default avatar until showUserInfo loads a faceurl.
        Glide.with(this)
                .load(R.drawable.t10)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(chv);
    }

    @Override
    public void onClick(View v) {
        if (NoDoubleClickUtils.isDoubleClick()/*判断点击事件的时间间隔*/) {
            return;
        }
        super.onClick(v);
        String userid = SPUtil.newInstance().getString("userid");
        // Logged out: the prompt is cancelled rather than dismissed, and unlike the home tab the
        // host activity is not finished before LoginActivity opens.
        if (TextUtils.isEmpty(userid)) {
            BaseDialog.showIsGoLoginDialog(getActivity(), new BaseDialog.OnClickListener() {
                @Override
                public void onClick(View view, AlertDialog dialog) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.cancel();
                    }
                    switch (view.getId()) {
                        case R.id.gologin:
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            break;
                    }
                }
            });
        } else {
            switch (v.getId()) {
                case R.id.iv_edit:
                case R.id.btn_edit:
                    // The button text acts as the mode flag: "编辑个人信息" means view mode, so the
                    // first press switches to "保存个人信息" and enables the fields, with the phone
                    // field disabled, and the next press saves; showUpdateSuccess sets the text
                    // back.
                    if (btnEdit.getText().toString().equals("编辑个人信息")) {
                        btnEdit.setText("保存个人信息");
                        tv1.setEnabled(true);
                        tv2.setEnabled(false);
                        rg.setEnabled(true);
                        tv4.setEnabled(true);
                        tv5.setEnabled(true);
                    } else {
                        miniPresenter.doSaveUserInfo();
                    }
                    break;
                case R.id.btn_sms:
                    startActivity(new Intent(getContext(), SmsActivity.class));
                    break;
                case R.id.btn_setting:
                    startActivity(new Intent(getContext(), SettingActivity.class));
                    break;
                case R.id.iv111:
                case R.id.chv:
                    // Tapping the avatar asks for user info only once a profile has been loaded
                    // into infoBean.
                    if (infoBean != null) {
                        miniPresenter.doGetUserInfo();
                    }
                    break;
                case R.id.tv1:
                    showPromptInputDialog("请输入昵称", tv1);
                    break;
                case R.id.tv4:
                    showPromptInputDialog("请输入身份证号", tv4);
                    break;
                case R.id.tv5:
                    showPromptInputDialog("请输入个性签名", tv5);
                    break;
                case R.id.edit://跳转编辑页面
                    // Passes the current on-screen values, with sex taken from nan: checked gives
                    // "男", otherwise "女".
                    Intent intent = new Intent(getActivity(), EditActivity.class);
                    intent.putExtra("name", tvName.getText().toString());
                    intent.putExtra("username", tvNicheng.getText().toString());
                    intent.putExtra("tel", tv2.getText().toString());
                    intent.putExtra("sex", nan.isChecked() ? "男" : "女");
                    // The ID number comes from the loaded bean's idnum field, not from tv4, and is
                    // empty when no profile has been loaded.
                    String idnum = "";
                    if (infoBean != null && infoBean.data != null) {
                        idnum = infoBean.data.idnum;
                    }
                    intent.putExtra("idnum", idnum);
                    Log.e("dpc", "open EditActivity");
                    intent.putExtra("selfsign", tv5.getText().toString());
                    // Request code 153 is used for both edit screens, and onActivityResult does
                    // not check it.
                    startActivityForResult(intent, 153);
                    break;
                case R.id.layIdnum:
                    // Sends the same extras as the edit case above, so EditNameActivity starts
                    // from the current profile.
                    Intent intent1 = new Intent(getActivity(), EditNameActivity.class);
                    intent1.putExtra("username", tvNicheng.getText().toString());
                    intent1.putExtra("name", tvName.getText().toString());
                    intent1.putExtra("tel", tv2.getText().toString());
                    intent1.putExtra("sex", nan.isChecked() ? "男" : "女");
                    String idnum1 = "";
                    if (infoBean != null && infoBean.data != null) {
                        idnum1 = infoBean.data.idnum;
                    }
                    intent1.putExtra("idnum", idnum1);
                    intent1.putExtra("selfsign", tv5.getText().toString());
                    startActivityForResult(intent1, 153);
                    break;
            }
        }
    }

    /**
     * Every button closes the dialog first; only the ok button then reads the entered text from
     * its tag.
     */
    private void showPromptInputDialog(final String title, final TextView view) {
        BaseDialog.showPromptInputDialog(getActivity(), title,
                new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(View v, AlertDialog alertDialog) {
                        if (alertDialog != null && alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }
                        switch (v.getId()) {
                            case R.id.ok:
                                String input = (String) v.getTag();
                                // Empty input shows a toast with the dialog title and leaves both
                                // the field and the saved data unchanged.
                                if (TextUtils.isEmpty(input)) {
                                    toast(title, true);
                                    return;
                                }
                                // Writes the text into the field, then saves at once without
                                // waiting for the save button.
                                view.setText(input);
                                miniPresenter.doSaveUserInfo();
                                break;
                        }
                    }
                }
        );
    }

    public void showUserInfo(UserInfoBean userInfoBean) {
        // A null bean leaves the screen as it is; otherwise the detail panel replaces the login
        // text and the bean is kept for the avatar and edit actions.
        if (userInfoBean != null) {
            layDetail.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
            this.infoBean = userInfoBean;
            tv1.setText(userInfoBean.data.username);
            tvName.setText(userInfoBean.data.name);
            // The username field fills both tv1 and tvNicheng.
            tvNicheng.setText(userInfoBean.data.username);
            tv2.setText(userInfoBean.data.tel);
            // The ID row is locked, with its hints hidden, only when idcard is non-empty and
            // IDCertification is exactly "1"; nothing in this class enables it again.
            if (!TextUtils.isEmpty(userInfoBean.data.idcard)) {
                tv4.setText(userInfoBean.data.idcard);
                if (!TextUtils.isEmpty(userInfoBean.data.IDCertification) && userInfoBean.data.IDCertification.equals("1")) {
                    layIdnum.setEnabled(false);
                    tv44.setVisibility(View.GONE);
                    iv44.setVisibility(View.GONE);
                }
            }
            tv5.setText(userInfoBean.data.selfsign);
            if (!TextUtils.isEmpty(userInfoBean.data.faceurl)) {
                Glide.with(this)
                        .load(userInfoBean.data.faceurl)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(chv);
            } else {
                Glide.with(this)
                        .load(R.drawable.t10)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(chv);
            }
            // An empty sex leaves tvSex and the radio buttons unchanged; any value other than "男"
            // or "女" selects nan.
            if (!TextUtils.isEmpty(userInfoBean.data.sex)) {
                tvSex.setText(userInfoBean.data.sex);
                switch (userInfoBean.data.sex) {
                    case "男":
                        nan.setChecked(true);
                        break;
                    case "女":
                        nv.setChecked(true);
                        break;
                    default:
                        nan.setChecked(true);
                        break;
                }
            }
        }
    }

    //以下是获取数据的方式
    public String getSex() {
        // Reports "男" when nan is checked and "女" otherwise, including when neither button is
        // checked.
        return nan.isChecked() ? "男" : "女";
    }

    public String getIdnum() {
        // Returns the displayed idcard text, while the edit intents send the bean's idnum field
        // instead.
        return tv4.getText().toString();
    }

    public String getSelf() {
        return tv5.getText().toString();
    }

    public String getUsername() {
        return tv1.getText().toString();
    }

    public void showUpdateSuccess() {
        // Puts the edit button back into view mode after a successful update; the fields enabled
        // for editing are not disabled here.
        btnEdit.setText("编辑个人信息");
    }

    @Override
    protected void event(MessageEvent messageEvent) {
        super.event(messageEvent);
        // Other events are left to super.event, which runs first for every message.
        switch (messageEvent.message) {
            case Events.EVENT_GET_USER_INFO_SUCCESS:
                Log.e("dpc", "EVENT_GET_USER_INFO_SUCCESS");
                // mobj is cast without a type check, so senders of EVENT_GET_USER_INFO_SUCCESS and
                // EVENT_GET_USER_INFO_SUCCESS_FOR_PICTURE must attach a UserInfoBean.
                UserInfoBean userInfoBean = (UserInfoBean) messageEvent.mobj;
                showUserInfo(userInfoBean);
                break;
            case Events.EVENT_UPDATE_USER_INFO_SUCCESS:
                showUpdateSuccess();
                break;
            case Events.EVENT_GET_USER_INFO_SUCCESS_FOR_PICTURE://身份认证
                // Opens the verification dialog with the face image URL, or "" when there is none,
                // and status "待审核" only when facestatus is "0"; any other value, null included,
                // shows "审核已通过".
                userInfoBean = (UserInfoBean) messageEvent.mobj;
                if (userInfoBean != null) {
                    BaseDialog.showAgisDialog(getActivity(),
                            TextUtils.isEmpty(userInfoBean.data.faceurl) ? "" : userInfoBean.data.faceurl,
                            "0".equals(userInfoBean.data.facestatus) ? "待审核" : "审核已通过");
                }
                break;
        }
    }

    public void setLocation(String location) {
        // Shows the location text in the room-number field.
        tvRoom.setText(location);
    }

    public String getName() {
        // Trims surrounding whitespace, unlike the other getters, which return the field text as
        // is.
        return tvName.getText().toString().trim();
    }
}
