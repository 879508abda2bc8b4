/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.http.HttpClient): only the result callback
 * type and its error states, which the vendored com/baidu/platform/comjni/map/cloud/b.java
 * extends and reads. Nothing in the app reaches them; no request is ever made.
 */
package com.baidu.mapapi.http;

public class HttpClient {

    public enum HttpStateError {
        NETWORK_ERROR,
        SERVER_ERROR
    }

    public static abstract class ProtoResultCallback {

        public ProtoResultCallback() {
        }

        public abstract void onSuccess(String result);

        public abstract void onFailed(HttpStateError error);
    }
}
