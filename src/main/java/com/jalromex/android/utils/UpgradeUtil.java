package com.jalromex.android.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.jalromex.android.model.entity.resultbean.AppUpgradeBean;
import com.jalromex.mylib.utils.AppInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Version check, APK download and install for the in-app upgrade.
 */
public class UpgradeUtil {

    public interface OnVersionCheckListener {
        void onVersionCheck(String msg, boolean isForce, boolean need, String url);
    }

    /**
     * Calls back on the calling thread. An update is needed when bean.ver (a decimal version code)
     * is above the installed one; type "1" is a forced update.
     */
    public void upgrade(Context context, AppUpgradeBean bean, OnVersionCheckListener listener) {
        int ver;
        try {
            ver = Integer.parseInt(bean.ver.trim());
        } catch (Exception e) {
            ver = -1;
        }
        boolean need = ver > AppInfo.getVersionCode(context);
        String msg = TextUtils.isEmpty(bean.message) ? "发现新版本，是否立即更新？" : bean.message;
        if (listener != null) {
            listener.onVersionCheck(msg, "1".equals(bean.type), need, bean.url);
        }
    }

    /**
     * Downloads url into the cache dir of pd's context as upgrade.apk, updating pd in KB. Runs on a
     * worker thread; returns null on failure.
     */
    public File download(String url, ProgressDialog pd) {
        File file = new File(pd.getContext().getCacheDir(), "upgrade.apk");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            pd.setMax(Math.max(conn.getContentLength() / 1024, 0));
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long total = 0;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    total += len;
                    pd.setProgress((int) (total / 1024));
                }
            } finally {
                out.close();
                in.close();
            }
            return file;
        } catch (Exception e) {
            Log.e("dpc", "download failed: " + e);
            file.delete();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Opens the package installer on the APK through the app's FileProvider.
     */
    public void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(context, "com.jalromex.app.fileprovider", file),
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
