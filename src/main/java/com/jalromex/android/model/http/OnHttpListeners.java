/*
 * Receives only the raw text response or an HttpError, and supplies no request data.
 */
package com.jalromex.android.model.http;

public interface OnHttpListeners {

    void onResponse(String json);

    void onErrorResponse(HttpError error);

}
