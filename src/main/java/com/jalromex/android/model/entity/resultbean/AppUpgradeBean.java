/*
 * Adds three public strings for version, update mode and address to the inherited status and
 * message.
 */
package com.jalromex.android.model.entity.resultbean;

public class AppUpgradeBean extends Basebean {
    public String ver;//版本号
    public String type;//更新方式
    public String url;//更如新网址
}
