/*
 * Sends POST requests through HttpHelper and parses each text response into a bean with Gson. The
 * first doPost checks connectivity and posts loading and result callbacks to the main thread
 * through a weak reference, then sorts results by their status field. The second doPost reads form
 * fields and files from the callback's params object by reflection and calls its callback straight
 * from the listener. Both use the singleton and the static Gson created in getInstance, so
 * getInstance must run before either doPost.
 */
package com.jalromex.android.model.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jalromex.android.app.App;
import com.jalromex.android.base.MainThread;
import com.jalromex.android.model.callback.HttpCallBack;
import com.jalromex.android.model.entity.finals.Actions;
import com.jalromex.android.model.entity.finals.ErrorCode;
import com.jalromex.android.model.entity.params.BaseFileParams;
import com.jalromex.android.model.entity.params.BaseParams;
import com.jalromex.android.model.entity.resultbean.Basebean;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class HttpUtil<T extends Basebean> {

    private static HttpUtil util;

    /**
     * Creates the instance and the shared Gson together on the first call, and later calls return
     * that same instance.
     */
    public static HttpUtil getInstance() {
        if (util == null) {
            util = new HttpUtil();
            gson = new Gson();
        }
        return util;
    }

    private HttpUtil() {

    }

    /**
     * Stays null until getInstance first runs, and both doPost overloads parse with it.
     */
    static Gson gson;

    /**
     * 判断当前网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean isConnected = false;
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            //若不为空则获取全部网络信息
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        isConnected = true;
                        break;
                    }
                }
            }
        }
        return isConnected;
    }

    /**
     * Like the other callback helpers, this posts to the main thread and reads the weak reference
     * only when the task runs, so a callback collected in the meantime is skipped.
     */
    private void startCallback(final WeakReference<HttpCallback> weakCallback, final boolean isLock) {
        MainThread.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (weakCallback.get() != null) {
                    weakCallback.get().start(isLock);
                }
            }
        });
    }

    private void endCallback(final WeakReference<HttpCallback> weakCallback) {
        MainThread.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (weakCallback.get() != null) {
                    weakCallback.get().end();
                }
            }
        });
    }

    /**
     * Only the first flag counts, and passing no flags means the dialog is shown. For example,
     * doPost(..., what) shows the dialog and returns true, while doPost(..., what, false) skips
     * showDialog and returns false, which becomes start's isLoading argument.
     */
    private boolean showLoading(final WeakReference<HttpCallback> weakCallback, final boolean... isShowDialog) {
        boolean show = isShowDialog.length == 0 || isShowDialog[0];
        if (show) {
            showDialogCallback(weakCallback);
        }
        return show;
    }

    /**
     * Starts true, and the first doPost clears it when a response or error arrives.
     * ShowDialogRunnable reads it, and because it belongs to the singleton it is shared by all
     * requests.
     */
    boolean isTimeToShowDialog = true;

    /**
     * Package-private so that ShowDialogRunnable can call it.
     */
    final void showDialogCallback(final WeakReference<HttpCallback> weakCallback) {
        MainThread.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (weakCallback.get() != null) {
                    weakCallback.get().showDialog();
                }
            }
        });
    }

    /**
     * Puts the code or message in the error argument and leaves msg empty.
     */
    private void failCallback(final WeakReference<HttpCallback> weakCallback, final String errorCode, final int what) {
        MainThread.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (weakCallback.get() != null) {
                    weakCallback.get().error(errorCode, "", what);
                }
            }
        });
    }

    private void successCallback(final WeakReference<HttpCallback> weakCallback,
                                 final Basebean basebean, final int what) {
        MainThread.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (weakCallback.get() != null) {
                    weakCallback.get().successful(basebean, what);
                }
            }
        });
    }

    /**
     * The params and files go straight to HttpHelper.post, so the listener's getParams and
     * getFileUploads return null. Every callback receives what back. The no-network error is
     * called directly on the calling thread; all other callbacks are posted to the main thread.
     */
    public void doPost(String requestCode, final Class<T> tClass, Map<String, String> params,
                       Map<String, File> files, HttpCallback callBack,
                       final int what, boolean... isShowDialog) {
        // Posted tasks hold only this weak reference, so a pending request does not keep the
        // callback alive.
        final WeakReference<HttpCallback> weakCallback = new WeakReference<>(callBack);
        try {
            if (!isNetworkAvailable(App.mContext)) {
                weakCallback.get().error(ErrorCode.NETWORK_EXCEPTION, "", what);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //显示加载中
        startCallback(weakCallback, showLoading(weakCallback, isShowDialog));
        String url = com.jalromex.android.model.entity.finals.Urls.URL + requestCode;
        HttpHelper.getInstance().post(url, params, files, new OnHttpListener() {

            @Override
            public Map<String, String> getParams() {
                return null;
            }

            @Override
            public Map<String, File> getFileUploads() {
                return null;
            }

            @Override
            public void onResponse(String response) {
                // The flag is cleared and end is posted before the body is examined, so end always
                // comes before successful or error.
                isTimeToShowDialog = false;
                Log.e("dpc", "response = " + response);
                //加载关闭
                endCallback(weakCallback);
                if (TextUtils.isEmpty(response)) {
                    failCallback(weakCallback, ErrorCode.NULL_RESPONSE, what);
                } else {
                    try {
                        Basebean result = gson.fromJson(response, tClass);
                        // A null parse result is reported as JSON_EXCEPTION.
                        if (result != null) {
                            Log.e("dpc", "result = " + result);
                            // Checks run in this order. The scan-QR-code action succeeds whatever
                            // its status. Otherwise status "1" succeeds and any other non-empty
                            // status fails with the message. With no status, a non-empty message
                            // fails with that message, and with neither a fixed unknown-error text
                            // is sent. For example, {"status":"0","message":"bad"} gives
                            // error("bad", "", what).
                            if (what == Actions.ACTION_SCANQRCODE) {
                                //该请求不检查状态，直接按成功回调
                                successCallback(weakCallback, result, what);
                            } else if (!TextUtils.isEmpty(result.status)) {
                                switch (result.status) {
                                    case "1":
                                        successCallback(weakCallback, result, what);
                                        break;
                                    default:
                                        //错误回调
                                        failCallback(weakCallback, result.message, what);
                                        break;
                                }
                            } else if (!TextUtils.isEmpty(result.message)) {
                                failCallback(weakCallback, result.message, what);
                            } else {
                                failCallback(weakCallback, "未知错误！", what);
                            }
                        } else {
                            failCallback(weakCallback, ErrorCode.JSON_EXCEPTION, what);
                        }
                    } catch (JsonSyntaxException e) {
                        failCallback(weakCallback, ErrorCode.JSON_EXCEPTION, what);
                    }
                }
            }

            @Override
            public void onErrorResponse(HttpError error) {
                isTimeToShowDialog = false;
                //加载关闭
                endCallback(weakCallback);
                failCallback(weakCallback, error.toString(), what);
                Log.e("dpc", "onErrorResponse = " + error);
            }
        });
    }


    /**
     * Unlike the first overload, this one does no connectivity check, shows no dialog and holds
     * the callback strongly. It succeeds on any non-null parse without reading status. It fails
     * with a fixed text for an empty body and another for a null or malformed parse.
     */
    public void doPost(String requestCode, final Class<T> tClass, final HttpCallBack callBack) {
        String url = com.jalromex.android.model.entity.finals.Urls.URL + requestCode;
        HttpHelper.doPosts(url, new OnHttpListener() {
            @Override
            public void onResponse(String response) {
                Log.e("dpc", "response = " + response);
                if (TextUtils.isEmpty(response)) {
                    callBack.onFailure("无数据返回");
                } else {
                    try {
                        T result = gson.fromJson(response, tClass);
                        if (result != null) {
                            callBack.onSuccess(result);
                        } else {
                            callBack.onFailure("数据异常");
                        }
                    } catch (JsonSyntaxException e) {
                        callBack.onFailure("数据异常");
                    }
                }
            }

            @Override
            public void onErrorResponse(HttpError error) {
                callBack.onFailure(error.toString());
            }

            @Override
            public Map<String, String> getParams() {
                // Builds the form fields from the params object's public fields. A lookup or
                // access failure is printed, and the fields collected so far are returned.
                Map<String, String> data = new HashMap<>();
                try {
                    BaseParams params = callBack.getParams();
                    Class cls = callBack.getParams().getClass();
                    String cName = cls.getCanonicalName();
                    Class classType = Class.forName(cName);

                    // getFields returns public fields, inherited ones included. Names containing
                    // fileName or filePath (case-sensitive) are skipped because getFileUploads
                    // reads them instead. Null values become empty text, so age = 5 and note =
                    // null give age=5 and note=.
                    Field[] fields = classType.getFields();
                    for (Field field : fields) {
                        if (field.getName().contains("fileName") || field.getName().contains("filePath")) {
                            continue;
                        }
                        field.setAccessible(true);
                        data.put(field.getName(), Objects.toString(field.get(params), ""));
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                return data;
            }

            @Override
            public Map<String, File> getFileUploads() {
                // Returns null unless the params object is a BaseFileParams. Otherwise each entry
                // of getParamsList becomes a File at its filePath value, keyed by its fileName
                // value.
                BaseParams params = callBack.getParams();
                Map<String, File> data = null;
                if (params instanceof BaseFileParams) {
                    Log.e("dpc", "params instanceof BaseFileParams = ");
                    data = new HashMap<>();
                    List<BaseFileParams> fileParamsList = params.getParamsList();
                    for (BaseFileParams fileParams : fileParamsList) {
                        try {
                            Class cls = params.getClass();
                            String cName = cls.getCanonicalName();
                            Class classType = Class.forName(cName);

                            // Both fields are looked up as declared on the params object's own
                            // class and read from each list item without setAccessible. A missing
                            // or inaccessible field logs the error and skips that item. A null
                            // value becomes the text null, and a repeated fileName replaces the
                            // earlier file.
                            Field fileName = classType.getDeclaredField("fileName");
                            Field filePath = classType.getDeclaredField("filePath");
                            File file = new File("" + filePath.get(fileParams));
                            data.put("" + fileName.get(fileParams), file);
                        } catch (IllegalAccessException e) {
                            Log.e("dpc", "e = " + e.toString());
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            Log.e("dpc", "e = " + e.toString());
                            e.printStackTrace();
                        } catch (ClassNotFoundException e) {
                            Log.e("dpc", "e = " + e.toString());
                            e.printStackTrace();
                        } catch (NoSuchFieldException e) {
                            Log.e("dpc", "e = " + e.toString());
                            e.printStackTrace();
                        }
                    }
                }
                return data;
            }
        });
    }

    /**
     * The msg argument is the first msg value, or empty when none is given.
     */
    private void errorCallback(final WeakReference<HttpCallback> weakCallback, final String status, final int what, final String... msg) {
        MainThread.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (weakCallback.get() != null) {
                    weakCallback.get().error(status, (msg == null || msg.length <= 0 ? "" : msg[0]), what);
                }
            }
        });
    }
}
