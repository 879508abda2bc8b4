/*
 * Copies a bundled asset out to external storage. Failures are logged under "dpc" and swallowed,
 * so the caller gets no signal and may find a partial file.
 */
package com.jalromex.android.view.opencvview.faceview;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.jalromex.mylib.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Utils {

    /**
     * Copies the asset to Environment.getExternalStorageDirectory()/assetName, replacing any old copy.
     */
    public static void copyAssets(Context context, String assetName) {
        try {
            InputStream in = context.getAssets().open(assetName);
            OutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), assetName));
            try {
                FileUtil.copy(in, out);
            } finally {
                out.close();
                in.close();
            }
        } catch (Exception e) {
            Log.e("dpc", "copyAssets " + assetName + " failed: " + e);
        }
    }
}
