/*
 * Sends POST requests on a shared, growing pool of daemon threads through HttpURLConnection. post
 * calls the listener back on the worker thread and maps an IOException to a network error; doPosts
 * reads the listener's params and files first, runs the request, then calls back on the main
 * thread through MainThread, where a null body stands for failure. Both go through request, which
 * picks the body format from the files map and also reads the body of error answers.
 */
package com.jalromex.android.model.http;

import android.util.Log;

import com.jalromex.android.base.MainThread;
import com.jalromex.android.model.entity.finals.ErrorCode;
import com.jalromex.mylib.utils.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * HTTP POST on background threads: form-urlencoded (UTF-8) text fields, or multipart/form-data when
 * files are given (each file part is named by its map key). Any HTTP answer goes to onResponse
 * with the body; a transport failure goes to onErrorResponse with "1" (network error).
 */
public class HttpHelper {

    /**
     * Created on first use inside the synchronized getInstance, so concurrent first calls share
     * one instance.
     */
    private static HttpHelper instance;

    /**
     * A cached pool starts a thread for each concurrent request and reuses idle ones; daemon
     * threads do not keep the process alive.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "HttpHelper");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static synchronized HttpHelper getInstance() {
        if (instance == null) {
            instance = new HttpHelper();
        }
        return instance;
    }

    /**
     * Posts params (and files); l is called back on the worker thread.
     */
    public void post(final String url, final Map<String, String> params, final Map<String, File> files,
                     final OnHttpListener l) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only IOException becomes onErrorResponse here; any other exception leaves
                    // the task without a callback.
                    l.onResponse(request(url, params, files));
                } catch (IOException e) {
                    Log.e("dpc", "post failed: " + e);
                    l.onErrorResponse(new HttpError(ErrorCode.NETWORK_EXCEPTION));
                }
            }
        });
    }

    /**
     * Posts l.getParams() and l.getFileUploads() (read on the calling thread); l is called back on
     * the main thread.
     */
    public static void doPosts(final String url, final OnHttpListener l) {
        // Params and files are read now, on the caller's thread, so later changes to the listener
        // don't affect this request.
        final Map<String, String> params = l.getParams();
        final Map<String, File> files = l.getFileUploads();
        getInstance().executor.execute(new Runnable() {
            @Override
            public void run() {
                // body stays null only when request threw; an HTTP error answer still gives a
                // body, possibly "", which goes to onResponse.
                String body = null;
                try {
                    body = request(url, params, files);
                } catch (IOException e) {
                    Log.e("dpc", "doPosts failed: " + e);
                }
                final String response = body;
                MainThread.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (response != null) {
                            l.onResponse(response);
                        } else {
                            l.onErrorResponse(new HttpError(ErrorCode.NETWORK_EXCEPTION));
                        }
                    }
                });
            }
        });
    }

    private static String request(String url, Map<String, String> params, Map<String, File> files)
            throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Up to 15 seconds to connect and 30 seconds of silence while reading.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // A non-empty files map selects multipart; a null or empty one gives a urlencoded
            // form.
            if (files != null && !files.isEmpty()) {
                // The boundary is "----" followed by the 32 hex digits of a random UUID with its
                // dashes removed.
                String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                writeMultipart(new DataOutputStream(conn.getOutputStream()), boundary, params, files);
            } else {
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                StringBuilder form = new StringBuilder();
                if (params != null) {
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        if (form.length() > 0) {
                            form.append('&');
                        }
                        // For example {"a": "x y", "b": null} gives "a=x+y&b=", in the map's
                        // iteration order.
                        form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
                    }
                }
                conn.getOutputStream().write(form.toString().getBytes("UTF-8"));
            }
            // Closing the output ends the request body before the response code is read.
            conn.getOutputStream().close();
            // Status 400 and above reads the error stream, which may be null; the body is then "".
            InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                FileUtil.copy(in, out);
                in.close();
            }
            // The answer is decoded as UTF-8 whatever charset the server declares.
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    private static void writeMultipart(DataOutputStream out, String boundary, Map<String, String> params,
                                       Map<String, File> files) throws IOException {
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Each text field becomes its own part: boundary line, headers, a blank line, then
                // the value and CRLF.
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                        + "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n"
                        + (e.getValue() == null ? "" : e.getValue()) + "\r\n").getBytes("UTF-8"));
            }
        }
        for (Map.Entry<String, File> e : files.entrySet()) {
            File file = e.getValue();
            // The type is guessed from the file-name extension, e.g. "a.png" gives image/png;
            // unknown names fall back to application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(file.getName());
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: "
                    + (type == null ? "application/octet-stream" : type) + "\r\n\r\n").getBytes("UTF-8"));
            // A missing file throws FileNotFoundException, an IOException, so callers report it as
            // a network error.
            InputStream in = new FileInputStream(file);
            try {
                FileUtil.copy(in, out);
            } finally {
                in.close();
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        // The final boundary ends with "--", which closes the multipart body.
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        out.flush();
    }
}
