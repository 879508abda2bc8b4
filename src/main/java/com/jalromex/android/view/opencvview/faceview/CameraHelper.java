/*
 * Keeps at most one open Camera, guarded by the instance lock. startPreview opens and configures a
 * camera only when none is open, and stopPreview tears it down. The callback and the texture
 * outlive each camera and are applied to every reopening.
 */
package com.jalromex.android.view.opencvview.faceview;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;

/**
 * Opens the given camera and previews 640x480 NV21 frames into an off-screen SurfaceTexture, handing
 * each frame to the preview callback. stopPreview releases the camera; startPreview reopens it.
 */
public class CameraHelper {

    private final int cameraId;
    private Camera camera;
    private SurfaceTexture surfaceTexture;
    private Camera.PreviewCallback previewCallback;

    public CameraHelper(int cameraId) {
        this.cameraId = cameraId;
    }

    /**
     * Stored as well as applied, so a camera that startPreview opens later receives it too.
     */
    public synchronized void setPreviewCallback(Camera.PreviewCallback previewCallback) {
        this.previewCallback = previewCallback;
        if (camera != null) {
            camera.setPreviewCallback(previewCallback);
        }
    }

    public synchronized void startPreview() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewFormat(ImageFormat.NV21);
            parameters.setPreviewSize(640, 480);
            camera.setParameters(parameters);
            if (surfaceTexture == null) {
                // Created on first open and reused afterwards; the camera needs a preview target
                // before startPreview, but no shown code reads the texture.
                surfaceTexture = new SurfaceTexture(10);
            }
            camera.setPreviewTexture(surfaceTexture);
            camera.setPreviewCallback(previewCallback);
            camera.startPreview();
        } catch (Exception e) {
            Log.e("dpc", "camera " + cameraId + " failed: " + e);
            // Releases a camera that opened but failed to configure; camera is null afterwards, so
            // the next startPreview tries again.
            stopPreview();
        }
    }

    public synchronized void stopPreview() {
        if (camera != null) {
            // The callback is detached before the preview stops and the camera is released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
