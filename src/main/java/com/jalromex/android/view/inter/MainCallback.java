/*
 * Plain callback, not an MVP view, with one request to start location.
 */
package com.jalromex.android.view.inter;

public interface MainCallback {
    void startLocation();
}
