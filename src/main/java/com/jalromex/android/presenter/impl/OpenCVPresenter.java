/*
 * Turns a camera preview frame into a JPEG in external storage, named after the stored user id,
 * and uploads that file to "UpdateFace" through HttpUtil. savePicture has to run before commit for
 * a real image to be sent. commit creates an empty file if none exists and posts it anyway. While
 * the upload runs the view shows a loading state; success toasts and calls finishUs, and failure
 * only toasts.
 */
package com.jalromex.android.presenter.impl;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.jalromex.android.base.BaseMvpPresenter;
import com.jalromex.android.model.callback.HttpCallBack;
import com.jalromex.android.model.entity.params.BaseFileParams;
import com.jalromex.android.model.entity.params.BaseParams;
import com.jalromex.android.model.entity.resultbean.CommonBean;
import com.jalromex.android.model.http.HttpUtil;
import com.jalromex.android.presenter.inter.IOpenCVPresenter;
import com.jalromex.android.view.inter.OpenCVView;
import com.jalromex.android.view.opencvview.UserPictureDialog;
import com.jalromex.android.view.opencvview.faceview.BitmapHelper;
import com.jalromex.mylib.utils.SPUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class OpenCVPresenter extends BaseMvpPresenter<OpenCVView> implements IOpenCVPresenter, UserPictureDialog.UserPictureListener {

    private OpenCVView openCVView;

    /**
     * Writes the captured NV21 frame as the JPEG that commit() uploads.
     */
    public void savePicture(byte[] data) {
        // BitmapHelper does the frame conversion. The bitmap is written at JPEG quality 90 to the
        // same path that commit reads.
        Bitmap bitmap = new BitmapHelper().runInPreviewFrame(data);
        // try-with-resources closes the stream. Any exception is only printed, so the caller is
        // not told when the file was not written.
        try (FileOutputStream out = new FileOutputStream(pictureFile())) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private File pictureFile() {
        // The name depends on "userid" at the moment of the call, so savePicture and commit only
        // use the same file while the stored id is unchanged.
        return new File(Environment.getExternalStorageDirectory(), SPUtil.newInstance().getString("userid") + ".jpeg");
    }

    @Override
    public void commit() {
        // Uses getMvpView, where the other entry points in these presenters use checkViewAttach.
        openCVView = getMvpView();
        if (openCVView != null) {
            openCVView.showLoading("正在上传...");
            final File file = pictureFile();
            // A missing file is created empty so that the path handed to getParams exists; the
            // upload then carries zero bytes.
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            HttpUtil.getInstance().doPost("UpdateFace", CommonBean.class, new HttpCallBack() {
                @Override
                public BaseParams getParams() {
                    BaseFileParams mBaseFileParams = new BaseFileParams();
                    mBaseFileParams.setFileName(SPUtil.newInstance().getString("userid"));
                    mBaseFileParams.setFilePath(file.getPath());
                    Log.e("applog", "file.getPath = " + file.getPath());
                    // addParamsList is given the params object itself.
                    mBaseFileParams.addParamsList(mBaseFileParams);
                    return mBaseFileParams;
                }

                @Override
                public void onSuccess(Object... obj) {
                    // Both callbacks use the openCVView that was read when commit ran.
                    openCVView.hideLoading();
                    openCVView.toast("上传成功", false);
                    openCVView.finishUs();
                }

                @Override
                public void onFailure(String fail) {
                    openCVView.hideLoading();
                    openCVView.toast("上传失败", true);
                }
            });
        }
    }
}
