/*
 * Wraps an error string, and toString returns it unchanged, possibly null.
 */
package com.jalromex.android.model.http;

public class HttpError {
    private String error;

    public HttpError(String error) {
        this.error = error;
    }

    public String toString() {
        return error;
    }
}
