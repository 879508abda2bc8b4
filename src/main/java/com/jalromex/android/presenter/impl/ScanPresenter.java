/*
 * Sends a scanned QR code string to HouseModel and tells the view whether the reply holds a usable
 * address record. Success needs a non-null result whose data list has at least one entry, with the
 * first entry's DZMC not empty. That first entry goes to tipSuccess; every other outcome calls
 * tipError.
 */
package com.jalromex.android.presenter.impl;

import android.text.TextUtils;
import android.util.Log;

import com.jalromex.android.base.BaseMvpPresenter;
import com.jalromex.android.model.entity.finals.Actions;
import com.jalromex.android.model.entity.resultbean.Basebean;
import com.jalromex.android.model.entity.resultbean.ScanQRCodeBean;
import com.jalromex.android.model.impl.HouseModel;
import com.jalromex.android.view.inter.ScanView;

public class ScanPresenter extends BaseMvpPresenter<ScanView> {

    private ScanView scanView;
    private HouseModel houseModel;
    public ScanPresenter(){
        houseModel=new HouseModel();
    }

    public void doScanQRCode(String code){
        scanView=checkViewAttach();
        if (scanView!=null){
            houseModel.ScanQRCode(code,this);
        }
    }

    @Override
    public void successful(Basebean result, int flag) {
        // The base handling runs before the view check, so it also happens when the view has been
        // detached.
        super.successful(result, flag);
        scanView=checkViewAttach();
        if (scanView!=null){
            switch (flag){
                case Actions.ACTION_SCANQRCODE:
                    ScanQRCodeBean scanQRCodeBean=(ScanQRCodeBean)result;
                    Log.e("dpc","scanQRCodeBean.datas.size() == "+(scanQRCodeBean!=null&&scanQRCodeBean.datas!=null?scanQRCodeBean.datas.size():0));
                    // A null bean, a null list and an empty list all end in tipError. Only the
                    // first entry is examined.
                    if(scanQRCodeBean!=null&&scanQRCodeBean.datas!=null&&scanQRCodeBean.datas.size()!=0){
                        if(!TextUtils.isEmpty(scanQRCodeBean.datas.get(0).DZMC)){
                            scanView.tipSuccess(scanQRCodeBean.datas.get(0));
                        }else{
                            scanView.tipError();
                        }
                    }else{
                        scanView.tipError();
                    }

                    break;
            }
        }
    }
    @Override
    public void onErrorOption() {
        // Uses the view stored by the last doScanQRCode or successful call instead of fetching it
        // again.
        scanView.onScanErrorNoTip();
    }
}
