/*
 * Receives a request's raw text response or error, and supplies the form fields and files to send.
 */
package com.jalromex.android.model.http;

import java.io.File;
import java.util.Map;

public interface OnHttpListener {

    void onResponse(String json);

    void onErrorResponse(HttpError error);

    Map<String, String> getParams();

    Map<String, File> getFileUploads();

}
