/*
 * Static helpers for external storage: locating its root, asking the media system to pick up a
 * file, and copying one stream into another.
 */
package com.jalromex.mylib.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具类
 */
public class FileUtil {
    /**
     * 返回Sdcard根目录
     */
    public static File getSDCardDir() throws Exception {
        // Only the MEDIA_MOUNTED state counts as present, so a read-only or unmounted card makes
        // the method throw.
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            return Environment.getExternalStorageDirectory();
        } else {
            throw new Exception("SDcard is not found!");
        }
    }

    /**
     * 通知媒体库更新文件：android4.4之上扫描该文件，之前发送挂载广播
     */
    public static void updateNotify(Context mContext, File f) {
        // API 19 and above scan just the given file; older versions broadcast a mount of the whole
        // external storage root, and f is not used on that path.
        if (Build.VERSION.SDK_INT > 18) {
            android.media.MediaScannerConnection.scanFile(mContext,
                    new String[]{f.toString()}, null, null);
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MEDIA_MOUNTED);
            intent.setData(Uri.fromFile(Environment
                    .getExternalStorageDirectory()));
            mContext.sendBroadcast(intent);
        }
    }

    /**
     * Copies in to out until in ends; closes neither.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        // A 4096-byte chunk is reused for every read; only len bytes are written, because the last
        // read usually fills it partly.
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }

}
