/*
 * Lets the user pick an open type, a house, a duration and a door, then asks the presenter to
 * unlock. House and door lists are fetched by the presenter, which calls back showHouseListDialog
 * and showLockDialog; the choices are kept in thisHouse and thisLock and read back through
 * getHouseBean, getLockBean and getType. The presenter also drives the in-progress, success and
 * failure dialogs. The chosen duration is only written into tvTime; no getter in this class
 * returns it.
 */
package com.jalromex.android.view.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalromex.android.R;
import com.jalromex.android.base.BaseDialog;
import com.jalromex.android.model.entity.resultbean.GetHouseListBean;
import com.jalromex.android.model.entity.resultbean.QueryLockDataBean;
import com.jalromex.android.presenter.impl.AccessControlPresenter;
import com.jalromex.android.utils.PresenterFactory;
import com.jalromex.android.utils.PresenterLoder;
import com.jalromex.android.view.inter.AccessControlView;
import com.jalromex.android.view.inter.ActionBarActivity;

import java.util.ArrayList;
import java.util.List;

public class AccessControlActivity extends ActionBarActivity<AccessControlPresenter, AccessControlView> implements AccessControlView {


    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;
    @BindView(R.id.lay_type)
    RelativeLayout layType;
    @BindView(R.id.lay_build)
    RelativeLayout layBuild;
    @BindView(R.id.lay_time)
    RelativeLayout layTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_build)
    TextView tvBuild;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_door)
    TextView tvDoor;
    @BindView(R.id.lay_door)
    RelativeLayout layDoor;
    @BindView(R.id.btn_open)
    TextView btnOpen;

    /**
     * Null until a house is picked in showHouseListDialog; getHouseBean returns it as is, so the
     * presenter sees null before a choice.
     */
    private GetHouseListBean.House thisHouse;
    /**
     * Set only when a door is picked in showLockDialog; stays null until then and keeps the last
     * choice afterwards.
     */
    private QueryLockDataBean.Lock thisLock;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // layoutBack is registered too, but click has no case for its id, so only super.click can
        // react to it.
        initOnClickListener(layType, layoutBack, layBuild, layTime, layDoor, btnOpen);
    }

    @Override
    public Loader<AccessControlPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoder<AccessControlPresenter>(this, new PresenterFactory<AccessControlPresenter>() {
            @Override
            public AccessControlPresenter create() {
                return new AccessControlPresenter();
            }
        });
    }

    @Override
    protected String getActionBarTitle() {
        return "门禁开启";
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_access_control;
    }


    @Override
    public void click(View v) {
        super.click(v);
        // Type and time rows open local pickers; the building and door rows ask the presenter,
        // whose data returns later through the show...Dialog callbacks.
        switch (v.getId()) {
            case R.id.lay_type:
                showTypeDialog();
                break;
            case R.id.lay_build:
                presenter.doGetHouseList();
                break;
            case R.id.lay_time:
                showTimeDialog();
                break;
            case R.id.lay_door:
                presenter.doGetDeviceList();
                break;
            case R.id.btn_open:
                // The presenter pulls the chosen type, house and lock through the getters, so
                // those rows should be set before this.
                presenter.doUpdateLockstatus();
                break;
        }
    }


    private void showTypeDialog() {
        // The list holds one option, so the type picker only ever offers remote opening.
        List<String> types = new ArrayList<>();
        types.add("远程开门");
        BaseDialog.showPupDialog(this, types, new BaseDialog.OnClickListener() {
            @Override
            public void onClick(View v, AlertDialog dialog) {
                // Dismisses before checking the id, so any button closes the dialog while only
                // confirm applies the choice.
                dialog.dismiss();
                switch (v.getId()) {
                    case R.id.confirm:
                        // The tag carries the picked list item, a String here because the list is
                        // Strings.
                        String type = (String) v.getTag();
                        tvType.setText(type);
                        // Only the remote-open type renames the button to 开门; any other text
                        // leaves the button as it was.
                        switch (type) {
                            case "远程开门":
                                btnOpen.setText("开门");
                                break;
                        }
                        break;
                }
            }
        });

    }


    private void showTimeDialog() {
        List<String> times = new ArrayList<>();
        // Builds the options "1" to "20"; picking "5" shows "5分钟" in tvTime.
        for (int i = 1; i <= 20; i++) {
            times.add(i + "");
        }
        BaseDialog.showPupDialog(this, times, new BaseDialog.OnClickListener() {
            @Override
            public void onClick(View v, AlertDialog dialog) {
                dialog.dismiss();
                switch (v.getId()) {
                    case R.id.confirm:
                        String time = (String) v.getTag();
                        tvTime.setText(time + "分钟");
                        break;
                }
            }
        });

    }

    @Override
    public void showHouseListDialog(List<GetHouseListBean.House> houses) {
        // A null or empty list shows nothing, so a fetch that finds no houses gives no feedback
        // here.
        if (houses != null && houses.size() > 0) {
            BaseDialog.showPupDialog(AccessControlActivity.this, houses, new BaseDialog.OnClickListener() {
                @Override
                public void onClick(View v, AlertDialog dialog) {
                    dialog.dismiss();

                    switch (v.getId()) {
                        case R.id.confirm:
                            // The tag is the picked House object itself, and its toString is the
                            // text the row shows.
                            GetHouseListBean.House house = (GetHouseListBean.House) v.getTag();
                            thisHouse = house;
                            tvBuild.setText(house.toString());
                            break;
                    }
                }
            });
        }
    }

    @Override
    public CharSequence getType() {
        // Reads the row text, so before a pick it returns whatever text the layout gives tvType.
        return tvType.getText().toString();
    }

    @Override
    public GetHouseListBean.House getHouseBean() {
        return thisHouse;
    }

    @Override
    public void showLockDialog(List<QueryLockDataBean.Lock> lockdata) {
        if (lockdata != null && lockdata.size() > 0) {
            BaseDialog.showPupDialog(AccessControlActivity.this, lockdata, new BaseDialog.OnClickListener() {
                @Override
                public void onClick(View v, AlertDialog dialog) {
                    dialog.dismiss();

                    switch (v.getId()) {
                        case R.id.confirm:
                            // The door row shows the lock's toString, while thisLock keeps the
                            // object for getLockBean.
                            QueryLockDataBean.Lock lock = (QueryLockDataBean.Lock) v.getTag();
                            tvDoor.setText(lock.toString());
                            thisLock = lock;
                            break;
                    }
                }
            });
        }
    }

    @Override
    public QueryLockDataBean.Lock getLockBean() {

        return thisLock;
    }

    @Override
    public void showLockingDialog() {
        // In-progress message with both flags false; success passes true,false and failure
        // true,true, so the second flag is set only on failure.
        BaseDialog.showOpenDoorDialog(this, "远程开启中,请稍候", false, false);
    }

    @Override
    public void showOpenFailedDialog() {
        BaseDialog.showOpenDoorDialog(this, "远程开启失败，可重新开启", true, true);
    }

    @Override
    public void showOpenSuccessDialog() {
        BaseDialog.showOpenDoorDialog(this, "远程开启成功！", true, false);
    }
}
