/*
 * Runs a live face-capture screen. Camera preview frames go to native code through OpenCVjni, and
 * the native side reports a face rectangle, which FaceView checks against its circle. When the
 * native side delivers a picture, a pool thread stops the preview, decodes the frame, hands the
 * bytes to the presenter and posts message 0 to the main-thread handler, which shows a confirm
 * dialog. Setup runs in a fixed order: storage permission, then the asset copy, then camera
 * permission, then native init, then the preview restart. The flags isFind, isCanFace and isResume
 * are shared by the callbacks and the runnables, and together they decide when the preview
 * restarts.
 */
package com.jalromex.android.view.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.jalromex.android.R;
import com.jalromex.android.base.BaseDialog;
import com.jalromex.android.base.BaseMvpActivity;
import com.jalromex.android.model.callback.JniCallback;
import com.jalromex.android.natives.OpenCVjni;
import com.jalromex.android.presenter.impl.OpenCVPresenter;
import com.jalromex.android.utils.PresenterFactory;
import com.jalromex.android.utils.PresenterLoder;
import com.jalromex.android.view.inter.OpenCVView;
import com.jalromex.android.view.opencvview.faceview.BitmapHelper;
import com.jalromex.android.view.opencvview.faceview.CameraHelper;
import com.jalromex.android.view.opencvview.faceview.FaceView;
import com.jalromex.android.view.opencvview.faceview.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OpenCVActivity extends BaseMvpActivity<OpenCVPresenter, OpenCVView> implements SurfaceHolder.Callback, Camera.PreviewCallback, OpenCVView {

    @BindView(R.id.fv_title)
    FaceView fvTitle;
    @BindView(R.id.cl_root)
    ConstraintLayout clRoot;
    private final String TAG = "dpc";
    private OpenCVjni openCvJni;
    private SurfaceView mSurfaceView;
    /**
     * Main-thread handler. Message 0 carries the Bitmap decoded in onPictureSave and opens the
     * confirm-or-retake dialog for it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:

                    Bitmap bitmap = (Bitmap) msg.obj;
                    BaseDialog.showPromptFaceDialog(OpenCVActivity.this, bitmap, new BaseDialog.OnClickListener() {
                        @Override
                        public void onClick(View v, AlertDialog dialog) {
                            OpenCVActivity.this.dialog = dialog;
                            switch (v.getId()) {
                                case R.id.ok:
                                    // OK leaves the dialog open and the preview stopped, and
                                    // passes control to the presenter's commit.
                                    OpenCVActivity.this.presenter.commit();
                                    break;
                                case R.id.reface:
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    // The picture is no longer shown, so it is released here.
                                    if (bitmap != null) {
                                        bitmap.recycle();
                                    }
                                    // Retake clears isFind so that mRunnable restarts the preview
                                    // at once. isCanFace is still false, so for the next 1000 ms
                                    // setRect returns the cleared isFind without comparing, until
                                    // mRunnable2 turns detection back on.
                                    isFind = false;
                                    mHandler.postDelayed(mRunnable, 0);
                                    mHandler.postDelayed(mRunnable2, 1000);
                                    fvTitle.setmTipTextColor(Color.BLACK);
                                    fvTitle.setmTipText("请将人脸对准相框");

                                    break;
                            }
                        }
                    });
                    break;
            }
        }
    };
    private CameraHelper cameraHelper;
    private AlertDialog dialog;
    boolean isResume = false;

    //人脸是否已对准相框
    boolean isFind = false;

    /**
     * Asks for camera permission. On grant, the native detector is initialised with the cascade
     * file expected at the external storage root. Any pending mRunnable is then replaced by one
     * 200 ms out, which starts the preview. On denial the screen closes through finishUs.
     */
    private void setPermissions() {
        AndPermission.with(this)
                .permission(Permission.Group.CAMERA)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        String cascadePath = new File(Environment.getExternalStorageDirectory(), "lbpcascade_frontalface.xml").getAbsolutePath();
                        openCvJni.init(cascadePath);
                        mHandler.removeCallbacks(mRunnable);
                        mHandler.postDelayed(mRunnable, 200);
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        finishUs();
                    }
                })
                .start();
    }


    @Override
    public Loader<OpenCVPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoder<OpenCVPresenter>(this, new PresenterFactory<OpenCVPresenter>() {
            @Override
            public OpenCVPresenter create() {
                return new OpenCVPresenter();
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<OpenCVPresenter> loader, OpenCVPresenter data) {
        super.onLoadFinished(loader, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the native init repeats each time. isResume is set after
        // the call, but the 200 ms delay lets it be true by the time mRunnable checks it.
        setPermissions();
        isResume = true;
    }

    @Override
    protected String getActionBarTitle() {
        return "人脸识别";
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_opencv;

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        openCvJni = new OpenCVjni();
        RelativeLayout rl = new RelativeLayout(this);
        RelativeLayout.LayoutParams rl_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rl.setLayoutParams(rl_params);
        mSurfaceView = new SurfaceView(this);
        // The preview is fitted to the largest 3:4 box that fits the display, centred. For a
        // 1080x1920 display the ratio is 0.5625, below 0.75, so fW=1080 and fH=1080*640/480=1440.
        // For 1200x1400 the ratio is 0.857, so fH=1400 and fW=1050.
        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindow().getWindowManager().getDefaultDisplay().getHeight();
        int fW;
        int fH;
        float p_width = 480;
        float p_height = 640;
        if (((width * 1.0f) / (height * 1.0f)) > 3 / 4.0f) {
            fH = height;
            fW = (int) (fH * p_width / p_height);
        } else {
            fW = width;
            fH = (int) (fW * p_height / p_width);
        }
        RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(fW, fH);
        // -1 is RelativeLayout.TRUE, so the rule is switched on.
        relLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        mSurfaceView.setLayoutParams(relLayoutParams);
        rl.addView(mSurfaceView);

        SurfaceHolder eglHolder = mSurfaceView.getHolder();
        eglHolder.setFormat(PixelFormat.TRANSPARENT);
        eglHolder.addCallback(this);
        // Inserting at index 0 draws the preview beneath the layout's existing children, so
        // FaceView stays on top.
        clRoot.addView(rl, 0);
        cameraHelper = new CameraHelper(1);
        cameraHelper.setPreviewCallback(this);
        // Storage comes first because the cascade asset has to be copied before setPermissions
        // initialises the native detector with it.
        AndPermission.with(this)
                .permission(Permission.Group.STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Utils.copyAssets(OpenCVActivity.this, "lbpcascade_frontalface.xml");
                        setPermissions();
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        finishUs();
                    }
                })
                .start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing isResume and removing mRunnable stops a pending restart from reopening the
        // camera while paused.
        isResume = false;
        mHandler.removeCallbacks(mRunnable);
        cameraHelper.stopPreview();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fvTitle.pauseAnimator();
        // shutdownNow interrupts any save task still running after the screen is gone.
        if (!executorService.isShutdown()) {
            executorService.shutdownNow();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Each frame pushes mRunnable back by 500 ms. It therefore fires only when frames have
        // stopped for that long, and then restarts the preview unless a face was found or the
        // screen is paused.
        mHandler.removeCallbacks(mRunnable);
        postDataToJni(data, camera);
        mHandler.postDelayed(mRunnable, 500);

    }


    /**
     * Writes the bytes to the path. On failure it closes the stream, if one was opened, and
     * rethrows the original exception.
     */
    private void data2file(byte[] data, String fileName) throws Exception {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileName);
            out.write(data);
            out.close();
        } catch (Exception e) {
            if (out != null) {
                out.close();
            }
            throw e;
        }
    }

    //开始人脸识别
    private void postDataToJni(final byte[] data, Camera camera) {
        openCvJni.postData(data, 1, 640, 480, new JniCallback() {
            @Override
            public boolean setRect(Rect value, byte[] bytes) {
                // While isCanFace is true, the result comes from FaceView's rectangle-and-circle
                // comparison. Otherwise the last isFind is returned unchanged to the native
                // caller.
                if (isCanFace) {

                    isFind = fvTitle.compareRectAndCircle(value);

                }
                return isFind;
            }

            @Override
            public void onPictureSave(byte[] bytes) {
                // Stopping the camera, decoding the frame and saving it for the upload happen on a
                // pool thread. isCanFace stays false until the retake path re-enables it. The result
                // returns to the main thread as message 0.
                executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        cameraHelper.stopPreview();
                        isCanFace = false;
                        // The bitmap is decoded from the preview frame captured by this closure,
                        // while the presenter receives the bytes from the native side.
                        Bitmap bitmap = new BitmapHelper().runInPreviewFrame(data);
                        presenter.savePicture(bytes);
                        Message message = mHandler.obtainMessage();
                        message.what = 0;
                        message.obj = bitmap;
                        mHandler.sendMessage(message);
                    }
                });
            }
        });
    }

    /**
     * Cached pool for the picture-save work, shut down in onDestroy.
     */
    ExecutorService executorService = Executors.newCachedThreadPool();

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.e(TAG, "surfaceCreated holder = " + holder);

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The native side gets the surface on each change rather than on creation, so it always
        // holds the current size and format.
        openCvJni.setSurface(holder.getSurface());
        Log.e(TAG, "surfaceChanged holder = " + holder + ",format = " + format + ",width = " + width + ",height = " + height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.e(TAG, "surfaceDestroyed holder = " + holder);
    }

    //是否能检测人脸
    boolean isCanFace = true;

    /**
     * Posted 1000 ms after a retake to let detection resume.
     */
    Runnable mRunnable2 = new Runnable() {
        @Override
        public void run() {
            isCanFace = true;
        }
    };
    /**
     * Always stops the preview, and starts it again only when no face is locked and the activity
     * is resumed. Once a face is found, the preview stays off.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            cameraHelper.stopPreview();
            if (!isFind && isResume) {
                cameraHelper.startPreview();
            }
        }
    };

    @Override
    public void finishUs() {

        // The 500 ms delay lets a permission result or dialog settle before the animator stops and
        // the activity finishes.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fvTitle.pauseAnimator();
                finish();
            }
        }, 500);

    }

}
