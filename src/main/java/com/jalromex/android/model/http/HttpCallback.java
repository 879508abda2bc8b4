/*
 * Defines how a request's caller is told about loading, results, errors and file transfers.
 * HttpUtil's first doPost reports start, then end, then successful or error, and passes back the
 * caller's what value so one callback can tell its requests apart.
 */
package com.jalromex.android.model.http;

import com.jalromex.android.model.entity.resultbean.Basebean;

public interface HttpCallback {

    void start(boolean isLoading);

    void end();

    /**
     * 响应
     *
     * @param baseBean 对应bean
     * @param what     请求标识
     */
    void successful(Basebean baseBean, int what);

    /**
     * HttpUtil puts its error code or the server message in error and leaves msg empty.
     */
    void error(String error, String msg, int... what);

    void fail();

    void progress(long read, long count, boolean done, Object... what);

    void uploadProgress(UploadFile uploadFile, long read, long count, boolean done);

    void uploadSuccessful(UploadFile uploadFile, int what);

    void uploadFailure(UploadFile uploadFile);

    void showDialog();

    class UploadFile {
        public String ossPath;
        public String filePath;
        public String uploadKey;
        public Object[] tag;

        public UploadFile(String filePath, String uploadKey, Object... tag) {
            this.filePath = filePath;
            this.uploadKey = uploadKey;
            this.tag = tag;
        }

        public UploadFile(String filePath, Object... tag) {
            this.filePath = filePath;
            this.tag = tag;
        }

        /**
         * This constructor leaves tag null, while the varargs constructors store an empty array
         * when no tags are given.
         */
        public UploadFile(String filePath) {
            this.filePath = filePath;
        }
    }
}
