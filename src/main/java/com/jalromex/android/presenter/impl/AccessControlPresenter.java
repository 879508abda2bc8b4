/*
 * Drives opening a door in steps: an open method must be chosen before houses are listed, a house
 * before its locks are queried, and a lock before an open is requested. Every response returns
 * through successful or error with an Actions flag. An accepted open request starts polling
 * through mHandler, with a tick every 3 seconds asking OpenDoorRe whether the door opened. Polling
 * stops when a status "1" reply shows success, or after ten ticks, when the failure dialog
 * appears. The count field and the pending handler message 1 carry the polling state between
 * ticks.
 */
package com.jalromex.android.presenter.impl;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.jalromex.android.base.BaseMvpPresenter;
import com.jalromex.android.model.entity.finals.Actions;
import com.jalromex.android.model.entity.resultbean.Basebean;
import com.jalromex.android.model.entity.resultbean.GetHouseListBean;
import com.jalromex.android.model.entity.resultbean.OpenDoorReBean;
import com.jalromex.android.model.entity.resultbean.QueryLockDataBean;
import com.jalromex.android.model.entity.resultbean.UpdateLockstatusBean;
import com.jalromex.android.model.impl.HouseModel;
import com.jalromex.android.model.impl.OpenDoorModel;
import com.jalromex.android.view.inter.AccessControlView;
import com.jalromex.mylib.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class AccessControlPresenter extends BaseMvpPresenter<AccessControlView> {
    /**
     * Uses the Looper of the thread that builds the presenter; message what 1 is the poll tick,
     * and other values are ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    doPolling(false);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Refreshed by checkViewAttach at each entry point and read by doPolling and error.
     */
    private AccessControlView accessControlView;
    private HouseModel houseModel=new HouseModel();
    private OpenDoorModel openDoorModel=new OpenDoorModel();

    /**
     * Poll counter. It is reset to 0 on a confirmed open or on timeout, and a new chain starts it
     * at 1.
     */
    private int count = 0;

    /**
     * Besides the open-method check, the request carries ACTION_GETHOUSELIST, the flag that
     * successful switches on for this reply.
     */
    public void doGetHouseList() {
        accessControlView = checkViewAttach();
        if (accessControlView != null) {
            if (TextUtils.isEmpty(accessControlView.getType())) {
                accessControlView.toast("请先选择开门方式", true);
            } else {
                // 获取房产列表
                houseModel.getGetHouseList(SPUtil.newInstance().getString("userid"),SPUtil.newInstance().getString("tel"),this,Actions.ACTION_GETHOUSELIST);
            }
        }
    }

    /**
     * Needs a chosen house with a non-empty houseid. QueryLockData takes tel before userid, the
     * reverse of getGetHouseList's order.
     */
    public void doGetDeviceList() {
        accessControlView = checkViewAttach();
        if (accessControlView != null) {
            GetHouseListBean.House houseBean = accessControlView.getHouseBean();
            if (houseBean == null || TextUtils.isEmpty(houseBean.houseid)) {
                accessControlView.toast("请先选择楼宇", true);
            } else {
                // 获取楼宇的门禁信息
                openDoorModel.QueryLockData(SPUtil.newInstance().getString("tel"),SPUtil.newInstance().getString("userid"),houseBean.houseid,this);
            }
        }
    }

    public void doUpdateLockstatus() {
        accessControlView = checkViewAttach();
        if (accessControlView != null) {
            QueryLockDataBean.Lock lockBean = accessControlView.getLockBean();
            if (lockBean == null || TextUtils.isEmpty(lockBean.devicecode)) {
                accessControlView.toast("请先选择大门", true);
            } else {
                accessControlView.showLockingDialog();
                // 开门
                openDoorModel.UpdateLockstatus(SPUtil.newInstance().getString("userid"),lockBean.devicecode,this);
            }
        }
    }

    @Override
    public void successful(Basebean result, int flag) {
        // With no view attached the result is dropped, super.successful included.
        accessControlView = checkViewAttach();
        if (accessControlView != null) {
            super.successful(result, flag);
            switch (flag) {
                case Actions.ACTION_GETHOUSELIST:
                    GetHouseListBean houseListBean = (GetHouseListBean) result;
                    if (houseListBean != null && houseListBean.houselist != null) {
                        List<GetHouseListBean.House> houseList = new ArrayList<>();
                        for (GetHouseListBean.House house : houseListBean.houselist) {
                            // Only approved houses (housestatus "1") are offered. Statuses
                            // "1","0","1" give a two-item dialog, all non-"1" statuses give the
                            // toast, and a null houselist shows nothing.
                            if (house.housestatus.equals("1")) {
                                houseList.add(house);
                            }
                        }
                        if (houseList.size() > 0) {
                            accessControlView.showHouseListDialog(houseList);
                        } else {
                            accessControlView.toast("暂时没有审核通过房产", true);
                        }
                    }
                    break;
                case Actions.ACTION_QUERYLOCKDATA:
                    QueryLockDataBean lockDataBean = (QueryLockDataBean) result;
                    Log.e("dpc", "lockDataBean =" + lockDataBean);
                    Log.e("dpc", "lockDataBean.lockdata = " + lockDataBean.locadata);
                    // A missing or empty lock list shows nothing, not even a toast.
                    if (lockDataBean != null && lockDataBean.locadata != null && lockDataBean.locadata.size() > 0) {
                        accessControlView.showLockDialog(lockDataBean.locadata);
                    }
                    break;
                case Actions.ACTION_UPDATELOCKSTATUS:
                    UpdateLockstatusBean lockstatusBean = (UpdateLockstatusBean) result;
                    // Any status but "1", null included, shows the failure dialog without polling.
                    if ("1".equals(lockstatusBean.status)) {
                        doPolling(true);
                    } else {
                        accessControlView.showOpenFailedDialog();
                    }
                    break;
                case Actions.ACTION_OPENDOORRE:
                    OpenDoorReBean reBean = (OpenDoorReBean) result;
                    // Other statuses are ignored and the tick already scheduled goes on.
                    if ("1".equals(reBean.status)) {
                        accessControlView.showOpenSuccessDialog();
                        mHandler.removeMessages(1);
                        count = 0;
                    }
                    break;

            }
        }
    }

    @Override
    public void error(String status, String msg, int... flag) {
        // An ACTION_UPDATELOCKSTATUS error shows the failure dialog. ACTION_OPENDOORRE errors are
        // dropped, and the next tick already scheduled still runs.
        if (flag.length > 0 && flag[0] == Actions.ACTION_UPDATELOCKSTATUS) {
            accessControlView.showOpenFailedDialog();
        } else if (flag.length > 0 && flag[0] == Actions.ACTION_OPENDOORRE) {
            // 轮询开门结果失败时不提示
        } else {
            // Errors for any other flag go to the base presenter's handling.
            super.error(status, msg, flag);
        }
    }

    /**
     * Trace: the first call leaves count at 1 and queues a tick in 3 s. Each tick raises count and
     * sends one OpenDoorRe, so ticks run at counts 2 to 11, and the tenth request goes out near 30
     * s, after which the chain stops.
     */
    private void doPolling(Boolean isFirst) {
        count++;
        if (isFirst) {
            // A new chain counts from 1, even while an earlier one is still running.
            count = 1;
            mHandler.removeMessages(1);
            mHandler.sendEmptyMessageDelayed(1, 3000);
        } else {
            doWork();
            // Checked after doWork, so the final tick's request is still sent before the failure
            // dialog appears.
            if (count > 10) {
                count = 0;
                mHandler.removeMessages(1);
                if (accessControlView != null) {
                    accessControlView.showOpenFailedDialog();
                }
            } else {
                mHandler.sendEmptyMessageDelayed(1, 3000);
            }
        }
    }

    private void doWork() {
        accessControlView = checkViewAttach();
        if (accessControlView != null) {
            // The lock is read afresh each tick, so the device queried is whichever one the view
            // currently has selected.
            QueryLockDataBean.Lock lockBean = accessControlView.getLockBean();
            // 查询开门是否成功
            openDoorModel.OpenDoorRe(SPUtil.newInstance().getString("userid"),lockBean.devicecode,this);
        }
    }
}
