package com.jalromex.android;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    public static final class permission {
        /**
         * Full custom permission name string, as declared for JPush messages.
         */
        public static final String JPUSH_MESSAGE="com.jalromex.app.permission.JPUSH_MESSAGE";
    }
}
