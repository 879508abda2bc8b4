package com.jalromex.android.view.inter;

import com.jalromex.android.base.BaseMvpView;
import com.jalromex.android.model.entity.resultbean.ScanQRCodeBean;

public interface ScanView extends BaseMvpView {
    /**
     * The parameter is a ScanQRCodeBean.Data, whatever its name says. onScanErrorNoTip handles a
     * failure without any message.
     */
    void tipSuccess(ScanQRCodeBean.Data deviceId);

    void tipError();

    void onScanErrorNoTip();
}
