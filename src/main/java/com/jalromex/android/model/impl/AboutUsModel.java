/*
 * Holds no fields or logic; its constructor only calls Object's constructor.
 */
package com.jalromex.android.model.impl;

/**
 * @Description: 关于我们
 */
public class AboutUsModel {
    public AboutUsModel() {
        super();
    }

}
