/*
 * Application entry that hands TinkerApplication 7, the SampleApplicationLike class name, the
 * TinkerLoader class name and false.
 */
package com.jalromex.android.app;

import com.tencent.tinker.loader.app.TinkerApplication;

public class SampleApplication extends TinkerApplication {

    public SampleApplication() {
        super(7, "com.jalromex.android.app.SampleApplicationLike", "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
