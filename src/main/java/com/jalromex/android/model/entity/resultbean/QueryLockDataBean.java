/*
 * Holds a list of locks, each described by a devicecode and four name strings, and shown by its
 * door name.
 */
package com.jalromex.android.model.entity.resultbean;

import java.util.List;

public class QueryLockDataBean extends Basebean {

    public List<Lock> locadata;

    public class Lock {
        public String devicecode;
        public String commname;
        public String buildname;
        public String unitname;
        public String doorname;

        @Override
        public String toString() {
            // Returns doorname unchanged, so a null doorname yields null rather than empty text.
            return doorname;
        }
    }
}
