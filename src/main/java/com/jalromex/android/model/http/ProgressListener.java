package com.jalromex.android.model.http;

/**
 * 进度监听器
 */
public interface ProgressListener {

    /**
     * 进度监听
     *
     * @param currentBytes 当前字节数
     * @param totalBytes   总字节数
     * @param done         是否完成
     */
    void onProgress(long currentBytes, long totalBytes, boolean done);
}
