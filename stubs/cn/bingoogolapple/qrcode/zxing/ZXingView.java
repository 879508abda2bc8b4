/*
 * Stand-in for BGAQRCode (cn.bingoogolapple.qrcode.zxing.ZXingView): the QRCodeView that decodes
 * QR codes in preview frames (NV21 or plain luminance, width x height, any rotation) with the
 * served zxing core 3.3.3. isReturnQRCodeMap is not used.
 */
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.google.zxing.BarcodeFormat;

import java.util.Collections;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZXingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public String processData(byte[] data, int width, int height, boolean isReturnQRCodeMap) {
        return decode(data, width, height, Collections.singletonList(BarcodeFormat.QR_CODE));
    }
}
