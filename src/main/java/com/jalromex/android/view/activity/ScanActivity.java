/*
 * Runs a camera QR scanner and takes the text after "id=" from each decoded code. It sends that
 * text to the presenter, which answers through tipError or tipSuccess. The camera starts in
 * onStart, stops in onStop and is released in onDestroy, so it runs only while the screen is
 * visible. Spotting pauses after each decode and resumes with startSpotDelay(200) when the error
 * dialog is confirmed or onScanErrorNoTip is called. A successful lookup returns the data to the
 * caller with result code 34.
 */
package com.jalromex.android.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.jalromex.android.R;
import com.jalromex.android.base.BaseDialog;
import com.jalromex.android.base.BaseMvpActivity;
import com.jalromex.android.model.entity.resultbean.ScanQRCodeBean;
import com.jalromex.android.presenter.impl.ScanPresenter;
import com.jalromex.android.utils.PresenterFactory;
import com.jalromex.android.utils.PresenterLoder;
import com.jalromex.android.view.adapter.ScanAdapter;
import com.jalromex.android.view.inter.ScanView;

/**
 * Acts as both the scanner's delegate, getting decode callbacks, and the presenter's ScanView,
 * getting lookup outcomes.
 */
public class ScanActivity extends BaseMvpActivity<ScanPresenter, ScanView> implements QRCodeView.Delegate, ScanView {

    @BindView(R.id.activity_scan_view)
    ScanAdapter mScanView;

    @BindView(R.id.back)
    TextView back;

    @Override
    public Loader<ScanPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoder<ScanPresenter>(this, new PresenterFactory<ScanPresenter>() {
            @Override
            public ScanPresenter create() {
                return new ScanPresenter();
            }
        });
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_scan;
    }

    @Override
    protected void onStart() {
        super.onStart();
        initOnClickListener(back);
        mScanView.startCamera();
        mScanView.startSpotDelay(200);
        mScanView.showScanRect();
        mScanView.setDelegate(this);
    }

    @Override
    protected void onStop() {
        mScanView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mScanView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        Log.e("dpc", "onScanQRCodeSuccess = " + result);
        cutString(result);
    }

    /**
     * Uses any "id=" in the text, so "uid=7" also matches and gives "7". Example: "x?id=42" splits
     * into ["x?", "42"], and "42" goes to doScanQRCode. "x?id=" splits into ["x?"], because split
     * drops trailing empty strings, so it shows the error. An empty result does nothing, not even
     * restarting spotting.
     */
    private void cutString(String result) {
        if (!TextUtils.isEmpty(result)) {
            if (!result.contains("id=")) {
                tipError();
            } else {
                String strings[] = result.split("id=");
                if (strings.length > 1 && !TextUtils.isEmpty(strings[1])) {
                    presenter.doScanQRCode(strings[1]);
                    Log.e("dpc", "strings[1] = " + strings[1]);
                } else {
                    tipError();
                }
            }
        }


    }

    @Override
    public void onScanErrorNoTip() {
        mScanView.startSpotDelay(200);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        toast("打开相机出错", true);
    }

    @Override
    public void tipError() {
        BaseDialog.showNoRecognitionCarDialog(ScanActivity.this, new BaseDialog.OnClickListener() {
            @Override
            public void onClick(View v, AlertDialog dialog) {
                switch (v.getId()) {
                    case R.id.ok:
                        mScanView.startSpotDelay(200);
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    @Override
    public void tipSuccess(final ScanQRCodeBean.Data data) {
        Log.e("dpc", "data = " + data);
        BaseDialog.showRecognitionCarDialog(ScanActivity.this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = getIntent();
                intent.putExtra("detail", data);
                setResult(34, intent);
                finish();
            }
        }, 1000);
    }
}
