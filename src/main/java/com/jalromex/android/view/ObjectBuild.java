/*
 * Mutable pair of public int fields, key and value, both set at construction.
 */
package com.jalromex.android.view;

public class ObjectBuild {

    public ObjectBuild(int key, int value) {
        this.key = key;
        this.value = value;
    }

    public int key;

    public int value;
}
