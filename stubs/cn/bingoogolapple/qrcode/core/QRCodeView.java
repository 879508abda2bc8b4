/*
 * Stand-in for BGAQRCode (cn.bingoogolapple.qrcode.core.QRCodeView, 1.0.x-1.2.x API): a scanner
 * view holding a camera preview (SurfaceView) and a scan frame (shown by showScanRect).
 * startCamera opens the back camera (else camera 0, else Camera.open()) into the field `camera`
 * and sets a preview callback; a failure reaches Delegate.onScanQRCodeOpenCameraError on the main
 * thread. The preview starts once the surface exists. While spotting (from startSpotDelay's delay
 * on), each preview frame not overlapping a running decode goes, with the camera's preview size,
 * to processData on a worker thread; a non-empty result stops spotting and goes to
 * Delegate.onScanQRCodeSuccess on the main thread (call startSpotDelay again to scan on).
 * stopCamera stops spotting and releases the camera; onDestroy also ends the worker.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public abstract class QRCodeView extends RelativeLayout implements Camera.PreviewCallback,
        SurfaceHolder.Callback {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private static final String TAG = "QRCodeView";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SurfaceView preview;
    private final View scanBox;
    private final Runnable startSpot = new Runnable() {
        @Override
        public void run() {
            spotting = true;
        }
    };
    protected Camera camera;
    private Camera.Size previewSize;
    private int cameraOrientation = 90;
    private boolean surfaceReady;
    private Delegate delegate;
    private ExecutorService worker;
    private volatile boolean spotting;
    private volatile boolean decoding;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The scan frame here always has the same look: green corner marks around a square that
        // takes 65% of the view's shorter side. None of the qrcv_ attributes from the view's XML
        // reach it. In the library, ScanBoxView reads those attributes for the corner colour,
        // frame size and similar settings.
        scanBox = new ScanBox(context);
        scanBox.setVisibility(GONE);
        addView(scanBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Decodes one preview frame (NV21 or luminance bytes); null when nothing is found. */
    public abstract String processData(byte[] data, int width, int height, boolean isReturnQRCodeMap);

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void showScanRect() {
        scanBox.setVisibility(VISIBLE);
    }

    public void startCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = openBackCamera();
        } catch (RuntimeException e) {
            Log.w(TAG, "camera open failed", e);
            camera = null;
        }
        if (camera == null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) {
                        delegate.onScanQRCodeOpenCameraError();
                    }
                }
            });
            return;
        }
        try {
            camera.setDisplayOrientation(displayOrientation());
            previewSize = camera.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            Log.w(TAG, "camera setup failed", e);
        }
        camera.setPreviewCallback(this);
        if (surfaceReady) {
            startPreview(preview.getHolder());
        }
    }

    public void startSpotDelay(int delay) {
        mainHandler.removeCallbacks(startSpot);
        mainHandler.postDelayed(startSpot, delay);
    }

    public void stopCamera() {
        spotting = false;
        mainHandler.removeCallbacks(startSpot);
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
        if (worker != null) {
            worker.shutdownNow();
            worker = null;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        if (!spotting || decoding || data == null) {
            return;
        }
        final int width;
        final int height;
        if (previewSize != null) {
            width = previewSize.width;
            height = previewSize.height;
        } else {
            Camera.Size size = cam.getParameters().getPreviewSize();
            width = size.width;
            height = size.height;
        }
        decoding = true;
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "QRCodeView-decode");
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                String result = null;
                try {
                    result = processData(data, width, height, false);
                } catch (RuntimeException e) {
                    Log.w(TAG, "decode failed", e);
                } finally {
                    decoding = false;
                }
                if (result == null || result.isEmpty()) {
                    return;
                }
                final String text = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (spotting && delegate != null) {
                            spotting = false;
                            delegate.onScanQRCodeSuccess(text);
                        }
                    }
                });
            }
        });
    }

    /** Decodes the luminance (first width*height bytes) of a frame for the given formats. */
    protected static String decode(byte[] data, int width, int height, Collection<BarcodeFormat> formats) {
        if (data == null || width <= 0 || height <= 0 || data.length < width * height) {
            return null;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        PlanarYUVLuminanceSource source =
                new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            Log.w(TAG, "preview failed", e);
        }
    }

    private Camera openBackCamera() {
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < count; id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraOrientation = info.orientation;
                return Camera.open(id);
            }
        }
        return count > 0 ? Camera.open(0) : Camera.open();
    }

    /** Turns the preview upright for the display's rotation (back camera). */
    private int displayOrientation() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm == null ? Surface.ROTATION_0 : wm.getDefaultDisplay().getRotation();
        return (cameraOrientation - rotation * 90 + 360) % 360;
    }

    /** The scan frame: a square in the middle with corner marks. */
    private static class ScanBox extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ScanBox(Context context) {
            super(context);
            paint.setColor(Color.GREEN);
            paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float side = Math.min(getWidth(), getHeight()) * 0.65f;
            float left = (getWidth() - side) / 2f;
            float top = (getHeight() - side) / 2f;
            float corner = side / 8f;
            float right = left + side;
            float bottom = top + side;
            canvas.drawLine(left, top, left + corner, top, paint);
            canvas.drawLine(left, top, left, top + corner, paint);
            canvas.drawLine(right, top, right - corner, top, paint);
            canvas.drawLine(right, top, right, top + corner, paint);
            canvas.drawLine(left, bottom, left + corner, bottom, paint);
            canvas.drawLine(left, bottom, left, bottom - corner, paint);
            canvas.drawLine(right, bottom, right - corner, bottom, paint);
            canvas.drawLine(right, bottom, right, bottom - corner, paint);
        }
    }
}
