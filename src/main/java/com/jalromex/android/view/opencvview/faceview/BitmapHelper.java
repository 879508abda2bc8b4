package com.jalromex.android.view.opencvview.faceview;

import android.graphics.Bitmap;

/**
 * Turns a 640x480 NV21 preview frame into a Bitmap, converting each pixel from YUV (BT.601) to
 * ARGB in Java (no native JPEG step, so it gives the same picture wherever it runs).
 */
public class BitmapHelper {

    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;

    public Bitmap runInPreviewFrame(byte[] nv21) {
        int[] argb = new int[WIDTH * HEIGHT];
        for (int j = 0; j < HEIGHT; j++) {
            int uv = WIDTH * HEIGHT + (j >> 1) * WIDTH;
            for (int i = 0; i < WIDTH; i++) {
                int y = Math.max(0, (nv21[j * WIDTH + i] & 0xff) - 16) * 1192;
                int v = (nv21[uv + (i & ~1)] & 0xff) - 128;
                int u = (nv21[uv + (i & ~1) + 1] & 0xff) - 128;
                int r = clamp(y + 1634 * v);
                int g = clamp(y - 833 * v - 400 * u);
                int b = clamp(y + 2066 * u);
                argb[j * WIDTH + i] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
            }
        }
        return Bitmap.createBitmap(argb, WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int c) {
        return c < 0 ? 0 : Math.min(c, 262143);
    }
}
