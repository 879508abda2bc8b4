package com.jalromex.android.view.opencvview.faceview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;

/**
 * Turns a 640x480 NV21 preview frame into a Bitmap (through a JPEG).
 */
public class BitmapHelper {

    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;

    public Bitmap runInPreviewFrame(byte[] nv21) {
        YuvImage image = new YuvImage(nv21, ImageFormat.NV21, WIDTH, HEIGHT, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, WIDTH, HEIGHT), 90, out);
        byte[] jpeg = out.toByteArray();
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }
}
