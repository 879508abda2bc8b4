/*
 * Collects house information for saving. tv1 holds the location text, and lay2 to lay6 ask the
 * presenter for community, building, unit, room and user-type lists. Each list is shown in a
 * BaseDialog popup; the chosen item's text goes into its TextView and, apart from user type, its
 * id goes to the presenter. lay7 opens ScanActivity when tv7 is empty and DetailShowActivity
 * otherwise, and a scan result (request 33, result 34) fills tv7 and the presenter. btn_save calls
 * doAddHouseInfo, which reads the fields back through the getters and can clear dependent fields
 * through the set*Empty methods.
 */
package com.jalromex.android.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalromex.android.R;
import com.jalromex.android.base.BaseDialog;
import com.jalromex.android.model.entity.resultbean.GetBuildingListBean;
import com.jalromex.android.model.entity.resultbean.GetCommunityListBean;
import com.jalromex.android.model.entity.resultbean.GetRoomListBean;
import com.jalromex.android.model.entity.resultbean.GetUnitListBean;
import com.jalromex.android.model.entity.resultbean.ScanQRCodeBean;
import com.jalromex.android.presenter.impl.SavePresenter;
import com.jalromex.android.utils.PresenterFactory;
import com.jalromex.android.utils.PresenterLoder;
import com.jalromex.android.view.inter.ActionBarActivity;
import com.jalromex.android.view.inter.SaveView;

import java.io.Serializable;
import java.util.List;

public class SaveActivity extends ActionBarActivity<SavePresenter, SaveView> implements SaveView {

    @BindView(R.id.lay1)
    RelativeLayout lay1;
    @BindView(R.id.lay2)
    RelativeLayout lay2;
    @BindView(R.id.lay3)
    RelativeLayout lay3;
    @BindView(R.id.lay4)
    RelativeLayout lay4;
    @BindView(R.id.lay5)
    RelativeLayout lay5;
    @BindView(R.id.lay6)
    RelativeLayout lay6;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.btn_save)
    TextView btnSave;
    @BindView(R.id.lay7)
    RelativeLayout lay7;

    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.iv77)
    ImageView iv77;

    @Override
    public Loader<SavePresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoder<SavePresenter>(this, new PresenterFactory<SavePresenter>() {
            @Override
            public SavePresenter create() {
                return new SavePresenter();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // locationStart runs at once, so a location can fill tv1 before any tap on lay1.
        initOnClickListener(lay1, lay2, lay3, lay4, lay5, lay6, lay7, btnSave);
        locationStart();

    }

    @Override
    public void setLocation(String locationDescribe) {
        // A null or empty description leaves whatever tv1 already shows.
        if (!TextUtils.isEmpty(locationDescribe)) {
            tv1.setText(locationDescribe);
        }
    }

    @Override
    public void click(View v) {
        super.click(v);
        // Until the loader delivers a presenter, taps on every view do nothing beyond the base
        // handling.
        if (presenter == null) {
            return;
        }
        int id = v.getId();
        switch (id) {
            case R.id.lay1:
                locationStart();
                break;
            case R.id.lay2:
                presenter.doGetCommunityList();
                break;
            case R.id.lay3:
                presenter.doGetBuildingList();
                break;
            case R.id.lay4:
                presenter.doGetUnitList();
                break;
            case R.id.lay5:
                presenter.doGetRoomList();
                break;
            case R.id.lay6:
                presenter.doGetUserTypeList();
                break;
            case R.id.lay7:
                // The text in tv7 decides the route. Empty starts a scan for a result, and
                // non-empty shows that text in DetailShowActivity.
                String detail = tv7.getText().toString();
                if(TextUtils.isEmpty(detail)) {
                    Intent intent = new Intent(this, ScanActivity.class);
                    startActivityForResult(intent, 33);
                }else {
                    Intent intent=new Intent(this, DetailShowActivity.class);
                    intent.putExtra("detail", detail);
                    startActivity(intent);

                }
                break;
            case R.id.btn_save:
                presenter.doAddHouseInfo();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 34 for request 33 is acted on. tv7 gets the scanned DZMC, the presenter
        // gets the whole Data, and the arrow icon changes to match.
        if (requestCode == 33) {
            if (resultCode == 34) {
                Serializable detail=data.getSerializableExtra("detail");
                if (detail != null) {
                    ScanQRCodeBean.Data scanData =(ScanQRCodeBean.Data ) detail;
                    tv7.setText(scanData.DZMC);
                    presenter.setData(scanData);
                    iv77.setImageResource(R.drawable.selector_youjiantou);
                }
                  }
        }
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_save;
    }

    @Override
    protected String getActionBarTitle() {
        return "添加信息";
    }

    @Override
    public String getHouseAddress() {
        // This and the getters below return the displayed text untrimmed, so a field never chosen
        // gives its current text, "" after a clear.
        return tv1.getText().toString();
    }

    @Override
    public String getHouseCountry() {
        return tv2.getText().toString();
    }

    @Override
    public String getHouseBuilding() {
        return tv3.getText().toString();
    }

    @Override
    public String getHouseUnit() {
        return tv4.getText().toString();
    }

    @Override
    public String getHouseRoom() {
        return tv5.getText().toString();
    }
    @Override
    public String getUserType() {
        return tv6.getText().toString();
    }

    @Override
    public void onSaveSuccess() {
        // After the success toast the screen closes through finishUs.
        toast("房产保存成功",true);
        finishUs();
    }
    @Override
    public void showCommunityList(List<GetCommunityListBean.Community> dropDownList) {
        // A null list opens no popup. The dialog is dismissed on any click, and only the confirm
        // view's tag, the chosen item, is read.
        if (dropDownList != null) {
            BaseDialog.showPupDialog(SaveActivity.this, dropDownList, new BaseDialog.OnClickListener() {
                @Override
                public void onClick(View v, AlertDialog dialog) {
                    dialog.dismiss();
                    switch (v.getId()) {
                        case R.id.confirm:
                            GetCommunityListBean.Community community = (GetCommunityListBean.Community) v.getTag();
                            tv2.setText(community.toString());
                            // The presenter keeps the id, while tv2 shows the item's toString
                            // text.
                            presenter.setCommunityid(community.id);
                            break;
                    }
                }

            });
        }
    }

    @Override
    public void showBuildingList(List<GetBuildingListBean.Building> dropDownList) {
        if (dropDownList != null) {
            BaseDialog.showPupDialog(SaveActivity.this, dropDownList, new BaseDialog.OnClickListener() {
                @Override
                public void onClick(View v, AlertDialog dialog) {
                    dialog.dismiss();
                    switch (v.getId()) {
                        case R.id.confirm:
                            GetBuildingListBean.Building building = (GetBuildingListBean.Building) v.getTag();
                            tv3.setText(building.toString());
                            // The building id is stored in the presenter, and the text is shown in
                            // tv3.
                            presenter.setBuildingid(building.id);
                            break;
                    }
                }

            });
        }
    }

    @Override
    public void showUnitList(List<GetUnitListBean.Unit> dropDownList) {
        if (dropDownList != null) {
            BaseDialog.showPupDialog(SaveActivity.this, dropDownList, new BaseDialog.OnClickListener() {
                @Override
                public void onClick(View v, AlertDialog dialog) {
                    dialog.dismiss();
                    switch (v.getId()) {
                        case R.id.confirm:
                            GetUnitListBean.Unit unit = (GetUnitListBean.Unit) v.getTag();
                            tv4.setText(unit.toString());
                            // The unit id is stored in the presenter, and the text is shown in
                            // tv4.
                            presenter.setUnitid(unit.id);
                            break;
                    }
                }

            });
        }
    }

    @Override
    public void showRoomList(List<GetRoomListBean.Room> dropDownList) {
        if (dropDownList != null) {
            BaseDialog.showPupDialog(SaveActivity.this, dropDownList, new BaseDialog.OnClickListener() {
                @Override
                public void onClick(View v, AlertDialog dialog) {
                    dialog.dismiss();
                    switch (v.getId()) {
                        case R.id.confirm:
                            GetRoomListBean.Room room = (GetRoomListBean.Room) v.getTag();
                            tv5.setText(room.toString());
                            Log.e("dpc", "item.extra = " + room.extra);
                            // Room is the only picker that also passes its extra value to the
                            // presenter along with the id.
                            presenter.setRoomid(room.id,room.extra);
                            break;
                    }
                }

            });
        }
    }

    @Override
    public void showUserTypeList(List<String> userTypes) {
        if (userTypes != null) {
            BaseDialog.showPupDialog(SaveActivity.this, userTypes, new BaseDialog.OnClickListener() {
                @Override
                public void onClick(View v, AlertDialog dialog) {
                    dialog.dismiss();
                    switch (v.getId()) {
                        case R.id.confirm:
                            String s = (String) v.getTag();
                            // No id is passed to the presenter here, so user type reaches it only
                            // as tv6's text through getUserType.
                            tv6.setText(s.toString());
                            break;
                    }
                }

            });
        }
    }

    @Override
    public void setBuildingEmpty() {
        // Clearing tv3 makes getHouseBuilding return "".
        tv3.setText("");
    }

    @Override
    public void setUnitEmpty() {
        tv4.setText("");
    }

    @Override
    public void setRoomEmpty() {
        tv5.setText("");
    }
    @Override
    public String getDetail() {
        return tv7.getText().toString();
    }
    @Override
    public void setDetailEmpty() {
        // An empty tv7 makes the next lay7 tap start a scan again instead of showing details.
        tv7.setText("");
    }
    @Override
    public void setDetail(String extra) {
        // Non-empty text here makes a lay7 tap open DetailShowActivity with it.
        tv7.setText(extra);
    }
}
