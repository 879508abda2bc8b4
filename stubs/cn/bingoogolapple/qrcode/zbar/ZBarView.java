/*
 * Stand-in for BGAQRCode (cn.bingoogolapple.qrcode.zbar.ZBarView): the QRCodeView for ZBar's
 * symbologies (QR code and the common 1D barcodes). The real one loads the iconv/zbarjni native
 * libraries; this one decodes with the served zxing core 3.3.3 instead. isReturnQRCodeMap is not
 * used.
 */
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.google.zxing.BarcodeFormat;

import java.util.Arrays;
import java.util.List;

public class ZBarView extends QRCodeView {

    private static final List<BarcodeFormat> FORMATS = Arrays.asList(BarcodeFormat.QR_CODE,
            BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
            BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
            BarcodeFormat.CODABAR, BarcodeFormat.ITF);

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String processData(byte[] data, int width, int height, boolean isReturnQRCodeMap) {
        return decode(data, width, height, FORMATS);
    }
}
