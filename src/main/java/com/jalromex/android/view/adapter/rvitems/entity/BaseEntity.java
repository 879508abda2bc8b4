package com.jalromex.android.view.adapter.rvitems.entity;

/**
 * Base of the home list entities; type picks the item layout (0 by default).
 */
public class BaseEntity {
    protected int type;

    public int getType() {
        return type;
    }
}
