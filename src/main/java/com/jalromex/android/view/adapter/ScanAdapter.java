/*
 * Extends the ZXing scanning view so that decoding can switch to ZBar. A second ZBarView, built
 * from the same context and attributes, receives each frame in processData when the mode is ZBAR.
 * Everything else the view does is left to the ZXing parent.
 */
package com.jalromex.android.view.adapter;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.zbar.ZBarView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

/**
 * 为了实现ZBar的支持，又不能影响ZXing的可扩展性，所以采取的实现方案是，创建一个类继承ZXingView，同时在这个类里面声明一个ZBarView,这样既实现了不影响扩展又支持了ZBar
 */

public class ScanAdapter extends ZXingView {
    public static enum Mode {
        ZXING, ZBAR
    }

    /**
     * Defaults to ZXING, so frames go to the parent decoder until setMode is called.
     */
    private Mode scanMode = Mode.ZXING;
    private ZBarView mZBarView;

    public ScanAdapter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ScanAdapter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mZBarView = new ZBarView(context, attrs);
    }

    public void setMode(Mode mode) {
        scanMode = mode;
    }

    @Override
    public String processData(byte[] data, int width, int height, boolean isReturnQRCodeMap) {
        return scanMode == Mode.ZBAR ? mZBarView.processData(data, width, height, isReturnQRCodeMap) : super.processData(data, width, height, isReturnQRCodeMap);
    }
}
