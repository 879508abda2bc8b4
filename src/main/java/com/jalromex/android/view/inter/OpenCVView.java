/*
 * The view's only extra duty is closing itself through finishUs.
 */
package com.jalromex.android.view.inter;

import com.jalromex.android.base.BaseMvpView;

public interface OpenCVView extends BaseMvpView {
    void finishUs();
}
