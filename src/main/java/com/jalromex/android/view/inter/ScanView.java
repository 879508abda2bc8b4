package com.jalromex.android.view.inter;

import com.jalromex.android.base.BaseMvpView;
import com.jalromex.android.model.entity.resultbean.ScanQRCodeBean;

public interface ScanView extends BaseMvpView {
    /**
     * The parameter is the first scanned ScanQRCodeBean.Data. onScanErrorNoTip handles a
     * failure without any message.
     */
    void tipSuccess(ScanQRCodeBean.Data data);

    void tipError();

    void onScanErrorNoTip();
}
